/*
 * An immutable carrier of a list position and a source string, both fixed by the constructor and
 * only readable afterwards.
 */
package com.garmeza.bean;

public class TopicDeleteEventBus {
    private int position;
    private String frome;


    public String getFrome() {
        return frome;
    }


    public int getPosition() {
        return position;
    }

    public TopicDeleteEventBus(int position,String frome) {
        this.position = position;
        this.frome = frome;
    }
}
