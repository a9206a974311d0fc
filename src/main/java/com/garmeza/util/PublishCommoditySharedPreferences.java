/*
 * Class whose only member is a private SharedPreferences field.
 */
package com.garmeza.util;

import android.content.SharedPreferences;

public class PublishCommoditySharedPreferences {
    private SharedPreferences sharedPreferences;
}
