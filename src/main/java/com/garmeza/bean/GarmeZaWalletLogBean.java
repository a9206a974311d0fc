/*
 * Fetches wallet transaction records as a JSON array of DataBean entries, each with a message, an
 * amount and a time.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 钱包收支记录（type 0 收入，1 支出）
 */
public class GarmeZaWalletLogBean extends BaseNormalHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.GARMEZA_WALLET_LOG;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The TypeToken keeps List<DataBean> so Gson builds typed entries; [] gives an empty list.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    public static class DataBean {

        private String message;
        /**
         * amount and add_time stay as the server's strings; nothing here parses them into numbers
         * or dates.
         */
        private String amount;
        private String add_time;

        public String getMessage() {
            return message;
        }

        public String getAmount() {
            return amount;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
