package com.garmeza.util;

import android.content.Context;

import com.garmeza.customview.FullyLinearLayoutManager;

/**
 * The list-in-scroll-view layout manager of com.garmeza.customview, under the name some screens use.
 */
public class FullyLinearLayoutManagerNew extends FullyLinearLayoutManager {

    public FullyLinearLayoutManagerNew(Context context) {
        super(context);
    }
}
