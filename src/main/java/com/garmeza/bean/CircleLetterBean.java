/*
 * Describes the request for the circle letter list and holds its parsed result. getURL supplies
 * the endpoint, and getParams returns null, so no parameters are given here. decodeJSON turns the
 * response text into a DataBean with Gson. decodeJSON sets only data; errorCode and message change
 * only through their setters.
 */
package com.garmeza.bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

public class CircleLetterBean extends BaseNormalHttpBean {

    private int errorCode;
    private DataBean data;
    private String message;

    @Override
    public String getURL() {
        return URLConstant.GET_CIRCLE_LETTER_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        // A body of exactly "[]" is skipped and data keeps its previous value, which is null on a
        // new bean, so callers of getData() must allow for null. Gson would throw if asked to read
        // an array into the DataBean object. Any other text, including "[ ]" with a space, goes to
        // Gson. jsonString itself must be non-null because equals is called on it.
        if (!jsonString.equals("[]")) {
            Gson mGson = new Gson();
            // Gson binds JSON keys to fields by exact name, so encircle_letter_count and
            // encircle_letter_list must match the keys. Keys absent from the body leave their
            // fields at 0 or null.
            data = mGson.fromJson(jsonString, DataBean.class);
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private int encircle_letter_count;
        private List<EncircleLetterListBean> encircle_letter_list;

        public int getEncircle_letter_count() {
            return encircle_letter_count;
        }

        public void setEncircle_letter_count(int encircle_letter_count) {
            this.encircle_letter_count = encircle_letter_count;
        }

        public List<EncircleLetterListBean> getEncircle_letter_list() {
            return encircle_letter_list;
        }

        public void setEncircle_letter_list(List<EncircleLetterListBean> encircle_letter_list) {
            this.encircle_letter_list = encircle_letter_list;
        }

        /**
         * One letter entry. Every field, including is_read and both time values, is kept as a
         * string exactly as parsed, with no conversion.
         */
        public static class EncircleLetterListBean {

            private String id;
            private String to_call;
            private String from_call;
            private String content;
            private String encircle_id;
            private String is_read;
            private String add_time;
            private String add_time_format;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTo_call() {
                return to_call;
            }

            public void setTo_call(String to_call) {
                this.to_call = to_call;
            }

            public String getFrom_call() {
                return from_call;
            }

            public void setFrom_call(String from_call) {
                this.from_call = from_call;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getEncircle_id() {
                return encircle_id;
            }

            public void setEncircle_id(String encircle_id) {
                this.encircle_id = encircle_id;
            }

            public String getIs_read() {
                return is_read;
            }

            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getAdd_time_format() {
                return add_time_format;
            }

            public void setAdd_time_format(String add_time_format) {
                this.add_time_format = add_time_format;
            }
        }
    }
}
