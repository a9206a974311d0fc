/*
 * Event carrying one type string, fixed at construction and read with getType.
 */
package com.garmeza.bean;

/**
 * EventBus 事件：有新版本
 */
public class VersionShowBean {

    private String type;

    public VersionShowBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
