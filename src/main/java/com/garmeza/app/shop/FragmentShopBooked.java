/*
 * Shows a paged list of booked shop items under a looping banner header, with pull-to-refresh and
 * load-more. After the view is created, the adapter is built with the banner header and a
 * load-more footer, then page 1 of the list and the banner data are requested separately. Refresh
 * resets cur_page to 1 and load-more increments it; a page-1 response clears the list before
 * appending, and any other page only appends. Banner taps open an article detail, a web page or a
 * circle home depending on the item's type. A result with codes 3000 and 3001 removes the row at
 * the returned position.
 */
package com.garmeza.app.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.shoppingadapter.AdapterShopBooked;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.bean.http.home.BeanHomeBanner;
import com.garmeza.bean.http.shoppingbean.BeanShopBooked;
import com.garmeza.common.Constant;
import com.garmeza.view.LoopViewPagerLayout;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentShopBooked extends BaseContentFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private EasyRecyclerView recyclerView;
    private AdapterShopBooked adapterShopBooked;
    private Context mContext;

    private LoopViewPagerLayout mLoopViewPagerLayout;//头部viewpaper
    private RecyclerArrayAdapter.ItemView bannerItemHeared; // 头部viewpager

    private List<BeanHomeBanner.DataBean> homeBannerList = new ArrayList<>();
    /**
     * The page last requested; refresh sets it back to 1 and each load-more adds one before
     * sending.
     */
    private int cur_page = 1;

    /**
     * Arguments are set to an empty bundle; nothing is read from them.
     */
    public static FragmentShopBooked newInstance() {
        FragmentShopBooked fragment = new FragmentShopBooked();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_share, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initAdapter();
        requestData(1);
        getBanner();
    }

    private void initView(View view) {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.fragment_shop_share_recycler);
    }

    private void initAdapter() {
        adapterShopBooked = new AdapterShopBooked(mContext, this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        adapterShopBooked.setMore(R.layout.view_more, this);
        recyclerView.setRefreshListener(this);
        recyclerView.setAdapter(adapterShopBooked);
        recyclerView.setVerticalScrollBarEnabled(false);

        // The adapter creates the header view lazily, and mLoopViewPagerLayout is assigned only
        // then, so setHomeBannerData relies on the header view having been created.
        bannerItemHeared = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.heared_item_banner_shop_book, parent, false);
                mLoopViewPagerLayout = (LoopViewPagerLayout) v.findViewById(R.id.banner_vp);
                return v;
            }

            @Override
            public void onBindView(View headerView) {
                Log.e("dev_log", "我调用啦一个onBindView viewpager");

            }
        };

        // The banner is added as the only header, so removeAllHeader in setHomeBannerData removes
        // just the banner.
        adapterShopBooked.addHeader(bannerItemHeared);
    }

    private void getBanner() {
        VolleyRequestManager.add(getActivity(), BeanHomeBanner.class, new VolleyResponseListener<BeanHomeBanner>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Asks the banner service for banner type 3.
                params.put("type", String.valueOf(3));
            }

            @Override
            public void onSuccessResponse(Context context, BeanHomeBanner response) {
                if (null != response) {
                    // The field is replaced by the response's list rather than merged with earlier
                    // data.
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
        });
    }

    private void setHomeBannerData(List<BeanHomeBanner.DataBean> homeBannerList) {
        Log.e("dev_log", "添加的条目数 ：" + homeBannerList.size());
        // With no banner items, the header is removed entirely instead of showing an empty pager.
        if (homeBannerList.size() <= 0) {
            adapterShopBooked.removeAllHeader();
        } else {
            mLoopViewPagerLayout.setLoopData(homeBannerList, new LoopViewPagerLayout.OnBannerItemClickListener() {
                @Override
                public void onBannerClick(int index, List<BeanHomeBanner.DataBean> homeBannerList) {
                    // Routes by type: "1" opens the article detail with content_id, "3" opens the
                    // circle home with encircle_id, and "2" opens the web view with url and title;
                    // any other type does nothing.
                    if (homeBannerList.get(index).getType().equals("1")) {//type ： 1动态文章， 2 h5， 3圈子
                        Intent contentDetail = new Intent(getActivity(), ActivityDetails.class);
                        contentDetail.putExtra("contentId", homeBannerList.get(index).getContent_id());
                        getActivity().startActivity(contentDetail);
                    } else if (homeBannerList.get(index).getType().equals("3")) {
                        // 圈子详情
                        Intent circle = new Intent(getActivity(), CircleHomeActivity.class);
                        circle.putExtra("id", homeBannerList.get(index).getEncircle_id());
                        getActivity().startActivity(circle);
                    } else if (homeBannerList.get(index).getType().equals("2")) {
                        // web
                        Intent urlDetail = new Intent(getActivity(), WebViewActivtity.class);
                        urlDetail.putExtra("h5_url", homeBannerList.get(index).getUrl());
                        urlDetail.putExtra("h5_title", homeBannerList.get(index).getTitle());
                        getActivity().startActivity(urlDetail);
                    }
                }
            }, this.getClass().getName());
            mLoopViewPagerLayout.setMessageType(1001);
        }

    }


    public void requestData(final int page) {
        // The page number is fixed for the listener when it is built, so each response is applied
        // as the page it asked for, whatever cur_page is by then.
        VolleyResponseListener<BeanShopBooked> mResponseListener = new VolleyResponseListener<BeanShopBooked>() {
            @Override
            public void configParams(Map<String, String> params) {

                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", String.valueOf(page));
                Log.i("log", "----getUpdate------parmas---------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanShopBooked response) {
                adapterShopBooked.pauseMore();
                // Only page 1 clears the list; for example, a refresh replaces all rows, while a
                // load-more of page 3 appends after the rows already shown.
                if (page == 1) adapterShopBooked.clear();
                adapterShopBooked.addAll(response.getData());
                recyclerView.showRecycler();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A failed or error response stops the load-more footer and shows the list as it
                // is; cur_page keeps its incremented value.
                adapterShopBooked.stopMore();
                recyclerView.showRecycler();
                Log.i("log", "----getUpdate=-=-=-=-=onFailResponse-=-=" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                adapterShopBooked.stopMore();
                recyclerView.showRecycler();
                Log.i("log", "----getUpdate=-=-=-=-=onErrorResponse-=-=" + error);
            }
        };
        VolleyRequestManager.add(getActivity(), BeanShopBooked.class, mResponseListener);
    }

    @Override
    public void onRefresh() {
        cur_page = 1;
        requestData(cur_page);
    }

    @Override
    public void onLoadMore() {
        // The counter is incremented before the request, so the first load-more asks for page 2.
        cur_page++;
        requestData(cur_page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 3000 and 3001 pair is handled; a missing remove extra yields -1, and nothing is
        // removed.
        if (requestCode == 3000 && resultCode == 3001) {
            int position = data.getIntExtra("remove", -1);
            if (position != -1) {
                adapterShopBooked.remove(position);
                adapterShopBooked.notifyDataSetChanged();
            }
        }
    }
}
