/*
 * Shows a paged list of invited users with a total count, loaded from the server with Volley.
 * getNettingList sends the current page and merges the reply into nettingList, the list the
 * adapter was built on: page 1 replaces it, and later pages append to it. Swipe-to-refresh and an
 * EventBus event of type "8" restart at page 1, while the adapter's load-more callback advances
 * the page. Requests carry the context as their tag and are cancelled in onDestroy.
 */
package com.garmeza.diamond.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.base.DarkBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.common.Constant;
import com.garmeza.diamond.adapter.PerformanceNettingAdapter;
import com.garmeza.diamond.bean.DiamondNettingBean;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiamondPerformanceNettingActivity extends DarkBaseActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;
    @Bind(R.id.tv_netting_num)
    TextView tvNettingNum;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    private PerformanceNettingAdapter nettingAdapter;
    /**
     * The same list instance the adapter displays; changes appear after notifyDataSetChanged.
     */
    private List<DiamondNettingBean.DataBean.InivteListBean> nettingList;
    /**
     * Page to request next; 1 means a reload that clears the list.
     */
    private int page=1;
    public static void JumpTo(Context context, Intent bundle) {
        Intent localIntent = new Intent(context, DiamondPerformanceNettingActivity.class);
        if(bundle!=null)
            localIntent.putExtras(bundle);
        context.startActivity(localIntent);
    }

    /**
     * Delivered only between onStart and onStop, while this activity is registered; other event
     * types are ignored.
     */
    @Subscribe
    public void EventBusRefresh(GarmeZaEventBusBean msg) {
        String type=msg.getType();
        if(type.equals("8")){
            page=1;
            getNettingList();
        }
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
    protected int getLayoutViewId() {
        return R.layout.activity_diamond_performance_netting;
    }

    @Override
    protected void data() {

    }

    @Override
    protected void init() {
        // The adapter is created here, so setListener, which attaches load-more to it, must run
        // after init.
        nettingList=new ArrayList<>();
        rvRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        nettingAdapter=new PerformanceNettingAdapter(R.layout.item_performance_netting,nettingList);
        rvRecyclerview.setAdapter(nettingAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_log, null);
        TextView tv_show = (TextView) emptyView.findViewById(R.id.tv_show);
        tv_show.setTextColor(Color.WHITE);
        tv_show.setText("没有可排网人员");
        nettingAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void setListener() {
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                getNettingList();
            }
        });
        nettingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the fetch, so the request sends the new value.
                page = page + 1;
                getNettingList();

            }
        });
    }

    @Override
    protected void getNetworkData() {
        progressBar.setVisibility(View.VISIBLE);
        getNettingList();
    }


    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_back, R.id.rl_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_top:
                break;
        }
    }

    //获取排网列表
    private void getNettingList(){
        // Captures the page for this request so the reply can be matched against the current page
        // later.
        final int requestPage=page;
        VolleyResponseListener<DiamondNettingBean> listener = new VolleyResponseListener<DiamondNettingBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page",String.valueOf(requestPage));
            }

            @Override
            public void onSuccessResponse(Context context, DiamondNettingBean response) {
                // Stale replies are dropped: if a refresh resets page to 1 while page 3 is
                // loading, the page-3 reply has requestPage 3 and is ignored.
                if (response != null && requestPage == page) {
                    if(requestPage==1){
                        nettingList.clear();
                    }
                    // An empty page appends nothing and is then marked as the end of paging below.
                    nettingList.addAll(response.getData().getInivte_list());
                    nettingAdapter.loadMoreComplete();
                    // The total comes from each reply, so it is replaced, not summed across pages.
                    invite_user_total=response.getData().getInvite_user_total();
                    tvNettingNum.setText(String.valueOf(invite_user_total));
                    nettingAdapter.notifyDataSetChanged();
                    if(response.getData().getInivte_list().size()<=0){
                        nettingAdapter.loadMoreEnd();
                    }
                    progressBar.setVisibility(View.GONE);
                    srlRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failure and error handling does not check the page: it always hides both
                // spinners and ends load-more.
                progressBar.setVisibility(View.GONE);
                srlRefresh.setRefreshing(false);
                nettingAdapter.loadMoreEnd();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                srlRefresh.setRefreshing(false);
                nettingAdapter.loadMoreEnd();
            }
        };
        VolleyRequestManager.add(mContext, DiamondNettingBean.class, listener).setTag(mContext);
    }
    /**
     * Last total the server reported; written only by a successful reply for the current page.
     */
    private int invite_user_total;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this context so that no callback reaches the
        // destroyed views.
        VolleyManager.INSTANCE.cancleRequestByTag(mContext);
    }
}
