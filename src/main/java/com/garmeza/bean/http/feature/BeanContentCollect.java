/*
 * Request bean that collects a piece of content through the add-collect URL. It sends the
 * signed-in user's id together with blank folder fields, and it ignores the reply.
 */
package com.garmeza.bean.http.feature;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏 内容
 */
public class BeanContentCollect extends BaseNormalHttpBean {
    public static final String CONTENT_ID = "content_id";//内容Id
    public static final String IS_DELETE_COLLECT = "is_delete_collect";//是否取消收藏

    @Override
    public String getURL() {
        return URLConstant.ADD_COLLECT;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        if (Constant.mUserData != null) {
            params.put("user_id", Constant.mUserData.id);
        }
        // Folder and parent user are always sent as empty strings, even when no user_id was added.
        params.put("folder_id", "");
        params.put("parent_user_id", "");
        return params;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
    }
}
