/*
 * Fetches the login user's permissions in a circle as a JSON array. Each DataBean pairs a display
 * name with a permission_id string.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Permissions the login user holds in a circle.
 */
public class CircleUserPermissionBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_USER_ENCIRCLE_PERMISSION_CONTENT;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The TypeToken carries List<DataBean> past erasure so Gson builds DataBean elements
        // rather than maps.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        // Returns the decoded list itself; null before decodeJSON runs.
        return data;
    }

    public static class DataBean {
        private String name;
        private String permission_id;

        public String getName() {
            return name;
        }

        public String getPermission_id() {
            return permission_id;
        }

    }
}
