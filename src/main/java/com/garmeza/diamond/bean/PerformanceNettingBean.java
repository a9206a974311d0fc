/*
 * Subclasses the HTTP bean base with no address, parameters or decoded fields, so an instance
 * carries no response data.
 */
package com.garmeza.diamond.bean;

import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class PerformanceNettingBean extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }
}
