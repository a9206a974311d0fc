/*
 * Loads a page of followers into DataBean through Gson, and skips a reply of exactly "[]".
 */
package com.garmeza.bean.http;

import com.garmeza.bean.BeanFansFollowsItem;
import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 用户粉丝列表（分页）。地址为静态，所有实例共用。
 */
public class BeanUserFansList extends BaseNormalHttpBean {

    /**
     * Static, so setUrl changes the endpoint for every instance, existing ones included, and
     * getURL reads it each time it is called. After setUrl(x), every instance returns x until
     * setUrl is called again.
     */
    private static String url = URLConstant.OBTAIN_USET_FANS_LIST;

    private DataBean data;

    public static void setUrl(String myUrl) {
        url = myUrl;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return url;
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

        private List<BeanFansFollowsItem> fans_list;

        public List<BeanFansFollowsItem> getFans_list() {
            return fans_list;
        }
    }
}
