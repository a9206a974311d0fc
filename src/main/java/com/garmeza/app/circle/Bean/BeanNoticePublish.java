package com.garmeza.app.circle.Bean;

/**
 * EventBus event sent after a circle bulletin is published.
 */
public class BeanNoticePublish {
    private String type;

    public BeanNoticePublish(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
