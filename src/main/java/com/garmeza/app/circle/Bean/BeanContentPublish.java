package com.garmeza.app.circle.Bean;

/**
 * EventBus event sent after content is published; type tells which kind ("0" closes the recorder screens).
 */
public class BeanContentPublish {
    private String type;

    public BeanContentPublish(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
