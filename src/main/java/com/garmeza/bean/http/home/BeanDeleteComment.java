/*
 * Builds the delete-comment request from its endpoint alone. getParams returns null, and
 * decodeJSON reads nothing from the response.
 */
package com.garmeza.bean.http.home;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanDeleteComment extends BaseNormalHttpBean {

	@Override
	public String getURL() {
		return URLConstant.DELETECOMMENT;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}

	@Override
	public void decodeJSON(String jsonString) throws Exception {
		
	}

}
