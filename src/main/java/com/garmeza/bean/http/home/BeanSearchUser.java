/*
 * Describes the user-search endpoint and decodes its reply, one JSON object, with Gson into a
 * DataBean holding a list of user rows. The rows reuse the fan-row type, so a search hit carries
 * the same id, certification, status, avatar and name fields as a fan entry. getData stays null
 * until decodeJSON has run.
 */
package com.garmeza.bean.http.home;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.garmeza.bean.http.personal.BeanPersonalFans;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * User search result.
 */
public class BeanSearchUser extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.SEARCH_USER;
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
        private List<SearchUserListBean> search_user_list;

        public List<SearchUserListBean> getSearch_user_list() {
            return search_user_list;
        }

        /** The same user row as a fan row. */
        public static class SearchUserListBean extends BeanPersonalFans.DataBean.FansListBean {
        }

    }
}
