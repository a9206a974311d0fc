package com.garmeza.util;

/**
 * Same conversions as UtilDpOrPx (dip2px / px2dip), under the name some screens use.
 */
public class DensityUtil extends UtilDpOrPx {
}
