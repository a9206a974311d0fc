/*
 * Points user registration at URLConstant.USER_REGISTE and holds the key names from MOBILE to
 * MODEL_TOKEN. A successful decode writes the returned id into a static field, which every
 * instance shares.
 */
package com.garmeza.bean.http;

import android.text.TextUtils;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

import org.json.JSONObject;

/**
 * 用户注册
 */
public class BeanUserRegiste extends BaseNormalHttpBean {
	/**
	 * 手机号
	 */
	public static final String MOBILE = "mobile";
	/**
	 * 密码
	 */
	public static final String PASSWORD = "password";
	/**
	 * 再次输入密码
	 */
	public static final String COMPARE_PASSWORD = "compare_password";
	/**
	 * 验证码
	 */
	public static final String VERIFICATION_CODE = "verification_code";
	public static final String INVITATION_CODE = "invitation_code";
	/**
	 * 验证码验证后获取的 model_token
	 */
	public static final String MODEL_TOKEN = "model_token";
	/**
	 * 对应用户的ID
	 */
	public static String id = "";

	@Override
	public String getURL() {
		return URLConstant.USER_REGISTE;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}


	@Override
	public void decodeJSON(String jsonData) throws Exception {
		// A body of exactly "[]" skips parsing, so id keeps its earlier value. A body like
		// {"id":"42"} sets id to "42", a missing key sets "", and a body that is not an object
		// throws.
		if (!TextUtils.equals("[]", jsonData)) {
			JSONObject j = new JSONObject(jsonData);
			id = j.optString("id");
		}


	}
}
