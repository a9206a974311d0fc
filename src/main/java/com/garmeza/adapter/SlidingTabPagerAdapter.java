/*
 * Passes the fragment manager, the page fragments and their tab titles straight to
 * AdapterPersonalPublishTab and adds no behavior of its own.
 */
package com.garmeza.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garmeza.adapter.personal.AdapterPersonalPublishTab;

import java.util.List;

/**
 * Titled fragment pages for a SlidingTabLayout.
 */
public class SlidingTabPagerAdapter extends AdapterPersonalPublishTab {

    public SlidingTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
