/*
 * Calls ONT_TYPE_MESSAGE_HASREAD with no parameters of its own and uses Gson to parse the response
 * into DataBean, whose only field is unReadTotal. errorCode and message change only through their
 * setters, because decodeJSON writes only data. toString renders all three values.
 */
package com.garmeza.bean.http;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanNoticeAllRead extends BaseNormalHttpBean {
    private int errorCode;
    private DataBean data;
    private String message;

    @Override
    public String getURL() {
        return URLConstant.ONT_TYPE_MESSAGE_HASREAD;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // A new Gson is built on each call.
        Gson gson= new Gson();
        // The json is parsed as the data object itself, so {"unReadTotal":3} makes
        // getData().getUnReadTotal() return 3, and a missing key leaves 0.
        data = gson.fromJson(json, DataBean.class);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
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

    @Override
    public String toString() {
        return "BeanNoticeAllRead{" +
                "errorCode=" + errorCode +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }

    public static class DataBean {
        private int unReadTotal;

        public int getUnReadTotal() {
            return unReadTotal;
        }

        public void setUnReadTotal(int unReadTotal) {
            this.unReadTotal = unReadTotal;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "unReadTotal=" + unReadTotal +
                    '}';
        }
    }
}
