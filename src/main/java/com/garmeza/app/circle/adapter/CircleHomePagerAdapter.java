package com.garmeza.app.circle.adapter;

import android.view.View;

import com.garmeza.adapter.pincircle.AdapterCircleDynamicFullScreenViewPager;

import java.util.List;

/**
 * The two header pages (details, description) of the circle home screen.
 */
public class CircleHomePagerAdapter extends AdapterCircleDynamicFullScreenViewPager {

    public CircleHomePagerAdapter(List<View> viewList) {
        super(viewList);
    }
}
