/*
 * Parses one list item from a JSON object. Every text field is read with optString, so a missing
 * key gives an empty string, and a nested "user_info" object, if present, is parsed into a
 * UserInfo.
 */
package com.garmeza.bean.http;

import com.rentarex.normal.BaseParserItemBean;

import org.json.JSONObject;

public class BeanDesireListItem extends BaseParserItemBean {

    public String comment_count = "";
    public String content = "";
    public String id = "";
    public String title = "";
    public String pinbi = "";
    public String is_private = "";
    public String user_id = "";
    public String add_time = "";
    public String praise = "";
    /**
     * Stays null when the item has no "user_info" object, so readers must check it before use.
     */
    public UserInfo mUserInfo;

    @Override
    public void decodeJSON(JSONObject jsonObject) throws Exception {
        comment_count = jsonObject.optString("comment_count");
        content = jsonObject.optString("content");
        id = jsonObject.optString("id");
        title = jsonObject.optString("title");
        pinbi = jsonObject.optString("pinbi");
        is_private = jsonObject.optString("is_private");
        user_id = jsonObject.optString("user_id");
        add_time = jsonObject.optString("add_time");
        praise = jsonObject.optString("praise");
        JSONObject userJO = jsonObject.optJSONObject("user_info");
        if (userJO != null) {
            mUserInfo = new UserInfo();
            mUserInfo.decodeJSON(userJO);
        }

    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing item; follow_status reads
     * as 0 when the key is absent.
     */
    public class UserInfo extends BaseParserItemBean {
        public int follow_status;
        public String id = "";
        public String user_avatar = "";
        public String user_name = "";

        @Override
        public void decodeJSON(JSONObject jsonObject) throws Exception {
            follow_status = jsonObject.optInt("follow_status");
            id = jsonObject.optString("id");
            user_avatar = jsonObject.optString("user_avatar");
            user_name = jsonObject.optString("user_name");
        }
    }


}
