/*
 * Builds the request for following a user. getURL returns the user-attention endpoint, and
 * getParams puts the signed-in user's id under active_user_id. This differs from the login_user_id
 * key used by the neighbouring beans.
 */
package com.garmeza.bean.http.feature;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注某人
 * 
 */
public class BeanUserAttention extends BaseNormalHttpBean {

	public static final String PASSIVE_USER_ID = "passive_user_id";
	public static final String IS_CANCEL_FOLLOW = "is_cancel_follow";

	@Override
	public String getURL() {
		return URLConstant.USER_ATTENTION;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// When no user is signed in, the map comes back empty.
		if (Constant.mUserData != null) {
			params.put("active_user_id", Constant.mUserData.id);
		}
		return params;
	}

	@Override
	public void decodeJSON(String jsonString) throws Exception {

	}

}
