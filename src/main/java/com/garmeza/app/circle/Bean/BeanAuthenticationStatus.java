/*
 * Requests URLConstant.GET_USER_INFORMATION and turns the response text into one DataBean. Callers
 * then read its status string and message list through getData.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Seller (pin business) authentication status of the login user.
 */
public class BeanAuthenticationStatus extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_USER_INFORMATION;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null: this bean builds no parameter map of its own.
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Gson fills status and message by matching JSON keys to field names; malformed text
        // throws and leaves data as it was.
        data = new Gson().fromJson(json, DataBean.class);
    }

    /**
     * Null until decodeJSON succeeds.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;
        private List<String> message;

        public String getStatus() {
            return status;
        }

        public List<String> getMessage() {
            return message;
        }

    }
}
