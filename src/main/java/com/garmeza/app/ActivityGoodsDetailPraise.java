/*
 * Shows a paged list of users who praised one content item, whose id arrives as the content_id
 * intent extra. onCreate binds the views, reads the id, attaches an adapter over mPraiseList and
 * requests page 1. After that, the XRecyclerView's pull-to-refresh and load-more callbacks call
 * initPraiseData with page 1 or mPage + 1. Every response callback stops both loading indicators.
 * A success records the page in mPage, clears the list first only for a refresh, appends the
 * returned users and notifies the adapter.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.AdapterGoodsDetailPraiseList;
import com.garmeza.bean.http.BeanGoodsDetailsPraise;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityGoodsDetailPraise extends BaseActivity {


    /**
     * ButterKnife.bind in onCreate fills these two fields; they are null before that call, so
     * initAdapter must run after it.
     */
    @Bind(R.id.goods_detail_praise_back)
    ImageView goodsDetailPraiseBack;
    @Bind(R.id.goods_details_praise)
    XRecyclerView goodsDetailsPraise;
    /**
     * Page last loaded; starts at 1 and a refresh resets it to 1.
     */
    private int mPage = 1;

    private Context mContext;
    /**
     * Read once in initIntent and sent with every request; it is null if the extra is absent.
     */
    private String mContentId;
    /**
     * Passed to the adapter once, then only cleared and appended in place, each time followed by
     * notifyDataSetChanged.
     */
    private List<BeanGoodsDetailsPraise.DataBean.UserListBean> mPraiseList = new ArrayList<>();
    private AdapterGoodsDetailPraiseList adapterGoodsDetailPraiseList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details_praise);
        ButterKnife.bind(this);
        mContext = this;
        // initIntent runs before the first request so configParams has mContentId, and initAdapter
        // runs before it so the success callback has an adapter to notify.
        initIntent();
        initAdapter();
        // isFresh is false here because the list starts empty, so there is nothing to clear.
        initPraiseData(1,false);

    }
    private void initIntent() {
        Intent intent = getIntent();
        mContentId = intent.getStringExtra("content_id");
    }

    private void initAdapter() {
        adapterGoodsDetailPraiseList = new AdapterGoodsDetailPraiseList(mContext, mPraiseList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsDetailsPraise.setLayoutManager(layoutManager);
        goodsDetailsPraise.setAdapter(adapterGoodsDetailPraiseList);
        goodsDetailsPraise.setLoadingMoreEnabled(true);
        goodsDetailsPraise.setPullRefreshEnabled(true);
        goodsDetailsPraise.setLoadingMoreProgressStyle(2);
        goodsDetailsPraise.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                mPage = 1;
                // Passing true makes a successful response replace the list instead of appending
                // to it.
                initPraiseData(1,true);
            }
            // Load-more asks for the page after the last successful one: after pages 1 and 2 have
            // loaded, mPage is 2 and this requests 3.
            @Override
            public void onLoadMore() {
                // 加载更多
                initPraiseData(mPage + 1,false);
            }
        });
    }

    /**
     * 初始化点赞数据
     */
    private void initPraiseData(final int page,final boolean isFresh) {
        // 获取点赞数据
        VolleyResponseListener<BeanGoodsDetailsPraise> mResponseListener = new VolleyResponseListener<BeanGoodsDetailsPraise>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("page",String.valueOf(page));
                params.put("content_id",mContentId);
                // The user id is read from Constant.mUserData when the parameters are built, not
                // when the activity starts.
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanGoodsDetailsPraise bean) {
                // Both completion calls run because the callback does not record whether the
                // request came from refresh or load-more.
                goodsDetailsPraise.refreshComplete();
                goodsDetailsPraise.loadMoreComplete();
                // mPage moves only here, so a failed load-more leaves it unchanged and the next
                // attempt asks for the same page again.
                mPage = page;
                if(isFresh){
                    // On a refresh the old rows are dropped only after the new page has arrived,
                    // so a failed refresh keeps the current list on screen.
                    mPraiseList.clear();
                }
                mPraiseList.addAll(bean.getData().getUser_list());
                adapterGoodsDetailPraiseList.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure the list and mPage stay as they were; the indicators are stopped and
                // the message is logged.
                goodsDetailsPraise.refreshComplete();
                goodsDetailsPraise.loadMoreComplete();
                Log.i("log","------------fffffffffff"+failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                goodsDetailsPraise.refreshComplete();
                goodsDetailsPraise.loadMoreComplete();
                Log.i("log","------------eeeeeeeeeeeeeeee"+error);
            }
        };
        VolleyRequestManager.add(mContext, BeanGoodsDetailsPraise.class, mResponseListener);
    }

    @OnClick({R.id.goods_detail_praise_back})
    public void onViewClicked(View view) {
        // Dispatches on view id so other clickable views could share this handler; only the back
        // image is listed, and it closes the screen.
        switch (view.getId()) {
            case R.id.goods_detail_praise_back:
                finish();
                break;
        }
    }
}
