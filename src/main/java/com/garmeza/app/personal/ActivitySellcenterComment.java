/*
 * Lists the comments on one order, twelve per page, with pull-to-refresh and load-more.
 * getCommentData is the only request path. A refresh asks for page 1 and replaces commentData, a
 * load-more advances mPage and appends, and the first load in onCreate appends page 1 to the empty
 * list. When a load-more fails, the step is undone so the same page is asked for again.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.personal.AdapterSellcenterComment;
import com.garmeza.bean.http.personal.BeanSellcenterComment;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivitySellcenterComment extends BaseActivity {

    @Bind(R.id.sellcenter_comment_back)
    ImageView sellcenterCommentBack;
    @Bind(R.id.sellcenter_comment_rv)
    XRecyclerView sellcenterCommentRv;
    private Context mContext;
    private String mOrderId;
    /**
     * The last page requested; onRefresh resets it to 1 and onLoadMore increments it before each
     * request.
     */
    private int mPage = 1;
    private AdapterSellcenterComment adapterSellcenterComment;
    /**
     * Given to the adapter in initAdapter; the callbacks clear or extend it and then notify the
     * adapter.
     */
    private List<BeanSellcenterComment.DataBean> commentData = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sellcenter_comment);
        ButterKnife.bind(this);
        mContext = this;
        mOrderId = getIntent().getStringExtra("orderId");
        initAdapter();
        // The first load passes isRefresh false, which is enough because commentData is still
        // empty.
        getCommentData(1, false);
        initRefresh();
    }

    private void initRefresh() {
        sellcenterCommentRv.setLoadingMoreEnabled(true);
        sellcenterCommentRv.setPullRefreshEnabled(true);
        sellcenterCommentRv.setLoadingMoreProgressStyle(2);

        sellcenterCommentRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1 and replaces the list on success.
                mPage = 1;
                getCommentData(1, true);
            }

            @Override
            public void onLoadMore() {
                mPage++;
                getCommentData(mPage, false);
            }
        });

    }

    private void initAdapter() {
        adapterSellcenterComment = new AdapterSellcenterComment(mContext, commentData);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        sellcenterCommentRv.setLayoutManager(manager);
        sellcenterCommentRv.setAdapter(adapterSellcenterComment);
    }

    /**
     * 获取评价数据
     */
    public void getCommentData(final int page, final boolean isRefresh) {
        VolleyResponseListener<BeanSellcenterComment> mResponseListener = new VolleyResponseListener<BeanSellcenterComment>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("order_id", mOrderId);
                // The page size is fixed at twelve entries.
                params.put("page_size", "12");
                params.put("page", page + "");
            }

            @Override
            public void onSuccessResponse(Context context, BeanSellcenterComment response) {
                // The same callback serves both refresh and load-more, so it stops both indicators
                // whichever one started the request.
                sellcenterCommentRv.loadMoreComplete();
                sellcenterCommentRv.refreshComplete();
                if (isRefresh) {
                    commentData.clear();
                }
                commentData.addAll(response.getData());
                adapterSellcenterComment.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Rolls mPage back only when this failed request was a later page and is still the
                // current one. For example, with mPage 3, a failure for page 3 sets mPage to 2, so
                // the next load-more asks for 3 again. If a refresh has reset mPage to 1 in the
                // meantime, the late failure leaves it alone.
                if (page > 1 && page == mPage) mPage--;
                sellcenterCommentRv.loadMoreComplete();
                sellcenterCommentRv.refreshComplete();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (page > 1 && page == mPage) mPage--;
                sellcenterCommentRv.loadMoreComplete();
                sellcenterCommentRv.refreshComplete();
            }
        };
        VolleyRequestManager.add(mContext, BeanSellcenterComment.class, mResponseListener);
    }


    @OnClick(R.id.sellcenter_comment_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sellcenter_comment_back:
                finish();
                break;
        }
    }
}
