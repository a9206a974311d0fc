/*
 * Shows a fixed list of pre-built views as pager pages, attaching a view on instantiate and
 * detaching it on destroy. The key object for each page is the view itself, which is why
 * isViewFromObject compares identity.
 */
package com.garmeza.adapter.pincircle;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages made of ready views (e.g. full-screen photos), one view per page.
 */
public class AdapterCircleDynamicFullScreenViewPager extends PagerAdapter {
    private final List<View> mViewList;

    public AdapterCircleDynamicFullScreenViewPager(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        // The view may still sit in another container, and addView throws for a child that already
        // has a parent, so it is detached first.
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
}
