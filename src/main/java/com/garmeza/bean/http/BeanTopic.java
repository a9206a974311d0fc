/*
 * Describes the topic list request, which sends no parameters (getParams returns null), and parses
 * the reply as a top-level JSON array, decoding each object into a BeanTopicItem.
 */
package com.garmeza.bean.http;

import android.text.TextUtils;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanTopic extends BaseNormalHttpBean {

    public List<BeanTopicItem> mBeanList;


    @Override
    public String getURL() {
        return URLConstant.TOPIC_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonStr) throws Exception {
        // A null or empty reply leaves mBeanList null; a non-empty reply must be an array, or the
        // JSONArray constructor throws JSONException.
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONArray jsonArray = new JSONArray(jsonStr);
            if (jsonArray != null) {
                mBeanList = new ArrayList<>();
                for (int i = 0, s = jsonArray.length(); i < s; i++) {
                    // getJSONObject throws if an element is not an object, which ends the whole
                    // decode.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        BeanTopicItem bean = new BeanTopicItem();
                        bean.decodeJSON(jsonObject);
                        mBeanList.add(bean);
                    }
                }
            }
        }
    }
}
