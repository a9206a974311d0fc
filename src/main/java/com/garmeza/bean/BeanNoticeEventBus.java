/*
 * An event carrying an int category. Receivers compare it to decide which notice type was marked
 * read.
 */
package com.garmeza.bean;

/**
 * EventBus 事件：某类通知已全部置为已读（type 为通知类别）
 */
public class BeanNoticeEventBus {

    private int type;

    public BeanNoticeEventBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
