/*
 * Request bean for the CREATE_USER_APPLY_TO_USER endpoint. It returns null from getParams and
 * leaves decodeJSON empty, so it reads nothing from the response.
 */
package com.garmeza.app.other.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Asks another user for their contact details.
 */
public class EstablishContactBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.CREATE_USER_APPLY_TO_USER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
    }
}
