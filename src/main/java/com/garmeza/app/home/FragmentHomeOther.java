/*
 * Shows a two-column staggered grid of content for one label, paged with pull-to-refresh and
 * load-more through an XRecyclerView. The label comes from the arguments in onCreate: the label
 * "最新" is served by getNew with its own counter pageNew, and any other label by getContentData,
 * which sends label_id and uses pageOther. Both requests fill the same list and adapter; refresh 1
 * clears the list before adding, and refresh 0 appends. Views are bound with ButterKnife in
 * onCreateView and unbound in onDestroyView, so the response callbacks check the recycler view for
 * null.
 */
package com.garmeza.app.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.home.AdapterHomeOther;
import com.garmeza.bean.http.home.BeanHomeContent;
import com.garmeza.bean.http.home.BeanHomeFeatured;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentHomeOther extends BaseFragment {
    @Bind(R.id.home_content_rv)
    XRecyclerView homeContentRv;
    @Bind(R.id.home_pro)
    ProgressBar homePro;
    /**
     * Read from the arguments in onCreate and compared with "最新" to choose the request path, so it
     * must be set before onViewCreated runs.
     */
    private String labelId;
    private Context mContext;
    private AdapterHomeOther adapterHomeOther;
    /**
     * Shared by getNew and getContentData and passed to the adapter; it is changed in place and
     * followed by notifyDataSetChanged.
     */
    private List<BeanHomeContent.DataBean> list = new ArrayList<BeanHomeContent.DataBean>();
    /**
     * mWith holds the display width from getScreen and is handed to the adapter.
     */
    private int mWith,mHeight;
    /**
     * Page counters for the two request paths, each starting at 1; only the one matching labelId
     * changes.
     */
    private int pageNew = 1;
    private int pageOther = 1;
    public static FragmentHomeOther newInstance(String name) {
        FragmentHomeOther fragment = new FragmentHomeOther();
        Bundle args = new Bundle();
        args.putString("labelId",name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any view exists, so getScreen and the requests can use it.
        mContext = getActivity();
        Bundle bundle = getArguments();
        if(bundle != null){
            labelId = bundle.getString("labelId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_content,null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAdapter must run before loadAndRefresh and the first request: it sets the layout
        // manager and adapter, and its getScreen call needs mContext from onCreate.
        initAdapter();
        loadAndRefresh();
        // The first load uses page 1 with refresh 1. Both counters are reset, as the view may be
        // recreated while the fragment lives on.
        pageNew = 1;
        pageOther = 1;
        if(labelId.equals("最新")){
            getNew(1, 1);
        }else{
            getContentData(labelId, 1, 1);
        }
    }

    //loading加载读取更多
    private void loadAndRefresh() {
        homeContentRv.setLoadingMoreProgressStyle(2);
        homeContentRv.setPullRefreshEnabled(true);
        homeContentRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh resets only the counter of the path in use and asks for page 1 with
                // refresh 1, so a successful response replaces the list.
                if(labelId.equals("最新")){
                    pageNew = 1;
                    getNew(1, 1);
                }else{
                    pageOther = 1;
                    getContentData(labelId, 1, 1);
                }
            }

            @Override
            public void onLoadMore() {
                if(labelId.equals("最新")){
                    // Pre-increment sends the next page. A failed request rolls the counter
                    // back.
                    getNew(++pageNew, 0);
                }else{
                    // Example: after pages 1 and 2, pageOther becomes 3 and page 3 is requested
                    // with refresh 0, which appends on success.
                    getContentData(labelId, ++pageOther, 0);
                }
            }
        });
    }

    //初始化适配器
    private void initAdapter() {
        // getScreen runs first so mWith is set when the adapter is built.
        getScreen();
        homeContentRv.setPullRefreshEnabled(true);
        homeContentRv.setLoadingMoreEnabled(true);
        adapterHomeOther = new AdapterHomeOther(mContext, list, mWith);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        homeContentRv.setLayoutManager(manager);
        homeContentRv.setAdapter(adapterHomeOther);
    }


    /**
     * Requests one page of content for labelId, sending login_user_id only when a user is logged
     * in. Every outcome ends both loading states of the recycler view if it still exists.
     */
    public void getContentData(final String labelId, final int page, final int refresh){
        VolleyRequestManager.add(mContext, BeanHomeContent.class, new VolleyResponseListener<BeanHomeContent>() {

            @Override
            public void configParams(Map<String, String> params) {
                if(Constant.mUserData != null){
                    params.put("login_user_id",Constant.mUserData.id);
                }
                params.put("label_id",labelId);
                params.put("page","" + page);
                Log.i("log","-------111111111111111111111-------"+params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanHomeContent response) {
                // The list is cleared only when the response arrives, so the old rows stay visible
                // while a refresh is in flight.
                if(refresh == 1){
                    list.clear();
                }
                if(homeContentRv != null){
                    // Both completion calls are made whatever the request was, so one handler
                    // serves refresh and load-more.
                    homeContentRv.loadMoreComplete();
                    homeContentRv.refreshComplete();
                }

                list.addAll(response.getData());
                adapterHomeOther.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Only a load-more failure for the latest requested page rolls pageOther back:
                // page 3 failing with pageOther 3 leaves 2, so the next load-more retries page 3.
                // A failure that arrives after a refresh has reset the counter is ignored.
                if(refresh != 1 && page == pageOther) pageOther = page - 1;
                if(homeContentRv != null){
                    homeContentRv.loadMoreComplete();
                    homeContentRv.refreshComplete();
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // Same rollback and reset as onFailResponse, for errors reported through Volley.
                if(refresh != 1 && page == pageOther) pageOther = page - 1;
                if(homeContentRv != null){
                    homeContentRv.loadMoreComplete();
                    homeContentRv.refreshComplete();
                }
            }
        } );
    }
    /**
     * Same flow as getContentData for the "最新" label, but it sends no label_id, parses
     * BeanHomeFeatured and steps pageNew instead.
     */
    private void getNew(final int page, final int refresh){
        VolleyRequestManager.add(mContext, BeanHomeFeatured.class, new VolleyResponseListener<BeanHomeFeatured>() {

            @Override
            public void configParams(Map<String, String> params) {
                if(Constant.mUserData != null){
                    params.put("login_user_id",Constant.mUserData.id);
                }
                params.put("page","" + page);
                Log.e("tag","------home params--------"+params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanHomeFeatured response) {
                if(refresh == 1){
                    list.clear();
                }
                if(homeContentRv != null){
                    homeContentRv.loadMoreComplete();
                    homeContentRv.refreshComplete();
                }

                list.addAll(response.getData());
                adapterHomeOther.notifyDataSetChanged();
                Log.i("log","---jinxuan--aaasssssss------");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // pageNew rolls back under the same rule, so a refresh failure or a stale page
                // leaves the counter alone.
                if(refresh != 1 && page == pageNew) pageNew = page - 1;
                if(homeContentRv != null){
                    homeContentRv.loadMoreComplete();
                    homeContentRv.refreshComplete();
                }
                Log.i("log","--jinxuan---22222222------"+failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if(refresh != 1 && page == pageNew) pageNew = page - 1;
                if(homeContentRv != null){
                    homeContentRv.loadMoreComplete();
                    homeContentRv.refreshComplete();
                }
                Log.i("log","---jinxuan--3333333333------"+error);
            }
        } );
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; any callback arriving later sees homeContentRv as null and
        // skips the loading-state calls.
        ButterKnife.unbind(this);
    }


    /**
     * Stores the default display's width in pixels for the adapter; mContext must already be set.
     */
    public void getScreen(){
        WindowManager wm = (WindowManager)mContext
                .getSystemService(Context.WINDOW_SERVICE);
        mWith = wm.getDefaultDisplay().getWidth();
    }
}
