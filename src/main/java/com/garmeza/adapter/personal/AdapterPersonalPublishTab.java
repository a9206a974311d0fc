/*
 * Feeds a FragmentPagerAdapter from two caller-owned lists: the fragment at each position is the
 * page, and the string at the same position, if there is one, is its tab title.
 */
package com.garmeza.adapter.personal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab pages: one fragment per tab, titled from the parallel titles list (may be null).
 */
public class AdapterPersonalPublishTab extends FragmentPagerAdapter {
    protected final List<Fragment> fragments;
    protected final List<String> titles;

    public AdapterPersonalPublishTab(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be shorter than the fragments or absent altogether; any position past the end
        // gets a null title instead of an exception.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
