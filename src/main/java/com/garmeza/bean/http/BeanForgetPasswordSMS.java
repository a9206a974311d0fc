/*
 * Request bean for the SMS password-reset endpoint; it sends no parameters of its own and discards
 * the response body.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * desc:短信重置密码
 */
public class BeanForgetPasswordSMS extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.FIND_PASSWORD_FOR_SMS;
    }

    @Override
    public void decodeJSON(String jsonStr) throws Exception {

    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }


    /**
     * Key name for the phone number; getParams does not add it.
     */
    public static final String MOBILE = "mobile";
}
