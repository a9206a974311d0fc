/*
 * Request bean for a pay-order endpoint. getURL returns the PINBI_PAY_ORDER address, and getParams
 * sends only the logged-in user's id, and only when user data is loaded. decodeJSON logs any
 * response other than an empty array and stores nothing.
 */
package com.garmeza.bean.http.shoppingbean;

import android.util.Log;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

public class BeanPinBiPayOrder  extends BaseNormalHttpBean {
    public static final String ORDER_SN = "order_sn";

    /**
     * 当前用户的id
     */
    public static final String LOGIN_USER_ID = "login_user_id";


    @Override
    public String getURL() {
        return URLConstant.PINBI_PAY_ORDER;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Without loaded user data the map is returned empty rather than null.
        if (Constant.mUserData != null) {
            params.put(LOGIN_USER_ID, Constant.mUserData.id);
        }
        return params;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        if (!(jsonString.equals("[]"))){

            Log.e("TAG", "jsonString==" +jsonString );

        }

    }
}
