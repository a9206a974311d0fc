/*
 * Fetches the wallet balance, parsing one JSON object into DataBean.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 钱包余额
 */
public class GarmeZaWalletBean extends BaseNormalHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.GARMEZA_WALLET;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // A body of [] leaves data null instead of Gson failing on an array, so getData can return
        // null.
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        /**
         * The balance is kept as the server's string, so its decimal formatting arrives unchanged.
         */
        private String remaining_revenue;

        public String getRemaining_revenue() {
            return remaining_revenue;
        }
    }
}
