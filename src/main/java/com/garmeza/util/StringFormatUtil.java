package com.garmeza.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours every occurrence of a search key inside a text.
 */
public class StringFormatUtil {
    private final String text;
    private final String key;
    private final int color;
    private SpannableStringBuilder result;

    public StringFormatUtil(Context context, String text, String key, int color) {
        this.text = text;
        this.key = key;
        this.color = color;
    }

    /**
     * Returns this with the result filled, or null when the text or key is empty or the key does
     * not occur.
     */
    public StringFormatUtil fillColor() {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key) || !text.contains(key)) {
            return null;
        }
        result = new SpannableStringBuilder(text);
        int start = text.indexOf(key);
        while (start >= 0) {
            result.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(key, start + key.length());
        }
        return this;
    }

    public SpannableStringBuilder getResult() {
        return result;
    }
}
