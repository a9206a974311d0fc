package com.garmeza.app.activity.circle.indexRecycle;

import android.content.Context;

/**
 * Same divider as the app.circle index list.
 */
public class DividerItemDecoration extends com.garmeza.app.circle.indexRecycle.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
