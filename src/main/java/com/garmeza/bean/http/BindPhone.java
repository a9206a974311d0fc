/*
 * Targets URLConstant.BIND_OTHER, supplies a null parameter map, and leaves decodeJSON empty, so
 * no response field is stored.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BindPhone extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.BIND_OTHER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }
}
