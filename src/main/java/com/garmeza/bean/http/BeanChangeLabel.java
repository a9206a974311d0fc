/*
 * Describes the request that edits a circle's permission labels. getURL picks the manager-label or
 * worker-label endpoint from the static managerType flag, getParams adds the login user id when
 * one is logged in, and decodeJSON only logs the reply.
 */
package com.garmeza.bean.http;

import android.util.Log;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

public class BeanChangeLabel extends BaseNormalHttpBean {


    /**
     * Static, so it is shared by every instance and keeps the last value set; set it before the
     * URL is read, e.g. false selects the worker-label endpoint.
     */
    public static boolean managerType = true;

    public static final String LOGIN_USER_ID = "login_user_id";
    /**
     * 圈子ID
     */
    public static final String ENCIRCLE_ID = "encircle_id";
    public static final String TOKEN = "token";
    public static final String ENCIRCLE_MANAGER_LABEL_ID = "encircle_manager_label_id";
    public static final String ENCIRCLE_MANAGER_LABEL_NAME = "encircle_manager_label_name";
    public static final String ENCIRCLE_WORKER_LABEL_ID = "encircle_worker_label_id";
    public static final String ENCIRCLE_WORKER_LABEL_NAME = "encircle_worker_label_name";


    @Override
    public void decodeJSON(String jsonStr) throws Exception {
        Log.e("tag", "修改品圈权限标签的json==" + jsonStr);
    }

    @Override
    public String getURL() {

        if (managerType) {
            return URLConstant.EDIT_MANAGER_LABLE;
        } else {
            return URLConstant.EDIT_WORKER_LABLE;
        }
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
