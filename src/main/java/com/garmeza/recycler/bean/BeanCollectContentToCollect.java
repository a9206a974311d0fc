/*
 * HTTP request bean for URLConstant.COLLECT_CONTENT. It sends only the logged-in user's id as
 * parameters, and decodeJSON only logs the raw response without parsing it.
 */
package com.garmeza.recycler.bean;

import android.util.Log;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

public class BeanCollectContentToCollect extends BaseNormalHttpBean {

    public static final String FOLDER_ID = "folder_id";
    public static final String CONTENT_ID = "content_id";
    public static final String PARENT_USER_ID = "parent_user_id";
    public static final String TOKEN = "token";
    public static final String USER_ID = "user_id";


    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Log.e("TAG", "jsonString====9999999==" + jsonString);

    }

    @Override
    public String getURL() {
        return URLConstant.COLLECT_CONTENT;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        // When no user data is loaded, the map stays empty and the request goes out with no
        // parameters.
        if (Constant.mUserData != null)
            map.put("login_user_id", Constant.mUserData.id);
        return map;
    }

}
