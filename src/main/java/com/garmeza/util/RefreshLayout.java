package com.garmeza.util;

import android.content.Context;
import android.util.AttributeSet;

import com.widget.pullrefresh.PullRefreshLayout;

/**
 * The pull-to-refresh layout of com.widget.pullrefresh, under the name some layouts use; its
 * OnRefreshListener is inherited.
 */
public class RefreshLayout extends PullRefreshLayout {

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
