/*
 * Declares an HTTP bean whose URL and parameter map are both null and whose decodeJSON reads
 * nothing from the response.
 */
package com.garmeza.bean.http;

import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BaseInformation extends BaseNormalHttpBean {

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
