/*
 * Names the order-creation endpoint, sends the logged-in user's id as its one built-in parameter,
 * and reads the new order's number from the reply into order_sn. The other constants only hold
 * parameter names for the order fields.
 */
package com.garmeza.bean.http.shoppingbean;

import android.util.Log;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BeanGenerateOrder extends BaseNormalHttpBean {
    /**
     * Null until a reply other than "[]" has been decoded; a reply object without the key sets it
     * to "".
     */
    public String order_sn;
    public static final String LOGIN_USER_ID ="login_user_id" ;

    public static final String GOODS_ID=  "goods_id";

    public static final String ADDRESS_ID =  "address_id";
    public static final String  PINBI=  "pinbi";
    public static final String REMARK ="remark";


    public static final String  LOGISTIC_ID="logistic_id";
    public static final String  LOGISTIC_SEND_TIME="logistic_send_time";

    public static final String PAY_TYPE_ID="pay_type_id";
    public static final String  ATTRIBUTE_ID_STR= "attribute_id_str";



    @Override
    public String getURL() {
        return URLConstant.GENERATE_ORDER;
    }

    @Override
    public Map<String, String> getParams() {
        // Returned empty, not null, when no user data is held in Constant.mUserData.
        Map<String,String> params=new HashMap<>();
        if (null!=Constant.mUserData){
            params.put(LOGIN_USER_ID,Constant.mUserData.id);
        }
        return params;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // jsonString must be non-null, since equals is called on it. Only the exact text "[]" is
        // skipped. Any other text, such as " []" with a leading space, is parsed as an object and
        // throws JSONException if it is not one.
        if(!jsonString.equals("[]")) {
            Log.e("TAG", "jsonString==" + jsonString);
            JSONObject  jsonObject=new JSONObject(jsonString);
            if (jsonObject!=null){
                order_sn=jsonObject.optString("order_sn");
            }
        }
    }
}
