/*
 * Works like the praise request but targets the cancel-praise endpoint. It uses the same
 * login_user_id and content_id keys and builds its parameters from Constant.mUserData in the same
 * way.
 */
package com.garmeza.bean.http.feature;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消点赞
 * 
 */
public class BeanContentPraiseCancle extends BaseNormalHttpBean {

	public static final String LOGIN_USER_ID = "login_user_id";
	public static final String CONTENT_ID = "content_id";

	@Override
	public String getURL() {
		return URLConstant.CANCLE_PRAISE;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// A null user leaves the map empty instead of causing a failure.
		if (Constant.mUserData != null) {
			params.put(LOGIN_USER_ID, Constant.mUserData.id);
		}
		return params;
	}

	@Override
	public void decodeJSON(String jsonString) throws Exception {

	}

}
