/*
 * Checks whether a RecyclerView is scrolled to its last item while idle, or whether its first
 * attached child sits at the very top.
 */
package com.garmeza.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RefreshUtils {
    //判断RecyclerView滑到最底部
    public static boolean whetherBottom(RecyclerView recyclerView) {
        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
        int visibleItemCount = manager.getChildCount();
        int totalItemCount = manager.getItemCount();
        int state = recyclerView.getScrollState();
        // With 20 items and position 19 visible, this returns true only once scrolling has
        // stopped. An empty list has no children, so it returns false.
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }

    //判断RecyclerView的Item是否在最顶部
    public static boolean whetherTop(RecyclerView mRecyclerView) {
        // getChildAt(0) is the first attached view, not adapter position 0, so a scrolled list
        // whose leading visible item lines up exactly at y 0 also counts as top.
        if (mRecyclerView != null && mRecyclerView.getChildAt(0) != null && mRecyclerView.getChildAt(0).getY() == 0) {
            return true;
        }
        return false;
    }
}
