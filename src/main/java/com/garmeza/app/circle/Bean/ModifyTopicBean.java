/*
 * Sends the request that moves a post to another topic. The raw response text is kept unparsed and
 * read back through getData.
 */
package com.garmeza.app.circle.Bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Moves a post to another circle topic.
 */
public class ModifyTopicBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.EDIT_ENCIRCLE_CONTENT_TOPIC;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Stored without parsing; null until a response is decoded.
        data = json;
    }

    private String data;

    public String getData() {
        return data;
    }
}
