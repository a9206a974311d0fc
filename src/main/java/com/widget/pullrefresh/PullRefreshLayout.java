/*
 * Lays out a header above the top edge and a footer below the bottom edge of a content view, and
 * reveals them by scrolling the whole layout vertically. Touch handling watches vertical drags and
 * takes over once a drag passes the touch slop toward an edge the content cannot scroll past. It
 * then scrolls by half the finger travel. On release it either holds the header or footer in view
 * and notifies the listener, or animates back through the Scroller that computeScroll steps each
 * frame.
 */
package com.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pull-to-refresh container. Children in XML order: an optional header PullToRefreshLoadingView,
 * the content, an optional footer PullToRefreshLoadingView. Pulling the content down past its top
 * (or up past its bottom) by more than the header (footer) height and releasing starts a refresh
 * with mode 1 (2); onRefreshComplete hides the header or footer again.
 */
public class PullRefreshLayout extends ViewGroup {

    /**
     * Receives MODE_PULL_DOWN or MODE_PULL_UP from startRefresh, after a released drag or after
     * setRefreshing(true).
     */
    public interface OnRefreshListener {
        void onRefresh(int mode);
    }

    public static final int MODE_PULL_DOWN = 1;
    public static final int MODE_PULL_UP = 2;

    /**
     * Set in onFinishInflate; null when no loading view precedes the first other child, which
     * turns off pulling down and setRefreshing(true).
     */
    private PullToRefreshLoadingView mHeader;
    /**
     * Null when no loading view follows the content, which turns off pulling up.
     */
    private PullToRefreshLoadingView mFooter;
    /**
     * First child that is not a loading view; while null, both touch methods ignore every event.
     */
    private View mContent;
    private OnRefreshListener mListener;
    private final Scroller mScroller;
    private final int mTouchSlop;
    /**
     * Y of the last ACTION_DOWN; every pull distance is measured from it.
     */
    private float mDownY;
    /**
     * 0 until a drag qualifies as a pull, then the pull's mode until the finger lifts; later moves
     * do not change it.
     */
    private int mPullMode;
    /**
     * True from startRefresh until onRefreshComplete; while set, both touch methods return false,
     * so no new pull can start.
     */
    private boolean mRefreshing;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A loading view seen before the content becomes the header and one seen after it the
        // footer; with repeats the last one wins each role, and later non-loading children are not
        // recorded.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PullToRefreshLoadingView) {
                if (mContent == null) {
                    mHeader = (PullToRefreshLoadingView) child;
                } else {
                    mFooter = (PullToRefreshLoadingView) child;
                }
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PullToRefreshLoadingView) {
                // Loading views get an UNSPECIFIED height so they report their natural height,
                // which sets how far a pull must go.
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        // Without an exact height, as with wrap_content, the layout takes the content's height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mContent != null) {
            height = mContent.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            // Header and footer sit just outside the bounds and show only when scrollY moves: a
            // scrollY of -h shows the whole header.
            if (child == mHeader) {
                child.layout(0, -h, width, 0);
            } else if (child == mFooter) {
                child.layout(0, height, width, height + h);
            } else {
                child.layout(0, 0, width, Math.min(h, height));
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing || mContent == null) {
            return false;
        }
        // ACTION_DOWN is not intercepted, so children still get the gesture; only a move that
        // startPull accepts takes it over, and onTouchEvent gets the rest.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPullMode = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startPull(ev.getY() - mDownY);
        }
        return false;
    }

    private boolean startPull(float dy) {
        // Pull down needs the finger more than the slop below mDownY, a header, and content
        // already at its top; pull up mirrors this at the bottom. It also returns true when an
        // earlier move already set a mode.
        if (dy > mTouchSlop && mHeader != null && !mContent.canScrollVertically(-1)) {
            mPullMode = MODE_PULL_DOWN;
        } else if (dy < -mTouchSlop && mFooter != null && !mContent.canScrollVertically(1)) {
            mPullMode = MODE_PULL_UP;
        }
        return mPullMode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRefreshing || mContent == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mPullMode = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves within the slop are consumed without scrolling, so the gesture stays here
                // until it qualifies or ends.
                if (mPullMode == 0 && !startPull(event.getY() - mDownY)) {
                    return true;
                }
                // Half the finger travel: 300 px down gives distance 150 and scrollTo(0, -150),
                // showing 150 px of the header.
                int distance = (int) ((event.getY() - mDownY) / 2);
                PullToRefreshLoadingView loading = mPullMode == MODE_PULL_DOWN ? mHeader : mFooter;
                // Clamped to the pull's own direction, so moving back past mDownY leaves the
                // layout at 0 instead of showing the other edge.
                distance = mPullMode == MODE_PULL_DOWN ? Math.max(distance, 0) : Math.min(distance, 0);
                scrollTo(0, -distance);
                loading.pullDistanceHeight(distance);
                // With a 120 px header, 150 reaches the threshold and releaseToRefresh is called;
                // below 120 pullToRefresh is.
                if (Math.abs(distance) >= loading.getHeight()) {
                    loading.releaseToRefresh();
                } else {
                    loading.pullToRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A refresh starts only if the scroll reached the full header or footer height,
                // the same threshold as above; a shorter pull animates back and resets both views.
                if (mPullMode == MODE_PULL_DOWN && getScrollY() <= -mHeader.getHeight()) {
                    startRefresh(MODE_PULL_DOWN);
                } else if (mPullMode == MODE_PULL_UP && getScrollY() >= mFooter.getHeight()) {
                    startRefresh(MODE_PULL_UP);
                } else if (mPullMode != 0) {
                    onRefreshComplete();
                }
                mPullMode = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startRefresh(int mode) {
        // Set first so touches are ignored while the layout animates to hold the loading view.
        mRefreshing = true;
        PullToRefreshLoadingView loading = mode == MODE_PULL_DOWN ? mHeader : mFooter;
        // Stops at exactly the loading view's height, so it stays fully shown during the refresh.
        smoothScrollTo(mode == MODE_PULL_DOWN ? -loading.getHeight() : loading.getHeight());
        loading.refresh();
        if (mListener != null) {
            mListener.onRefresh(mode);
        }
    }

    /**
     * Shows the header and refreshes as if pulled down (true), or ends the refresh (false).
     */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            onRefreshComplete();
        } else if (!mRefreshing && mHeader != null) {
            startRefresh(MODE_PULL_DOWN);
        }
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        smoothScrollTo(0);
        if (mHeader != null) {
            mHeader.reset();
        }
        if (mFooter != null) {
            mFooter.reset();
        }
    }

    private void smoothScrollTo(int y) {
        // Stops any running animation so the new one starts from the current scrollY. For example,
        // it goes from -150 to 0 over 300 ms.
        mScroller.forceFinished(true);
        mScroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's position and asks for another frame until
        // computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }
}
