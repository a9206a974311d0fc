package com.garmeza.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager inside a scroll view: resetHeight(position) sizes the pager to the page registered for
 * that position with setObjectForPosition.
 */
public class CustomViewPager extends ViewPager {
    private static final SparseArray<View> sPages = new SparseArray<>();

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setObjectForPosition(View view, int position) {
        sPages.put(position, view);
    }

    public void resetHeight(int position) {
        View page = sPages.get(position);
        if (page == null) return;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = page.getMeasuredHeight();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else if (params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
