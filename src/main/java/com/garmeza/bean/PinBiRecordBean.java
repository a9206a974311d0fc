/*
 * Fetches the coin record list as a JSON array of DataBean entries.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

/**
 * 品币记录
 */
public class PinBiRecordBean extends BaseNormalHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.GARMEZA_PINBI_LOG;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // The TypeToken keeps List<DataBean> so Gson builds typed entries; [] gives an empty list.
        data = new Gson().fromJson(json, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    public static class DataBean {

        private String message;
        /**
         * format_time arrives already formatted for display, and status is a string code, not an
         * int.
         */
        private String format_time;
        private String status;

        public String getMessage() {
            return message;
        }

        public String getFormat_time() {
            return format_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
