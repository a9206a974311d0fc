// Stand-in for RongCloud IMKit 2.x RongUtils: screen metrics, filled by RongIM.init.
package io.rong.imkit.utilities;

public class RongUtils {
    public static int screenWidth;
}
