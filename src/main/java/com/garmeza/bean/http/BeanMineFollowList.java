/*
 * Loads the list of users the current user follows. Any JSON object reply other than "[]" is read
 * by Gson into DataBean, whose follow_list entries are BeanFansFollowsItem.
 */
package com.garmeza.bean.http;

import com.garmeza.bean.BeanFansFollowsItem;
import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 我关注的用户列表
 */
public class BeanMineFollowList extends BaseNormalHttpBean {

    /**
     * Null when the reply is exactly "[]"; set from the parsed object otherwise.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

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
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        /**
         * Null when the object has no follow_list key. Gson fills each element by matching its
         * field names.
         */
        private List<BeanFansFollowsItem> follow_list;

        public List<BeanFansFollowsItem> getFollow_list() {
            return follow_list;
        }
    }
}
