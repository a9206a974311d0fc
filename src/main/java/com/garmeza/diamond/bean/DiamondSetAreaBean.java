/*
 * Request bean for the set-user-area endpoint; no parameters come from here and the response body
 * is not parsed.
 */
package com.garmeza.diamond.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Places an invited user in an area.
 */
public class DiamondSetAreaBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.PINZUAN_SET_USER_AREA;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
    }
}
