/*
 * Sends the join-circle request; decodeJSON ignores the reply body, so nothing from the response
 * is kept.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Joins a circle.
 */
public class BeanJoinCircle extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.JOIN_CIRCLE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * The body is empty on purpose, so the reply text is neither parsed nor validated here.
     */
    @Override
    public void decodeJSON(String json) throws Exception {
    }
}
