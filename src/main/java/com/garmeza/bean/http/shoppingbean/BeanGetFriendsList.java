/*
 * Binds the friend list response into DataBean, whose friend_list holds an id, avatar and name for
 * each friend. decodeJSON stores the result in dataBean, which callers read through getDataBean.
 */
package com.garmeza.bean.http.shoppingbean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Friend list of a user.
 */
public class BeanGetFriendsList extends BaseNormalHttpBean {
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
        // The result field here is named dataBean. A new instance replaces it on each successful
        // call.
        dataBean = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean dataBean;

    public DataBean getDataBean() {
        return dataBean;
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
             * A missing key leaves this false. setSlected changes it on the decoded row, so
             * selection lives on the same object the list holds.
             */
            private boolean slected;

            public String getId() {
                return id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_name() {
                return user_name;
            }

            public boolean isSlected() {
                return slected;
            }

            public void setSlected(boolean slected) {
                this.slected = slected;
            }

        }

    }
}
