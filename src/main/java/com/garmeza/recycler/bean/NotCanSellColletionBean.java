/*
 * Describes the request to COLLECTCONTENT_TO_USER_WANT, sending the logged-in user's id from
 * Constant.mUserData as its one parameter. The key constants name request fields, and decodeJSON
 * reads nothing from the reply.
 */
package com.garmeza.recycler.bean;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

public class NotCanSellColletionBean extends BaseNormalHttpBean {
    public static final String TOKEN = "token";
    public static final String CONTENT_ID = "content_id";
    public static final String PARENT_USER_ID = "parent_user_id";
    public static final String LOGIN_USER_ID = "login_user_id";

    @Override
    public String getURL() {
        return URLConstant.COLLECTCONTENT_TO_USER_WANT;
    }

    @Override
    public void decodeJSON(String json) throws Exception {

    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        // With no user data the returned map is empty.
        if (Constant.mUserData!=null) {
            map.put(LOGIN_USER_ID, Constant.mUserData.id);
        }
        return map;
    }
}
