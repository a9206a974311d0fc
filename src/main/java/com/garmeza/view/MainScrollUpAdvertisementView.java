package com.garmeza.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garmeza.util.BaseAutoScrollUpTextView;

/**
 * Circle home ticker of recent visitors, one 40dp row at a time.
 */
public class MainScrollUpAdvertisementView extends BaseAutoScrollUpTextView {

    public MainScrollUpAdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getAdertisementHeight() {
        return 40;
    }
}
