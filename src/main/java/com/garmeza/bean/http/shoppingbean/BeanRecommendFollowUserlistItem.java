/*
 * Holds one recommended user's id, name and avatar, copied from a JSON object by decodeJSON; a
 * null object leaves the empty-string defaults.
 */
package com.garmeza.bean.http.shoppingbean;

import com.rentarex.normal.BaseParserItemBean;

import org.json.JSONObject;

/**
 * 推荐的用户列表 item
 */
public class BeanRecommendFollowUserlistItem extends BaseParserItemBean {

	public String id = "";//用户Id
	public String user_name = "";//用户名称
	public String user_avatar = "";//用户头像
	
	@Override
	public void decodeJSON(JSONObject jsonObj) throws Exception {
		if (jsonObj != null) {
			// Missing keys read as empty strings.
			id = jsonObj.optString("id");
			user_name = jsonObj.optString("user_name");
			user_avatar = jsonObj.optString("user_avatar");
		}
	}

}
