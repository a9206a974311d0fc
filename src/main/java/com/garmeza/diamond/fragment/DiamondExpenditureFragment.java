/*
 * Shows the user's diamond expenditure records as a paged list, requested with type 1 and the
 * current page number. init builds the list, adapter and empty view. setListener adds load-more,
 * which advances page and fetches again, and getNetworkData issues the first fetch. An EventBus
 * event of type 6 resets to page 1 and reloads; it is received only between onStart and onStop.
 * Each response is checked against page so that replies for an outdated page are dropped.
 */
package com.garmeza.diamond.fragment;

import android.content.Context;
import android.graphics.Color;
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

public  class DiamondExpenditureFragment extends GarmeZaBaseFragment  {
    /**
     * Page of the latest request, starting at 1; load-more increments it and a type-6 event resets
     * it to 1.
     */
    private int page = 1;
    @Bind(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    /**
     * Rows shown by the adapter; getData's success callback fills it, clearing it first when page
     * 1 arrives.
     */
    private List<DiamondIncomeExpenditureBean.DataBean> list;
    private DiamondIncomeExpenditureAdapter adapter;

    @Subscribe
    public void EventBusRefresh(GarmeZaEventBusBean eventBusBean) {
        // equals is called on getType, so the event's type must be non-null; any type other than 6
        // is ignored.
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
        list = new ArrayList<>();
        rvRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DiamondIncomeExpenditureAdapter(R.layout.item_diamond_log,list);
        rvRecyclerview.setAdapter(adapter);
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_log, null);
        TextView tv_show = (TextView) v.findViewById(R.id.tv_show);
        tv_show.setTextColor(Color.WHITE);
        tv_show.setText("没有支出明细");
        // The adapter shows this view while it has no rows, for example when the first page comes
        // back with zero records.
        adapter.setEmptyView(v);
    }

    @Override
    protected void setListener() {
        // This uses adapter, which init creates, so init must have run before setListener.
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
        // requestPage fixes the page this request was made for. Example: load-more asks for page
        // 3, then a type-6 event sets page to 1; the page 3 reply fails 3 == 1 and is dropped.
        final int requestPage = page;
        VolleyResponseListener listener = new VolleyResponseListener<DiamondIncomeExpenditureBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("type", "1");
                params.put("page", String.valueOf(requestPage));
            }

            @Override
            public void onSuccessResponse(Context context, DiamondIncomeExpenditureBean response) {
                // A null response leaves both the list and the load-more state unchanged, and a
                // response for a page other than the current one is outdated and skipped.
                if (response != null && requestPage == page) {
                    // Page 1 replaces the old rows; any later page is appended to them.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(response.getData());
                    // loadMoreComplete ends the current loading state; an empty page then calls
                    // loadMoreEnd, so reaching the bottom asks for no further pages.
                    adapter.loadMoreComplete();
                    if(response.getData().size() <= 0) {
                        adapter.loadMoreEnd();
                    }
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A failed request stops further load-more, and page keeps the value that
                // load-more already advanced it to.
                adapter.loadMoreEnd();
            }

            @Override
            public void onErrorResponse(Context context, com.android.volley.VolleyError error) {
                adapter.loadMoreEnd();
            }
        };

        // The mContext tag lets onDestroy cancel this request by the same tag.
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
        // Cancels pending requests that carry the mContext tag set in getData.
        VolleyManager.INSTANCE.cancleRequestByTag(mContext);
    }
}
