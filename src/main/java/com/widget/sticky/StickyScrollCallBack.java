package com.widget.sticky;

/**
 * Host of a sticky header above scrolling lists: its full height, the part that stays visible,
 * the header offset to apply, and the page currently shown.
 */
public interface StickyScrollCallBack {
    int getStickyHeight();

    int getLeftHeight();

    void onScrollChanged(int translateY);

    int getCurrentViewpagerItem();
}
