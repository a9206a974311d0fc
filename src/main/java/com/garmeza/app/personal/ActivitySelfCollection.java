/*
 * Shows two tabs of a user's collection, 图文 and 商品, with a ViewPager and a TabLayout. The userId
 * from start() is passed to both page fragments, each with its own index string.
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
import android.widget.ImageView;

import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.adapter.personal.AdapterPersonalPublishTab;

import java.util.ArrayList;
import java.util.List;

public class ActivitySelfCollection extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private String mUserId;
    private TabLayout tabLayout;
    private ImageView back;
    private ViewPager viewPager;
    private List<String> titles = new ArrayList<>();

    private AdapterPersonalPublishTab adapter;
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * Only the user id travels in the intent; initAdapter hands it to both fragments.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, ActivitySelfCollection.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_collection);
        mContext = this;
        initIntent();
        initView();
        initAdapter();
    }

    private void initIntent() {
        Intent intent = getIntent();
       mUserId = intent.getStringExtra("userId");
    }

    private void initView() {
        back= (ImageView) findViewById(R.id.self_collection_back);
        tabLayout= (TabLayout) findViewById(R.id.self_collection_tab);
        viewPager= (ViewPager) findViewById(R.id.self_collection_viewPager);

        back.setOnClickListener(this);
    }

    private void initAdapter() {
        // The adapter and tab wiring are set up before the lists are filled. Fragments and titles
        // are then added in matching order, index 0 图文 and index 1 商品, and notifyDataSetChanged
        // makes the pager pick up the two pages.
        adapter = new AdapterPersonalPublishTab(getSupportFragmentManager(), fragments,titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        fragments.add(FragmentSelfCollectionArticle.newInstance(mUserId,String.valueOf(0)));
        fragments.add(FragmentSelfCollectionGoods.newInstance(mUserId,String.valueOf(1)));
        titles.add("图文");
        titles.add("商品");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered, so this is the single case handled.
        switch (v.getId()){
            case R.id.self_collection_back:
                finish();
                break;
        }

    }
}
