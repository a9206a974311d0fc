/*
 * Binds URLConstant.USER_INTEREST to this bean; getParams returns null and decodeJSON ignores the
 * response text, keeping no result fields.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 用户兴趣
 */
public class UserInterst extends BaseNormalHttpBean {

	@Override
	public void decodeJSON(String jsonData) throws Exception {

	}

	@Override
	public String getURL() {
		return URLConstant.USER_INTEREST;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}
}
