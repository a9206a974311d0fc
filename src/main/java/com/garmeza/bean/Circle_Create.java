/*
 * Request bean whose getURL returns the CIRCLE_CREATEID endpoint. getParams returns null and
 * decodeJSON discards the response, so nothing is kept after the call.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class Circle_Create extends BaseNormalHttpBean{
    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.CIRCLE_CREATEID;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }


}
