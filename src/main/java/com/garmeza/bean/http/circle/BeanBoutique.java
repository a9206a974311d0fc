/*
 * Describes a request to the boutique endpoint. It adds no parameters and decodeJSON ignores the
 * reply, so the bean keeps nothing from it.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Marks a comment as boutique or adopted.
 */
public class BeanBoutique extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.BOUTIQUE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
    }
}
