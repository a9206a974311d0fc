/*
 * Fetches the seller's wallet figures, parsing one JSON object into DataBean.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 卖家钱包：可结算余额与在途货款
 */
public class MyIncomeBean extends BaseNormalHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.GARMEZA_MY_INCOME;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // A body of [] leaves data null rather than Gson failing on an array; callers must handle
        // a null getData.
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        private String balance;
        /**
         * Both balance and in_transit_payment are strings as returned, not numbers.
         */
        private String in_transit_payment;

        public String getBalance() {
            return balance;
        }

        public String getIn_transit_payment() {
            return in_transit_payment;
        }
    }
}
