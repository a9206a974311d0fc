/*
 * Fetches the group chats of closed circles and parses the JSON array into DataBean pairs of
 * group_id and is_open_chat.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 已关闭的圈子群聊列表（用于清除本地会话）
 */
public class DeleteConversationBean extends BaseNormalHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.DELETE_CONVERSATION;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The TypeToken keeps List<DataBean> so Gson builds typed items; [] gives an empty list.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    public static class DataBean {

        private String group_id;
        /**
         * is_open_chat is a string flag as sent, not a boolean, so tests on it compare text.
         */
        private String is_open_chat;

        public String getGroup_id() {
            return group_id;
        }

        public String getIs_open_chat() {
            return is_open_chat;
        }
    }
}
