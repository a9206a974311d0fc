/*
 * Shows a paged list of income records for one bean type, fetched over Volley into a RecyclerView
 * adapter. init builds the list, the adapter and an empty view whose text depends on the type.
 * getNetworkData then loads the first page, the adapter's load-more callback fetches each next
 * page, and an EventBus event of type "7" starts again from page 1. Each request captures the page
 * and a refresh counter, so a reply that arrives after a refresh is dropped.
 */
package com.garmeza.diamond.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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
import com.garmeza.diamond.adapter.DiamondShellIncomeExpenditureAdapter;
import com.garmeza.diamond.bean.DiamondShellIncomeExpenditureBean;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiamondShellIncomeFragment extends GarmeZaBaseFragment {

    @Bind(R.id.pro)
    ProgressBar mPro;
    @Bind(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;

    private DiamondShellIncomeExpenditureAdapter adapter;
    private List<DiamondShellIncomeExpenditureBean.DataBean> list;
    /**
     * Page the next request asks for: starts at 1, is incremented by load-more and is reset to 1
     * by a refresh event.
     */
    private int page = 1;
    /**
     * Bumped on each refresh event. A reply is used only if its captured value still matches: a
     * page-3 reply that arrives after a refresh moved this from 0 to 1 is thrown away.
     */
    private int refreshCount;
    /**
     * Sent unchanged as the pinbei_type request parameter; stays null if neither the constructor
     * nor the arguments set it.
     */
    private String pinbei_type;

    public DiamondShellIncomeFragment() {
    }

    /**
     * Stores the type sent with each request, also in the arguments, so a fragment the system
     * restores through the no-arg constructor keeps it.
     */
    @SuppressLint("ValidFragment")
    public DiamondShellIncomeFragment(String pinbei_type) {
        this.pinbei_type = pinbei_type;
        Bundle args = new Bundle();
        args.putString("pinbei_type", pinbei_type);
        setArguments(args);
    }

    @Subscribe
// 如果parameterTypes不为0 则parameterTypes[0] 必须是EventBus.getDefault().post(XXXBean)中的类
    public void EventBusRefresh(GarmeZaEventBusBean bean) {
        // getType() must be non-null here. Only type "7" resets paging and bumps the counter, so
        // replies to requests made before this point are ignored.
        if (bean.getType().equals("7")) {
            page = 1;
            refreshCount++;
            getData();
        }
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void init() {
        // A value in the arguments wins over the field; the field is only the fallback when the
        // key is absent, as after the no-arg constructor.
        if (getArguments() != null) {
            pinbei_type = getArguments().getString("pinbei_type", pinbei_type);
        }
        list = new ArrayList<>();
        // Stays visible until the first success, failure or error hides it.
        mPro.setVisibility(View.VISIBLE);
        rvRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DiamondShellIncomeExpenditureAdapter(R.layout.item_diamond_log, list);
        rvRecyclerview.setAdapter(adapter);

        // The adapter shows this view when the list is empty. Its text is white, "1" and "2" each
        // get their own message, and any other type, null included, gets the generic one.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_log, null);
        TextView tv_show = (TextView) emptyView.findViewById(R.id.tv_show);
        tv_show.setTextColor(0xFFFFFFFF);
        String showStr = "没有收入明细";
        if ("1".equals(pinbei_type)) {
            showStr = "没有原始品贝收入明细";
        } else if ("2".equals(pinbei_type)) {
            showStr = "没有奖励品贝收入明细";
        }
        tv_show.setText(showStr);
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void setListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before getData so the request captures the new page number.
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
        // Captured as finals because configParams and the callbacks run later, when page and
        // refreshCount may already have changed.
        final int requestPage = page;
        final int requestRefresh = refreshCount;
        VolleyResponseListener<DiamondShellIncomeExpenditureBean> responseListener = new
                VolleyResponseListener<DiamondShellIncomeExpenditureBean>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        params.put("login_user_id", Constant.mUserData.id);
//                        0 收入
                        params.put("type", "0");
//                        1:原始贝 2:奖励贝
                        params.put("pinbei_type", pinbei_type);
                        params.put("page", String.valueOf(requestPage));
                    }

                    @Override
                    public void onSuccessResponse(Context context, DiamondShellIncomeExpenditureBean response) {
                        // Stale reply from before a refresh: the list and the progress bar are
                        // left as they are.
                        if (requestRefresh != refreshCount) {
                            return;
                        }
                        if (response != null) {
                            // A first-page reply replaces the list; any later page is appended.
                            if (requestPage == 1) {
                                list.clear();
                            }
                            // unbind in onDestroyView sets mPro to null, so the view may be gone
                            // when the reply arrives.
                            if (mPro != null) {
                                mPro.setVisibility(View.GONE);
                            }
                            list.addAll(response.getData());
//                          完成加载更多事件
                            adapter.loadMoreComplete();
                            // An empty page marks load-more as ended after the current load is
                            // completed.
                            if (response.getData().size() <= 0) {
//                              完成请求数据并没有更多数据
                                adapter.loadMoreEnd();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        // Failure and error both end load-more and hide the progress bar, leaving
                        // the list unchanged.
                        adapter.loadMoreEnd();
                        if (mPro != null) {
                            mPro.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        adapter.loadMoreEnd();
                        if (mPro != null) {
                            mPro.setVisibility(View.GONE);
                        }
                    }
                };
        // The context tag is what onDestroy later uses to cancel this fragment's requests.
        VolleyRequestManager.add(mContext, DiamondShellIncomeExpenditureBean.class, responseListener)
            .setTag(mContext);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to onStart and onStop, so refresh events posted while the fragment
        // is stopped are not delivered here.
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
        // Cancels requests queued under the context tag set in getData.
        VolleyManager.INSTANCE.cancleRequestByTag(mContext);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views through the generated binder; replies that arrive after this see a null
        // mPro.
        ButterKnife.unbind(this);
    }
}
