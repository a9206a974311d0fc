/*
 * Builds the request for updating the signed-in user's profile fields, such as sex and nickname,
 * against the header, sex and nickname endpoint. Unlike the feature beans that build a map,
 * getParams here returns null, so no login id is added. decodeJSON stores nothing.
 */
package com.garmeza.bean.http.feature;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 设置 -登录后设置 性别 昵称
 * 
 */
public class BeanSetUserInfo extends BaseNormalHttpBean {
	
	/**
	 * The key strings from here down cover birthday, avatar, banner, location ids and free-text
	 * profile entries. This class places none of them in a map.
	 */
	public static final String USER_BIRTHDAY = "user_birthday";
	public static final String USER_AVATAR = "user_avatar";
	public static final String USER_SEX = "user_sex";
	public static final String USER_NAME = "user_name";
    public static final String BANNER_IMAGE_STREAM = "banner_image_stream";
    public static final String PROVINCE_ID = "province_id";
    public static final String CITY_ID = "city_id";
    public static final String AREA_ID = "area_id";
    public static final String SIGNATURE = "signature";
    public static final String REVENUE = "revenue";
    public static final String WORK = "work";
    public static final String MARRIAGE = "marriage";
    public static final String HOBBY_LABEL = "hobby_label";
    public static final String SPECIALTY = "specialty";
    public static final String SKILL = "skill";
    public static final String WISH = "wish";

	@Override
	public String getURL() {
		return URLConstant.SET_HEADER_SEX_NICKNAME;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}

	@Override
	public void decodeJSON(String jsonString) throws Exception {

	}

}
