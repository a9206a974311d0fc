/*
 * Describes the request for the user's pinbi detail records. getParams adds the login user id when
 * one is logged in, and STATUS is the key whose value picks income records (SHOU_RU, 0) or expense
 * records (ZHI_CHU, 1).
 */
package com.garmeza.bean.http;

import com.garmeza.bean.BeanBaseAPPHttp;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;

import java.util.HashMap;
import java.util.Map;

public class BeanShouRu extends BeanBaseAPPHttp {


    /**
     * 0代表用户的收入记录，1代表用户的支出记录
     */
    public static final String STATUS = "status";
    public static final int SHOU_RU = 0;
    public static final int ZHI_CHU = 1;


    @Override
    public String getURL() {
        return URLConstant.GET_USER_PINBI_DETAILED_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (Constant.mUserData != null) {
            params.put("login_user_id", Constant.mUserData.id);
        }
        return params;
    }
}
