/*
 * Describes the request for pinbei totals and holds the parsed reply. The request layer takes the
 * address from getURL, gets null from getParams, and hands the reply text to decodeJSON, which
 * fills data only. objectFromData is a separate path that parses a full envelope with errorCode,
 * data and message into a new bean.
 */
package com.garmeza.diamond.bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class PinBeiInfoBean extends BaseNormalHttpBean {

    private int errorCode;
    private DataBean data;
    private String message;

    /**
     * Expects the envelope form, for example {"errorCode":0,"data":{...},"message":"ok"}, and
     * fills all three fields.
     */
    public static PinBeiInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, PinBeiInfoBean.class);
    }

    @Override
    public String getURL() {
        return URLConstant.PINBEI_INFO;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // Reads the text as the data object directly and replaces any earlier data. errorCode and
        // message are left as they were, 0 and null on a fresh bean.
        Gson gson = new Gson();
        data = gson.fromJson(jsonString, DataBean.class);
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
     * Pinbei counts are kept as the strings the server sends, so callers must parse them before
     * doing arithmetic. user_id is an int, so a non-numeric value makes Gson throw.
     */
    public static class DataBean {

        private String pinbei_count;
        private String original_pinbei;
        private String reward_pinbei;
        private int user_id;

        /**
         * Parses text that is already the data object, the same input shape decodeJSON uses.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public String getPinbei_count() {
            return pinbei_count;
        }

        public void setPinbei_count(String pinbei_count) {
            this.pinbei_count = pinbei_count;
        }

        public String getOriginal_pinbei() {
            return original_pinbei;
        }

        public void setOriginal_pinbei(String original_pinbei) {
            this.original_pinbei = original_pinbei;
        }

        public String getReward_pinbei() {
            return reward_pinbei;
        }

        public void setReward_pinbei(String reward_pinbei) {
            this.reward_pinbei = reward_pinbei;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
