package com.garmeza.util;

/**
 * Holder of the group-chat screens' helpers.
 */
public class UtilGroupChat {

    /**
     * dp / px conversion, the same as UtilDpOrPx.
     */
    public static class DensityUtil extends UtilDpOrPx {
    }
}
