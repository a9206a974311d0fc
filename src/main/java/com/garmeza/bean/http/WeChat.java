/*
 * Points at URLConstant.OTHER_LOGIN and copies three values from the response JSON object into
 * public instance fields. Callers read those fields only after decodeJSON has run.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

import org.json.JSONObject;

public class WeChat extends BaseNormalHttpBean {
	/**
	 * 登陆类型
	 */
	public static final String LOGTYPE = "type";
	/**
	 * 第三方登陆后产生的唯一码
	 */
	public static final String USID = "usid";
	/**
	 * 第三方登录后返回的 token
	 */
	public static final String TOKEN = "third_token";
	/**
	 * 第三方用户头像
	 */
	public static final String ICONURL = "iconUrl";
	/**
	 * 昵称
	 */
	public static final String USER_NAME = "user_name";

	public String user_third_party_id;
	public int is_binding_mobile;
	public String id;

	@Override
	public void decodeJSON(String jsonData) throws Exception {
		// optString gives "" and optInt gives 0 for a missing key, so an absent is_binding_mobile
		// reads as 0. A body that is not an object throws here, before any field changes.
		JSONObject json = new JSONObject(jsonData);
		user_third_party_id = json.optString("user_third_party_id");
		is_binding_mobile = json.optInt("is_binding_mobile");
		id = json.optString("id");
	}

	@Override
	public String getURL() {
		return URLConstant.OTHER_LOGIN;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}
}
