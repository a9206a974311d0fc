/*
 * Pages through views added up front with add. The pager attaches a position's view when it
 * creates the page and removes it when it destroys the page, and the view object itself serves as
 * the page key.
 */
package com.base.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a list of ready-made views.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final List<View> mViews = new ArrayList<>();

    public void add(View view) {
        mViews.add(view);
    }

    public void clear() {
        mViews.clear();
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // addView throws for a view that still has a parent, so the view is detached first; this
        // lets the same view be shown again after the pages are rebuilt.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so the list
        // built with add or clear then shows in full.
        return POSITION_NONE;
    }
}
