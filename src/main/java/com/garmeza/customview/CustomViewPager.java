/*
 * Lets a ViewPager inside a vertical scroller take the height of one page. Pages register
 * themselves per position through the static setObjectForPosition, which keeps weak references so
 * registration does not keep views alive. resetHeight then picks a live registered view for the
 * position, measures it at the pager's width with unbounded height, and writes that height into
 * the pager's layout params.
 */
package com.garmeza.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ViewPager inside a scroll view: resetHeight(position) sizes the pager to the page registered for
 * that position with setObjectForPosition.
 */
public class CustomViewPager extends ViewPager {
    /**
     * Static, so registrations are shared by every pager instance, and several views may be kept
     * for one position.
     */
    private static final SparseArray<List<WeakReference<View>>> sPages = new SparseArray<>();

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setObjectForPosition(View view, int position) {
        List<WeakReference<View>> refs = sPages.get(position);
        if (refs == null) {
            refs = new ArrayList<>();
            sPages.put(position, refs);
        }
        for (Iterator<WeakReference<View>> it = refs.iterator(); it.hasNext(); ) {
            View v = it.next().get();
            // Cleared references and an earlier entry for the same view are dropped. This keeps
            // each view listed once and stops the list from growing with dead entries.
            if (v == null || v == view) it.remove();
        }
        refs.add(new WeakReference<>(view));
    }

    private boolean isInside(View v) {
        ViewParent p = v.getParent();
        while (p != null) {
            if (p == this) return true;
            p = p.getParent();
        }
        return false;
    }

    public void resetHeight(int position) {
        View page = null;
        List<WeakReference<View>> refs = sPages.get(position);
        if (refs != null) {
            for (WeakReference<View> ref : refs) {
                View v = ref.get();
                // Keeps the first live view, but moves to a later one while the current pick isn't
                // a descendant of this pager. A page inside this pager therefore wins; if none is
                // inside, the last live view is used.
                if (v != null && (page == null || !isInside(page))) page = v;
            }
        }
        if (page == null) return;
        // Before the first layout getWidth() is 0, so the screen width is used instead.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = page.getMeasuredHeight();
        ViewGroup.LayoutParams params = getLayoutParams();
        // The height is applied only when it changed, since setLayoutParams requests a new layout.
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else if (params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
