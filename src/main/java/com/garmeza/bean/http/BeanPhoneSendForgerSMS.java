/*
 * Request bean for the forgot-password verification code. It only names the endpoint: getParams
 * returns null and the response body is not read.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanPhoneSendForgerSMS extends BaseNormalHttpBean
{

	@Override
	public void decodeJSON(String jsonStr) throws Exception
	{

	}

	@Override
	public String getURL()
	{

		return URLConstant.FORGOT_PASSWORD_MOBILE_GET_VERFICATIONCODE;
	}

	@Override
	public Map<String, String> getParams()
	{

		return null;
	}
}
