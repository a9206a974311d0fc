/*
 * Request bean for the nickname check: it points at the check URL, adds no parameters of its own,
 * and ignores the reply body.
 */
package com.garmeza.bean.http.feature;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 检测昵称
 */

public class BeanCheckNickname extends BaseNormalHttpBean {
    /**
     * Key name for the nickname parameter; getParams here does not put it in the map.
     */
    public static final String USER_NAME = "user_name";//用户昵称

    @Override
    public String getURL() {
        return URLConstant.CHECK_NICK_NAME;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {

    }
}
