/*
 * Sends a set-default-address request and adds login_user_id when a user is logged in; decodeJSON
 * only logs the raw response and keeps nothing.
 */
package com.garmeza.bean.http;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;
import java.util.Map;

public class BeanNewSetUserDefaultAddress extends BaseNormalHttpBean {
    /**
     * Names for the target user and address parameters; getParams does not add them.
     */
    public static final String USER_ID="user_id";
    public static final String ADDRESS_ID="address_id";
    @Override
    public String getURL() {
        return URLConstant.SET_DEFAULT_ADDRESS;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // This Log comes from the umeng socialize utils, not android.util.Log.
        Log.e("设置用户默认地址的返回值----",json);

    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String > mHashMapParams = new HashMap<String, String >();
        if(Constant.mUserData != null){
            mHashMapParams.put("login_user_id", Constant.mUserData.id);
        }
        return mHashMapParams;
    }
}
