/*
 * Plain mutable pair of strings, a small label's title and its text, each with a getter and setter
 * and no validation or defaults beyond null.
 */
package com.garmeza.app.db.bean;

public class InsertSmallLabel {
    private String smallLabelTitle;
    private String smallLabelText;

    public String getSmallLabelTitle() {
        return smallLabelTitle;
    }

    public void setSmallLabelTitle(String smallLabelTitle) {
        this.smallLabelTitle = smallLabelTitle;
    }

    public String getSmallLabelText() {
        return smallLabelText;
    }

    public void setSmallLabelText(String smallLabelText) {
        this.smallLabelText = smallLabelText;
    }
}
