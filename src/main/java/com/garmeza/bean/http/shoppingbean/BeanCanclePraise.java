/*
 * Request bean for cancelling a praise at URLConstant.CANCLE_PRAISE. getParams sends login_user_id
 * from the shared Constant.mUserData, and decodeJSON keeps nothing from the reply.
 */
package com.garmeza.bean.http.shoppingbean;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

public class BeanCanclePraise extends BaseNormalHttpBean {
	public static final String LOGIN_USER_ID = "login_user_id";
	public static final String CONTENT_ID = "content_id";


	@Override
	public void decodeJSON(String jsonString) throws Exception {

	}

	@Override
	public String getURL() {
		return URLConstant.CANCLE_PRAISE;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		// With no logged-in user, the map goes back empty rather than null.
		if (Constant.mUserData !=null){
			params.put(LOGIN_USER_ID,Constant.mUserData.id);
		}

		return params;
	}
}
