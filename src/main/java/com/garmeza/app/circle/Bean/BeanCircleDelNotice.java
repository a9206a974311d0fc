/*
 * Describes the delete-circle-notice request to the shared HTTP bean. getURL returns the endpoint
 * constant, getParams returns null, and decodeJSON ignores the response text, so errorCode,
 * message and data change only through their setters.
 */
package com.garmeza.app.circle.Bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanCircleDelNotice<T> extends BaseNormalHttpBean {

    private int errorCode;
    private String message;
    private DataBean<T> data;

    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.DELETE_CIRCLE_NOTICE;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean<T> getData() {
        return data;
    }

    public void setData(DataBean<T> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * BeanCircleDelNotice; it declares no fields of its own.
     */
    class DataBean<T> {
    }
}
