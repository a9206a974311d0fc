/*
 * Shows a paged list of recommended friends for the logged-in user, with pull-to-refresh and
 * load-more. mPage holds the latest page asked for: onCreate requests page 1, onLoadMore advances
 * it and onRefresh resets it to 1, each then calling getFriends. A successful page 1 replaces the
 * adapter contents, while later pages are appended. A failed later page steps mPage back, so the
 * next load-more asks for the same page again.
 */
package com.garmeza.app.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.home.AdapterFriendsRecommend;
import com.garmeza.bean.http.home.BeanHomeRecommendFriends;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ActivityFriendsRecommend extends BaseActivity implements View.OnClickListener,RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener{

    private Context mContext;
    private ImageView back;
    private ProgressBar loading;
    private EasyRecyclerView recyclerView;
    private AdapterFriendsRecommend adapterFriendsRecommend;
    /**
     * Latest page requested, starting at 1; changed only by onLoadMore, onRefresh and the rollback
     * in onFriendsFailed.
     */
    private int mPage = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_recommend);
        mContext = this;
        initView();
        initAdapter();
        getFriends(mPage);
    }
    private void initView(){
        back = (ImageView) findViewById(R.id.friends_recommend_back);
        recyclerView = (EasyRecyclerView) findViewById(R.id.friends_recyclerview);
        loading = (ProgressBar) findViewById(R.id.friends_loading);
        back.setOnClickListener(this);
    }
    private void initAdapter(){
        adapterFriendsRecommend = new AdapterFriendsRecommend(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapterFriendsRecommend);
        // Registers the footer layout and this activity as the listener that EasyRecyclerView
        // calls back through onLoadMore at the end of the list.
        adapterFriendsRecommend.setMore(R.layout.view_more,this);
        recyclerView.setRefreshListener(this);
    }
    /**
     * page is captured by the callbacks, so each response is handled against the page it asked for
     * even if mPage has moved on since.
     */
    private void getFriends(final int page){
        VolleyResponseListener<BeanHomeRecommendFriends> mResponseListener = new VolleyResponseListener<BeanHomeRecommendFriends>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("page",String.valueOf(page));
                params.put("login_user_id", Constant.mUserData.id);
                Log.i("log","-===tuijianhaoyou====="+params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanHomeRecommendFriends response) {
                // The spinner is hidden here on success. On failure or error onFriendsFailed hides it.
                loading.setVisibility(View.GONE);
                // Page 1 comes from onCreate or a refresh, so old rows are dropped before the new
                // ones are added.
                if (page == 1)adapterFriendsRecommend.clear();
                adapterFriendsRecommend.addAll(response.getData());
                Log.i("log","-========tuijianhaoyou======-"+response);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log","-----tuijianhaoyou--"+failMsg);
                onFriendsFailed(page, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log","-----tuijianhaoyou---"+error);
                onFriendsFailed(page, String.valueOf(error));
            }
        };
        VolleyRequestManager.add(mContext, BeanHomeRecommendFriends.class, mResponseListener).setTag(TAG);
    }

    private void onFriendsFailed(int page, String msg){
        loading.setVisibility(View.GONE);
        recyclerView.setRefreshing(false);
        // Rolls back only when the failed page is still the newest one requested. Example: mPage
        // is 3 and page 3 fails, so mPage becomes 2 and the next onLoadMore asks for 3 again; if a
        // refresh has already reset mPage to 1, a late failure of page 3 leaves it alone. A failed
        // page 1 never changes mPage.
        if (page > 1 && page == mPage) mPage = page - 1;
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onFriendsFailed undoes this if the page fails.
        mPage++;
        getFriends(mPage);
    }

    @Override
    public void onRefresh() {
        mPage =1;
        getFriends(mPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //返回
            case R.id.friends_recommend_back:
                finish();
                break;
            default:
        }
    }
}
