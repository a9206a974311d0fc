/*
 * Describes the EDITE_BANK request: getURL supplies that address, getParams returns null instead
 * of a map, and the empty decodeJSON keeps no response data.
 */
package com.garmeza.bean.http.personal;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 功能：修改银行卡
 */
public class BeanEditeBank extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.EDITE_BANK;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {

    }
}
