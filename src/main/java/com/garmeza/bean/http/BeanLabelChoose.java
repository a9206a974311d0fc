/*
 * Loads the label list. getParams adds login_user_id when a user is logged in. decodeJSON reads
 * the two totals, then builds mBeanList by passing each label object to
 * BeanLabelChooseItem.decodeJSON.
 */
package com.garmeza.bean.http;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc:标签
 */
public class BeanLabelChoose extends BaseNormalHttpBean {

    public List<BeanLabelChooseItem> mBeanList;
    public int label_total;
    public int selected_total;

    @Override
    public String getURL() {
        return URLConstant.GET_LABEL;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Malformed input makes this constructor throw a JSONException, which propagates out of
        // decodeJSON.
        JSONObject object = new JSONObject(json);
        // optInt returns 0 when a key is missing or can't be read as a number, so absent totals
        // become 0 instead of throwing.
        label_total = object.optInt("label_total");
        selected_total = object.optInt("selected_total");

        JSONArray mArrayItem = object.optJSONArray("label_list");
        // mBeanList is created only when label_list has at least one entry, so a missing or empty
        // array leaves it null, not an empty list.
        if(mArrayItem != null && mArrayItem.length() > 0){
            mBeanList = new ArrayList<>();
            // s holds the length so it is read once. Null entries are skipped, so [obj, null, obj]
            // yields two items.
            for (int i=0,s=mArrayItem.length();i<s;i++){
                JSONObject objectItem = mArrayItem.optJSONObject(i);
                if(objectItem != null){
                    BeanLabelChooseItem item = new BeanLabelChooseItem();
                    item.decodeJSON(objectItem);
                    mBeanList.add(item);
                }
            }
        }
    }

    @Override
    public Map<String, String> getParams() {
        Map<String,String> mHashMapParams = new HashMap<>();
        if(Constant.mUserData != null){
            mHashMapParams.put("login_user_id",Constant.mUserData.id);
        }
        return mHashMapParams;
    }
}
