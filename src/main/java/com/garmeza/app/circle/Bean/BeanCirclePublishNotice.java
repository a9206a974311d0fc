/*
 * Sends a bulletin publish or edit request and ignores the response body; getErrorCode is the only
 * result it exposes.
 */
package com.garmeza.app.circle.Bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Publishes or edits a circle bulletin.
 */
public class BeanCirclePublishNotice extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.PUBLISH_CIRCLE_NOTICE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
    }


    /**
     * Returns the inherited mResponseCode unchanged.
     */
    public int getErrorCode() {
        return mResponseCode;
    }
}
