/*
 * Callbacks a scrolling list uses to report fling state and ask visible rows to rebind.
 */
package com.base.adapter;

public interface OnScrollFlingListener {
    String IS_FLING = "is_fling";

    void isFling(boolean isFling);

    /**
     * 刷新可见范围内的item
     *
     * @param firstPosition
     * @param lastPosition
     */
    void scrollRefresh(int firstPosition, int lastPosition);
}
