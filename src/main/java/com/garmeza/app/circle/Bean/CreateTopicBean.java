/*
 * Sends the create-topic request and keeps the raw response text unparsed.
 */
package com.garmeza.app.circle.Bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Creates a circle topic.
 */
public class CreateTopicBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.CREATE_ENCIRCLE_TOPIC;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // No JSON parsing here: getData returns exactly the text passed in.
        data = json;
    }

    private String data;

    public String getData() {
        return data;
    }
}
