/*
 * Builds the request that handles an application to join a circle. It returns the join-handling
 * endpoint and a parameter map keyed by the logged-in user's id, and the response handler reads
 * nothing.
 */
package com.garmeza.bean.http;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心 --申请加入圈
 * 
 */
public class BeanNoticeHandleRequestJoinCircle extends BaseNormalHttpBean
{
    @Override
    public void decodeJSON(String jsonStr) throws Exception
    {

    }

    @Override
    public String getURL()
    {
        return URLConstant.HANDLE_APPLY_JOIN_CIRCLE;
    }

    /**
     * Key names for the request parameters. getParams writes only the first of the four,
     * LOGIN_USER_ID.
     */
    public final static String LOGIN_USER_ID = "login_user_id";
    public final static String ENCIRCLE_ID = "encircle_id";
    public final static String APPLY_USER_ID = "apply_user_id";
    public final static String STATUS = "status";
    
    @Override
    public Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<String, String>();
        // If no user is logged in, an empty map is returned instead of null.
        if (Constant.mUserData != null)
        {
            params.put(LOGIN_USER_ID, Constant.mUserData.id);
        }
        return params;
    }

}
