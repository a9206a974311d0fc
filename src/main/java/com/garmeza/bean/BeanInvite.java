/*
 * Requests the user's invitation data: who invited the user, the users the user invited, and their
 * total. The response is parsed into one DataBean whose nested lists Gson fills by field name.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 我的邀请信息：邀请我的人、我邀请的人及总数（键名为驼峰，同 getter）
 */
public class BeanInvite extends BaseNormalHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.GET_USER_INVITE_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * "[]" stands for no object and is skipped, leaving data null. Any other JSON is mapped to
     * DataBean, and parse errors propagate to the caller.
     */
    @Override
    public void decodeJSON(String json) throws Exception {
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    /**
     * Gson fills these fields from keys with exactly the same names, including the spelling
     * inivteList, so renaming a field stops it from being filled.
     */
    public static class DataBean {

        private BeInvitedUserBean beInvitedUser;
        private int inviteUserTotal;
        private List<InivteListBean> inivteList;

        public BeInvitedUserBean getBeInvitedUser() {
            return beInvitedUser;
        }

        public int getInviteUserTotal() {
            return inviteUserTotal;
        }

        public List<InivteListBean> getInivteList() {
            return inivteList;
        }

        /**
         * Only the user name can be read here. isFollow can be changed locally through setIsFollow
         * without any request.
         */
        public static class BeInvitedUserBean {

            private String userName;
            private int isFollow;

            public String getUserName() {
                return userName;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }
        }

        /**
         * One invited user. isFollow is an int flag that setIsFollow can overwrite in memory, for
         * example after the list changes the follow state.
         */
        public static class InivteListBean {

            private String id;
            private String userName;
            private String userAvatar;
            private int isFollow;

            public String getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }
        }
    }
}
