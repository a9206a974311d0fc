/*
 * Shows the logged-in user's feed in a paged list with pull-to-refresh, load-more paging and a
 * back-to-top button, and also requests recommended friends and hands them to the same adapter.
 * onViewCreated builds the views, adapter and listeners, then requests page 1 of the feed and page
 * 1 of the friends. Feed pages come through getData, which rebuilds the shared list with
 * placeholder rows on page 1 and appends on later pages. mPage tracks the last page asked for:
 * refresh resets it to 1, load-more increments it before the request, and a failed later page
 * steps it back.
 */
package com.garmeza.app.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.adapter.home.FindFellowAdapter;
import com.garmeza.bean.http.home.BeanFragmentHome;
import com.garmeza.bean.http.home.BeanHomeRecommendFriends;
import com.garmeza.common.Constant;
import com.garmeza.fragment.tabmain.FragmentFinds;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 *  方法：关注
 */
public class FragmentHomeFellow extends BaseContentFragment{

    /**
     * Static, so every instance sees the value from the most recent newInstance call; it is not
     * kept in the arguments bundle.
     */
    private static FragmentFinds mFragmentFind;
    private SwipeRefreshLayout swip;
    private RecyclerView recyclerView;
    /**
     * Passed to the adapter in initAdapter; getData changes it in place and then calls
     * notifyDataSetChanged instead of handing over a new list.
     */
    private List<BeanFragmentHome.DataBean.ContentListBean> list;
    private FindFellowAdapter mAdapterNewHome;
    /**
     * Last feed page requested, starting at 1; raised by load-more, reset by refresh, lowered
     * again when a later page fails.
     */
    private int mPage = 1;
    private Context mContext;
    private ImageView iv_top;
    private ProgressBar loading;

    public static FragmentHomeFellow newInstance(FragmentFinds fragmentFind){
        FragmentHomeFellow fragment = new FragmentHomeFellow();
        mFragmentFind = fragmentFind;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_fellow, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // Order matters: initView must find the views before initSwip and initAdapter use them,
        // and the adapter must exist before getData and getFriends, whose callbacks write to it.
        initView(view);
        initSwip();
        initAdapter();
        getData(mPage);
        // Friends are fetched once here; refresh reloads only the feed.
        getFriends(1);
    }

