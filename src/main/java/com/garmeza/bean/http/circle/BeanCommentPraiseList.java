/*
 * Sends the request for the users who praised a comment and decodes the reply object into one
 * DataBean wrapping a user_list. Each list entry carries only an avatar and a name. getData
 * returns null until decodeJSON has run.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Users who praised a comment.
 */
public class BeanCommentPraiseList extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.COMMENT_PRAISE_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The reply must be a JSON object whose user_list key holds the array; a bare top-level
        // array would not parse into this class.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This list is null when the reply has no user_list key.
         */
        private List<UserListBean> user_list;

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public static class UserListBean {
            private String user_avatar;
            private String user_name;

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_name() {
                return user_name;
            }

        }

    }
}
