/*
 * Sends the report-comment request; decodeJSON ignores the reply, so no data is kept from it.
 */
package com.garmeza.bean.http.feature;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Reports a comment.
 */
public class BeanReportComment extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.REPORT_COMMENT;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * The body is empty, so any reply content is discarded unread.
     */
    @Override
    public void decodeJSON(String json) throws Exception {
    }
}
