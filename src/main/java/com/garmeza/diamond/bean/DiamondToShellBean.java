/*
 * Request bean for exchanging diamonds for shells: it gives the endpoint URL only, adds no
 * parameters and does not parse the response.
 */
package com.garmeza.diamond.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Exchanges diamonds for shells.
 */
public class DiamondToShellBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.PINZUAN_PINZUAN_EXCHANGE_PINBI;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
    }
}
