/*
 * Fetches the signed-in user's credit scores from the user-credence URL and keeps them as public
 * fields. getParams sends user_id only when a user is signed in. decodeJSON then fills each field
 * from the JSON key of the same name. Scores stay strings, so callers parse them before doing any
 * arithmetic.
 */
package com.garmeza.bean.http.feature;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取用户凭证
 */

public class BeanGetCredence extends BaseNormalHttpBean {
    /**
     * Fields start as empty strings, with status false and user_id 0, and keep those defaults when
     * the reply is exactly "[]".
     */
    public String user_shopping_missing_credit_value = "";
    public boolean status;
    //关注分数
    public String user_relationship_follow_credit_value = "";
    //好友分数
    public String user_relationship_friend_credit_value = "";
    //总凭证分数
    public String user_credit_value = "";
    public String user_relationship_missing_credit_value = "";
    //基本资料凭证分数
    public String user_base_info_credit_value = "";
    public String user_hobby_missing_credit_value = "";
    public String message = "";
    //喜好分数
    public String user_hobby_credit_value = "";
    //关系分数
    public String user_relationship_credit_value = "";
    //购物分数
    public String user_shopping_credit_value = "";
    //粉丝分数
    public String user_relationship_fans_credit_value = "";
    public String user_base_info_missing_credit_value = "";
    //用户ID
    public int user_id;

    @Override
    public String getURL() {
        return URLConstant.GET_USER_CREDENCE;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        if (Constant.mUserData != null) {
            params.put("user_id", Constant.mUserData.id);
        }
        return params;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // A reply of exactly "[]" is skipped, because parsing it as an object would throw. Any
        // other text that is not an object still throws JSONException to the caller, and a null
        // json throws NullPointerException here.
        if (!json.equals("[]")) {
            JSONObject jsonObj = new JSONObject(json);
            // optString gives "" for an absent key, so missing scores read as empty rather than
            // null.
            user_shopping_missing_credit_value = (jsonObj.optString("user_shopping_missing_credit_value"));
            status = (jsonObj.optBoolean("status"));
            user_relationship_follow_credit_value = (jsonObj.optString("user_relationship_follow_credit_value"));
            user_relationship_friend_credit_value = (jsonObj.optString("user_relationship_friend_credit_value"));
            user_credit_value = (jsonObj.optString("user_credit_value"));
            user_relationship_missing_credit_value = (jsonObj.optString("user_relationship_missing_credit_value"));
            user_base_info_credit_value = (jsonObj.optString("user_base_info_credit_value"));
            user_hobby_missing_credit_value = (jsonObj.optString("user_hobby_missing_credit_value"));
            message = (jsonObj.optString("message"));
            user_hobby_credit_value = (jsonObj.optString("user_hobby_credit_value"));
            user_relationship_credit_value = (jsonObj.optString("user_relationship_credit_value"));
            // optInt gives 0 when the key is missing or not numeric, and turns a numeric string
            // such as "42" into 42.
            user_id = (jsonObj.optInt("user_id"));
            user_shopping_credit_value = (jsonObj.optString("user_shopping_credit_value"));
            user_relationship_fans_credit_value = (jsonObj.optString("user_relationship_fans_credit_value"));
            user_base_info_missing_credit_value = (jsonObj.optString("user_base_info_missing_credit_value"));
        }
    }
}
