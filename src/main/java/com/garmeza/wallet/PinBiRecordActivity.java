/*
 * Paged list of one user's 品币 records, whose user_id comes from the launching intent. One page
 * counter drives the pages: pull-to-refresh resets it to 1, and the adapter's load-more callback
 * raises it by one. Each request reads the counter while building its parameters. A response for
 * page 1 replaces the list, later pages are appended, and an empty page ends load-more.
 */
package com.garmeza.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.adapter.PinBiRecordAdapter;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.bean.PinBiRecordBean;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PinBiRecordActivity extends GarmeZaBaseActivity {

    private ImageView iv_back;
    private RecyclerView rv_recyclerview;
    private SwipeRefreshLayout srl_refresh;
    private ProgressBar progressBar;
    /**
     * Page numbers start at 1; the success handler treats page 1 as a fresh list.
     */
    private int page = 1;
    private List<PinBiRecordBean.DataBean> list;
    private PinBiRecordAdapter recordAdapter;
    private String user_id;

    /**
     * Copies all extras from the given intent; the caller supplies "user_id" for the records to
     * show.
     */
    public static void JumpTo(Context context, Intent intent) {
        Intent jumpIntent = new Intent(context, PinBiRecordActivity.class);
        if (intent != null) {
            jumpIntent.putExtras(intent);
        }
        context.startActivity(jumpIntent);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_pinbi_record;
    }

    @Override
    protected void data() {
        Intent intent = getIntent();
        user_id = intent.getStringExtra("user_id");
    }

    @Override
    protected void init() {
        initView();
        // initData creates recordAdapter, which setListener needs, so init must run before
        // setListener.
        initData();
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next success clear the list before adding the fresh
                // first page.
                page = 1;
                getPinBiRecord();
            }
        });
        recordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so after page 1 loads the next load-more asks
                // for page 2.
                page++;
                getPinBiRecord();
            }
        });
    }

    @Override
    protected void getNetworkData() {
        progressBar.setVisibility(View.VISIBLE);
        getPinBiRecord();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        srl_refresh = findViewById(R.id.srl_refresh);
        rv_recyclerview = findViewById(R.id.rv_recyclerview);
        progressBar = findViewById(R.id.progressBar);
    }

    private void initData() {
        list = new ArrayList<>();
        recordAdapter = new PinBiRecordAdapter(R.layout.item_pinbi_record, list, mContext);
        // Shown by the adapter in place of rows whenever the list is empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_log, null);
        TextView tv_show = emptyView.findViewById(R.id.tv_show);
        tv_show.setText("您没有品币记录");
        recordAdapter.setEmptyView(emptyView);
        rv_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        rv_recyclerview.setAdapter(recordAdapter);
    }

    /**
     * 获取品币记录
     */
    private void getPinBiRecord() {
        VolleyResponseListener<PinBiRecordBean> mResponseListener = new VolleyResponseListener<PinBiRecordBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                // Sends whatever value page holds when the request is built, which is 1 after a
                // refresh or the incremented value after a load-more.
                params.put("page", String.valueOf(page));
                params.put("user_id", user_id);
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context mContext, PinBiRecordBean response) {
                // Page 1 replaces old rows; any later page is appended.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(response.getData());
                // Clears the loading footer first; an empty page then marks the end, for example
                // page 3 returning 0 items stops further load-more calls.
                recordAdapter.loadMoreComplete();
                if (response.getData().size() <= 0) {
                    recordAdapter.loadMoreEnd();
                }
                // Only stops the indicator if a pull refresh is actually running.
                if (srl_refresh != null && srl_refresh.isRefreshing()) {
                    srl_refresh.setRefreshing(false);
                }
                progressBar.setVisibility(View.GONE);
                // The adapter shares the same list object, so one notify redraws all the added
                // rows.
                recordAdapter.notifyDataSetChanged();
                Log.i("log", "-------homesurprise--success----" + response.getData());
            }

            @Override
            public void onFailResponse(Context mContext, String failMsg) {
                Log.i("log", "-------homesurprise--fail----");
                // A failure ends load-more without undoing the page increment; a pull refresh
                // resets page to 1.
                recordAdapter.loadMoreEnd();
                progressBar.setVisibility(View.GONE);
                if (srl_refresh != null && srl_refresh.isRefreshing()) {
                    srl_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onErrorResponse(Context mContext, VolleyError error) {
                Log.i("log", "-------homesurprise--ee----" + error);
                recordAdapter.loadMoreEnd();
                progressBar.setVisibility(View.GONE);
                if (srl_refresh != null && srl_refresh.isRefreshing()) {
                    srl_refresh.setRefreshing(false);
                }
            }
        };
        // Tagging the request with the activity lets onDestroy cancel it by the same tag.
        VolleyRequestManager.add(mContext, PinBiRecordBean.class, mResponseListener).setTag(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
