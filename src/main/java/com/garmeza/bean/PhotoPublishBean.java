/*
 * Publishes an image or video item and parses the returned JSON object into DataBean carrying the
 * new content id.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 发布图文/视频品事，返回新品事 id（也由 Retrofit 以 Gson 整体解析）
 */
public class PhotoPublishBean extends BaseNormalHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.PHOTO_PUBLISHBEAN;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // A body of [] leaves data null rather than Gson failing on an array.
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        /**
         * An int defaulting to 0, so 0 can mean the key was absent.
         */
        private int content_id;

        public int getContent_id() {
            return content_id;
        }
    }
}
