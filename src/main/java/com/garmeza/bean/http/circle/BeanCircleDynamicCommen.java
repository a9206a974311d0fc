/*
 * Binds URLConstant.CIRCLE_DYNAMIC_COMMEN to this bean; getParams returns null and decodeJSON
 * ignores the response text entirely.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanCircleDynamicCommen extends BaseNormalHttpBean {

	@Override
	public void decodeJSON(String jsonData) throws Exception {

	}

	@Override
	public String getURL() {
		return URLConstant.CIRCLE_DYNAMIC_COMMEN;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}
}
