/*
 * Request bean for sending an SMS to the endpoint in URLConstant.SMS. It returns null parameters
 * and ignores the response body.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanPhoneSendSMS extends BaseNormalHttpBean{
	@Override
	public String getURL() {
		return URLConstant.SMS;
	}

	@Override
	public Map<String, String> getParams() {

		return null;
	}

	@Override
	public void decodeJSON(String jsonStr) throws Exception {

	}
	/**
	 * Key name for the phone number that the SMS is sent to.
	 */
	public final static String MOBILE = "mobile";

}
