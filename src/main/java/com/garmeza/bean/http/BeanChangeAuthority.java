/*
 * Describes the request that changes a circle member's role. getParams fills only the login user
 * id, and only when a user is logged in, so the other key constants are not used here. decodeJSON
 * only logs the raw reply and stores nothing.
 */
package com.garmeza.bean.http;

import android.util.Log;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

public class BeanChangeAuthority extends BaseNormalHttpBean {

    /**
     * 登录者的Id
     */
    public static final String LOGIN_USER_ID = "login_user_id";
    /**
     * 要修改权限的成员的Id
     */
    public static final String USER_ID = "user_id";
    /**
     * 圈子id
     */
    public static final String ENCIRCLE_ID = "encircle_id";
    /**
     * 权限标签id
     */
    public static final String LABEL_ID = "label_id";
    /**
     * token
     */
    public static final String TOKEN = "token";
    /**
     * Key for a type parameter; this class never sets a value for it.
     */
    public static final String TYPE = "type";


    @Override
    public void decodeJSON(String jsonStr) throws Exception {
        Log.e("tag", "改变用户角色的json+" + jsonStr);
    }

    @Override
    public String getURL() {
        return URLConstant.CHANGE_AUTHORITY;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (Constant.mUserData != null) {
            params.put(LOGIN_USER_ID, Constant.mUserData.id);
        }
        return params;
    }
}
