/*
 * Maps a JSON array reply onto a list of DataBean entries, each carrying a user id, name and
 * avatar.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 按用户 id 列表（match_user）取会话列表用的用户资料
 */
public class BeanUserListInfo extends BaseNormalHttpBean {

    private List<DataBean> dataBean;

    public List<DataBean> getDataBean() {
        return dataBean;
    }

    @Override
    public String getURL() {
        return URLConstant.GET_USER_MATCH;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // No "[]" guard is needed because the target is a list: an empty array yields an empty
        // list, while an object reply makes Gson throw.
        dataBean = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    public static class DataBean {

        /**
         * Keyed user_id, unlike sibling beans that use id, so the JSON key must match this name.
         */
        private String user_id;
        private String user_name;
        private String user_avatar;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }
    }
}
