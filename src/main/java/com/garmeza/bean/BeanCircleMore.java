/*
 * One cell of the circle "more" grid: an icon drawable and a label, both set by the caller and not
 * parsed from JSON.
 */
package com.garmeza.bean;

import android.graphics.drawable.Drawable;

/**
 * 圈子“更多”功能格子的一项：图标与名称
 */
public class BeanCircleMore {

    private Drawable drawable;
    private String name;

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
