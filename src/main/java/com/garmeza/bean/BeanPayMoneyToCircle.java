/*
 * Pairs a text label with an int icon value, both passed to the constructor and replaceable
 * through setters; the class holds no other behavior or validation.
 */
package com.garmeza.bean;

public class BeanPayMoneyToCircle {

    private String showText;
    private int icon;

    public BeanPayMoneyToCircle(String showText, int icon) {
        this.showText = showText;
        this.icon = icon;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
