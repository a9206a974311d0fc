/*
 * Describes the same third-party login endpoint as Sina, with the same parameter key names, and
 * reads user_third_party_id and is_binding_mobile from the reply object as strings, empty when
 * absent.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

import org.json.JSONObject;

public class Tencent extends BaseNormalHttpBean {


    public static final String USID = "usid";
    public static final String LOGTYPE = "type";
    public static final String USER_NAME = "user_name";
    public static final String ICONURL = "iconUrl";
    public static final String TOKEN = "token";

    public String user_third_party_id;
    public String is_binding_mobile;

    @Override
    public void decodeJSON(String jsonStr) throws Exception {
        // A reply that is not a JSON object makes the constructor throw JSONException, and no
        // field is set.
        JSONObject jsonObject = new JSONObject(jsonStr);
        user_third_party_id = jsonObject.optString("user_third_party_id");
        is_binding_mobile = jsonObject.optString("is_binding_mobile");
    }

    @Override
    public String getURL() {
        return URLConstant.OTHER_LOGIN;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
