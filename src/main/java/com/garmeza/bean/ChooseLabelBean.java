/*
 * Requests the list of selectable labels and parses the JSON array into DataBean items. Unlike
 * most response items here, each item is mutable and Serializable, which PublishSaveBean depends
 * on because it stores a list of these items in its draft.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 品事标签列表（也由 Retrofit 以 Gson 整体解析）
 */
public class ChooseLabelBean extends BaseNormalHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.USER_LABLE_SELECT;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The TypeToken keeps the element type so Gson builds DataBean items; a body of [] gives
        // an empty list.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    /**
     * Must stay Serializable: PublishSaveBean is Serializable and holds a List of these, so
     * serializing a draft also serializes every label item.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String title;
        private String image;
        /**
         * select is false unless the response carries a select key; setSelect lets callers change
         * it on a parsed item in place.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
