/*
 * Exposes the customview FullyLinearLayoutManager in this package without adding behaviour.
 */
package com.garmeza.recycler.itemdecoration;

import android.content.Context;

/**
 * Same layout manager as com.garmeza.customview.FullyLinearLayoutManager.
 */
public class FullyLinearLayoutManager extends com.garmeza.customview.FullyLinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
