/*
 * Turns a fixed title array into a state-saving fragment pager: the array length sets the page
 * count and gives each tab its label, while the fragment for each position comes from the
 * subclass's getItemFragment.
 */
package com.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One page per title; subclasses supply the fragment for each position.
 */
public abstract class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final String[] mTitles;

    public BaseFragmentStatePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
    }

    protected abstract Fragment getItemFragment(int position);

    @Override
    public Fragment getItem(int position) {
        return getItemFragment(position);
    }

    @Override
    public int getCount() {
        // A null title array gives zero pages instead of failing.
        return mTitles == null ? 0 : mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
