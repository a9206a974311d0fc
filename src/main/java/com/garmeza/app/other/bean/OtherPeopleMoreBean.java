/*
 * Holds a "more" label and a type string for one row of a profile section list.
 */
package com.garmeza.app.other.bean;

/**
 * "More" row of a profile section list.
 */
public class OtherPeopleMoreBean {
    private String more;
    private String type;

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
