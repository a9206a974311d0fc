/*
 * Fetches a RongCloud chat token and maps the object reply onto DataBean with Gson. A reply of
 * exactly "[]" is skipped, so getData stays null on a fresh instance.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 融云 token
 */
public class RongCloudeTokenBean extends BaseNormalHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.GARMEZA_RONGYUN_TOKEN;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        /**
         * Null when the key is missing from the reply, even though data itself is set.
         */
        private String user_chat_token;

        public String getUser_chat_token() {
            return user_chat_token;
        }
    }
}
