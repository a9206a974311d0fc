/*
 * Describes the third-party login request and reads user_third_party_id, is_binding_mobile and id
 * from the reply object. getParams returns null, so no parameters are added here.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.jsonreader.JsonReaderField;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

import org.json.JSONObject;

public class Sina extends BaseNormalHttpBean {


    public static final String USID = "usid";
    public static final String LOGTYPE = "type";
    @JsonReaderField(key = "data")
    public static final String USER_NAME = "user_name";
    public static final String ICONURL = "iconUrl";
    public static final String TOKEN = "token";

    /**
     * user_third_party_id : 10000000055
     * is_binding_mobile : 1
     * id : 10000000027
     */

    public String user_third_party_id;
    public int is_binding_mobile;
    public String id;


    @Override
    public void decodeJSON(String jsonStr) throws Exception {
        // A reply that is not a JSON object makes the constructor throw JSONException.
        JSONObject jsonObject = new JSONObject(jsonStr);
        user_third_party_id = jsonObject.optString("user_third_party_id");
        // Read as an int, 0 when the key is absent, while Tencent reads the same key as a string.
        is_binding_mobile = jsonObject.optInt("is_binding_mobile");
        id = jsonObject.optString("id");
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
