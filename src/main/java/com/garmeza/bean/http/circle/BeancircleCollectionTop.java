/*
 * Points a request at the top-circle content endpoint in URLConstant. getParams returns null, and
 * decodeJSON leaves the bean unchanged when a response arrives.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeancircleCollectionTop extends BaseNormalHttpBean {

	@Override
	public String getURL() {
		return URLConstant.TOPCIRCLE_CONTENT;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}

	@Override
	public void decodeJSON(String jsonString) throws Exception {
		
	}

}
