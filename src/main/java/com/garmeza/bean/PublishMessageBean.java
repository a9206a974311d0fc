/*
 * Event holding one status string, fixed at construction and read with getMessage.
 */
package com.garmeza.bean;

/**
 * EventBus 事件：发布服务的进度（publish_ing / publish_ok / publish_no / save_ok）
 */
public class PublishMessageBean {

    private String message;

    public PublishMessageBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
