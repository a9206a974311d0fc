/*
 * Parses one label group by hand with org.json. The group's title and image are read first, then
 * each object in child_list becomes a BeanLabelChooseChildItem.
 */
package com.garmeza.bean.http;

import com.rentarex.normal.BaseParserItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 标签分组：分组本身与其下的子标签（child_list）；子标签 status 非 0 表示已选
 */
public class BeanLabelChooseItem extends BaseParserItemBean {

    public String title = "";
    public String image = "";
    public List<BeanLabelChooseChildItem> mChilds;

    @Override
    public void decodeJSON(JSONObject json) throws Exception {
        // optString yields "" for a missing key, so the "" defaults still hold after decoding.
        title = json.optString("title");
        image = json.optString("image");
        JSONArray childArray = json.optJSONArray("child_list");
        // Rebuilt on each call, so decoding again drops earlier children.
        mChilds = new ArrayList<>();
        // A missing or non-array child_list leaves childArray null. The loop then runs zero times
        // and mChilds ends empty, never null.
        for (int i = 0, s = childArray == null ? 0 : childArray.length(); i < s; i++) {
            JSONObject childJson = childArray.optJSONObject(i);
            if (childJson != null) {
                BeanLabelChooseChildItem child = new BeanLabelChooseChildItem();
                child.decodeJSON(childJson);
                mChilds.add(child);
            }
        }
    }

    /**
     * A non-static inner class, so each child keeps a reference to its group and can only be
     * created through a group instance.
     */
    public class BeanLabelChooseChildItem extends BaseParserItemBean {
        public String id = "";
        public String title = "";
        public String image = "";
        public int status;

        @Override
        public void decodeJSON(JSONObject json) throws Exception {
            id = json.optString("id");
            title = json.optString("title");
            image = json.optString("image");
            // optInt gives 0 for a missing or non-numeric status, so such a child reads as not
            // selected.
            status = json.optInt("status");
        }
    }
}
