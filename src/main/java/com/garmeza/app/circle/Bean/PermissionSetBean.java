/*
 * Sends the permission-set request. The empty decodeJSON drops the response body, and the bean
 * exposes no result.
 */
package com.garmeza.app.circle.Bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Grants a permission to a role group.
 */
public class PermissionSetBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.SET_ENCIRCLE_PERMISSION;
    }

    @Override
    public Map<String, String> getParams() {
        // Builds no parameter map of its own.
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
    }
}
