/*
 * Sends the essence request for a post. decodeJSON is empty, so the response body is dropped.
 */
package com.garmeza.app.circle.Bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Marks a circle post as essence.
 */
public class EssenceTopicBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.ESSENCE_CONTENT_TO_ENCIRCLE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Leaves the body unread; this bean exposes no result fields.
     */
    @Override
    public void decodeJSON(String json) throws Exception {
    }
}
