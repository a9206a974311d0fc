/*
 * Shows the featured home feed: a paged vertical list whose header holds two horizontal rows, one
 * of circles and one of DaRenLord entries, each fed by its own request. When the view is created,
 * the views and shared lists are set up first, then the adapters, and then the first feed page and
 * both header rows are requested. Pull-to-refresh repeats all three requests starting from page 1.
 * Load-more advances mPage, and getData pins each request to the page it asked for, so stale pages
 * are dropped and failed pages roll the counter back. A back-to-top button appears once the last
 * visible position passes 8.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.garmeza.R;
import com.garmeza.adapter.FindHomeCircieAdapter;
import com.garmeza.adapter.find.DarenLordAdapter;
import com.garmeza.adapter.home.FindFeatureAdapter;
import com.garmeza.app.activity.HotAndNewCircleActivity;
import com.garmeza.app.activity.HotAndNewCreaterActivity;
import com.garmeza.bean.DaRenLordBean;
import com.garmeza.bean.http.home.BeanFragmentHome;
import com.garmeza.bean.http.home.BeanHomeHotCircle;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页-精选界面
 */
public class FragmentHomeFeature extends BaseContentFragment {
    private RecyclerView recyclerView;
    /**
     * FindFeatureAdapter is constructed over this list, so getData clears it and appends to it
     * instead of replacing it.
     */
    private List<BeanFragmentHome.DataBean.ContentListBean> list;
    private FindFeatureAdapter mAdapterNewHome;

    private Context mContext;
    /**
     * Next feed page to request. It starts at 1, is reset to 1 by pull-to-refresh, is incremented
     * by load-more and is stepped back when that page fails.
     */
    private int mPage = 1;

    private FindHomeCircieAdapter circleAdapter;
    /**
     * Created in initView and shared with circleAdapter; each successful circle response replaces
     * its contents.
     */
    private List<BeanHomeHotCircle.DataBean> circleList;

    /**
     * Created in initView and shared with darenAdapter; each successful DaRenLord response
     * replaces its contents.
     */
    private List<DaRenLordBean.DataBean> darenList;
    private DarenLordAdapter darenAdapter;

    /**
     * Waiting view, shown in initView and hidden by the first getData outcome, whether that is a
     * success, a failure or an error.
     */
    private LinearLayout ll_wait;
    private SwipeRefreshLayout swip;
    /**
     * Back-to-top button; the scroll listener shows or hides it, and tapping it scrolls to the top
     * and hides it.
     */
    private ImageView iv_top;

    /**
     * Carries an empty argument bundle; nothing in this class reads arguments.
     */
    public static FragmentHomeFeature newInstance() {
        FragmentHomeFeature fragment = new FragmentHomeFeature();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_feature, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // initView has to come first, since it finds the views and creates the three lists that
        // initSwip and initAdapter use and hand to the adapters.
        initView(view);
        initSwip();
        initAdapter();
        getData();
        getDaRenLordData();
        getRecommendData();

    }

