/*
 * Requests another list endpoint and decodes its JSON array reply into
 * BeanCurrentMessageInfoResponseItem objects, replacing the stored list on each non-empty reply.
 * PAGE and PAGE_SIZE only hold parameter names; getParams adds none.
 */
package com.garmeza.bean.http.shoppingbean;

import android.text.TextUtils;
import android.util.Log;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanCurrentMessageInfo extends BaseNormalHttpBean {

    public List<BeanCurrentMessageInfoResponseItem>mBeanList=new ArrayList<>();

    public static final String PAGE="page";

    public static final String PAGE_SIZE="page_size";

    @Override
    public String getURL() {
        return URLConstant.GET_CURRENT_MESSAGE_INFO;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // Logs the raw reply at error level before the emptiness check, so empty replies are
        // logged too.
        Log.e("tag","下期预告："+jsonString);
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        JSONArray jsonArray = new JSONArray(jsonString);
        if (jsonArray == null) {
            return;
        }
        // A fresh list is made for each reply, so items are never merged with those of an earlier
        // call.
        mBeanList = new ArrayList<BeanCurrentMessageInfoResponseItem>();
        int s = jsonArray.length();
        for (int i = 0; i < s; i++) {
            // Unlike getJSONObject, optJSONObject returns null for an element that is not an
            // object. Such elements are skipped instead of aborting the decode.
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                BeanCurrentMessageInfoResponseItem item= new BeanCurrentMessageInfoResponseItem();
                item.decodeJSON(jsonObject);
                mBeanList.add(item);
            }
        }
    }

    public List<BeanCurrentMessageInfoResponseItem> getmBeanList() {
        return mBeanList;
    }
}
