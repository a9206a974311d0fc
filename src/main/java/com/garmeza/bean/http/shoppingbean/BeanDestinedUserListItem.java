/*
 * Parses one user entry: the two-argument decodeJSON copies the profile strings from a JSON object
 * and then flattens the entry's content_info array into the caller's list as
 * BeanDestinedUserListResponseItem objects tagged with holder type 1. The caller owns parseList,
 * and the content items are appended after whatever it already holds.
 */
package com.garmeza.bean.http.shoppingbean;

import com.rentarex.normal.BaseParserItemBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 达人列表Bean类
 */
public class BeanDestinedUserListItem extends BaseParserItemBean {
    // 编号
    public String id;
    // 用户名
    public String user_name;
    // 用户头像
    public String user_avatar;
    // 性别
    public String sex;
    // 星座
    public String constellation;
    // 年龄
    public String age;
    // 个人签名
    public String signature;
    // 星座值
    public String constellation_value;
    // 星座标题
    public String constellation_title;

    /**
     * Empty strings keep every field non-null before or without decoding.
     */
    public BeanDestinedUserListItem() {
        id = "";
        user_name = "";
        user_avatar = "";
        sex = "";
        constellation = "";
        age = "";
        signature = "";
        constellation_value = "";
        constellation_title = "";
    }


    public void decodeJSON(JSONObject obj, List<BaseParserItemBean> parseList) throws Exception {
        if (obj == null) {
            return;
        }

        // optString yields an empty string for a missing key, so absent fields stay non-null.
        id = obj.optString("id");
        user_name = obj.optString("user_name");
        user_avatar = obj.optString("user_avatar");
        sex = obj.optString("sex");
        constellation = obj.optString("constellation");
        age = obj.optString("age");
        signature = obj.optString("signature");
        constellation_value = obj.optString("constellation_value");
        constellation_title = obj.optString("constellation_title");
        JSONArray jsonArray = obj.optJSONArray("content_info");
        // No content_info, or an empty one, adds nothing to parseList; only in that case may
        // parseList be null without failing.
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }

        BeanDestinedUserListResponseItem resultItem;
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {

            // getJSONObject throws if an element is not an object, ending the loop; items already
            // appended remain in parseList.
            JSONObject resultObject = jsonArray.getJSONObject(i);
            if (resultObject != null) {
                resultItem = new BeanDestinedUserListResponseItem();
                resultItem.mBeanHolderType = 1;
                resultItem.decodeJSON(resultObject);
                parseList.add(resultItem);
            }

        }

    }

    @Override
    public void decodeJSON(JSONObject jsonObject) throws Exception {

    }
}
