/*
 * Shows a two-column grid of circle entries fetched page by page over Volley, with pull-to-refresh
 * and load-more. onCreateView inflates and binds the views. onViewCreated then sets the refresh
 * colour, builds the adapter over circleList and fires the first request. Refresh resets page to 1
 * and load-more increments it before calling getData, whose listener reads page to build
 * parameters and to decide whether to clear the list. Requests are tagged with the fragment and
 * cancelled in onDestroy.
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
import com.garmeza.adapter.pincircle.AdapterSearchNewCircle;
import com.garmeza.bean.http.circle.BeanSearchNewCircle;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewCircleFragment extends BaseContentFragment {


    @Bind(R.id.fragment_home_feature_recycler)
    RecyclerView mFragmentHomeFeatureRecycler;
    @Bind(R.id.srl_recommond)
    SwipeRefreshLayout mSrlRecommond;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.ll_wait)
    LinearLayout mLlWait;
    /**
     * Set to the hosting activity in onViewCreated and null before that; it feeds the layout
     * manager and adapter.
     */
    private Context mContext;
    private AdapterSearchNewCircle circleAdapter;

    /**
     * page starts at 1, so the first load sends page 1, like pull-to-refresh, and only a page-1
     * response clears the list before appending.
     */
    private int page = 1;
    /**
     * The same instance is handed to the adapter, so it is changed in place and never reassigned;
     * changes show after notifyDataSetChanged.
     */
    private List<BeanSearchNewCircle.DataBean> circleList = new ArrayList<>();

    public NewCircleFragment() {
    }

    public static NewCircleFragment newInstance() {
        NewCircleFragment fragment = new NewCircleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_grid_content, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initSwip();
        initAdapter();
        // Runs after initAdapter because the response callbacks use circleAdapter and circleList.
        getData();
    }

    private void initSwip(){
        mSrlRecommond.setColorSchemeColors(Color.parseColor("#00a69a"));
    }

    private void initAdapter() {
        RecyclerView.LayoutManager  mLayoutManager = new GridLayoutManager(mContext, 2);
        mFragmentHomeFeatureRecycler.setLayoutManager(mLayoutManager);
        circleAdapter = new AdapterSearchNewCircle(R.layout.item_circle_boutique, circleList);
        mFragmentHomeFeatureRecycler.setAdapter(circleAdapter);
        circleAdapter.setContext(mContext);
        mSrlRecommond.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        circleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request so configParams sends the next number; after
                // pages 1 and 2 have loaded, this sends page 3.
                page++;
                getData();
            }
        });
    }

    /**
     * Each call builds a fresh listener whose callbacks read the field page when they run, not a
     * copy taken here.
     */
    private void getData() {
        VolleyResponseListener<BeanSearchNewCircle> mResponseListener = new VolleyResponseListener<BeanSearchNewCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", String.valueOf(page));
            }

            @Override
            public void onSuccessResponse(Context context, BeanSearchNewCircle response) {
                if (page == 1) {
                    circleList.clear();
                }
                if(mSrlRecommond != null && mSrlRecommond.isRefreshing()){
                    mSrlRecommond.setRefreshing(false);
                }
                circleList.addAll(response.getData());
                circleAdapter.loadMoreComplete();
                // loadMoreComplete runs first, so the pending load-more state is cleared every
                // time; an empty page then marks the end so the adapter stops requesting more.
                if (response.getData().size() <= 0){
                    circleAdapter.loadMoreEnd();
                }
                circleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Both failure paths end load-more, hide the progress bar and stop the refresh
                // spinner. The null checks cover a callback arriving after ButterKnife.unbind has
                // cleared the views.
                circleAdapter.loadMoreEnd();
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if(mSrlRecommond != null && mSrlRecommond.isRefreshing()){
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
                if(mSrlRecommond != null && mSrlRecommond.isRefreshing()){
                    mSrlRecommond.setRefreshing(false);
                }
                Log.e("log", "-------homefellow--ee----" + error);
            }
        };
        // Tagging the request with this fragment is what lets onDestroy cancel it.
        VolleyRequestManager.add(getActivity(), BeanSearchNewCircle.class, mResponseListener).setTag(this);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged with this fragment so their callbacks are not delivered
        // after destruction.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated binder until onCreateView binds them
        // again.
        ButterKnife.unbind(this);
    }
}
