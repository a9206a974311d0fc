/*
 * Sends the request for the login user's friend list and decodes the reply object into a DataBean
 * holding friend_list. Each friend also carries a selected flag that callers set through
 * setSelected. getData returns null until decodeJSON has run.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Friend list of the login user.
 */
public class BeanFriends extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GET_FRIENDS_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The reply must be an object with a friend_list array; friends whose keys are missing
        // keep null strings and a false selected flag.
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
            private String id;
            private String user_avatar;
            private String user_name;
            /**
             * After decoding this is false unless the reply has a selected key. It belongs to each
             * entry, so selecting one friend leaves the others unchanged.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_name() {
                return user_name;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * This changes only this decoded object; nothing here sends the choice back to the
             * server.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }

        }

    }
}
