/*
 * Paged list of the user's withdrawal records. getWithdrawRecord sends the user id and the current
 * page, and its success callback either replaces the list for page 1 or appends to it, then tells
 * the adapter. The page field is shared by three entry points: the first load uses 1,
 * pull-to-refresh resets it to 1, and the adapter's load-more callback increments it before
 * requesting. Tapping a record passes it to TransactionRecordActivity, and onDestroy cancels
 * requests tagged with this activity.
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
import com.garmeza.adapter.personal.WithdrawRecordAdapter;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.bean.WithdrawRecordBean;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WithdrawRecordActivity extends GarmeZaBaseActivity {

    private ImageView iv_back;
    private RecyclerView rv_recyclerview;
    /**
     * The collection handed to the adapter in data(); the request callbacks modify it and then
     * notify the adapter.
     */
    private List<WithdrawRecordBean.DataBean> list;
    /**
     * Page number sent with the next request; 1 means a fresh list.
     */
    private int page = 1;
    private WithdrawRecordAdapter recordAdapter;
    private SwipeRefreshLayout srl_refresh;
    private ProgressBar progressBar;

    /**
     * 跳转到提现记录界面
     *
     * @param context 上下文
     * @param intent  传递信息
     */
    public static void JumpTo(Context context, Intent intent) {
        Intent mIntent = new Intent(context, WithdrawRecordActivity.class);
        if (intent != null) {
            mIntent.putExtras(intent);
        }
        context.startActivity(mIntent);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected void data() {
        list = new ArrayList<>();
        recordAdapter = new WithdrawRecordAdapter(R.layout.item_withdraw_record, list, mContext);
        // Inflated without a parent and set on the adapter as the view shown when there are no
        // rows.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_log, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_show);
        textView.setText("您没有提现记录");
        recordAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void init() {
        initView();
    }

    @Override
    protected void setListener() {

        iv_back.setOnClickListener(this);
        // 提现记录的条目点击
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The record at the tapped position is cast to Serializable and passed under
                // "DataBean".
                intent.putExtra("DataBean", (Serializable) list.get(position));
                TransactionRecordActivity.JumpTo(mContext, intent);
            }
        });
        // 下拉刷新
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success callback clear the list instead of appending.
                page = 1;
                getWithdrawRecord();
            }
        });
        // 上拉加载更多
        recordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so configParams sends the new number.
                page++;
                getWithdrawRecord();
            }
        });
    }

    @Override
    protected void getNetworkData() {
        progressBar.setVisibility(View.VISIBLE);
        getWithdrawRecord();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;

            default:
                break;
        }
    }

    private void initView() {

        iv_back = (ImageView) findViewById(R.id.iv_back);
        rv_recyclerview = (RecyclerView) findViewById(R.id.rv_recyclerview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);

        rv_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // initView attaches recordAdapter, so data() must have created it before this runs.
        rv_recyclerview.setAdapter(recordAdapter);

    }


    // 提现记录
    private void getWithdrawRecord() {
        VolleyResponseListener<WithdrawRecordBean> mResponseListener = new VolleyResponseListener<WithdrawRecordBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", String.valueOf(page));
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, WithdrawRecordBean response) {
                // Example: after pages 1 and 2 are loaded, a refresh sets page to 1, so the old
                // rows are cleared and replaced by the first page's rows.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(response.getData());
                recordAdapter.loadMoreComplete();
                // An empty page marks the end, so the adapter stops asking for more; a non-empty
                // page only ends the current load.
                if (response.getData().size() <= 0) {
                    recordAdapter.loadMoreEnd();
                }
                if (srl_refresh != null && srl_refresh.isRefreshing()) {
                    srl_refresh.setRefreshing(false);
                }
                progressBar.setVisibility(View.GONE);
                recordAdapter.notifyDataSetChanged();
                Log.i("log", "-------homesurprise--success----" + response.getData());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "-------homesurprise--fail----");
                // Failure and error also end load-more, so a failed page stops further automatic
                // paging.
                recordAdapter.loadMoreEnd();
                progressBar.setVisibility(View.GONE);
                if (srl_refresh != null && srl_refresh.isRefreshing()) {
                    srl_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-------homesurprise--ee----" + error);
                recordAdapter.loadMoreEnd();
                progressBar.setVisibility(View.GONE);
                if (srl_refresh != null && srl_refresh.isRefreshing()) {
                    srl_refresh.setRefreshing(false);
                }
            }
        };
        VolleyRequestManager.add(mContext, WithdrawRecordBean.class, mResponseListener).setTag(this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Cancels requests tagged with this activity, so no callback touches the views after
        // destruction.
        VolleyManager.INSTANCE.cancleRequestByTag(this);

    }

}
