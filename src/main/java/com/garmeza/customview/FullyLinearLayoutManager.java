package com.garmeza.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for lists inside a scroll view. Auto-measure (on by default) lays out every
 * item when the RecyclerView wraps its content, so the list shows in full.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }
}
