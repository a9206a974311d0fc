/*
 * Builds a notification switch request whose getParams puts the signed-in user's id under
 * login_user_id. SWITCH_TYPE holds the switch key, and the state constants give its values: 1 for
 * closed and 0 for open.
 */
package com.garmeza.bean.http.feature;

import com.garmeza.common.Constant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息通知
 */
public class BeanNoticeSet extends BaseNormalHttpBean {

    public static final String SWITCH_TYPE = "switch_type";
    public static final int CLOSE_STATE = 1;
    public static final int OPEN_STATE = 0;

    @Override
    public String getURL() {
        return "";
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


}
