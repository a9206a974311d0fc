/*
 * Hosts four tab pages for one circle. Each page is a FragmentCircleUsPerformance given the same
 * circle id and type, plus codes "0" to "3", under the titles 总排行, 今日, 本周 and 本月. onCreate finds
 * the views, reads the intent and then builds the tabs. initIntent must run before initTab because
 * the fragments are created with circleId and type.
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
import com.garmeza.app.circle.fragment.FragmentCircleUsPerformance;

import java.util.ArrayList;
import java.util.List;

public class ActivityCircleUsPerformanceRanking extends BaseContentActivity implements View.OnClickListener {

    private Context mContext;

    private ImageView back;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AdapterPersonalPublishTab adapter;   // ViewPager适配器
    private List<String> titles = new ArrayList<>();    // 标题集合
    private List<Fragment> fragments = new ArrayList<>();   // Fragment数据集合

    private String circleId;
    private int type;

    /**
     * Starts the screen without expecting a result; type defaults to 0 when the extra is absent.
     */
    public static void start(Context context, String circleId, int type) {
        Intent intent = new Intent(context, ActivityCircleUsPerformanceRanking.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circleus_performance_ranking);

        mContext = this;

        initView();
        initIntent();
        initTab();
    }

    private void initIntent() {
        Intent intent = getIntent();
        circleId = intent.getStringExtra("circleId");
        type = intent.getIntExtra("type", 0);
    }

    /**
     * 控件初始化
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.circle_us_performance_back); // 返回

        tabLayout = (TabLayout) findViewById(R.id.circle_us_performance_tab);
        viewPager = (ViewPager) findViewById(R.id.circle_us_performance_viewpage);

        back.setOnClickListener(this);
    }

    /**
     * 初始化TabLayout
     */
    private void initTab() {
        // The adapter is created over the two still-empty lists and attached first. The lists are
        // filled afterwards, and notifyDataSetChanged makes the ViewPager and TabLayout pick up
        // the four pages.
        adapter = new AdapterPersonalPublishTab(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);    // 设置Layout与ViewPager关联
        // With four pages, a limit of 3 keeps every page alive whichever tab is showing.
        viewPager.setOffscreenPageLimit(3);

        // 设置TabLayout标题
        titles.add("总排行");
        titles.add("今日");
        titles.add("本周");
        titles.add("本月");

        // Codes are added in the same order as the titles above, so title i and fragment i form
        // one tab.
        fragments.add(FragmentCircleUsPerformance.newInstence(circleId, "0", type));
        fragments.add(FragmentCircleUsPerformance.newInstence(circleId, "1", type));
        fragments.add(FragmentCircleUsPerformance.newInstence(circleId, "2", type));
        fragments.add(FragmentCircleUsPerformance.newInstence(circleId, "3", type));

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.circle_us_performance_back: // 返回
                finish();
                break;
        }
    }
}
