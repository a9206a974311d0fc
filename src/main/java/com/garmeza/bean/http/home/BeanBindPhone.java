/*
 * Builds the bind-phone request from its endpoint alone. getParams returns null, and decodeJSON
 * keeps nothing from the response.
 */
package com.garmeza.bean.http.home;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 绑定手机号
 * 
 */
public class BeanBindPhone extends BaseNormalHttpBean {

	@Override
	public String getURL() {
		return URLConstant.BIND_PHONE;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}

	@Override
	public void decodeJSON(String jsonString) throws Exception {

	}

}
