/*
 * Describes the set-profit request: getURL returns URLConstant.SET_PROFIT, getParams returns null,
 * and decodeJSON reads nothing, so the bean holds no response fields after a call.
 */
package com.garmeza.app.circle.Bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.Map;

public class BeanSetProfit extends BaseNormalHttpBean implements Serializable {

    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.SET_PROFIT;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
