/*
 * HTTP request bean for URLConstant.CLICK_PRAISE. Its parameter map holds only login_user_id, and
 * decodeJSON leaves the response unread.
 */
package com.garmeza.recycler.bean;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

public class PraiseToContentBean extends BaseNormalHttpBean{


    public static final String CONTENT_ID = "content_id";
    public static final String LOGIN_USER_ID = "login_user_id";



    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.CLICK_PRAISE;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        // With no user data, an empty map is returned and the user id is simply left out.
        if (Constant.mUserData != null)
            map.put(PraiseToContentBean.LOGIN_USER_ID, Constant.mUserData.id);

        return map;
    }


}
