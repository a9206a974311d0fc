/*
 * Request bean for the GARMEZA_DIAMOND_EXPONENT endpoint that parses the response into three
 * string values. decodeJSON hands every body straight to Gson with no check for "[]", so that body
 * or any other JSON array makes Gson throw. A body of JSON null leaves data null. errorCode and
 * message are set only through their setters.
 */
package com.garmeza.bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 拼钻指数
 */

public class DiamondExponentBean extends BaseNormalHttpBean {

    private int errorCode;
    private DataBean data;
    private String message;

    @Override
    public String getURL() {
        return URLConstant.GARMEZA_DIAMOND_EXPONENT;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson mGson = new Gson();
        data = mGson.fromJson(jsonString, DataBean.class);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Values are held as strings exactly as received. Gson fills each field whose JSON key matches
     * its name exactly and leaves the rest null.
     */
    public static class DataBean {

        private String pinzuna_price;
        private String pinzuan_to_eth;
        private String pinzuan_gains;

        public String getPinzuna_price() {
            return pinzuna_price;
        }

        public void setPinzuna_price(String pinzuna_price) {
            this.pinzuna_price = pinzuna_price;
        }

        public String getPinzuan_to_eth() {
            return pinzuan_to_eth;
        }

        public void setPinzuan_to_eth(String pinzuan_to_eth) {
            this.pinzuan_to_eth = pinzuan_to_eth;
        }

        public String getPinzuan_gains() {
            return pinzuan_gains;
        }

        public void setPinzuan_gains(String pinzuan_gains) {
            this.pinzuan_gains = pinzuan_gains;
        }
    }
}
