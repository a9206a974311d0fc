/*
 * Holds a user's profile record from the user-info endpoint and builds the request for it. getURL
 * returns a fixed address from URLConstant. getParams adds the signed-in user's id, so
 * Constant.mUserData must be set before the request for that key to be sent. No parsing code is
 * written here: every response field is public and marked JsonReaderField, and the mapping is left
 * to the jsonreader annotations.
 */
package com.garmeza.bean.http;

import com.garmeza.bean.BeanBaseAPPHttp;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.jsonreader.JsonReaderClass;
import com.rentarex.jsonreader.JsonReaderField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取用户详情
 * 
 */
public class BeanUserInfo  extends BeanBaseAPPHttp {
	
	
	/**
	 * String fields start as "" so a key that is never filled reads as empty text rather than
	 * null; the int fields further down start at 0.
	 */
	@JsonReaderField
	public String id = "";
	
	@JsonReaderField
	public String user_name = "";
	
	@JsonReaderField
	public String user_avatar = "";
	
	@JsonReaderField
	public String banner_image = "";
	
	@JsonReaderField
	public String email = "";
	
	@JsonReaderField
	public String age = "";
	
	@JsonReaderField
	public String work = "";
	
	@JsonReaderField
	public String sex = "";
	
	@JsonReaderField
	public String birthday = "";
	
	@JsonReaderField
	public String marriage = "";
	
	@JsonReaderField
	public String province_id = "";
	
	@JsonReaderField
	public String city_id = "";
	
	@JsonReaderField
	public String area_id = "";
	
	@JsonReaderField
	public String constellation = "";
	
	@JsonReaderField
	public String address = "";
	
	@JsonReaderField
	public String revenue = "";
	
	@JsonReaderField
	public String signature = "";
	
	@JsonReaderField
	public String visit_count = "";
	
	@JsonReaderField
	public String hobby_label = "";
	
	@JsonReaderField
	public String is_authenticate = "";
	
	@JsonReaderField
	public String is_pyh = "";
	
	@JsonReaderField
	public String password_strength = "";
	
	@JsonReaderField
	public String auth_pin_business = "";
	
	@JsonReaderField
	public String add_time = "";
	
	@JsonReaderField
	public String sex_name = "";
	
	@JsonReaderField
	public String constellation_name = "";
	
	@JsonReaderField
	public String province_name = "";
	
	@JsonReaderField
	public String city_name = "";
	
	@JsonReaderField
	public String wish_id = "";
	
	@JsonReaderField
	public String area_name = "";
	
	@JsonReaderField
	public String wish = "";
	
	@JsonReaderField
	public String specialty = "";
	
	@JsonReaderField
	public String skill = "";
	
	@JsonReaderField
	public String user_chat_token = "";
	
	@JsonReaderField
	public String credit = "";
	
	@JsonReaderField
	public String invitation_code = "";
	
	@JsonReaderField
	public int fans_total;
	
	@JsonReaderField
	public int follow_total;
	
	@JsonReaderField
	public int send_content_total;
	
	@JsonReaderField
	public int is_blacklist_user;
	
	@JsonReaderField
	public int friend_user_relationship;
	
	@JsonReaderField
	public int follow_user_relationship;
	
	@JsonReaderField
	public int specialty_id; // 我的特长id
	
	@JsonReaderField
	public int skill_id; // 我的技能id
	
	/**
	 * Unlike the other String fields this one has no initializer, so it stays null until a value
	 * is filled in.
	 */
	@JsonReaderField
	public String experience;// 经验
	
	@JsonReaderField
	public int experience_lv;// 等级
	
	@JsonReaderField
	public int income_pinbi; // 收益平币
	
	@JsonReaderField
	public int pinbi; // 平币
	
	@JsonReaderField
	public int praise_content_total;

	/**
	 * The key names the JSON array user_select_label, which differs from the field name; the list
	 * is null until it is filled.
	 */
	@JsonReaderField(key = "user_select_label")
	public ArrayList<userSelectLabel> userSelectLabels;
	
	/**
	 * Non-static inner class, so each instance is tied to an enclosing BeanUserInfo.
	 */
	@JsonReaderClass
	public class userSelectLabel {
		
		@JsonReaderField
		public String id = "";

		@JsonReaderField
		public String title = "";
	}
	
	@Override
	public String getURL() {
		return URLConstant.GET_USER_INFO;
	}

	@Override
	public Map<String, String> getParams() {
		// When Constant.mUserData is null the map is returned empty and login_user_id is left out
		// of the request.
		Map<String, String> map = new HashMap<String, String>();
		if(Constant.mUserData != null){
			map.put("login_user_id", Constant.mUserData.id);
		}
		return map;
	}
	
}
