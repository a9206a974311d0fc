package com.garmeza.customview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * Load-more footer of the find list: the adapter's footer built in code (loading / failed / no more).
 */
public class CustomLoadMoreView extends LoadMoreView.SimpleLoadMoreView {
}
