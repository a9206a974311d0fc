package com.garmeza.app.circle.Bean;

/**
 * EventBus event sent after the circle vision is edited.
 */
public class BeanEditeVision {
    private String type;

    public BeanEditeVision(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
