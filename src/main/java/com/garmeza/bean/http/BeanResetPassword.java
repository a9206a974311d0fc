/*
 * Request bean for resetting a forgotten password. It names the reset endpoint, returns null
 * parameters, and only logs the raw response body. It also stores an error code that is changed
 * only through its setter.
 */
package com.garmeza.bean.http;

import android.util.Log;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 找回密码
 * 
 */
public class BeanResetPassword extends BaseNormalHttpBean {

	@Override
	public String getURL() {
		return URLConstant.RESET_PASSWORD;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}
	public final static String MOBILE = "mobile";
	public final static String VERIFICATION_CODE = "verification_code";
	public final static String PASSWORD = "password";
	/**
	 * Defaults to 0. decodeJSON never writes it, so it holds whatever setErrorCode last stored.
	 */
	private int errorCode;
	@Override
	public void decodeJSON(String jsonStr) throws Exception {
		// Writes the raw response to the info log under the tag "log". Nothing from it is stored
		// on the bean.
		Log.i("log", "-------忘记密码-----"+jsonStr.toString());
	}
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
