/*
 * Abstract base whose getResponseCode and getResponseMsg return the errorCode and message fields
 * marked with JsonReaderField; message starts as an empty string.
 */
package com.garmeza.bean;

import com.rentarex.BaseHttpBean;
import com.rentarex.jsonreader.JsonReaderField;

/**
 * 基类
 */
public abstract class BeanBaseAPPHttp extends BaseHttpBean {

    @JsonReaderField
    public int errorCode;
    @JsonReaderField
    public String message = "";


    @Override
    public int getResponseCode() {
        return errorCode;
    }

    @Override
    public String getResponseMsg() {
        return message;
    }
}
