/*
 * Shows a paged list of one circle's posts of one kind, fetched over the network with Volley. The
 * factory stores circleId and itemType as arguments, and onCreate reads them back. onViewCreated
 * builds the list and asks for page 1. The load-more footer asks for mPage + 1, and a successful
 * reply stores that page in mPage, clearing the list first when it is page 1. Each time the
 * fragment becomes visible it takes over the host activity's shared swipe-refresh and app bar.
 * Requests are tagged with the fragment so onDestroyView can cancel them.
 */
package com.garmeza.app.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.circle.adapter.AdapterCircleItemGoods;
import com.garmeza.bean.http.BeanCircleItem;
import com.garmeza.common.Constant;
import com.garmeza.customview.VpSwipeRefreshLayout;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class CircleHomeItemGoodsFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    private Context mContext;
    private String circleId, itemType;
    private VpSwipeRefreshLayout swipeRefreshLayout;
    private AppBarLayout appBarLayout;
    private EasyRecyclerView recyclerView;
    private AdapterCircleItemGoods adapter;
    private LinearLayoutManager manager;
    private int mPage = 1;
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    /**
     * Storing both values as arguments lets a fragment recreated by the system still read them in
     * onCreate.
     */
    public static CircleHomeItemGoodsFragment getCircleHomeItemGoodsFragment(String circleId, String itemType) {
        CircleHomeItemGoodsFragment fragment = new CircleHomeItemGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        bundle.putString("itemType", itemType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            circleId = bundle.getString("circleId");
            itemType = bundle.getString("itemType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_home_item, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext must be set before initAdapter, which passes it to the adapter and layout
        // manager.
        mContext = getActivity();
        initView(view);
        initAdapter();
        // mPage is reset to 1, so the first request fills the list from scratch.
        mPage = 1;
        loadData(mPage);
    }

    private void initView(View view) {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.item_circle_recycler);
    }

    private void initAdapter() {
        // The adapter receives this fragment and circleId.
        adapter = new AdapterCircleItemGoods(mContext, this, circleId);
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The inflated layout is used as the empty view, not as a footer, and its message depends
        // on itemType; a type other than "0" to "3" keeps the layout's own text.
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.itemcirclehome_nodata, null);
        TextView tv_empty = (TextView) footer.findViewById(R.id.tv_empty_mes);

        if (itemType.equals("0")) {
            tv_empty.setText("还没有人发布图文，快去发布吧");
        } else if (itemType.equals("1")) {
            tv_empty.setText("还没有人发布商品，快去发布吧");
        } else if (itemType.equals("2")) {
            tv_empty.setText("还没有人发布话题，快去发布吧");
        } else if (itemType.equals("3")) {
            tv_empty.setText("还没有人发布好物，快去发布吧");
        }
        recyclerView.setEmptyView(footer);
        recyclerView.setVerticalScrollBarEnabled(false);
        // Registers view_more as the load-more footer, so reaching the end of the list calls
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);
    }


    /**
     * page is captured by the listener, and mPage changes only on success; for example, with mPage
     * 2 a failed request for page 3 leaves mPage at 2, so the next load-more asks for page 3
     * again.
     */
    protected void loadData(final int page) {

        VolleyResponseListener<BeanCircleItem> mResponseListener = new VolleyResponseListener<BeanCircleItem>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                params.put("page", page + "");
                params.put("type", itemType);
                Log.e("log", "initOneCircle-----parrrrrrr----------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCircleItem response) {

                // swipeRefreshLayout stays null until setUserVisibleHint first sees the fragment
                // as visible, so each callback checks for null before stopping the spinner.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                Log.e("tag", "--------parrrrrrr-------" + response.getData().getContent_list().size());
                // Ends the footer's loading state, so the next scroll to the end can trigger
                // another load.
                adapter.stopMore();
                mPage = page;
                // Page 1 replaces the list, while later pages are appended to it.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(response.getData().getContent_list());
                // The empty view shows only when the list has no items at all after the merge, not
                // when just this page was empty.
                if (adapter.getCount() == 0) {
                    recyclerView.showEmpty();
                } else {
                    recyclerView.showRecycler();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                adapter.stopMore();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                adapter.stopMore();
            }
        };
        // The fragment tag is the key onDestroyView uses to cancel this request.
        VolleyRequestManager.add(getActivity(), BeanCircleItem.class, mResponseListener).setTag(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            swipeRefreshLayout = CircleHomeActivity.getSwipeRefreshLayout();
            appBarLayout = CircleHomeActivity.getAppBarLayout();
            initAppBar();
            Log.e("tag", "-----bu-fellow---kejian------");
        } else {
            Log.e("tag", "------fellow---kejian------");
        }
    }

    private void initAppBar() {
        // Removing the previous listener keeps repeated visibility changes from stacking several
        // listeners on the app bar.
        if (offsetListener != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetListener);
        }
        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded, and a negative offset means
                // it is collapsing; at -40, for example, refresh is disabled, so a downward swipe
                // scrolls the bar instead of refreshing.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);// 可能开始刷新了
                } else {// 不能刷新
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        // This replaces any refresh listener set by another page, so a pull reloads page 1 of this
        // fragment's list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                loadData(mPage);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // For example, with mPage 1 this requests page 2.
        loadData(mPage + 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code 3000 with result code 3001 is handled; the position extra defaults
        // to 0 when it is missing.
        if (requestCode == 3000 && resultCode == 3001) {
            int position = data.getIntExtra("position", 0);
            adapter.remove(position);
            adapter.notifyDataSetChanged();
            // When the last item is removed, the list reloads from page 1.
            if (adapter.getCount() == 0) {
                mPage = 1;
                loadData(mPage);
            }
            Log.e("tag", "--------delete---------");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests tagged with this fragment, so their callbacks don't touch views
        // that are gone.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
