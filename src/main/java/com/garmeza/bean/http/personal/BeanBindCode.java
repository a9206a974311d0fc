/*
 * Describes the BINDCODE request: the address comes from URLConstant, getParams returns null
 * instead of a map, and decodeJSON leaves the response unread.
 */
package com.garmeza.bean.http.personal;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 功能：绑定码
 */
public class BeanBindCode extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.BINDCODE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {

    }

}
