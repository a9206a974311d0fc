/*
 * Requests the list of notification switches for the logged-in user. It sends that user's id to
 * the switch-list endpoint. The annotated String fields hold one value per switch, and the base
 * type handles the response.
 */
package com.garmeza.bean.http;

import com.garmeza.bean.BeanBaseAPPHttp;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.jsonreader.JsonReaderField;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心 开关
 * 
 */
public class BeanNoticeSwitchs extends BeanBaseAPPHttp
{
    /**
     * Every annotated field starts as an empty string, so a field that is never filled reads as ""
     * rather than null.
     */
    @JsonReaderField
    public String id = "";
    
    @JsonReaderField
    public String user_id = "";
    
    @JsonReaderField
    public String follow_me = "";
    
    @JsonReaderField
    public String stsend_mes_me = "";
    
    @JsonReaderField
    public String inv_friend_join = "";
    
    @JsonReaderField
    public String fr_con_someone = "";
    
    @JsonReaderField
    public String content_is_re = "";
    
    @JsonReaderField
    public String col_my_con = "";
    
    @JsonReaderField
    public String share_my_con = "";
    
    @JsonReaderField
    public String comment_my_con = "";
    
    @JsonReaderField
    public String praise_my_con = "";
    
	@Override
	public String getURL()
	{
		return URLConstant.NOTIFICATION_SWITCH_LIST;
	}

	@Override
	public Map<String, String> getParams()
	{
		Map<String, String> params = new HashMap<String, String>();
		// With no logged-in user the request is sent with an empty map.
		if (Constant.mUserData != null)
		{
		    // The key is written out here as a literal, but it is the same text as LOGIN_USER_ID
		    // in the other notice beans.
		    params.put("login_user_id", Constant.mUserData.id);
		}
		return params;
	}

}
