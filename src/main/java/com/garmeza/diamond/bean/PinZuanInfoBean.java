/*
 * Request bean for diamond price history. The response object holds a list of entries, each with a
 * price, gains, exchange_eth_number, a time and a type, all as strings.
 */
package com.garmeza.diamond.bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Diamond price history.
 */
public class PinZuanInfoBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.PINZUAN_INFO;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The top level is an object, not an array, so DataBean.class is enough; the entries sit
        // under the key "list".
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the key is absent, because Gson leaves the field unset.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Numeric values arrive as strings and are not parsed here.
             */
            private String exchange_eth_number;
            private String format_time;
            private String pinzuan_gains;
            private String pinzuan_price;
            private String type;

            public String getExchange_eth_number() {
                return exchange_eth_number;
            }

            public String getFormat_time() {
                return format_time;
            }

            public String getPinzuan_gains() {
                return pinzuan_gains;
            }

            public String getPinzuan_price() {
                return pinzuan_price;
            }

            public String getType() {
                return type;
            }

        }

    }
}
