/*
 * Points at the follow-list endpoint and decodes its reply, one JSON object with a follow_list
 * array, into a DataBean. Its rows inherit every field from the fan row, so a followed user and a
 * fan decode the same way. getData stays null until decodeJSON runs.
 */
package com.garmeza.bean.http.personal;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Users a user follows.
 */
public class BeanPersonalFollows extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.MINE_FOLLOW_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        data = new Gson().fromJson(json, DataBean.class);
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FollowListBean> follow_list;

        public List<FollowListBean> getFollow_list() {
            return follow_list;
        }

        /** The same user row as a fan row. */
        public static class FollowListBean extends BeanPersonalFans.DataBean.FansListBean {
        }

    }
}
