package com.garmeza.app.other.bean;

/**
 * Title row of a profile section list.
 */
public class OtherPeopleTitleBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
