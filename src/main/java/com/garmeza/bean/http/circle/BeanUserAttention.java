/*
 * Builds a request for the user-attention endpoint from URLConstant. getParams returns null, and
 * decodeJSON stores nothing from the response.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 圈子关注某人
 */
public class BeanUserAttention extends BaseNormalHttpBean {

	@Override
	public void decodeJSON(String jsonString) throws Exception {

	}

	@Override
	public String getURL() {
		return URLConstant.USER_ATTENTION;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}
}
