/*
 * Binds URLConstant.ATTENTION_CIRCLE_USER to this bean; getParams returns null and decodeJSON
 * leaves the response unread, so nothing is parsed for callers.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

//关注用户
public class BeanAttentionUser extends BaseNormalHttpBean {

    @Override
    public void decodeJSON(String jsonData) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.ATTENTION_CIRCLE_USER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
