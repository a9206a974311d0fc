/*
 * Lays out a swipeable row and tracks the horizontal drag in its own scroll offset. On release a
 * Scroller, advanced in computeScroll, animates the row fully open or closed. Measuring sums the
 * button widths into menuWidth, which bounds every drag and sets the open position. The static
 * openMenu links all rows: opening a row records it, and a press on any other row closes it first.
 */
package com.garmeza.fragment.shoppingcartfragment.shoppingcart.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List row with a swipe menu: the first child is the row content at full width, the other
 * children are menu buttons laid out beside it and revealed by a horizontal swipe (to the left
 * when leftSwipe, else to the right). Only one row is open at a time: touching another row closes
 * it, and in iOS mode that touch goes no further.
 */
public class CstSwipeDelMenu extends ViewGroup {

    /**
     * Shared by every instance; null when no row is open.
     */
    private static CstSwipeDelMenu openMenu;
    private boolean ios = true;
    private boolean leftSwipe = true;
    /**
     * Total width of the visible buttons, reset on each measure pass; scroll stays within
     * 0..menuWidth, or -menuWidth..0 for right swipes.
     */
    private int menuWidth;
    private float downX, lastX;
    private boolean dragging;
    private final int touchSlop;
    private final Scroller scroller;

    public CstSwipeDelMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        setClickable(true);
    }

    public CstSwipeDelMenu setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    public CstSwipeDelMenu setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                // The content takes the full width and its height becomes the row height, so if it
                // is GONE the row measures 0 high.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                // Buttons may be at most the row width and are forced to the content's height.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // For left swipes the buttons start just past the right edge; for right swipes they are
        // stacked leftwards from x=0, off screen.
        int left = leftSwipe ? width : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                child.layout(0, 0, width, child.getMeasuredHeight());
            } else if (leftSwipe) {
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            } else {
                left -= child.getMeasuredWidth();
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press that starts a gesture closes another open row; this row's own state is
        // left alone.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && openMenu != null && openMenu != this) {
            openMenu.smoothClose();
            // Returning false on the press means the rest of this gesture is not delivered to this
            // row, so that first touch only closes the other row.
            if (ios) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Once the finger passes the touch slop horizontally, the row takes the move from its
        // children and the parent list stops intercepting, so vertical scrolling cannot steal the
        // swipe.
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // The finger's change since the last event moves the scroll: a move 40px to
                    // the left raises scrollX by 40, e.g. from 100 to 140.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    // Clamped so the row never scrolls past its menu: with menuWidth 300, a
                    // left-swipe target of 350 becomes 300 and -20 becomes 0.
                    scrollTo(leftSwipe ? Math.max(0, Math.min(x, menuWidth)) : Math.min(0, Math.max(x, -menuWidth)), 0);
                }
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Snaps open past half the menu: with menuWidth 300, a scroll of 160 opens and
                    // 150 closes.
                    if (Math.abs(getScrollX()) > menuWidth / 2) {
                        smoothOpen();
                    } else {
                        smoothClose();
                    }
                    dragging = false;
                    // Consuming the release without calling super keeps a drag from also firing
                    // the row's click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothOpen() {
        openMenu = this;
        // Scrolls by the remaining distance: at 200 of 300 it animates 100 more.
        scroller.startScroll(getScrollX(), 0, (leftSwipe ? menuWidth : -menuWidth) - getScrollX(), 0);
        invalidate();
    }

    private void smoothClose() {
        // Leaves openMenu alone if another row has since become the open one.
        if (openMenu == this) {
            openMenu = null;
        }
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (openMenu == this) {
            openMenu = null;
        }
        // Forgets the open state and resets the scroll, so a reattached or recycled row starts
        // closed.
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
