/*
 * Mutable holder for one channel's id, name and display order, all kept as strings and filled
 * through setters; of the three, only the name has a getter.
 */
package com.garmeza.bean.http.home;

/**
 * A home channel (keyword label) in the tab editor.
 */
public class ChannelEntity {
    private String id;
    private String name;
    private String display_order;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplay_order(String display_order) {
        this.display_order = display_order;
    }
}
