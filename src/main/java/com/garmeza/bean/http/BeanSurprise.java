/*
 * Splits one JSON object reply into two lists of BeanSurpriseItem: hotspot entries and content
 * entries. Different item methods decode the two arrays, decodeJSON1 for hotspots and decodeJSON
 * for content, so the same item class is filled in two ways.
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
 * 惊喜页：热点（hotspot_list，按 hotspot_type 解析）与品事列表（content_list，分页）
 */
public class BeanSurprise extends BaseNormalHttpBean {

    /**
     * Both lists are rebuilt on each decode, so after a successful call neither is null.
     */
    public List<BeanSurpriseItem> headBeanList;
    public List<BeanSurpriseItem> mBeanList;

    @Override
    public String getURL() {
        return URLConstant.SURPRISE_RECOMMEND_USER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        JSONObject object = new JSONObject(json);
        headBeanList = new ArrayList<BeanSurpriseItem>();
        JSONArray hotspots = object.optJSONArray("hotspot_list");
        // A missing or non-array key makes optJSONArray return null, which the size check turns
        // into zero iterations and an empty list.
        for (int i = 0, s = hotspots == null ? 0 : hotspots.length(); i < s; i++) {
            JSONObject item = hotspots.optJSONObject(i);
            if (item != null) {
                BeanSurpriseItem bean = new BeanSurpriseItem();
                bean.decodeJSON1(item);
                headBeanList.add(bean);
            }
        }
        mBeanList = new ArrayList<BeanSurpriseItem>();
        JSONArray contents = object.optJSONArray("content_list");
        for (int i = 0, s = contents == null ? 0 : contents.length(); i < s; i++) {
            JSONObject item = contents.optJSONObject(i);
            if (item != null) {
                BeanSurpriseItem bean = new BeanSurpriseItem();
                bean.decodeJSON(item);
                mBeanList.add(bean);
            }
        }
    }
}
