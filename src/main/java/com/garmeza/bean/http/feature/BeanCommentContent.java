/*
 * Builds the request for commenting on a content item. getURL names the comment endpoint, and
 * getParams fills a new map from the shared Constant.mUserData. The public key constants hold the
 * other field names, such as content_id and parent_id. decodeJSON keeps nothing from the response.
 */
package com.garmeza.bean.http.feature;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论动态
 */
public class BeanCommentContent extends BaseNormalHttpBean {
    //评论的动态id
    public static final String CONTENT_ID = "content_id";
    //评论内容
    public static final String COMMENT = "comment";
    //被评论的评论id
    public static final String PARENT_ID = "parent_id";
    //内容类型
    public static final String CONTENT_TTPE = "content_type";
    //登录用户id
    public static final String USER_ID = "user_id";
    public static final String ENCIRCLE_ID = "encircle_id";

    @Override
    public String getURL() {
        return URLConstant.COMMENT_CONTENT;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // With no signed-in user the map is returned empty, not null, and has no user_id entry.
        if (Constant.mUserData != null) {
            params.put(USER_ID, Constant.mUserData.id);
        }
        return params;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
    }

}
