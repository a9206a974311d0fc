/*
 * Sends a request to the first-login endpoint and keeps nothing from the reply.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 记录用户已不是第一次访问，参数由调用方给出
 */
public class FirstLoginBean extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.GARMEZA_FIRST_LOGIN;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Nothing is parsed, so any response body, [] or an object, leaves this bean unchanged.
     */
    @Override
    public void decodeJSON(String json) throws Exception {

    }
}
