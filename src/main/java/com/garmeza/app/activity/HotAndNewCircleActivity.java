/*
 * Builds the tab pages in data() into the shared fragments and titles lists. In init() it hands
 * both lists to a CircleHomePagerAdapter and links the TabLayout to the pager. Subclasses change
 * the pages by overriding data() and the header by overriding getTitleText(). The lists need to be
 * filled before init() sets the adapter.
 */
package com.garmeza.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.adapter.CircleHomePagerAdapter;
import com.garmeza.app.circle.fragment.HotCircleFragment;
import com.garmeza.app.circle.fragment.NewCircleFragment;
import com.garmeza.base.GarmeZaBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * "More" page of the boutique circles strip on the featured tab: hot and newest circles in two
 * tabs.
 */
public class HotAndNewCircleActivity extends GarmeZaBaseActivity {

    private ImageView iv_back;
    /**
     * Protected so subclasses can fill them; index i of titles names the fragment at index i of
     * fragments.
     */
    protected final List<Fragment> fragments = new ArrayList<>();
    protected final List<String> titles = new ArrayList<>();

    public static void JumpTo(Context context, Intent bundle) {
        Intent intent = new Intent(context, HotAndNewCircleActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_hot_and_new;
    }

    @Override
    protected void data() {
        titles.add("热门");
        fragments.add(HotCircleFragment.newInstance());
        titles.add("最新");
        fragments.add(NewCircleFragment.newInstance());
    }

    /**
     * Header text set in init(); subclasses override it.
     */
    protected String getTitleText() {
        return "精品圈子";
    }

    @Override
    protected void init() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        ViewPager viewPager = (ViewPager) findViewById(R.id.hot_and_new_viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.hot_and_new_tab);
        viewPager.setAdapter(new CircleHomePagerAdapter(getSupportFragmentManager(), fragments, titles));
        // setupWithViewPager builds the tabs from the adapter's page titles, so the titles list
        // decides the tab labels.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void getNetworkData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
