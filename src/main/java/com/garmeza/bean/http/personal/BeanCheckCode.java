/*
 * Points at the invitation-code lookup endpoint and decodes its reply, one JSON object, with Gson
 * into a DataBean carrying the code owner's name and avatar. getData stays null until decodeJSON
 * runs, and either field is null when its key is missing.
 */
package com.garmeza.bean.http.personal;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * User owning an invitation code.
 */
public class BeanCheckCode extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GETINFOFROMCODE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_avatar;
        private String user_name;

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_name() {
            return user_name;
        }

    }
}
