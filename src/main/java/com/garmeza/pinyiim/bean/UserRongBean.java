/*
 * Supplies the URL for the user-info request and reads the user's avatar and name from the top
 * level of the JSON response.
 */
package com.garmeza.pinyiim.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import org.json.JSONObject;

import java.util.Map;

/**
 * Name and avatar of a user for RongCloud.
 */
public class UserRongBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_USER_INFO_RONG;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        JSONObject data = new JSONObject(json);
        // optString gives an empty string, not null, when a key is missing.
        user_avatar = data.optString("user_avatar");
        user_name = data.optString("user_name");
    }

    /**
     * Null until decodeJSON has run.
     */
    private String user_avatar;
    private String user_name;

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }
}
