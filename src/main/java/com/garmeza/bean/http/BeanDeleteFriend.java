/*
 * Describes the delete-friend request: it supplies the delete URL and the logged-in user's id, and
 * decodeJSON only logs the reply.
 */
package com.garmeza.bean.http;

import android.util.Log;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

public class BeanDeleteFriend extends BaseNormalHttpBean {


    /**
     * 登录用户的id
     */
    public static final String LOGIN_USER_ID = "login_user_id";
    /**
     * 删除好友的id
     */
    public static final String PASSIVE_USER_ID = "passive_user_id";


    @Override
    public void decodeJSON(String jsonStr) throws Exception {
        Log.e("tag", "申请删除好友的json+" + jsonStr);
    }

    @Override
    public String getURL() {
        return URLConstant.REQUEST_DELETE_FRIEND;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (Constant.mUserData != null) {
            // Sent under "mine_id", not the LOGIN_USER_ID key declared above, and added only when
            // a user is logged in.
            params.put("mine_id", Constant.mUserData.id);
        }

        return params;
    }
}
