/*
 * Shows a vertical list of users loaded one page at a time into darenList through
 * DarenLordMoreAdapter. Swipe-to-refresh sets page back to 1, and load-more adds 1 to page, each
 * before calling getData. configParams sends that page number with the logged-in user id. On
 * success, page 1 replaces the list, new items are appended, and an empty page stops load-more. A
 * failure or network error also stops load-more and turns off the spinners. Views are bound in
 * onCreateView and unbound in onDestroyView. Requests are tagged with the fragment and cancelled
 * in onDestroy.
 */
package com.garmeza.app.circle.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.orhanobut.logger.Logger;
import com.garmeza.R;
import com.garmeza.adapter.find.DarenLordMoreAdapter;
import com.garmeza.bean.DaRenLordBean;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotCreaterFragment extends BaseContentFragment {
    @Bind(R.id.fragment_home_feature_recycler)
    RecyclerView mFragmentHomeFeatureRecycler;
    @Bind(R.id.srl_recommond)
    SwipeRefreshLayout mSrlRecommond;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.ll_wait)
    LinearLayout mLlWait;
    /**
     * Built in initAdapter and used by every getData callback, so initAdapter has to run first.
     */
    private DarenLordMoreAdapter darenAdapter;
    private Context mContext;
    /**
     * Starts at 1, so the first request from onViewCreated sends page 1, like refresh. Load-more
     * then asks for 2.
     */
    private int page = 1;
    /**
     * Handed to the adapter's constructor. getData clears it or appends to it, then calls
     * notifyDataSetChanged.
     */
    private List<DaRenLordBean.DataBean> darenList = new ArrayList<>();

    public static HotCreaterFragment newInstance() {
        HotCreaterFragment fragment = new HotCreaterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @Bind fields to this view. Until then they are null.
        View contextView = inflater.inflate(R.layout.fragment_home_feature, null);
        ButterKnife.bind(this, contextView);
        return contextView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initSwip();
        initAdapter();
        // The adapter and the listeners exist before this first request, which asks for page 1.
        getData();
    }

    private void initSwip() {
        mSrlRecommond.setColorSchemeColors(Color.parseColor("#00a69a"));
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // A single vertical column, unlike the two-column grid used for circles.
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mFragmentHomeFeatureRecycler.setLayoutManager(layoutManager);
        // Unlike the circle adapter, this one receives the context through its constructor.
        darenAdapter = new DarenLordMoreAdapter(R.layout.item_daren_lords, darenList,mContext);
        mFragmentHomeFeatureRecycler.setAdapter(darenAdapter);
        mSrlRecommond.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page to 1 makes the request ask for page 1 and makes success replace the
                // list. For example, a refresh after loading page 3 starts over at page 1.
                page = 1;
                getData();
            }
        });
        darenAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page goes up before the request. For example, after page 2 the next request asks
                // for page 3.
                page++;
                getData();
            }
        });
    }

    private void getData() {
        VolleyResponseListener<DaRenLordBean> mResponseListener = new VolleyResponseListener<DaRenLordBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", String.valueOf(page));
            }

            @Override
            public void onSuccessResponse(Context context, DaRenLordBean response) {
                // On page 1 the old entries are removed, so a refresh does not list them twice.
                if (page == 1) {
                    darenList.clear();
                }
                darenList.addAll(response.getData());
                darenAdapter.loadMoreComplete();
                // An empty page ends load-more. For example, if page 5 returns no items, no
                // request is made for page 6.
                if (response.getData().size() <= 0) {
                    darenAdapter.loadMoreEnd();
                }
                // Checked for null because the callback can arrive after onDestroyView has unbound
                // this field and set it to null.
                if (mSrlRecommond != null && mSrlRecommond.isRefreshing()) {
                    mSrlRecommond.setRefreshing(false);
                }
                darenAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Stops load-more after a failure, so scrolling sends no more page requests.
                darenAdapter.loadMoreEnd();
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
                darenAdapter.loadMoreEnd();
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (mSrlRecommond != null && mSrlRecommond.isRefreshing()) {
                    mSrlRecommond.setRefreshing(false);
                }
                // Logs the Volley error through Logger with a fixed message.
                Logger.e(error, "homefellow");
            }
        };
        // The request is tagged with this fragment so that onDestroy can cancel it. Unlike the
        // circle fragment, the context passed here is mContext.
        VolleyRequestManager.add(mContext, DaRenLordBean.class, mResponseListener).setTag(this);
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
        // Sets the bound fields back to null. The callbacks check mProgressBar and mSrlRecommond
        // for null because of this.
        ButterKnife.unbind(this);
    }
}
