/*
 * Builds a request to URLConstant.SHARE_TO_CONTENT whose parameter map carries the id from
 * Constant.mUserData under login_user_id; the reply body is ignored.
 */
package com.garmeza.bean.http;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

/**
 *  统计分享的内容
 */
public class BeanShareStatistics extends BaseNormalHttpBean{

	@Override
	public void decodeJSON(String backData) throws Exception {
		
	}

	public static final String LOGIN_USER_ID = "login_user_id";
	public static final String CONTENT_ID = "content_id";
	public static final String SHARE_PLATFORM = "share_platform";
	public static final String MODEL = "model";
	public static final String VERSION = "version";

	
	@Override
	public String getURL() {
		return URLConstant.SHARE_TO_CONTENT;
	}

	@Override
	public Map<String, String> getParams() {
		// A fresh map is built on each call, so when Constant.mUserData is null the result is an
		// empty map, not null.
		Map<String,String> map = new HashMap<>();
        if (Constant.mUserData != null) {
            map.put(LOGIN_USER_ID,Constant.mUserData.id);
        }

        return map;
	}
}
