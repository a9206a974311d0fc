/*
 * Declares a BaseNormalHttpBean whose URL and parameters are null and whose reply handling does
 * nothing.
 */
package com.garmeza.bean.http;

import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanShieldUser extends BaseNormalHttpBean {
    @Override
    public void decodeJSON(String backData) throws Exception {

    }

    @Override
    public String getURL() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
