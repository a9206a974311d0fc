/*
 * Fetches unread circle-letter counts for circles the user manages and circles the user created,
 * parsing one JSON object into DataBean.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.google.gson.Gson;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 圈内信未读数（我管理的圈子 / 我创建的圈子）
 */
public class CircleLetterDotBean extends BaseNormalHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.SET_CIRCLE_LETTER_READ_ALL;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // A body of [] has no object to read, so data stays null instead of Gson failing to map an
        // array onto DataBean; getData can therefore return null. A null json throws
        // NullPointerException at equals.
        if (!json.equals("[]")) {
            data = new Gson().fromJson(json, DataBean.class);
        }
    }

    public static class DataBean {

        /**
         * The counts are ints, so a key absent from the response leaves 0.
         */
        private int manage_encircle_letter_not_read_count;
        private int create_encircle_letter_not_read_count;

        public int getManage_encircle_letter_not_read_count() {
            return manage_encircle_letter_not_read_count;
        }

        public int getCreate_encircle_letter_not_read_count() {
            return create_encircle_letter_not_read_count;
        }
    }
}
