/*
 * Binds URLConstant.VERIFICATION_CODE to this bean; getParams returns null and decodeJSON ignores
 * the response text, so there are no result fields.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanVerificationPhoneCode extends BaseNormalHttpBean {

	@Override
	public void decodeJSON(String jsonData) throws Exception {

	}

	@Override
	public String getURL() {
		return URLConstant.VERIFICATION_CODE;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}
}
