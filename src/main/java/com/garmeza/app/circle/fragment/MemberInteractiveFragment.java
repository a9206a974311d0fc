/*
 * Builds a four-page tabbed screen. Every page is a FragmentCircleUsPerformance that shares this
 * fragment's encircleId and type and differs only in a second argument from "0" to "3". init reads
 * both values from the arguments and finds the TabLayout and ViewPager in mView. addFragment then
 * fills the parallel titles and fragments lists and connects them through the adapter. onStart
 * adjusts the tab indicator later, from a posted task.
 */
package com.garmeza.app.circle.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garmeza.R;
import com.garmeza.adapter.personal.AdapterPersonalPublishTab;
import com.garmeza.base.GarmeZaBaseFragment;
import com.garmeza.util.PinyinUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberInteractiveFragment extends GarmeZaBaseFragment {

    private TabLayout tab_layout;
    private ViewPager vp_viewpager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private AdapterPersonalPublishTab adapter;
    /**
     * Replaced in init by the "encircle_id" argument, which is null if the bundle lacks that key.
     */
    private String encircleId = "";
    private int type = 0;

    @Override
    protected int getLayoutViewId() {
        return R.layout.fragment_member_interactive;
    }

    @Override
    protected void init() {
        encircleId = getArguments().getString("encircle_id");
        type = getArguments().getInt("type",0);
        tab_layout = (TabLayout) mView.findViewById(R.id.tab_layout);
        vp_viewpager = (ViewPager) mView.findViewById(R.id.vp_viewpager);
        addFragment();
    }

    /**
     * Titles and fragments are matched by index, so the title at position i labels the page
     * created with argument "i". A new page must be added to both lists at the same position.
     */
    private void addFragment() {
        titles.add("总排行");
        titles.add("今日");
        titles.add("本周");
        titles.add("本月");
        fragments.add(FragmentCircleUsPerformance.newInstence(encircleId, "0",type));
        fragments.add(FragmentCircleUsPerformance.newInstence(encircleId, "1",type));
        fragments.add(FragmentCircleUsPerformance.newInstence(encircleId, "2",type));
        fragments.add(FragmentCircleUsPerformance.newInstence(encircleId, "3",type));
        adapter = new AdapterPersonalPublishTab(getChildFragmentManager(), fragments, titles);
        vp_viewpager.setAdapter(adapter);
        tab_layout.setupWithViewPager(vp_viewpager);
        // The offscreen limit equals the page count (4), so every page stays alive once created
        // instead of being destroyed and rebuilt when swiping.
        vp_viewpager.setOffscreenPageLimit(titles.size());
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getNetworkData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Posting runs setIndicator after the tab strip's pending layout work rather than in the
        // middle of onStart.
        tab_layout.post(new Runnable() {
            @Override
            public void run() {
                PinyinUtil.setIndicator(tab_layout, 15, 15);
            }
        });
    }
}
