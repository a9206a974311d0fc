/*
 * Builds the request that deletes a system message. It supplies the delete endpoint and a
 * parameter map carrying the logged-in user's id, and leaves the response body unread.
 */
package com.garmeza.bean.http;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心操作 --删除
 * 
 */
public class BeanNoticeDelete extends BaseNormalHttpBean
{
    @Override
	public void decodeJSON(String jsonStr) throws Exception
	{

	}

    @Override
	public String getURL()
	{
		return URLConstant.DELETE_SYSTEM_MESSAGE;
	}
    
	/**
	 * Key that getParams uses for the user id. MESSAGE_ID is the key name for the message id.
	 */
	public final static String LOGIN_USER_ID = "login_user_id";
    public final static String MESSAGE_ID = "message_id";

	@Override
	public Map<String, String> getParams()
	{
	    Map<String, String> params = new HashMap<String, String>();
        // With no logged-in user the map is returned empty, not null.
        if (Constant.mUserData != null)
        {
            params.put(LOGIN_USER_ID, Constant.mUserData.id);
        }
		return params;
	}


}
