/*
 * Model for one menu entry: its display text, an optional icon resource and a tag string. The
 * string constants are the tag values. The two-argument constructor leaves iconRes at its default
 * 0.
 */
package com.garmeza.bean.viewholder;

import com.base.bean.BaseBean;

public class MenuItem extends BaseBean {
    public static final String INFORMATION = "information";
    public static final String ORDER_FOR_GOODS = "order_for_goods";
    public static final String INVITE_FRIEND = "invite_friend";
    public static final String ABOUT = "about";
    public static final String SETTING = "setting";
    public static final String PINQUAN = "pinquan";
    public static final String PINWU = "pinwu";
    public static final String FANKUI = "fankui";

    public int iconRes = 0;
    /**
     * Holds the display text itself, passed in as a String, not a resource id.
     */
    public String textRes;

    public String tag;

    public MenuItem(int iconRes, String text, String tag){
        this.iconRes = iconRes;
        this.textRes = text;
        this.tag = tag;
    }

    public MenuItem(String text, String tag){
        this.textRes = text;
        this.tag = tag;
    }
}
