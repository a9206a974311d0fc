/*
 * Sends the phone-number check request and decodes the reply object into one DataBean holding a
 * user id and avatar. getData returns null until decodeJSON has run.
 */
package com.garmeza.bean.http.feature;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Checks whether a mobile number is registered.
 */
public class BeanCheckPhone extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.CHECK_PHONE_NUMBER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Keys missing from the reply leave id and user_avatar null, so callers should check both
        // before use.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_avatar;
        private String id;

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getId() {
            return id;
        }

    }
}
