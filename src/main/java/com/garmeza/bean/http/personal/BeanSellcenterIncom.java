/*
 * Binds a seller's income response: one object holding the balance, the total profit and a list of
 * profit log entries. decodeJSON turns the body into DataBean with Gson, and getData returns it,
 * or null before decoding.
 */
package com.garmeza.bean.http.personal;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Seller profit records.
 */
public class BeanSellcenterIncom extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.SELLCENTER_MYINCOM;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Balance and total profit stay the strings the server sent, so no rounding or parsing
         * happens here. Callers convert them if they need arithmetic.
         */
        private String balance;
        private List<SellerProfitLogListBean> seller_profit_log_list;
        private String total_profit;

        public String getBalance() {
            return balance;
        }

        public List<SellerProfitLogListBean> getSeller_profit_log_list() {
            return seller_profit_log_list;
        }

        public String getTotal_profit() {
            return total_profit;
        }

        public static class SellerProfitLogListBean {
            private String add_time;
            private String message;
            private String money;
            /**
             * type is a raw string code, and this class gives it no meaning. money is also a
             * string, so sums need parsing first.
             */
            private String type;

            public String getAdd_time() {
                return add_time;
            }

            public String getMessage() {
                return message;
            }

            public String getMoney() {
                return money;
            }

            public String getType() {
                return type;
            }

        }

    }
}
