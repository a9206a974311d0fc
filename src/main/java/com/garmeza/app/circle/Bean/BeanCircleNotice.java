/*
 * Fetches a circle's bulletin list. decodeJSON parses the response as a JSON array of DataBean
 * entries, each holding one bulletin's id, title, body and add and update times as strings.
 * getData hands them back.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * Bulletin list of a circle.
 */
public class BeanCircleNotice extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.MY_CIRCLE_NOTICE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The anonymous TypeToken subclass keeps DataBean as the element type, which List.class
        // alone would lose to erasure, so Gson builds DataBean objects.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    private List<DataBean> data;

    /**
     * Returns the decoded list itself, not a copy; null before decodeJSON runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String add_time;
        private String bulletin;
        private String bulletin_title;
        private String id;
        private String update_time;

        public String getAdd_time() {
            return add_time;
        }

        public String getBulletin() {
            return bulletin;
        }

        public String getBulletin_title() {
            return bulletin_title;
        }

        public String getId() {
            return id;
        }

        public String getUpdate_time() {
            return update_time;
        }

    }
}
