/*
 * Decodes the recommended-friend reply, a JSON array, into BeanRecommendFriendItem objects with
 * org.json, and leaves each element's fields to the item's own decodeJSON.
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
 * 推荐好友列表（分页）
 */
public class BeanRecommendFriend extends BaseNormalHttpBean {

    /**
     * Public, and replaced by a fresh list on every decodeJSON call, so earlier pages are not kept
     * here.
     */
    public List<BeanRecommendFriendItem> mBeanList;

    @Override
    public String getURL() {
        return URLConstant.RECOMMEND_FRIEND;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Throws JSONException when the body is not an array. Elements that are not objects are
        // skipped, so [{},5] yields one item.
        JSONArray jsonArray = new JSONArray(json);
        mBeanList = new ArrayList<BeanRecommendFriendItem>();
        for (int i = 0, s = jsonArray.length(); i < s; i++) {
            JSONObject item = jsonArray.optJSONObject(i);
            if (item != null) {
                BeanRecommendFriendItem bean = new BeanRecommendFriendItem();
                bean.decodeJSON(item);
                mBeanList.add(bean);
            }
        }
    }
}
