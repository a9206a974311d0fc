/*
 * Shows what a user liked, in two swipeable tabs, topics and goods, with the user id taken from
 * the "userId" extra. start builds the Intent that carries that extra. onCreate reads the id,
 * finds the views and then builds the pager, which needs the id for both fragments. The back
 * layout closes the screen.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.adapter.personal.AdapterPersonalPublishTab;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页——喜欢列表
 */

public class ActivityPersonalLike extends BaseContentActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private LinearLayout back;
    private ViewPager viewPager;
    private Context mContext;
    private AdapterPersonalPublishTab adapter;
    /**
     * Filled in matching order with fragments: title 0 labels the first fragment and title 1 the
     * second.
     */
    final List<String> titles = new ArrayList<>();
    final List<Fragment> fragments = new ArrayList<>();
    private String mUserId;

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, ActivityPersonalLike.class);

        // Stored under the same "userId" key that initIntent reads back.
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_like);
        mContext = this;
        // Runs before initAdapter so that mUserId is set when the fragments are created.
        initIntent();
        initView();
        initAdapter();
    }

    private void initIntent() {
        mUserId = getIntent().getStringExtra("userId");
    }

    private void initView() {
        back = (LinearLayout) findViewById(R.id.activity_personal_like_back);
        viewPager = (ViewPager) findViewById(R.id.activity_personal_like_content);
        tabLayout = (TabLayout) findViewById(R.id.activity_personal_like_tab);
        back.setOnClickListener(this);
    }

    private void initAdapter() {
        adapter = new AdapterPersonalPublishTab(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);//此方法就是让tablayout和ViewPager联动

        // Keeps up to two pages on each side alive, so with two tabs neither fragment is rebuilt
        // when switching.
        viewPager.setOffscreenPageLimit(2);
        fragments.add(FragmentSelfLikeTopic.newInstance(mUserId, String.valueOf(0)));
        fragments.add(FragmentPersonalLikeGoods.newInstance(mUserId));
        titles.add("图文");
        titles.add("商品");
        // The lists were empty when the adapter and tabs were attached; this notify makes the
        // pager and TabLayout show the two pages and their titles.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_personal_like_back:
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

}
