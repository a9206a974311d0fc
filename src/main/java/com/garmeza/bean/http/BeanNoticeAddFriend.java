/*
 * Request bean for the JUJGE_ADD_FRIEND endpoint; it fills login_user_id from the logged-in user
 * and ignores the response body.
 */
package com.garmeza.bean.http;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

public class BeanNoticeAddFriend extends BaseNormalHttpBean {
    /**
     * CHECK_USER_ID and STATUS name further parameters that getParams does not set.
     */
    public static  final String  LOGIN_USER_ID="login_user_id";
    public static  final String  CHECK_USER_ID="check_user_id";
    public static  final String  STATUS="status";
    @Override
    public String getURL() {
        return URLConstant.JUJGE_ADD_FRIEND;
    }

    @Override
    public void decodeJSON(String json) throws Exception {

    }

    @Override
    public Map<String, String> getParams() {
        Map<String,String> mMap = new HashMap<>();
        if(Constant.mUserData != null){
            mMap.put(LOGIN_USER_ID,Constant.mUserData.id);
        }
        return mMap;
    }
}
