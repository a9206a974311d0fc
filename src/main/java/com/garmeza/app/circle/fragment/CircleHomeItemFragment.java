/*
 * Shows one page of a circle's feed in a list, created through a factory that stores the circle
 * id, item type, dynamic type and type in the fragment arguments. Once the view exists, it builds
 * the adapter and the empty view, then loads page 1. Load-more raises the page counter, and
 * pull-to-refresh resets it to 1. A failed load rolls the counter back so the same page can be
 * retried. The refresh and app-bar views belong to the hosting activity and are wired to this
 * fragment each time it becomes visible. A deletion reported by a detail screen removes the row
 * locally.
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
import com.garmeza.adapter.pincircle.AdapterItemCircle;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.bean.http.BeanCircleItem;
import com.garmeza.common.Constant;
import com.garmeza.customview.VpSwipeRefreshLayout;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class CircleHomeItemFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    private Context mContext;
    private String circleId;
    private String itemType;
    private String dynamic_type;
    private int type;
    /**
     * Last requested page: raised before each load-more request and lowered again when that
     * request fails, so it never drops below 1.
     */
    private int mPage = 1;
    private EasyRecyclerView recyclerView;
    private AdapterItemCircle adapter;
    private LinearLayoutManager manager;
    private VpSwipeRefreshLayout swipeRefreshLayout;
    private AppBarLayout appBarLayout;
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    /**
     * Values go into the arguments bundle rather than fields, so the framework restores them when
     * it recreates the fragment; onCreate reads them back.
     */
    public static CircleHomeItemFragment getCircleHomeItemFragment(String circleId, String itemType, String dynamic_type, int type) {
        CircleHomeItemFragment fragment = new CircleHomeItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        bundle.putString("itemType", itemType);
        bundle.putString("dynamic_type", dynamic_type);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        Log.e("tag", "-------newfrag-------" + circleId+"---------"+itemType);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            circleId = bundle.getString("circleId");
            itemType = bundle.getString("itemType");
            dynamic_type = bundle.getString("dynamic_type");
            type = bundle.getInt("type");
        }
        Log.e("tag", "========creatmore===item===");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_home_item, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initView(view);
        initAdapter();
        mPage = 1;
        loadData(mPage);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.item_circle_recycler);

    }

    private void initAdapter() {


        // Needs the fragment attached, because it passes the activity's window to the adapter.
        adapter = new AdapterItemCircle(mContext, this,getActivity().getWindow(),type,circleId,itemType);

        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.itemcirclehome_nodata, null);
        TextView tv_empty= (TextView) empty.findViewById(R.id.tv_empty_mes);

        // Type 4 selects the owner's wording. Item types "1" and "3" set no text, so their empty
        // view keeps whatever text the layout defines.
        if(type==4){//我的
            if(itemType.equals("0")){
                tv_empty.setText("您还没有分享好玩的动态，快去发布吧！");
            }else if(itemType.equals("1")){

            }else if(itemType.equals("2")){
                tv_empty.setText("您的成员还没有发布动态，快去邀请他们吧！");
            }else if(itemType.equals("3")){

            }
        }else{

            if(itemType.equals("0")){
                tv_empty.setText("圈主很懒，还没有分享好玩的动态！");
            }else if(itemType.equals("1")){
            }else if(itemType.equals("2")){
                tv_empty.setText("还没有人发布好玩的动态，快去发布吧！");
            }else if(itemType.equals("3")){

            }
        }


        // Registers this fragment as the load-more listener with the view_more footer, which
        // drives onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        recyclerView.setEmptyView(empty);
        recyclerView.setVerticalScrollBarEnabled(false);
    }

    protected void loadData(final int page) {


        VolleyResponseListener<BeanCircleItem> mResponseListener = new VolleyResponseListener<BeanCircleItem>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                params.put("page", String.valueOf(page));
                params.put("dynamic_type", dynamic_type);
                Log.e("log", "initOneCircle-----parrrrrrr----------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCircleItem response) {

                // swipeRefreshLayout stays null until the fragment first becomes visible, hence
                // the null check in every callback.
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                Log.e("tag","--------parrrrrrr-------"+response.getData().getContent_list().size());

                // Every outcome (success, failure or error) calls pauseMore before touching the
                // page state.
                adapter.pauseMore();
                // Page 1 clears the list so a refresh replaces the rows; later pages append. For
                // example, refresh then one load-more shows page 1's items followed by page 2's.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(response.getData().getContent_list());
                // Shows the empty view when nothing is listed, for example when page 1 comes back
                // with no items.
                if(adapter.getCount()==0) {//没有数据时显示空布局
                    recyclerView.showEmpty();
                }else {
                    recyclerView.showRecycler();
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                adapter.pauseMore();
                // Rolls back only when the failed page is still the latest one. For example, if
                // mPage is 3 and page 3 fails, mPage becomes 2 and the next load-more asks for 3
                // again. Page 1 is never rolled back.
                if (page > 1 && page == mPage) {
                    mPage--;
                }
                Log.e("tag","--------fa-------"+failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                adapter.pauseMore();
                if (page > 1 && page == mPage) {
                    mPage--;
                }
                Log.e("tag","--------ee-------" + error);

            }
        };
        VolleyRequestManager.add(getActivity(), BeanCircleItem.class, mResponseListener).setTag(this);

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // These views are taken from static getters on the activity. Whichever sibling
            // fragment became visible last rewires them to itself.
            swipeRefreshLayout = CircleHomeActivity.getSwipeRefreshLayout();
            appBarLayout = CircleHomeActivity.getAppBarLayout();
            if(appBarLayout!=null){
                initAppBar();

            }

            Log.e("tag","-----bu-fellow---kejian------");
        } else {
            Log.e("tag","------fellow---kejian------");

        }
    }
    private void initAppBar(){
        // Removes this fragment's previous listener so that repeated visibility changes do not
        // stack duplicate listeners.
        if (offsetListener != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetListener);
        }
        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded. Refresh is enabled only
                // then, so a downward swipe first expands the bar instead of starting a refresh.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        // Replaces the shared layout's refresh listener, so a pull reloads page 1 of this fragment
        // only.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage =1;
                loadData(mPage);
            }
        });
    }
    @Override
    public void onLoadMore() {
        mPage++;
        loadData(mPage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result code 12 carries the position of a deleted item, defaulting to
        // 0. When the last row is removed, page 1 is loaded again to fill or empty the list.
        if (requestCode==1&&resultCode==12){
                int position=data.getIntExtra("position",0);
                adapter.remove(position);
                adapter.notifyDataSetChanged();
                if(adapter.getCount()==0){
                    mPage = 1;
                    loadData(mPage);
                }
            Log.e("tag","--------delete---------");
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every pending request tagged with this fragment, so late responses are not
        // delivered after its views are gone.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The app bar belongs to the activity and outlives this fragment, so the offset listener
        // is removed here.
        if (appBarLayout != null && offsetListener != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetListener);
        }
    }
}
