/*
 * Holds one immutable message string, set by the constructor and read through getMsg.
 */
package com.garmeza.bean;

public class OrderEvaluatedEventBus {
    private String mMsg;

    public OrderEvaluatedEventBus(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
