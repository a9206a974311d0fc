/*
 * Carries one message string, fixed at construction and read back through getMsg.
 */
package com.garmeza.bean;

public class OrderCompletetEventBus {
    private String mMsg;

    public OrderCompletetEventBus(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
