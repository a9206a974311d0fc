/*
 * Serves a list of fragments supplied by the caller to a ViewPager by position; the page count is
 * the list size.
 */
package com.garmeza.diamond.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the diamond/shell income and expenditure screens, one fragment each.
 */
public class IncomeExpenditureViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Stored by reference, so later changes to the list are seen by getItem and getCount.
     */
    private final List<Fragment> fragments;

    public IncomeExpenditureViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
