/*
 * Shows a list of fragments as ViewPager pages through AdapterPersonalPublishTab, passing null as
 * the parent's third constructor argument.
 */
package com.garmeza.app.circle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garmeza.adapter.personal.AdapterPersonalPublishTab;

import java.util.List;

/**
 * Untitled fragment pages of the circle home tabs.
 */
public class CustomPagerAdapter extends AdapterPersonalPublishTab {

    public CustomPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, null);
    }
}
