/*
 * Shows a paged list of the accounts that the user in the "userId" extra follows. onCreate reads
 * that id, builds the adapter with the shared list and the id, requests page 1 and then sets the
 * recycler to ask for each next page when the user scrolls to the end; pull-to-refresh is off.
 * Each page that succeeds is appended to list before the adapter is notified. mPage records the
 * last page asked for and steps back when that request fails. onResume notifies the adapter again
 * each time the screen returns.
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
import com.garmeza.adapter.personal.AdapterPersonalFollows;
import com.garmeza.bean.http.personal.BeanPersonalFollows;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 关注列表界面
 */
public class ActivityPersonalFollows extends BaseActivity {

    @Bind(R.id.personal_follows_rv)
    XRecyclerView personalFollowsRv;

    private Context mContext;
    private String mUserId;
    private AdapterPersonalFollows adapterPersonalFollows;
    /**
     * Owned here and handed to the adapter; pages are added with addAll and the field is never
     * reassigned.
     */
    private List<BeanPersonalFollows.DataBean.FollowListBean> list = new ArrayList<>();
    /**
     * Last page requested; 1 matches the getFollows(1) call in onCreate.
     */
    private int mPage = 1;
    @Bind(R.id.personal_follows_back)
    ImageView personalFollowsBack;
    @Bind(R.id.personal_follows_nodata)
    LinearLayout personalFollowsNodata;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_follows);
        ButterKnife.bind(this);
        mContext = this;
        initIntent();
        // Runs after initIntent because mUserId goes into the adapter's constructor; swapping the
        // two would pass null.
        initAdapter();
        getFollows(1);
        loadMore();
    }

    private void loadMore() {
        personalFollowsRv.setLoadingMoreProgressStyle(2);
        personalFollowsRv.setPullRefreshEnabled(false);
        personalFollowsRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Raises mPage first, so after page 1 the next request is for page 2.
                getFollows(++mPage);

            }
        });
    }

    private void initAdapter() {
        adapterPersonalFollows = new AdapterPersonalFollows(mContext, list, mUserId);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        personalFollowsRv.setLayoutManager(manager);
        personalFollowsRv.setAdapter(adapterPersonalFollows);
    }

    private void initIntent() {
        mUserId = getIntent().getStringExtra("userId");
    }

    /**
     * The final page parameter lets each callback compare itself with mPage and tell a current
     * request from a stale one.
     */
    public void getFollows(final int page) {
        VolleyResponseListener<BeanPersonalFollows> mResponseListener = new VolleyResponseListener<BeanPersonalFollows>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", mUserId);
                params.put("login_user_id", Constant.mUserData.id);
                // The page number goes as a string, e.g. 2 -> "2".
                params.put("page", page + "");
                Log.i("log", "------follows-ss-----" + params);

            }

            @Override
            public void onSuccessResponse(Context context, BeanPersonalFollows bean) {
                // Appends, never replaces, so the list holds all pages loaded so far, in order of
                // arrival.
                list.addAll(bean.getData().getFollow_list());
                adapterPersonalFollows.notifyDataSetChanged();
                // Clears the recycler's loading-more state so the next scroll to the end can fetch
                // again.
                personalFollowsRv.loadMoreComplete();
                Log.i("log", "------follows-ss-----");

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Only the newest failed page above 1 steps mPage back, e.g. mPage 4 -> 3, so the
                // next load-more retries page 4.
                if (page > 1 && page == mPage) mPage--;
                personalFollowsRv.loadMoreComplete();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (page > 1 && page == mPage) mPage--;
                // Shown only when a network error hits while nothing is loaded; a failure message
                // keeps it hidden.
                if (list.size() == 0) {
                    personalFollowsNodata.setVisibility(View.VISIBLE);
                }
                personalFollowsRv.loadMoreComplete();
                Log.i("log", "------follows-ee-----");

            }
        };

        VolleyRequestManager.add(mContext, BeanPersonalFollows.class, mResponseListener);

    }

    @OnClick(R.id.personal_follows_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back finishes the activity; no other id is handled.
            case R.id.personal_follows_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows from list whenever the screen comes back; it also runs right after
        // onCreate, when the adapter is already set.
        adapterPersonalFollows.notifyDataSetChanged();

    }

}
