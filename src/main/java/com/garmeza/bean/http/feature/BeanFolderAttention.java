/*
 * Builds the request for following a folder. getURL returns the follow-folder endpoint, and
 * getParams puts the signed-in user's id under login_user_id. FOLDER_ID holds the folder key,
 * which getParams does not add.
 */
package com.garmeza.bean.http.feature;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注专辑
 * 
 */
public class BeanFolderAttention extends BaseNormalHttpBean {
    public static final String FOLDER_ID = "folder_id";

    @Override
    public String getURL() {
        return URLConstant.SET_USER_FOLLOW_FOLDER;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // When no user is signed in, getParams returns an empty map.
        if (Constant.mUserData != null) {
            params.put("login_user_id", Constant.mUserData.id);
        }
        return params;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }
}
