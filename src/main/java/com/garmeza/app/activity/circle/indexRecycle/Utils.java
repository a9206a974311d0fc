package com.garmeza.app.activity.circle.indexRecycle;

/**
 * Same pinyin helper as the app.circle index list.
 */
public class Utils extends com.garmeza.app.circle.indexRecycle.Utils {
}
