/*
 * Decodes a JSON array of categories into UserInterstSelectItem objects with org.json, copying id,
 * title and image by hand.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布品事可选的分类（兴趣）列表
 */
public class UserInterstSelect extends BaseNormalHttpBean {

    public List<UserInterstSelectItem> mList;

    @Override
    public String getURL() {
        return URLConstant.GET_CATEGORY;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Throws JSONException if the body is not an array; each call replaces mList with a new
        // list.
        JSONArray jsonArray = new JSONArray(json);
        mList = new ArrayList<UserInterstSelectItem>();
        for (int i = 0, s = jsonArray.length(); i < s; i++) {
            JSONObject item = jsonArray.optJSONObject(i);
            if (item != null) {
                UserInterstSelectItem bean = new UserInterstSelectItem();
                // optString does not throw on a missing key and turns numbers into text, so an id
                // of 12 becomes "12".
                bean.id = item.optString("id");
                bean.title = item.optString("title");
                bean.image = item.optString("image");
                mList.add(bean);
            }
        }
    }

    /**
     * The fields start as empty strings and are public, so items can be built or edited directly.
     */
    public static class UserInterstSelectItem {
        public String id = "";
        public String title = "";
        public String image = "";
    }
}
