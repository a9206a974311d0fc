/*
 * Sends the delete-topic request. decodeJSON stores the response text as it stands, and getData
 * returns it.
 */
package com.garmeza.app.circle.Bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Deletes a circle topic.
 */
public class DelTopicBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.DEL_ENCIRCLE_TOPIC;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Unparsed, so any structure in the text is left to the caller.
        data = json;
    }

    private String data;

    public String getData() {
        return data;
    }
}
