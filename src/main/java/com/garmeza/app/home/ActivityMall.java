/*
 * Screen that hosts the shop recommendation fragment inside a content frame, with a back button
 * that closes it and a search button that opens the search screen. onCreate inflates the layout,
 * wires both buttons to the shared click handler, and adds the fragment only on first creation. On
 * recreation the fragment manager restores the fragment that was already added.
 */
package com.garmeza.app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.activity.ActivitySearch;
import com.garmeza.fragment.FragmentShopRecommend;

public class ActivityMall extends BaseActivity implements View.OnClickListener {

    /**
     * Header buttons; both route to onClick, which tells them apart by view id.
     */
    private ImageView back,search;
    private FrameLayout content;
    private Context mContext;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityMall.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);

        mContext = this;

        initView();
        // Only add the fragment when there is no saved state, because the fragment manager
        // re-attaches fragments it already holds after recreation; adding again would put a second
        // copy into the same container.
        if (savedInstanceState == null) {
            initData();
        }
    }

    private void initView() {
        content = (FrameLayout) findViewById(R.id.activity_mall_content);
        back = (ImageView) findViewById(R.id.mall_back);
        back.setOnClickListener(this);
        search = (ImageView) findViewById(R.id.mall_search);
        search.setOnClickListener(this);
    }


    private void initData() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transition = manager.beginTransaction();
        transition.add(R.id.activity_mall_content, FragmentShopRecommend.getInstance());
        transition.commit();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mall_back:
                finish();
                break;
            case R.id.mall_search:
                Intent intent = new Intent(mContext, ActivitySearch.class);
                // Tags the search screen with extra "from" = "shop" so it can tell where the
                // search was opened from.
                intent.putExtra("from", "shop");
                mContext.startActivity(intent);
                break;
        }

    }


}
