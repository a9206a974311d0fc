/*
 * Another request bean for the same add-to-cart endpoint; it supplies no parameters of its own,
 * since getParams returns null, and decodeJSON stores nothing from the reply.
 */
package com.garmeza.bean.http.shoppingbean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 用于加入购物车
 */

public class BeanAddToCartNew extends BaseNormalHttpBean {
	


	@Override
	public void decodeJSON(String jsonString) throws Exception {

	}
	//这里的地址和添加购物车的是相同的
	@Override
	public String getURL() {
		return URLConstant.ADD_TO_CART;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}


}
