/*
 * Request bean for the user search of the diamond transfer: one JSON object whose friend_list
 * array gives each user found with an id, avatar and name.
 */
package com.garmeza.diamond.bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Users found by the diamond transfer search.
 */
public class PinZuanUserListBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.PINZUAN_USER_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // Gson builds DataBean from the object; if friend_list is absent, getFriend_list returns
        // null rather than an empty list.
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FriendListBean> friend_list;

        public List<FriendListBean> getFriend_list() {
            return friend_list;
        }

        public static class FriendListBean {
            /**
             * Ids are kept as strings, as they appear in the response.
             */
            private String id;
            private String user_avatar;
            private String user_name;

            public String getId() {
                return id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_name() {
                return user_name;
            }

        }

    }
}
