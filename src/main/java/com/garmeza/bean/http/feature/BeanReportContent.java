/*
 * Builds the request for reporting a content item. getURL returns the report-content endpoint, and
 * getParams starts a new map with the signed-in user's id as login_user_id. Its key strings differ
 * from BeanReportUser, using message and report_id here instead of remark_message and
 * report_config_id.
 */
package com.garmeza.bean.http.feature;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 举报动态
 *
 */
public class BeanReportContent extends BaseNormalHttpBean {

	//举报的动态id
	public static final String CONTENT_ID = "content_id";
	public static final String REMARK_MESSAGE = "message";
	//举报的配置项id
	public static final String REPORT_CONFIG_ID = "report_id";

	@Override
	public String getURL() {
		return URLConstant.REPORT_CONTENT;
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
