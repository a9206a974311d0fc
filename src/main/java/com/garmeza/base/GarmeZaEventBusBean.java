/*
 * A plain holder posted as an event. The one-argument constructor sets only type, and message
 * stays null until setMessage is called.
 */
package com.garmeza.base;

/**
 * EventBus event: a type string, optionally with a message.
 */
public class GarmeZaEventBusBean {

    private String type;
    private String message;

    public GarmeZaEventBusBean() {
    }

    public GarmeZaEventBusBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
