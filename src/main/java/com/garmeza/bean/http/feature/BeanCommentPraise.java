/*
 * Request bean for liking or unliking a comment. It targets the comment-praise URL and sends the
 * signed-in user's id as login_user_id, and it does not decode the reply body.
 */
package com.garmeza.bean.http.feature;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论点赞、取消点赞
 */

public class BeanCommentPraise extends BaseNormalHttpBean {
    public static final String COMMENT_ID = "comment_id";//评论Id

    @Override
    public String getURL() {
        return URLConstant.COMMENT_PRAISE;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // With no signed-in user the map is still returned, empty rather than null, so the request
        // goes out without login_user_id.
        if (Constant.mUserData != null) {
            params.put("login_user_id", Constant.mUserData.id);
        }
        return params;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
    }

    /**
     * Both values are fixed: the code is always 0 and the message null, whatever the server sent.
     */
    @Override
    public int getResponseCode() {
        return 0;
    }

    @Override
    public String getResponseMsg() {
        return null;
    }
}
