/*
 * Describes the request that deletes a circle's permission label. getParams supplies only the
 * login user id, when a user is logged in; the other constants name further keys, and decodeJSON
 * logs the reply without keeping anything.
 */
package com.garmeza.bean.http;

import android.util.Log;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

public class BeanDeleteLabel extends BaseNormalHttpBean {

    /**
     * 登录Id
     */
    public static final String LOGIN_USER_ID = "login_user_id";
    /**
     * 权限标签Id
     */
    public static final String LABEL_ID = "label_id";
    /**
     * 圈子id
     */
    public static final String ENCIRCLE_ID = "encircle_id";
    /**
     * Key for a type parameter; this class sets no value for it.
     */
    public static final String TYPE = "type";


    @Override
    public void decodeJSON(String jsonStr) throws Exception {
        Log.e("tag", "删除品圈权限标签的json==" + jsonStr);
    }

    @Override
    public String getURL() {
        return URLConstant.DELETE_ENCIRCLE_AUTHORITY_LABLE;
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
