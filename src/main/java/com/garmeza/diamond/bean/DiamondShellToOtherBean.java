/*
 * Request bean for moving shells to another user: it gives the endpoint URL only, adds no
 * parameters and does not parse the response.
 */
package com.garmeza.diamond.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Transfers shells to another user.
 */
public class DiamondShellToOtherBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.PINZUAN_COIN_TO_FRIENDS;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
    }
}
