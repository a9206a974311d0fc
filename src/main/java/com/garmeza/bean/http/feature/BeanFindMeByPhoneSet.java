/*
 * Sets the privacy option for being found by mobile number. getURL names that endpoint, and
 * getParams puts the signed-in user's id under login_user_id in a new map. decodeJSON reads
 * nothing from the response.
 */
package com.garmeza.bean.http.feature;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置 -设置隐私通过手机号码找到我
 * 
 */
public class BeanFindMeByPhoneSet extends BaseNormalHttpBean {

    public static final String FIND_ME_BY_MOBILE = "find_me_by_mobile";

    @Override
    public String getURL() {
        return URLConstant.SET_PRIVATE_FIND_ME_BY_MOBILE;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        if (Constant.mUserData != null) {
            params.put("login_user_id", Constant.mUserData.id);
        }
        return params;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }

    /**
     * Because nothing is decoded, the response code is always 0 and the message always null,
     * whatever the server sent.
     */
    @Override
    public int getResponseCode() {
        return 0;
    }

    @Override
    public String getResponseMsg() {
        return null;
    }
}
