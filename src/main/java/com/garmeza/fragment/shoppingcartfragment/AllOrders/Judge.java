/*
 * Process-wide static flags for pending navigation targets and an editing state; PayActivity sets
 * jumpToMainHome.
 */
package com.garmeza.fragment.shoppingcartfragment.AllOrders;

/**
 * 页面跳转状态标记
 */

public class Judge {
    public static boolean jumpToFind = false;
    public static boolean jumpToMainHome = false;
    public static boolean jumpToCircle = false;
    public static boolean jumpToSelf = false;
    public static boolean isEditing = false;
}
