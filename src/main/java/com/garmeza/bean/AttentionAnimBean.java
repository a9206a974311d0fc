/*
 * An event holding a list position together with the preference key that records whether the
 * follow animation has already been shown.
 */
package com.garmeza.bean;

/**
 * EventBus 事件：首次展示关注动画，key 为记录是否已展示的偏好键
 */
public class AttentionAnimBean {

    private int position;
    private String key;

    public AttentionAnimBean(int position, String key) {
        this.position = position;
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
