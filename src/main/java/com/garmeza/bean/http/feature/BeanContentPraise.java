/*
 * Builds the praise request: getURL returns the click-praise endpoint, and getParams fills a new
 * map from the shared Constant.mUserData. decodeJSON keeps nothing from the response.
 */
package com.garmeza.bean.http.feature;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 点赞
 *
 */
public class BeanContentPraise extends BaseNormalHttpBean {

    public static final String LOGIN_USER_ID = "login_user_id";
    public static final String CONTENT_ID = "content_id";

    @Override
    public String getURL() {
        return URLConstant.CLICK_PRAISE;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Without a signed-in user the returned map is empty, so both content_id and login_user_id
        // are absent.
        if (Constant.mUserData != null) {
            params.put(LOGIN_USER_ID, Constant.mUserData.id);
        }
        return params;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }


}
