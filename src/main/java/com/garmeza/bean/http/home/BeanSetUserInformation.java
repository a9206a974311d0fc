/*
 * Describes a request whose response is discarded: decodeJSON does nothing, getParams returns
 * null, and getURL returns the endpoint constant.
 */
package com.garmeza.bean.http.home;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanSetUserInformation extends BaseNormalHttpBean {
    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.SET_USER_INFO;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
