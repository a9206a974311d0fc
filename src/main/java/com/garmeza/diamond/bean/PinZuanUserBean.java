/*
 * Request bean for the diamond account of the user who is logged in. It parses one JSON object
 * with the pinbi and pinzuan balances, the activation flag, avatar, mobile and the current pinzuan
 * price, all held as strings.
 */
package com.garmeza.diamond.bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Diamond account of the login user.
 */
public class PinZuanUserBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.PINZUAN_USER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Each decode replaces data with a new object.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Balances come as strings; nothing here converts them.
         */
        private String pinbi_number;
        private String pinzuan_number;
        private String is_activation;
        private String user_avatar;
        private String mobile;
        private String pinzuan_price;

        public String getPinbi_number() {
            return pinbi_number;
        }

        public String getPinzuan_number() {
            return pinzuan_number;
        }

        public String getIs_activation() {
            return is_activation;
        }

        /**
         * The only field with a setter; it changes this in-memory copy only.
         */
        public void setIs_activation(String is_activation) {
            this.is_activation = is_activation;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPinzuan_price() {
            return pinzuan_price;
        }

    }
}
