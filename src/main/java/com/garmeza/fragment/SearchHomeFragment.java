/*
 * Search landing screen hosted in SearchActivity. ButterKnife binds six entry views, and clicks on
 * five of them go to onViewClicked. Only the circle entry acts: it calls the host's
 * switchFragment(false, 0). The other cases do nothing, and init, setListener, getNetworkData and
 * onClick are empty. The base fragment takes the layout from getLayoutViewId.
 */
package com.garmeza.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeza.R;
import com.garmeza.activity.SearchActivity;
import com.garmeza.base.GarmeZaBaseFragment;

/**
 * 搜索发现
 */
public class SearchHomeFragment extends GarmeZaBaseFragment {


    @Bind(R.id.circle_ll)
    LinearLayout mCircleLl;
    @Bind(R.id.article_ll)
    LinearLayout mArticleLl;
    @Bind(R.id.video_ll)
    LinearLayout mVideoLl;
    @Bind(R.id.goods_ll)
    LinearLayout mGoodsLl;
    @Bind(R.id.user_ll)
    LinearLayout mUserLl;
    @Bind(R.id.delete_record_tv)
    TextView mDeleteRecordTv;

    /**
     * Arguments are an empty Bundle, so the fragment carries no search state of its own.
     */
    public static SearchHomeFragment newInstance() {
        SearchHomeFragment fragment = new SearchHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.fragment_search_home;
    }

    @Override
    protected void init() {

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
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base view teardown has run.
        ButterKnife.unbind(this);
    }


    /**
     * goods_ll is left out here, so it has no click handling.
     */
    @OnClick({R.id.circle_ll, R.id.article_ll, R.id.video_ll, R.id.user_ll, R.id.delete_record_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circle_ll:
                ((SearchActivity) getActivity()).switchFragment(false, 0);
                break;
            case R.id.article_ll:
                break;
            case R.id.video_ll:
                break;
            case R.id.user_ll:
                break;
            case R.id.delete_record_tv:
                break;
        }
    }
}
