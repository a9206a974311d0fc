/*
 * Runs a label search for the logged-in user. It sends that user's id to the label-list endpoint.
 * The two annotated list fields hold the matched keyword labels and goods, and the base type
 * handles the response.
 */
package com.garmeza.bean.http;

import com.garmeza.bean.BeanBaseAPPHttp;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.jsonreader.JsonReaderField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * search标签商品列表
 */
public class BeanSearchLabelList extends BeanBaseAPPHttp {

    @Override
    public String getURL() {
        return URLConstant.SEARCH_LABEL_LIST;
    }
    //搜索的keywordlabel
    @JsonReaderField
    public List<BeanCategoryItem> keywordsLabel;
    //搜索的商品
    @JsonReaderField(key = "contentList")
    public List<BeanSurpriseItem> mBeanList;


    @Override
   public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // With no logged-in user the map is sent empty rather than null.
        if (Constant.mUserData != null) {
            params.put("login_user_id", Constant.mUserData.id);
        }
        return params;
    }


}
