/*
 * Names the endpoint that marks a good thing as wanted. No parameters are sent from here, and
 * decodeJSON discards the response body.
 */
package com.garmeza.bean.http.personal;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Marks a good thing as wanted.
 */
public class WantGoodThingsBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.WANT_GOODTHING;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
    }
}
