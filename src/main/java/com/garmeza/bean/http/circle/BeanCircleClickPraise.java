/*
 * Binds URLConstant.CLICK_PRAISE to this bean; getParams returns null and decodeJSON leaves the
 * response unread, so callers receive no parsed values at all.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

//圈子点赞
public class BeanCircleClickPraise extends BaseNormalHttpBean {
    @Override
    public void decodeJSON(String jsonData) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.CLICK_PRAISE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
