/*
 * Describes an image upload call. getURL names the endpoint, getParams adds no parameters, and
 * decodeJSON parses the reply into a DataBean holding an etag, a relative path and an absolute
 * path. toString prints the bean together with its data.
 */
package com.garmeza.bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class UploadImgBean extends BaseNormalHttpBean {

    private int errorCode;
    private String message;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    @Override
    public String getURL() {
        return URLConstant.UPLOAD_IMAGE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Every body is parsed; unlike SelfWishBean, there is no "[]" shortcut. A reply that is a JSON
     * array therefore makes Gson throw, and data keeps its earlier value. Only data is assigned
     * here, so errorCode and message stay as their setters left them.
     */
    @Override
    public void decodeJSON(String json) throws Exception {
        Gson gson = new Gson();
        data = gson.fromJson(json, DataBean.class);
    }

    @Override
    public String toString() {
        // Uses DataBean.toString through string concatenation, so a null data prints as "null".
        return "UploadImgBean{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String etag;
        private String relative_path;
        private String absolute_path;

        public String getEtag() {
            return etag;
        }

        public void setEtag(String etag) {
            this.etag = etag;
        }

        public String getRelative_path() {
            return relative_path;
        }

        public void setRelative_path(String relative_path) {
            this.relative_path = relative_path;
        }

        public String getAbsolute_path() {
            return absolute_path;
        }

        public void setAbsolute_path(String absolute_path) {
            this.absolute_path = absolute_path;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "etag='" + etag + '\'' +
                    ", relative_path='" + relative_path + '\'' +
                    ", absolute_path='" + absolute_path + '\'' +
                    '}';
        }
    }
}
