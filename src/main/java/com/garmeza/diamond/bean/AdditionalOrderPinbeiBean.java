/*
 * Describes one HTTP request for declaration pinbei totals and holds its parsed answer. The
 * request layer reads the address from getURL and the parameters from getParams, which adds none
 * here, then passes the reply text to decodeJSON. decodeJSON maps that text directly onto the
 * inner DataBean. objectFromData instead parses a full envelope that carries errorCode, data and
 * message.
 */
package com.garmeza.diamond.bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class AdditionalOrderPinbeiBean extends BaseNormalHttpBean {

    private int errorCode;
    private DataBean data;
    private String message;

    /**
     * Builds a new bean from a full envelope. Unlike decodeJSON, it also fills errorCode and
     * message.
     */
    public static AdditionalOrderPinbeiBean objectFromData(String str) {

        return new Gson().fromJson(str, AdditionalOrderPinbeiBean.class);
    }

    @Override
    public String getURL() {
        return URLConstant.ADDITIONAL_PINBEI ;
    }

    @Override
    public Map<String, String> getParams() {
        // Null means this bean contributes no parameters of its own.
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // The whole text is read as the data object itself, so errorCode and message keep 0 and
        // null. If the text is an envelope such as {"data":{...}}, every DataBean field stays
        // unset, because Gson skips the unknown data key.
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
     * Pinbei figures arrive as strings, for example "120", while user_id is an int. A non-numeric
     * user_id in the JSON makes Gson throw.
     */
    public static class DataBean {

        private String declaration_pinbei_count;
        private String declaration_original_pinbei;
        private String declaration_reward_pinbei;
        private int user_id;

        /**
         * Parses text that is already the data object, the same shape decodeJSON expects.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public String getDeclaration_pinbei_count() {
            return declaration_pinbei_count;
        }

        public void setDeclaration_pinbei_count(String declaration_pinbei_count) {
            this.declaration_pinbei_count = declaration_pinbei_count;
        }

        public String getDeclaration_original_pinbei() {
            return declaration_original_pinbei;
        }

        public void setDeclaration_original_pinbei(String declaration_original_pinbei) {
            this.declaration_original_pinbei = declaration_original_pinbei;
        }

        public String getDeclaration_reward_pinbei() {
            return declaration_reward_pinbei;
        }

        public void setDeclaration_reward_pinbei(String declaration_reward_pinbei) {
            this.declaration_reward_pinbei = declaration_reward_pinbei;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
