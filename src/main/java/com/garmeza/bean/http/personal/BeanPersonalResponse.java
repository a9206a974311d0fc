/*
 * Names the feedback endpoint and sends no parameters from here. decodeJSON ignores the response
 * body, so nothing is kept after the request.
 */
package com.garmeza.bean.http.personal;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Sends user feedback.
 */
public class BeanPersonalResponse extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.FANKUI;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
    }
}
