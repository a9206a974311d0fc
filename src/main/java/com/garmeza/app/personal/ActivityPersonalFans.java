/*
 * Shows a paged list of the fans of the user whose id arrives in the "userId" extra. onCreate
 * binds the views, attaches an adapter built from mFans, requests page 1 and then hooks the
 * recycler's load-more callback to request each next page; pull-to-refresh is turned off. Each
 * successful page is appended to mFans before the adapter is notified, so pages pile up in the
 * order their responses arrive. mPage holds the last page requested and steps back when that page
 * fails.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.personal.AdapterPersonalFans;
import com.garmeza.bean.http.personal.BeanPersonalFans;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 粉丝列表界面
 */

public class ActivityPersonalFans extends BaseActivity {
    @Bind(R.id.personal_fans_back)
    ImageView personalFansBack;
    @Bind(R.id.personal_fans_rv)
    XRecyclerView personalFansRv;
    @Bind(R.id.personal_fans_nodata)
    LinearLayout personalFansNodata;
    private Context mContext;
    private String mUserId;
    private AdapterPersonalFans adapterPersonalFans;
    /**
     * Starts at 1 to match the first getFans(1) call; onLoadMore raises it before each request.
     */
    private int mPage = 1;
    /**
     * The adapter is built from this list, and responses change it in place with addAll, so the
     * field is never reassigned.
     */
    private List<BeanPersonalFans.DataBean.FansListBean> mFans = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_fans);
        ButterKnife.bind(this);
        mContext = this;
        initAdapter();
        // Must run before the request is queued, because configParams reads mUserId.
        initIntent();
        getFans(1);
        loadMore();
    }

    private void loadMore() {
        personalFansRv.setLoadingMoreProgressStyle(2);
        personalFansRv.setPullRefreshEnabled(false);
        personalFansRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Pre-increment, so the first load-more after page 1 asks for page 2.
                getFans(++mPage);
            }
        });
    }

    private void initAdapter() {
        adapterPersonalFans = new AdapterPersonalFans(mContext, mFans);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        personalFansRv.setLayoutManager(manager);
        personalFansRv.setAdapter(adapterPersonalFans);
    }

    private void initIntent() {
        mUserId = getIntent().getStringExtra("userId");
    }

    /**
     * page is captured as final so the callbacks can tell whether they belong to the latest
     * request (page == mPage).
     */
    public void getFans(final int page) {
        VolleyResponseListener<BeanPersonalFans> mResponseListener = new VolleyResponseListener<BeanPersonalFans>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", mUserId);
                params.put("login_user_id", Constant.mUserData.id);
                // Sent as text, e.g. page 3 becomes "3".
                params.put("page", page + "");
                Log.e("tag", "-------fans----------" + params);

            }

            @Override
            public void onSuccessResponse(Context context, BeanPersonalFans bean) {
                // Earlier pages are kept, so the list only grows; a page that arrives twice is
                // added twice.
                mFans.addAll(bean.getData().getFans_list());
                adapterPersonalFans.notifyDataSetChanged();
                // Ends the load-more state that onLoadMore started, so scrolling to the bottom can
                // trigger the next page.
                personalFansRv.loadMoreComplete();
                Log.e("log", "------fans-ss-----");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Only a failed later page that is still the newest rolls back, e.g. page 3 fails
                // with mPage 3 -> mPage 2, and the next load-more asks for 3 again; page 1 and
                // stale pages leave mPage alone.
                if (page > 1 && page == mPage) mPage--;
                personalFansRv.loadMoreComplete();
                Log.e("tag", "------fans-ff-----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (page > 1 && page == mPage) mPage--;
                // The empty view appears only on a network error with nothing loaded; a failure
                // message or an empty first page leaves it hidden.
                if (mFans.size() == 0) {
                    personalFansNodata.setVisibility(View.VISIBLE);
                }
                personalFansRv.loadMoreComplete();
                Log.e("tag", "------fans-ee-----" + error);

            }
        };

        VolleyRequestManager.add(mContext, BeanPersonalFans.class, mResponseListener);

    }

    @OnClick(R.id.personal_fans_back)
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back button is handled; any other id falls through and does nothing.
            case R.id.personal_fans_back:
                finish();
                break;
        }
    }
}
