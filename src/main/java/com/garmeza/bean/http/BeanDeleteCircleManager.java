/*
 * Sends a request to the SET_USER_TO_ENTRANTS endpoint. getParams adds only the logged-in user's
 * id, and decodeJSON logs the raw response without storing anything.
 */
package com.garmeza.bean.http;

import android.util.Log;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

public class BeanDeleteCircleManager extends BaseNormalHttpBean {
    /**
     * Of these parameter names, getParams uses only LOGIN_USER_ID.
     */
    public static final String user_id="user_id";
    public static final String LOGIN_USER_ID="login_user_id";
    public static final String ENCIRCLE_ID="encircle_id";


    @Override
    public String getURL() {
        return URLConstant.SET_USER_TO_ENTRANTS;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
         // Nothing is parsed, so the bean exposes no fields from the response.
         Log.e("tag","删除圈子管理员/工作者的json=="+json);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String > mHashMapParams = new HashMap<String, String >();
        if(Constant.mUserData != null){
            mHashMapParams.put(LOGIN_USER_ID, Constant.mUserData.id);
        }
        return mHashMapParams;
    }
}
