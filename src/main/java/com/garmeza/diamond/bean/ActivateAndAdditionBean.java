package com.garmeza.diamond.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Activates the diamond account (type 0) or adds an order (type 1) with pinbei.
 */
public class ActivateAndAdditionBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.ADDITIONAL_ORDER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
    }
}
