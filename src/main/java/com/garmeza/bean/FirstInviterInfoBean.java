/*
 * Fetches the profile of the user who invited the current user, parsing one JSON object into
 * DataBean.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 邀请我的人（上级）的信息
 */
public class FirstInviterInfoBean extends BaseNormalHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.GARMEZA_INVITER_INFO;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // A body of [] carries no object, so data stays null rather than Gson failing on an array;
        // getData then returns null and callers must check for it.
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        private String id;
        private String user_name;
        private String user_avatar;
        /**
         * user_create_encircle_total is kept as the raw string from the response; convert it
         * before any arithmetic.
         */
        private String user_create_encircle_total;

        public String getId() {
            return id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_create_encircle_total() {
            return user_create_encircle_total;
        }
    }
}
