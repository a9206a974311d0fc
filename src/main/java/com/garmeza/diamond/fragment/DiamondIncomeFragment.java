/*
 * Shows the user's diamond income records as a paged list, requested with type 0, and shows a
 * progress bar from init until the first response of any kind. init builds the list and adapter,
 * setListener adds load-more that advances page and fetches, and getNetworkData issues the first
 * fetch. An EventBus event of type 6, received only while started, reloads from page 1. The same
 * event type also reloads the expenditure list when both are started. This fragment binds its
 * views in onCreateView and unbinds them in onDestroyView, so mPro can be null when a reply
 * arrives.
 */
package com.garmeza.diamond.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.base.GarmeZaBaseFragment;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.common.Constant;
import com.garmeza.diamond.adapter.DiamondIncomeExpenditureAdapter;
import com.garmeza.diamond.bean.DiamondIncomeExpenditureBean;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 钻石收入明细界面的fragment
 */

public class DiamondIncomeFragment extends GarmeZaBaseFragment {
    @Bind(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @Bind(R.id.pro)
    ProgressBar mPro;
    /**
     * Page of the latest request, starting at 1; getData copies it so that callbacks can spot
     * outdated replies.
     */
    private int page = 1;
    private List<DiamondIncomeExpenditureBean.DataBean> list;
    private DiamondIncomeExpenditureAdapter adapter;

    @Subscribe
    public void EventBusRefresh(GarmeZaEventBusBean eventBusBean) {
        // Any type other than 6 is ignored, and getType must be non-null because equals is called
        // on it.
        if (eventBusBean.getType().equals("6")) {
            page = 1;
            getData();
        }
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void init() {
        // The bar is shown once here and hidden by the first reply. A later refresh or load-more
        // does not show it again.
        mPro.setVisibility(View.VISIBLE);

        list = new ArrayList<>();
        rvRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DiamondIncomeExpenditureAdapter(R.layout.item_diamond_log, list);
        rvRecyclerview.setAdapter(adapter);

        View v = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_log, null);
        TextView tv_show = (TextView) v.findViewById(R.id.tv_show);
        tv_show.setTextColor(Color.WHITE);
        tv_show.setText("没有收入明细");
        // The adapter shows this view while it has no rows, for example when page 1 returns
        // nothing.
        adapter.setEmptyView(v);

    }

    @Override
    protected void setListener() {
        // This uses adapter, which init creates, so init must have run first.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getData();
            }
        });
    }

    @Override
    protected void getNetworkData() {

        getData();
    }

    @Override
    public void onClick(View v) {

    }

    private void getData() {
        // requestPage is fixed per request. Example: load-more asks for page 2, then a type-6
        // event resets page to 1; the page 2 reply fails 2 == 1 and is ignored.
        final int requestPage = page;
        VolleyResponseListener listener = new VolleyResponseListener<DiamondIncomeExpenditureBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("type", "0");
                params.put("page", String.valueOf(requestPage));
            }

            @Override
            public void onSuccessResponse(Context context, DiamondIncomeExpenditureBean response) {
                // The bar is hidden before the staleness check, so an outdated or null reply also
                // ends it; the null check covers replies that arrive after onDestroyView has
                // cleared mPro.
                if (null!=mPro){
                    mPro.setVisibility(View.GONE);
                }
                // A response for a page other than the current one is outdated and skipped.
                if (response != null && requestPage == page) {
                    // Page 1 swaps out the old rows; any other page is appended.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(response.getData());
                    adapter.loadMoreComplete();
                    // An empty page ends load-more after loadMoreComplete has reset the loading
                    // state.
                    if (response.getData().size() <= 0) {
                        adapter.loadMoreEnd();
                    }
                    adapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A failed request stops further load-more, and page keeps the value it was
                // advanced to.
                adapter.loadMoreEnd();
                if (mPro != null) {
                    mPro.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(Context context, com.android.volley.VolleyError error) {
                adapter.loadMoreEnd();
                if (mPro != null) {
                    mPro.setVisibility(View.GONE);
                }
            }
        };

        // The mContext tag is what onDestroy cancels by.
        VolleyRequestManager.add(mContext, DiamondIncomeExpenditureBean.class, listener).setTag(mContext);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests carrying the mContext tag set in getData.
        VolleyManager.INSTANCE.cancleRequestByTag(mContext);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds rvRecyclerview and mPro to views found inside the view returned by the base class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets both view fields to null, which the response callbacks guard against for
        // mPro.
        ButterKnife.unbind(this);
    }
}
