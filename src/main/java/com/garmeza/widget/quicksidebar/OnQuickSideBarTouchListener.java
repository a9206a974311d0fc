package com.garmeza.widget.quicksidebar;

/**
 * a touch listener for touching the QuickSideBarView
 */
public interface OnQuickSideBarTouchListener {
    /**
     * letter changed
     *
     * @param letter   current letter
     * @param position the position the letter represents in the list
     * @param y        current touch point y
     */
    void onLetterChanged(String letter, int position, float y);

    /**
     * touching is the side bar's new touch state, reported apart from letter changes.
     */
    void onLetterTouching(boolean touching);
}
