/*
 * Second request for joining a paid circle: it fetches the payment charge and keeps it as raw
 * text.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 付费加入圈子第二步：取 Ping++ 支付凭证（data 即 charge）
 */
public class BeanJoinCircle_second extends BaseNormalHttpBean {

    private String charge;

    public String getCharge() {
        return charge;
    }

    @Override
    public String getURL() {
        return URLConstant.JOIN_CIRCLE_PAY_SECOND;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * The JSON is stored unparsed, so charge holds the whole charge object as a string. "[]"
     * leaves charge null.
     */
    @Override
    public void decodeJSON(String json) throws Exception {
        if (!json.equals("[]")) {
            charge = json;
        }
    }
}
