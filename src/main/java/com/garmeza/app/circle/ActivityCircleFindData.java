/*
 * Shows a circle's detail data as swipeable tabs, with one FragmentCircleFindData page per tab.
 * Each page is created with a tab key from "1" upward plus the circle id. onCreate reads the
 * circle id and type from the intent before initTab builds the pages, because both decide what the
 * tabs hold. Four tabs are always shown, and a fifth is added when type is 4 or 5.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.adapter.personal.AdapterPersonalPublishTab;
import com.garmeza.app.circle.fragment.FragmentCircleFindData;

import java.util.ArrayList;
import java.util.List;

public class ActivityCircleFindData extends BaseContentActivity implements View.OnClickListener {
    private ImageView back;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Context mContext;
    private String circleId;
    /**
     * Display type passed by the launcher. It is -1 when the extra is absent, which gives four
     * tabs.
     */
    private int type;
    private AdapterPersonalPublishTab adapter;
    private List<String> titles=new ArrayList<>();
    private List<Fragment> fragments=new ArrayList<>();
    public static void start(Context context,String circleId,int type) {
        Intent intent = new Intent(context, ActivityCircleFindData.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_find_data);
        mContext=this;
        initView();
        initIntent();
        initTab();
    }
    private void initView() {
        back=(ImageView)findViewById(R.id.circle_find_data_back);
        tabLayout=(TabLayout)findViewById(R.id.circle_find_data_tab);
        viewPager=(ViewPager)findViewById(R.id.circle_find_data_viewpage);

        back.setOnClickListener(this);
    }
    private void initIntent() {
        Intent intent=getIntent();
        circleId = intent.getStringExtra("circleId");
        type = intent.getIntExtra("type",-1);
    }
    private void initTab() {
        // The adapter and tab strip are attached while both lists are still empty. The
        // notifyDataSetChanged call at the end makes the pager pick up the pages added below.
        adapter = new AdapterPersonalPublishTab(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Keeps up to four pages on each side alive, so with at most five tabs every page stays
        // loaded once it has been created.
        viewPager.setOffscreenPageLimit(4);
        titles.add("浏览");
        titles.add("点赞");
        titles.add("评论");
        titles.add("分享");
        // Titles and fragments must keep the same count and order, so the fifth title and the
        // fifth page are both added under this same type test.
        if (type==4||type==5) {
            titles.add("购买");
        }
        // Tab keys "1" to "4" match the order of the four titles above.
        fragments.add(FragmentCircleFindData.newInstence("1", circleId));
        fragments.add(FragmentCircleFindData.newInstence("2", circleId));
        fragments.add(FragmentCircleFindData.newInstence("3", circleId));
        fragments.add(FragmentCircleFindData.newInstence("4", circleId));
        if (type==4||type==5) {
            fragments.add(FragmentCircleFindData.newInstence("5", circleId));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.circle_find_data_back:
                finish();
                break;
            default:
                break;
        }
    }
}
