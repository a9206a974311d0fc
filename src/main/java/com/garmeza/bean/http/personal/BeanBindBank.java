/*
 * Describes the BIND_BANK request: getURL supplies that address, getParams returns null rather
 * than a map, and the empty decodeJSON keeps no response fields.
 */
package com.garmeza.bean.http.personal;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 功能：绑定银行卡
 */
public class BeanBindBank extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.BIND_BANK;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
    }
}
