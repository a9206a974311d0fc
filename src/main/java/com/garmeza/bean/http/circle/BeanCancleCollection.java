/*
 * Binds URLConstant.DELETE_CIRCLE_CONTENT to this bean; getParams returns null and decodeJSON
 * leaves the response unread, so callers receive no parsed values.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

//取消收藏
public class BeanCancleCollection extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.DELETE_CIRCLE_CONTENT;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonData) throws Exception {

    }
}
