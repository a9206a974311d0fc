package com.garmeza.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garmeza.adapter.personal.AdapterPersonalPublishTab;
import com.garmeza.app.circle.fragment.FragmentHomeBase;

import java.util.List;

/**
 * Titled content tabs of a circle or user home page; a tab's list can be reloaded after a publish.
 */
public class CircleHomePagerAdapter extends AdapterPersonalPublishTab {

    public CircleHomePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }

    public void reFreshItem(int position) {
        if (position >= 0 && position < getCount() && getItem(position) instanceof FragmentHomeBase) {
            ((FragmentHomeBase) getItem(position)).reFreshList();
        }
    }
}
