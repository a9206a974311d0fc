/*
 * Parses a paged wish list by hand with org.json. Each object in the top-level array is decoded
 * into a BeanDesireListItem and collected in mBeanList.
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
 * 品家心愿列表（分页）
 */
public class BeanDesireList extends BaseNormalHttpBean {

    public List<BeanDesireListItem> mBeanList;

    @Override
    public String getURL() {
        return URLConstant.DESIRE_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Throws a JSONException if the body is not a JSON array, e.g. "{}" or "".
        JSONArray jsonArray = new JSONArray(json);
        // A fresh list is built on every call, so parsing again replaces earlier results.
        mBeanList = new ArrayList<BeanDesireListItem>();
        for (int i = 0, s = jsonArray.length(); i < s; i++) {
            JSONObject item = jsonArray.optJSONObject(i);
            // optJSONObject returns null for elements that are not objects. For [{...}, 5, null,
            // {...}] only two items are added.
            if (item != null) {
                BeanDesireListItem bean = new BeanDesireListItem();
                bean.decodeJSON(item);
                mBeanList.add(bean);
            }
        }
    }
}
