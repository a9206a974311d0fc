/*
 * Shows shop share items in a two-column grid under a looping banner header, and pages in more
 * items as the user scrolls. onViewCreated builds the adapter and header, then starts the first
 * page request and the banner request. The banner list is kept in homeBannerList and applied by
 * whichever runs once the pager view exists: the banner callback or the header's onCreateView.
 * requestData's callbacks replace the list on page 1 and append otherwise, and they step cur_page
 * back when a later page fails. onRefresh and onLoadMore move the page counter, and
 * onActivityResult drops an item that a child screen reports as removed.
 */
package com.garmeza.app.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.shoppingadapter.AdapterShopShare;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.bean.http.home.BeanHomeBanner;
import com.garmeza.bean.http.shoppingbean.BeanShopShare;
import com.garmeza.common.Constant;
import com.garmeza.view.LoopViewPagerLayout;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The adapter calls onLoadMore when the list end is reached, and the recycler's swipe gesture
 * calls onRefresh.
 */
public class FragmentShopShare extends BaseContentFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private EasyRecyclerView recyclerView;
    private Context mContext;
    private AdapterShopShare adapterShopShare;
    private RecyclerArrayAdapter.ItemView bannerItemHeared;
    private LoopViewPagerLayout mLoopViewPagerLayout;
    /**
     * Starts empty so the header's size check is false until a banner response arrives; the
     * response then replaces the whole list instead of filling it.
     */
    private List<BeanHomeBanner.DataBean> homeBannerList = new ArrayList<BeanHomeBanner.DataBean>();

    /**
     * The bundle is empty, but it still means getArguments returns a non-null object.
     */
    public static FragmentShopShare newInstance() {
        FragmentShopShare newInstance = new FragmentShopShare();
        Bundle bundle = new Bundle();

        newInstance.setArguments(bundle);
        return newInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured at creation because initAdapter passes this context to the adapter and the grid
        // layout manager.
        mContext = getActivity();
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout attributes on the layout's root element are
        // not applied against a container.
        return inflater.inflate(R.layout.fragment_shop_share, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAdapter must run before either request, since both response callbacks use
        // adapterShopShare and recyclerView.
        initView(view);
        initAdapter();
        requestData(1);
        getBanner();
    }

    private void initView(View view) {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.fragment_shop_share_recycler);
    }

    private void initAdapter() {
        adapterShopShare = new AdapterShopShare(mContext, this);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        // The lookup is built for the same span count of 2 as the manager, so the two numbers must
        // change together.
        manager.setSpanSizeLookup(adapterShopShare.obtainGridSpanSizeLookUp(2));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapterShopShare);

        // Shows view_more as the footer and registers this fragment, so reaching the end calls
        // onLoadMore.
        adapterShopShare.setMore(R.layout.view_more, this);
        recyclerView.setRefreshListener(this);
        recyclerView.setVerticalScrollBarEnabled(false);

        // mLoopViewPagerLayout exists only after this header's onCreateView runs; if the banner
        // response arrived first, the stored list is applied here.
        bannerItemHeared = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.heared_item_banner_shop_share, parent, false);
                mLoopViewPagerLayout = (LoopViewPagerLayout) v.findViewById(R.id.banner_vp);
                if (homeBannerList.size() > 0) {
                    setHomeBannerData(homeBannerList);
                }
                return v;
            }

            @Override
            public void onBindView(View headerView) {
                Log.e("wqq","我调用啦一个onBindView viewpager");
            }
        };

        // The header is added before any data arrives, so it sits above every item that addAll
        // later appends.
        adapterShopShare.addHeader(bannerItemHeared);
    }

    private void getBanner() {
        VolleyResponseListener mResponseListener = new VolleyResponseListener<BeanHomeBanner>() {


            @Override
            public void configParams(Map<String, String> params) {
                params.put("type", String.valueOf(2));
            }

            @Override
            public void onSuccessResponse(Context context, BeanHomeBanner response) {
                if (response != null) {
                    // The stored reference is what the header's onCreateView reads if it runs
                    // later.
                    homeBannerList = response.getData();
                    setHomeBannerData(homeBannerList);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };

        VolleyRequestManager.add(getActivity(), BeanHomeBanner.class, mResponseListener);
    }

    private void setHomeBannerData(List<BeanHomeBanner.DataBean> homeBannerList) {

        Log.e("wqq", "添加的条目数 ：" + homeBannerList.size());
        // With no banners, every header is removed. For example, a response with 0 entries removes
        // the banner area even if it was already created.
        if (homeBannerList.size() <= 0) { //无数据, 则删去

            adapterShopShare.removeAllHeader();

        } else if (mLoopViewPagerLayout != null) {

            // If the header's onCreateView has not run yet, it applies the stored data itself,
            // because that is the only place mLoopViewPagerLayout is assigned.
            mLoopViewPagerLayout.setLoopData(homeBannerList,new LoopViewPagerLayout.OnBannerItemClickListener(){

                @Override
                public void onBannerClick(int index, List<BeanHomeBanner.DataBean> homeBannerList) {
                    // The type string picks the screen to open. "1" opens content details with
                    // content_id, "3" opens circle home with encircle_id, and "2" opens a web view
                    // with the url and title. Any other type does nothing.
                    if (homeBannerList.get(index).getType().equals("1")) {
                        Intent contentDetail = new Intent(getActivity(), ActivityDetails.class);
                        contentDetail.putExtra("contentId", homeBannerList.get(index).getContent_id());
                        getActivity().startActivity(contentDetail);
                    } else if (homeBannerList.get(index).getType().equals("3")) {
                        Intent circle = new Intent(getActivity(), CircleHomeActivity.class);
                        circle.putExtra("id", homeBannerList.get(index).getEncircle_id());
                        getActivity().startActivity(circle);
                    } else if (homeBannerList.get(index).getType().equals("2")) {
                        Intent urlDetail = new Intent(getActivity(), WebViewActivtity.class);
                        urlDetail.putExtra("h5_url", homeBannerList.get(index).getUrl());
                        urlDetail.putExtra("h5_title", homeBannerList.get(index).getTitle());
                        getActivity().startActivity(urlDetail);
                    }

                }
            },getClass().getName());



            mLoopViewPagerLayout.setMessageType(1001);


        }
    }

    public void requestData(final int page){
        VolleyResponseListener mResponseListener = new VolleyResponseListener<BeanShopShare>() {


            @Override
            public void configParams(Map<String, String> params) {
                // The user id comes from the shared Constant.mUserData, so it must be set before
                // any page is requested.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", String.valueOf(page));
                Log.i("log", "----getUpdate------parmas---------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanShopShare response) {

                // Clears the footer's loading state first, whichever page this was.
                adapterShopShare.stopMore();
                // Clearing on page 1 makes a refresh replace the list instead of appending to it.
                // For example, after pages 1 to 3 are loaded, a refresh leaves only the new page
                // 1.
                if(page == 1) {
                    adapterShopShare.clear();
                }
                adapterShopShare.addAll(response.getData());
                recyclerView.showRecycler();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                adapterShopShare.stopMore();
                recyclerView.showRecycler();
                // Steps back only if this page is still the current one. If load-more moved
                // cur_page to 3 and page 3 fails, cur_page becomes 2, so the next load-more asks
                // for 3 again. If a refresh has reset cur_page to 1 in the meantime, a late
                // failure leaves it alone. A failed page 1 never changes the counter.
                if (page > 1 && page == cur_page) {
                    cur_page--;
                }
                Log.i("log","----getUpdate=-=-=-=-=onFailResponse-=-="+failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                adapterShopShare.stopMore();
                recyclerView.showRecycler();
                // The same rollback as the fail path, for network-level errors.
                if (page > 1 && page == cur_page) {
                    cur_page--;
                }
                Log.i("log","----getUpdate=-=-=-=-=onErrorResponse-=-="+error);
            }
        };

        VolleyRequestManager.add(getActivity(), BeanShopShare.class, mResponseListener);
    }

    /**
     * Starts at 1 to match the initial requestData(1), so the first load-more asks for page 2. The
     * page is advanced before the request, and a failed request steps it back.
     */
    private int cur_page = 1;
    @Override
    public void onRefresh() {
        // Resets the counter so that later load-more calls continue from page 2.
        cur_page = 1;
        requestData(cur_page);
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the response is known; the failure callbacks undo this if the
        // page does not load.
        cur_page++;
        requestData(cur_page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3000 with result code 3001 carries a position to remove.
        if (requestCode == 3000 && resultCode == 3001) {
            // The default of -1 marks a missing extra, and in that case nothing is removed.
            int position = data.getIntExtra("remove", -1);
            if(position !=-1){
                adapterShopShare.remove(position);
                // Redraws the whole list after the single removal.
                adapterShopShare.notifyDataSetChanged();
            }
        }
    }
}
