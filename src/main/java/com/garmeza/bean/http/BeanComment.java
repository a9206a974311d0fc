/*
 * Decodes the comment list response: decodeJSON reads the total count and turns each comment_list
 * object into a BeanCommentItem, keeping it both in a comments-only list and in a flat list of
 * parser items that each item's own decoding receives.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;
import com.rentarex.normal.BaseParserItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论列表
 */
public class BeanComment extends BaseNormalHttpBean {
    public static final String CONTENT_ID = "content_id";
    public int comment_total;//评论和回复总数
    /**
     * Null until a non-empty comment_list is decoded; an empty or missing array leaves both lists
     * as they were.
     */
    public List<BaseParserItemBean> mBeanList;
    public List<BeanCommentItem> mBeanCommentList;

    @Override
    public String getURL() {
        return URLConstant.COMMENT_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String data) throws Exception {
        JSONObject jsonObject = new JSONObject(data);
        if (jsonObject != null) {

            // optInt gives 0 when the key is missing or its value is not numeric.
            comment_total = jsonObject.optInt("comment_total");

            JSONArray comment_list = jsonObject.optJSONArray("comment_list");
            if (comment_list != null && comment_list.length() > 0) {
                mBeanList = new ArrayList<BaseParserItemBean>();
                mBeanCommentList = new ArrayList<>();
                int size = comment_list.length();

                for (int i = 0; i < size; i++) {
                    // getJSONObject throws JSONException if an element is not an object, which
                    // ends decoding partway through the list.
                    JSONObject itemJSON = comment_list.getJSONObject(i);
                    if (itemJSON != null) {
                        BeanCommentItem bean = new BeanCommentItem();
                        // Set to 0 for every top-level comment before it is decoded.
                        bean.mBeanHolderType = 0;
                        mBeanCommentList.add(bean);
                        mBeanList.add(bean);
                        // Called after both adds, so the item sits ahead of any entries this call
                        // appends to mBeanList.
                        bean.decodeJSON(itemJSON, mBeanList);
                    }
                }
            }
        }

    }
}
