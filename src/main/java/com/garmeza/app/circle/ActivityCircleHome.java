/*
 * Binds the circle home layout's views, keeps the circle id from the start intent and forwards
 * four action buttons with that id. onCreate must set the content view before ButterKnife.bind,
 * because binding looks views up in the inflated layout. onDestroy releases them again.
 */
package com.garmeza.app.circle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.view.MainScrollUpAdvertisementView;

/**
 * The earlier circle home page (its view binder is ActivityCircleHome$$ViewBinder). Its share,
 * more, publish and join actions now live in CircleHomeActivity, which these buttons open for
 * the same circle ("id" extra).
 */
public class ActivityCircleHome extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate and released by ButterKnife.unbind in onDestroy.
     */
    RelativeLayout layerChat;
    RelativeLayout layerJoin;
    RelativeLayout layerServe;
    RelativeLayout layerKnow;
    RelativeLayout rvLayer;
    ImageView homeBackground;
    ImageView HomeShare;
    ImageView HomeMore;
    ViewPager Viewpager;
    ImageView Publish;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    CoordinatorLayout coordinatorLayout;
    TextView corcleJoin;
    TextView tvload;
    MainScrollUpAdvertisementView msc_view;
    private String circleId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_home);
        ButterKnife.bind(this);
        // Null if the intent carries no "id" extra; that null is then what every button passes to
        // CircleHomeActivity.start.
        circleId = getIntent().getStringExtra("id");
    }

    public void onViewClicked(View view) {
        // Share, more, publish and join all lead to the same call; any other view id falls through
        // without action.
        switch (view.getId()) {
            case R.id.newcircle_home_share:
            case R.id.newcircle_home_more:
            case R.id.newcircle_home_publish:
            case R.id.newcircle_home_join:
                CircleHomeActivity.start(this, circleId);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the bound view references so they don't outlive the destroyed activity.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
