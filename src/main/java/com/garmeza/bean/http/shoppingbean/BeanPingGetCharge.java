/*
 * Request bean that fetches a payment charge. getParams sends the logged-in user's id when user
 * data is loaded, and decodeJSON keeps the raw response text in charge. CHANNEL and ORDER_SN name
 * further parameter keys.
 */
package com.garmeza.bean.http.shoppingbean;

import android.util.Log;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

public class BeanPingGetCharge extends BaseNormalHttpBean {

    /**
     * Raw response string; it keeps its previous value, null at first, when the response is
     * exactly "[]".
     */
    public String charge;

    /**
     * 支付渠道
     */
    public static final String CHANNEL = "channel";


    /**
     * 当前用户的id
     */
    public static final String LOGIN_USER_ID = "login_user_id";

    /**
     * 要支付的订单号
     */
    public static final String ORDER_SN = "order_sn";


    @Override
    public String getURL() {

        return URLConstant.PING_GET_CHARGE;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (Constant.mUserData != null) {
            params.put(LOGIN_USER_ID, Constant.mUserData.id);
        }
        return params;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        if (!(jsonString.equals("[]"))){

            Log.e("TAG", "jsonString==" +jsonString );
            charge = jsonString;
        }

    }
}
