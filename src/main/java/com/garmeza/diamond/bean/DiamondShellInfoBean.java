/*
 * Describes the request for a user's shell totals and holds the parsed reply. The request layer
 * takes the address from getURL, finds no extra parameters from getParams, and passes the reply
 * text to decodeJSON. That method fills only data; errorCode and message are changed only through
 * their setters.
 */
package com.garmeza.diamond.bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class DiamondShellInfoBean extends BaseNormalHttpBean {

    private int errorCode;
    private DataBean data;
    private String message;

    @Override
    public String getURL() {
        return URLConstant.PINZUAN_SHELL_INFO;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson = new Gson();
        // The reply text must be the data object itself, for example
        // {"pinbei_count":"5","user_id":7}. An outer envelope with a data key would leave every
        // field null or 0, because Gson ignores keys it does not know.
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
     * The three pinbei figures stay strings as sent. Only user_id is numeric, so text such as "7"
     * coerces, but a non-numeric value throws during parsing.
     */
    public static class DataBean {

        private String pinbei_count;
        private String original_pinbei;
        private String reward_pinbei;
        private int user_id;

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
