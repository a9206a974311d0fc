/*
 * Shows a two-column grid of circles and loads them one page at a time. Swipe-to-refresh sets page
 * back to 1, and the adapter's load-more adds 1 to page, each before calling getData. configParams
 * reads page when the request is built. On success, page 1 replaces the list instead of adding to
 * it, and an empty page stops further load-more. A failure or network error also stops load-more
 * and turns off the progress and refresh spinners. Views are bound with ButterKnife in
 * onCreateView and unbound in onDestroyView. Requests are tagged with the fragment and cancelled
 * in onDestroy.
 */
package com.garmeza.app.circle.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.adapter.BoutiqueCircieAdapter;
import com.garmeza.bean.http.home.BeanHomeHotCircle;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotCircleFragment extends BaseContentFragment {
    @Bind(R.id.fragment_home_feature_recycler)
    RecyclerView mFragmentHomeFeatureRecycler;
    @Bind(R.id.srl_recommond)
    SwipeRefreshLayout mSrlRecommond;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.ll_wait)
    LinearLayout mLlWait;
    /**
     * Created in initAdapter. getData's callbacks use it, so initAdapter must run before the first
     * getData.
     */
    private BoutiqueCircieAdapter circleAdapter;
    private Context mContext;
    /**
     * Starts at 1, so the first request from onViewCreated sends page 1, like refresh. Load-more
     * then asks for 2.
     */
    private int page = 1;
    /**
     * Passed to the adapter in initAdapter. getData changes this list in place and then calls
     * notifyDataSetChanged.
     */
    private List<BeanHomeHotCircle.DataBean> circleList = new ArrayList<>();

    public static HotCircleFragment newInstance() {
        HotCircleFragment fragment = new HotCircleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @Bind fields to this view. Until then they are null.
        View contextView = inflater.inflate(R.layout.fragment_circle_grid_content, null);
        ButterKnife.bind(this, contextView);
        return contextView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initSwip();
        initAdapter();
        // The order matters: the swipe colours and the adapter are set up before the first
        // request, whose callbacks call circleAdapter.
        getData();
    }

    private void initSwip() {
        mSrlRecommond.setColorSchemeColors(Color.parseColor("#00a69a"));
    }

    private void initAdapter() {
        // Two columns, so the circles fill the grid two per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mFragmentHomeFeatureRecycler.setLayoutManager(layoutManager);
        circleAdapter = new BoutiqueCircieAdapter(R.layout.item_circle_boutique, circleList);
        mFragmentHomeFeatureRecycler.setAdapter(circleAdapter);
        circleAdapter.setContext(mContext);
        mSrlRecommond.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page to 1 makes the request ask for page 1 and makes success clear the
                // list. For example, after three pages page is 3, and a refresh sets it to 1, so
                // the grid starts over.
                page = 1;
                getData();
            }
        });
        circleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page goes up before the request, so configParams sends the next page number. For
                // example, after page 1 the next request asks for page 2.
                page++;
                getData();
            }
        });
    }

    private void getData() {
        VolleyResponseListener<BeanHomeHotCircle> mResponseListener = new VolleyResponseListener<BeanHomeHotCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", String.valueOf(page));
            }

            @Override
            public void onSuccessResponse(Context context, BeanHomeHotCircle response) {
                // On page 1, earlier items are dropped so that a refresh does not duplicate them.
                if (page == 1) {
                    circleList.clear();

                }
                // Checked for null because the callback can arrive after onDestroyView has unbound
                // the views and set this field to null.
                if (mSrlRecommond != null && mSrlRecommond.isRefreshing()) {
                    mSrlRecommond.setRefreshing(false);
                }
                circleList.addAll(response.getData());
                circleAdapter.loadMoreComplete();
                // An empty page ends load-more. For example, if page 4 returns no items, the
                // adapter stops asking for page 5.
                if (response.getData().size() <= 0) {
                    circleAdapter.loadMoreEnd();
                }
                circleAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Stops load-more after a failure, so further scrolling sends no more page
                // requests.
                circleAdapter.loadMoreEnd();
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (mSrlRecommond != null && mSrlRecommond.isRefreshing()) {
                    mSrlRecommond.setRefreshing(false);
                }
                Log.e("tag", "------homefellow---ff---" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                circleAdapter.loadMoreEnd();
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (mSrlRecommond != null && mSrlRecommond.isRefreshing()) {
                    mSrlRecommond.setRefreshing(false);
                }
                Log.e("log", "-------homefellow--ee----" + error);
            }
        };
        // Tags the request with this fragment so that onDestroy can cancel it.
        VolleyRequestManager.add(getActivity(), BeanHomeHotCircle.class, mResponseListener).setTag(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged in getData with this fragment.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null. This is why the callbacks check mProgressBar
        // and mSrlRecommond for null.
        ButterKnife.unbind(this);
    }
}
