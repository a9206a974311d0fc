/*
 * Decodes a JSON array body fetched from URLConstant.GET_NEW_GOODS_LIST into a list of
 * BeanNewGoodsListResponseItem, and each item parses its own object. getParams adds no parameters,
 * and the static getters return the parameter key strings.
 */
package com.garmeza.bean.http.shoppingbean;

import android.text.TextUtils;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanNewGoodsList extends BaseNormalHttpBean {
    public static final String PAGE = "page";
    public static final String PAGE_SIZE = "page_size";
    public static final String IS_NEW = "is_new";
    public static final String LOGIN_USER_ID = "login_user_id";
    public static final String IS_FIND = "is_find";

    /**
     * Starts as an empty list, so a caller reading it before any decode gets no items rather than
     * null.
     */
    public List<BeanNewGoodsListResponseItem> mBeanList = new ArrayList<BeanNewGoodsListResponseItem>();

    @Override
    public String getURL() {
        return URLConstant.GET_NEW_GOODS_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // A null or empty body returns early and keeps the current list.
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        // Throws JSONException unless the body is a JSON array; mBeanList is then left unchanged.
        JSONArray jsonArray = new JSONArray(jsonString);
        if (jsonArray != null) {
            // A fresh list on each call, so repeated decodes don't accumulate items.
            mBeanList = new ArrayList<BeanNewGoodsListResponseItem>();
            int s = jsonArray.length();
            for (int i = 0; i < s; i++) {
                // optJSONObject yields null for elements that are not objects, and these are
                // skipped: [{...}, 5, {...}] gives two items.
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    BeanNewGoodsListResponseItem item = new BeanNewGoodsListResponseItem();
                    item.decodeJSON(jsonObject);
                    mBeanList.add(item);
                }
            }
        }
    }

    public List<BeanNewGoodsListResponseItem> getmBeanList() {
        return mBeanList;
    }

    public static String getPAGE() {
        return PAGE;
    }

    public static String getPageSize() {
        return PAGE_SIZE;
    }

    public static String getIsNew() {
        return IS_NEW;
    }

    public static String getLoginUserId() {
        return LOGIN_USER_ID;
    }

    public static String getIsFind() {
        return IS_FIND;
    }
}