    private void initSwip() {
        swip.setColorSchemeColors(Color.parseColor("#00a69a"));
    }


    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_home_feature_recycler);
        iv_top = (ImageView) view.findViewById(R.id.iv_top);
        swip = (SwipeRefreshLayout) view.findViewById(R.id.srl_recommond);
        ll_wait = (LinearLayout) view.findViewById(R.id.ll_wait);
        // The waiting view stays visible until getData reports back.
        ll_wait.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        circleList = new ArrayList<>();
        darenList = new ArrayList<>();
        // Pull-to-refresh sets mPage to 1 before getData captures it, so the feed is replaced.
        // Both header rows are reloaded too, and only getData's callbacks stop the spinner.
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getData();
                getDaRenLordData();
                getRecommendData();
            }
        });

        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Jumps to the first position without animation and hides the button; the scroll
                // listener can show it again on a later scroll-state change.
                recyclerView.scrollToPosition(0);

                iv_top.setVisibility(View.GONE);

            }
        });


    }

    private void initAdapter() {
        // The header view holds both horizontal rows and their title bars; it is added to the feed
        // adapter, so it scrolls as the feed's first row.
        mAdapterNewHome = new FindFeatureAdapter(R.layout.item_newhome, list, this, mContext);
        View headview = LayoutInflater.from(mContext).inflate(R.layout.item_bind_recommend, null);
        RecyclerView rv_boutique_circle = (RecyclerView) headview.findViewById(R.id.rv_boutique_circle);
        RelativeLayout rl_boutique_circle = (RelativeLayout) headview.findViewById(R.id.rl_boutique_circle);

        RecyclerView rv_daren_lord = (RecyclerView) headview.findViewById(R.id.rv_daren_lord);
        RelativeLayout rl_daren_lord = (RelativeLayout) headview.findViewById(R.id.rl_daren_lord);

        // Each horizontal row gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_boutique_circle.setLayoutManager(manager);


        circleAdapter = new FindHomeCircieAdapter(R.layout.item_circle_recommends, circleList);
        rv_boutique_circle.setAdapter(circleAdapter);
        circleAdapter.setContext(mContext);
        rv_boutique_circle.setHorizontalScrollBarEnabled(false);


        LinearLayoutManager darenmanager = new LinearLayoutManager(mContext);
        darenmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_daren_lord.setLayoutManager(darenmanager);
        darenAdapter = new DarenLordAdapter(R.layout.item_daren_lord, darenList, mContext);
        rv_daren_lord.setAdapter(darenAdapter);
        rv_daren_lord.setHorizontalScrollBarEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapterNewHome);
        mAdapterNewHome.addHeaderView(headview);

        recyclerView.setVerticalScrollBarEnabled(false);
        //设置加载更多时调用
        mAdapterNewHome.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mPage is incremented before getData captures it, so after page 1 the next
                // request is for page 2.
                mPage++;
                getData();
            }
        }, recyclerView);

        // Each row's title bar hands off to its activity's JumpTo with null as the second
        // argument.
        rl_boutique_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotAndNewCircleActivity.JumpTo(mContext, null);

            }
        });
        rl_daren_lord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotAndNewCreaterActivity.JumpTo(mContext, null);

            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Visibility is decided on every scroll-state change from the last visible adapter
                // position, which counts the header row. With positions 0 to 9 visible, last is 9,
                // which is above 8, so the button shows; with 0 to 8 visible it hides.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {

                    ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    //屏幕中最后一个可见子项的position
                    int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (last > 8) {
                        iv_top.setVisibility(View.VISIBLE);
                    } else {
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
     * Fetches page 1 of the DaRenLord row. On success it replaces darenList and notifies its
     * adapter; failures and errors only log and keep the old entries. The request is tagged with
     * this fragment.
     */
    public void getDaRenLordData() {
        VolleyResponseListener<DaRenLordBean> mResponseListener = new VolleyResponseListener<DaRenLordBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);

                }
                params.put("page", String.valueOf(1));
                Logger.d(params);
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, DaRenLordBean response) {
                darenList.clear();
                darenList.addAll(response.getData());
                darenAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "-------homesurprise--fail----");
                Logger.e(failMsg, "---homesurprise--fail");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-------homesurprise--ee----" + error);

            }
        };
        VolleyRequestManager.add(mContext, DaRenLordBean.class, mResponseListener).setTag(this);
    }

    /**
     * Fetches page 1 of the circle row. On success the list is cleared even when the response
     * carries null data, which leaves the row empty. The logged first id is guarded against both
     * null and empty data.
     */
    public void getRecommendData() {
        VolleyResponseListener<BeanHomeHotCircle> mResponseListener = new VolleyResponseListener<BeanHomeHotCircle>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);

                }
                params.put("page", String.valueOf(1));
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanHomeHotCircle response) {
                circleList.clear();
                if (response.getData() != null) {
                    circleList.addAll(response.getData());
                }
                circleAdapter.notifyDataSetChanged();
                if (response.getData() != null && !response.getData().isEmpty()) {
                    Log.i("log", "-------homesurprise--success----" + response.getData().get(0).getId());
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "-------homesurprise--fail----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-------homesurprise--ee----" + error);

            }
        };
        VolleyRequestManager.add(mContext, BeanHomeHotCircle.class, mResponseListener).setTag(this);
    }


    /**
     * Sends type 1 and the current mPage. mPage is read when getData is called.
     */
    private void getData() {
        // Capturing mPage here pins this request to one page; the callbacks compare it with the
        // live mPage to tell whether the response is still wanted.
        final int page = mPage;
        VolleyResponseListener<BeanFragmentHome> mResponseListener = new VolleyResponseListener<BeanFragmentHome>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("type", String.valueOf(1));
                params.put("page", String.valueOf(page));
            }

            @Override
            public void onSuccessResponse(Context context, BeanFragmentHome response) {

                // A later page that is no longer current is dropped, and page 1 replaces the list
                // instead of appending.
                if (page != 1 && page != mPage) {
                    return;
                }
                if (page == 1) {
                    list.clear();
                }
                list.addAll(response.getData().getContent_list());
                // loadMoreComplete ends the current load-more; an empty page then calls
                // loadMoreEnd, so the adapter stops asking for further pages.
                mAdapterNewHome.loadMoreComplete();
                if (response.getData().getContent_list().size() <= 0) {
                    mAdapterNewHome.loadMoreEnd();
                }
                mAdapterNewHome.notifyDataSetChanged();
                // The spinner is only switched off when it is running, so load-more responses
                // leave it alone.
                if (swip != null) {
                    if (swip.isRefreshing()) {
                        swip.setRefreshing(false);
                    }
                }
                ll_wait.setVisibility(View.GONE);

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Steps the counter back only for a later page that is still current. If load-more
                // raised mPage from 2 to 3 and page 3 fails, mPage returns to 2 and the next
                // load-more asks for 3 again. A failed page 1, or a page superseded by a refresh,
                // leaves mPage unchanged.
                if (page > 1 && page == mPage) {
                    mPage--;
                }
                // Marks the load-more as failed on every failure, including a failed page 1.
                mAdapterNewHome.loadMoreFail();
                if (swip != null) {
                    if (swip.isRefreshing()) {
                        swip.setRefreshing(false);
                    }
                }
                ll_wait.setVisibility(View.GONE);
                Log.e("tag", "------homefellow---ff---" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // Applies the same rollback and cleanup as a failed response when the request ends
                // in a VolleyError.
                if (page > 1 && page == mPage) {
                    mPage--;
                }
                mAdapterNewHome.loadMoreFail();
                if (swip != null) {
                    if (swip.isRefreshing()) {
                        swip.setRefreshing(false);
                    }
                }
                ll_wait.setVisibility(View.GONE);
                Log.e("log", "-------homefellow--ee----" + error);
            }
        };
        // Uses getActivity() as the context, and unlike the two header requests this one is not
        // tagged.
        VolleyRequestManager.add(getActivity(), BeanFragmentHome.class, mResponseListener);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("log", "------onResume----");
    }
}
