/*
 * Fetches the role groups of a circle as a JSON array. Each DataBean holds a group id and its
 * role_group_name, both strings.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Role groups of circle members.
 */
public class PermissionRoleBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_ENCIRCLE_USER_ROLE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The TypeToken is needed because List<DataBean>.class can't be written in Java.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        // Returns the decoded list itself, or null before decodeJSON runs.
        return data;
    }

    public static class DataBean {
        private String id;
        private String role_group_name;

        public String getId() {
            return id;
        }

        public String getRole_group_name() {
            return role_group_name;
        }

    }
}