    private void initView(View view) {
        list = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_home_fellow_recycler);
        iv_top = (ImageView) view.findViewById(R.id.iv_top);
        swip = (SwipeRefreshLayout) view.findViewById(R.id.srl_fellow);
        loading = (ProgressBar) view.findViewById(R.id.fragment_home_fellow_loading);
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes getData take its page-1 branch, which clears and
                // rebuilds the list instead of appending.
                mPage = 1;
                getData(mPage);
            }
        });
        //返回顶部
        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                iv_top.setVisibility(View.GONE);
            }
        });
    }

    //滑动控件初始化
    private void initSwip(){
        swip.setColorSchemeColors(Color.parseColor("#00a69a"));
    }

    //初始化适配器
    private void initAdapter(){
        mAdapterNewHome = new FindFellowAdapter(list,this,mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapterNewHome);
        recyclerView.setVerticalScrollBarEnabled(false);
        mAdapterNewHome.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {//上拉加载监听
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so getData asks for the next page; if that page
                // fails, the failure callbacks step it back so the next load-more retries the same
                // page.
                mPage++;
                getData(mPage);
            }
        }, recyclerView);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    int lastItemPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // On each scroll-state change the button shows while the last visible row
                    // index is above 8, that is from the tenth row on, and hides otherwise.
                    if(lastItemPos > 8){
                        iv_top.setVisibility(View.VISIBLE);
                    }else{
                        iv_top.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Requests one feed page with type always sent as 0. Every outcome stops the refresh spinner
     * and settles the adapter's load-more state; only success hides the initial progress bar.
     */
    private void getData(final int page){
        VolleyResponseListener<BeanFragmentHome> mResponseListener = new VolleyResponseListener<BeanFragmentHome>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("type", String.valueOf(0));
                params.put("page", String.valueOf(page));
            }

            @Override
            public void onSuccessResponse(Context context, BeanFragmentHome response) {
                loading.setVisibility(View.GONE);
                if (swip != null && swip.isRefreshing()){
                    swip.setRefreshing(false);
                }
                // On page 1 a placeholder row with id "-1" and item type 2 goes after at most the
                // first two content rows; with no content, a second placeholder with id "-2" and
                // item type 3 goes first. For example 5 items give 6 rows with the placeholder at
                // index 2, 1 item gives the item then the placeholder, and 0 items give the "-2"
                // row then the "-1" row.
                if (page == 1) {
                    list.clear();
                    if(response.getData().getContent_list().size() == 0){
                        list.addAll(response.getData().getContent_list());
                        BeanFragmentHome.DataBean.ContentListBean bean = new BeanFragmentHome.DataBean.ContentListBean();
                        bean.setId("-2");
                        bean.setItemType(3);
                        list.add(0,bean);
                        BeanFragmentHome.DataBean.ContentListBean bean2 = new BeanFragmentHome.DataBean.ContentListBean();
                        bean2.setId("-1");
                        bean2.setItemType(2);
                        list.add(1,bean2);
                    }else if(response.getData().getContent_list().size() == 1){
                        list.addAll(response.getData().getContent_list());
                        BeanFragmentHome.DataBean.ContentListBean bean = new BeanFragmentHome.DataBean.ContentListBean();
                        bean.setId("-1");
                        bean.setItemType(2);
                        list.add(1,bean);
                    }else if(response.getData().getContent_list().size() >= 2){
                        list.addAll(response.getData().getContent_list());
                        BeanFragmentHome.DataBean.ContentListBean bean = new BeanFragmentHome.DataBean.ContentListBean();
                        bean.setId("-1");
                        bean.setItemType(2);
                        list.add(2,bean);
                    }
                } else {
                    // Later pages are appended as they come, with no placeholders.
                    list.addAll(response.getData().getContent_list());
                }
                mAdapterNewHome.loadMoreComplete();
                // loadMoreComplete always runs first; an empty page then marks loading as ended,
                // which also happens when page 1 is empty.
                if (response.getData().getContent_list().size() <= 0) {
                    mAdapterNewHome.loadMoreEnd();
                }
                mAdapterNewHome.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // The list is left unchanged; a failed later page steps mPage back, and the footer
                // and the refresh spinner are reset.
                if (page > 1 && page == mPage) {
                    // The page == mPage check ignores a stale failure, such as page 3 failing
                    // after a refresh has reset mPage to 1. Otherwise mPage 3 becomes 2, and the
                    // next load-more asks for page 3 again.
                    mPage--;
                }
                mAdapterNewHome.loadMoreFail();
                if (swip != null && swip.isRefreshing()){
                    swip.setRefreshing(false);
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // Same rollback and reset as onFailResponse, for errors reported through Volley.
                if (page > 1 && page == mPage) {
                    mPage--;
                }
                mAdapterNewHome.loadMoreFail();
                if (swip != null && swip.isRefreshing()){
                    swip.setRefreshing(false);
                }
            }
        };
        VolleyRequestManager.add(getActivity(), BeanFragmentHome.class, mResponseListener);
    }

    //获取推荐好友
    private void getFriends(final int page){
        // Only page 1 is asked for in this file. A non-empty result goes to the adapter through
        // setFriends; an empty result, a failure or an error leaves the adapter's friends as they
        // were and is only logged.
        VolleyResponseListener<BeanHomeRecommendFriends> mResponseListener = new VolleyResponseListener<BeanHomeRecommendFriends>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("page",String.valueOf(page));
                params.put("login_user_id",Constant.mUserData.id);
                Log.e("tag","--------friends------"+params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanHomeRecommendFriends response) {
                if (response.getData().size() != 0){
                    mAdapterNewHome.setFriends(response.getData());
                }
                Log.e("tag","----friends----ssssss------");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag","--------friends--ffff----"+failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag","--------friends---eeee---"+error);
            }
        };
        VolleyRequestManager.add(mContext,BeanHomeRecommendFriends.class,mResponseListener);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
