/*
 * Shows the user's expenditure records (type 1) for one pinbei_type as a paged list. The type
 * comes from the constructor and is stored in the arguments, then read again in init. It is sent
 * with every request and also chooses the empty-list text. Load-more advances page and fetches,
 * and an EventBus type-7 event, received only between onStart and onStop, restarts at page 1.
 * Replies are matched against refreshCount, which each refresh raises, rather than against page.
 * So replies from before the latest refresh are dropped, while every load-more reply since that
 * refresh is kept.
 */
package com.garmeza.diamond.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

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

public  class DiamondShellExpenditureFragment extends GarmeZaBaseFragment  {
    /**
     * Page of the latest request, starting at 1; load-more increments it and a type-7 event resets
     * it.
     */
    private int page = 1;
    /**
     * Refresh generation, starting at 0 and raised by each type-7 event. getData captures it so
     * that callbacks can tell whether a refresh has happened since the request was sent.
     */
    private int refreshCount;
    /**
     * Set by the one-argument constructor or read from the arguments in init; the no-argument
     * constructor leaves it null.
     */
    private String pinbei_type;
    @Bind(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    private List<DiamondShellIncomeExpenditureBean.DataBean> list;
    private DiamondShellIncomeExpenditureAdapter adapter;

    /**
     * Sets neither pinbei_type nor arguments, so init can only get the type from arguments the
     * caller supplies.
     */
    public DiamondShellExpenditureFragment() {
    }

    /**
     * pinbei_type is sent with every request, and init calls equals on it, so it must be non-null
     * before init runs. It is kept in the arguments, so a fragment the system restores keeps it.
     */
    @SuppressLint("ValidFragment")
    public DiamondShellExpenditureFragment(String pinbei_type) {
        this.pinbei_type = pinbei_type;
        Bundle args = new Bundle();
        args.putString("pinbei_type", pinbei_type);
        setArguments(args);
    }

    @Subscribe
    public void EventBusRefresh(GarmeZaEventBusBean eventBusBean) {
        // Only type 7 triggers a reload here; getType must be non-null, since equals is called on
        // it.
        if (eventBusBean.getType().equals("7")) {
            page = 1;
            // Raising refreshCount before getData marks every request already in flight as
            // outdated.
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
        if (getArguments() != null) {
            // getString with a default keeps the constructor's value when the arguments lack the
            // key.
            pinbei_type = getArguments().getString("pinbei_type", pinbei_type);
        }
        list = new ArrayList<>();
        rvRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DiamondShellIncomeExpenditureAdapter(R.layout.item_diamond_log,list);
        rvRecyclerview.setAdapter(adapter);
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_log, null);
        TextView tv_show = (TextView) v.findViewById(R.id.tv_show);
        tv_show.setTextColor(Color.WHITE);
        // Types 1 and 2 get their own empty-list texts; any other value keeps this generic one.
        String str = "没有支出明细";
        if (pinbei_type.equals("1")) {
            str = "没有原始品贝支出明细";
        }else if (pinbei_type.equals("2")){
            str = "没有奖励品贝支出明细";
        }
        tv_show.setText(str);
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
        final int requestPage = page;
        // Example: a page 3 request is sent with refreshCount 0, then a type-7 event raises it to
        // 1 and requests page 1. The page 3 reply sees 0 != 1 and returns without touching list.
        final int requestRefresh = refreshCount;
        VolleyResponseListener listener = new VolleyResponseListener<DiamondShellIncomeExpenditureBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("type", "1");
                params.put("pinbei_type", pinbei_type);
                params.put("page", String.valueOf(requestPage));
            }

            @Override
            public void onSuccessResponse(Context context, DiamondShellIncomeExpenditureBean response) {
                if (requestRefresh != refreshCount) {
                    return;
                }
                // A null reply leaves both the list and the load-more state unchanged.
                if (response != null) {
                    // requestPage is used rather than page, so a page 1 reply clears the list even
                    // if load-more has since advanced page.
                    if (requestPage == 1) {
                        list.clear();
                    }
                    list.addAll(response.getData());
                    adapter.loadMoreComplete();
                    // loadMoreComplete has just reset the loading state; an empty page then ends
                    // load-more.
                    if(response.getData().size() <= 0) {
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
            }

            @Override
            public void onErrorResponse(Context context, com.android.volley.VolleyError error) {
                adapter.loadMoreEnd();
            }
        };

        // The mContext tag lets onDestroy cancel this request.
        VolleyRequestManager.add(mContext, DiamondShellIncomeExpenditureBean.class, listener).setTag(mContext);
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
}
