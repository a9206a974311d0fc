/*
 * Request bean that sends the logged-in user's ID to URLConstant.SET_ORDER_PAY_TYPE and only logs
 * a non-empty response; getParams reads the shared Constant.mUserData at call time, and decodeJSON
 * stores nothing.
 */
package com.garmeza.bean.http;

import android.util.Log;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

public class BeanChangeOrderPayType extends BaseNormalHttpBean {

    public static final String LOGIN_USER_ID = "login_user_id";
    public static final String ORDER_SN = "order_sn";
    public static final String PAY_TYPE_ID = "pay_type_id";
    public static final String PINBI = "pinbi";

    @Override
    public void decodeJSON(String data) throws Exception {
        // data must not be null, because equals is called on it; the literal "[]" counts as an
        // empty response and is not logged.
        if(!data.equals("[]")){
            Log.e("TAG","jsonString=="+data);
        }
    }

    @Override
    public String getURL() {
        return URLConstant.SET_ORDER_PAY_TYPE;
    }

    @Override
    public Map<String, String> getParams() {
        // Always returns a map; when Constant.mUserData is null the map is empty.
        Map<String,String> params = new HashMap<>();
        if(Constant.mUserData!=null){
            params.put(LOGIN_USER_ID,Constant.mUserData.id);
        }
        return params;
    }
}
