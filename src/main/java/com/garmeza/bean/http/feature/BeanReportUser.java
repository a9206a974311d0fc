/*
 * Builds the request for reporting a user. getURL returns the report-user endpoint. getParams
 * fills a new map with the signed-in user's id under login_user_id, but only when
 * Constant.mUserData is set.
 */
package com.garmeza.bean.http.feature;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 举报用户
 * 
 */
public class BeanReportUser extends BaseNormalHttpBean {

	/**
	 * This key is passive_user_id, which is separate from the login_user_id that getParams adds
	 * itself.
	 */
	public static final String PASSIVE_USER_ID = "passive_user_id";
	// 补充信息
	public static final String REMARK_MESSAGE = "remark_message";
	// 配置项
	public static final String REPORT_CONFIG_ID = "report_config_id";

	@Override
	public String getURL() {
		return URLConstant.REPORT_USER;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		if (Constant.mUserData != null) {
			params.put("login_user_id", Constant.mUserData.id);
		}
		return params;
	}

	@Override
	public void decodeJSON(String jsonString) throws Exception {

	}



}
