/*
 * Describes the request that saves a shipping address and reads back the address id the server
 * returns. getParams only adds the login user id, so the other field-name constants are keys the
 * caller must fill in itself. decodeJSON then stores shopping_user_address_id from the response in
 * address_id.
 */
package com.garmeza.bean.http;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BeanCommitAddress extends BaseNormalHttpBean implements Serializable {
	public final static String LOGIN_USER_ID="login_user_id"; //[登录状态下必传] 登录用户的ID
	public final static String SHOPPING_USER_NAME="shopping_user_name"; //[必传] 收货人姓名
	public final static String SHOPPING_USER_MOBILE="shopping_user_mobile";//[必传] 联系电话
	public final static String SHOPPING_PROVINCE_ID="shopping_province_id";//[必传] 省份ID
	public final static String SHOPPING_CITY_ID="shopping_city_id";//[必传] 城市ID
	public final static String SHOPPING_AREA_ID="shopping_area_id";//[必传] 地区ID
	public final static String SHOPPING_USER_ADDRESS="shopping_user_address";//[必传] 详细地址
	public final static String SHOPPING_USER_ADDRESS_ID="shopping_user_address_id";//[修改必传] [非必传] 编辑收货地址时必传，收货地址ID
	public final static String IS_DEFAULT="is_default";//[必传] 是否为默认地址，0 : 否， 1 : 是
	/**
	 * Stays null until decodeJSON runs on a non-null response; a response without the key gives an
	 * empty string.
	 */
	public String address_id;
	@Override
	public String getURL() {
		return URLConstant.COMMIT_USER_ADDRESS;
	}

	@Override
	public Map<String, String> getParams() {
		HashMap<String, String> params=new HashMap<String, String>();
		// Without a current user the map is returned empty rather than null.
		if(Constant.mUserData!=null){
			params.put(LOGIN_USER_ID, Constant.mUserData.id);
		}
		return params;
	}

	public class UserShoppingAddress implements Serializable{
		public  String id;
		public  String userAddressId;
		public  String provinceId;
		public  String cityId;
		public  String areaId;
		public  String userMobile;
		public  String userName;
		public  String addressDetial;
		public  String isDefault;
		public  String userAddress;
	}

	@Override
	public void decodeJSON(String detailJSON) throws Exception {
		if(detailJSON!=null){
			// Malformed response text makes the JSONObject constructor throw JSONException out of
			// decodeJSON.
			JSONObject jsonGson=new JSONObject(detailJSON);
			if(jsonGson!=null){
				address_id=jsonGson.optString(SHOPPING_USER_ADDRESS_ID);//添加地址后返回的收货地址id
			}
		}
	}

}
