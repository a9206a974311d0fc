/*
 * Request bean for agreeing or disagreeing with a comment. It targets the comment-support URL,
 * adds the signed-in user's id as login_user_id, and leaves the reply undecoded.
 */
package com.garmeza.bean.http.feature;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论赞同不赞同
 */
public class BeanCommentSupport extends BaseNormalHttpBean {
    public static final String COMMENT_ID = "comment_id";//评论Id
    public static final String IS_SUPPORT = "is_support";//是否赞同

    @Override
    public String getURL() {
        return URLConstant.COMMENT_SUPPORT;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Skipped when nobody is signed in; an empty map is returned then.
        if (Constant.mUserData != null) {
            params.put("login_user_id", Constant.mUserData.id);
        }
        return params;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
    }
}
