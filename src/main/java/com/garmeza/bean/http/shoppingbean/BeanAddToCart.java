/*
 * Describes the add-to-cart request: getURL gives the endpoint URLConstant.ADD_TO_CART, and
 * getParams builds the form fields from the logged-in user held in the shared Constant.mUserData.
 * decodeJSON keeps nothing from the reply.
 */
package com.garmeza.bean.http.shoppingbean;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

public class BeanAddToCart extends BaseNormalHttpBean {
	public static final String LOGIN_USER_ID = "login_user_id";
	public static final String CONTENT_ID = "content_id";
	public static final String ATTRIBUTE_ID = "attribute_id";
	public static final String PARENT_USER_ID = "parent_user_id";
	public static final String NUMBER = "number";

	@Override
	public void decodeJSON(String jsonString) throws Exception {

	
	}

	@Override
	public String getURL() {
		return URLConstant.ADD_TO_CART;
	}

	@Override
	public Map<String, String> getParams() {
		// A new map is built on each call. If no user is logged in, the map is returned empty
		// rather than null.
		Map<String, String> params = new HashMap<>();
		if (Constant.mUserData != null) {
			params.put(LOGIN_USER_ID, Constant.mUserData.id);
		}

		return params;
	}
}
