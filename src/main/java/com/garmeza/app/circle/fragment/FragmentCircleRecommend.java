/*
 * Shows recommended circles in a two-column, pull-to-refresh list that loads more pages as the
 * user scrolls, and lets the user follow a circle from a list item. Loading is driven by the page
 * counter: view creation fetches page 1, refresh resets it to 1, load-more increments it, and a
 * failed request steps it back so the same page is requested again. Following goes through the
 * adapter's follow listener, which posts the circle id and user id and then marks the matching
 * item followed. The circleAttention view callback instead marks the item at the last clicked
 * index. Results from the circle home screen remove the item and open that circle.
 */
package com.garmeza.app.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterFragmentCircleRecommend;
import com.garmeza.app.circle.Bean.CitcleAttentionBean;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.bean.BeanFindRecommend;
import com.garmeza.bean.http.circle.BeanUploadAttention;
import com.garmeza.common.Constant;
import com.garmeza.retrofit.view.GarmeZaView;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.HashMap;
import java.util.Map;

public class FragmentCircleRecommend extends BaseContentFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, GarmeZaView.CircleAttentionView {
    private Context mContext;
    private EasyRecyclerView recyclerView;
    /**
     * One-based number of the page last requested; getCircleRecommend sends it, and a value of 1
     * makes the response replace the list rather than append to it.
     */
    private int page = 1;
    private AdapterFragmentCircleRecommend adapter;
    /**
     * Position of the last item whose follow control was pressed; set before the request is built
     * and read later by circleAttention(CitcleAttentionBean), so a newer click overwrites it.
     */
    private int clickIndex;

    /**
     * The arguments bundle is empty and nothing here reads from it.
     */
    public static FragmentCircleRecommend newInstance() {
        FragmentCircleRecommend fragment = new FragmentCircleRecommend();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before any view exists, then used for inflation, the adapter and starting
        // activities.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root is not given params from the
        // container.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_circle_content, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initAdapter();
        // Order matters: initAdapter needs recyclerView from initView, and the load callbacks use
        // both adapter and recyclerView.
        getCircleRecommend();
    }

    private void initView(View view) {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.fragment_circle_content_rv);
        recyclerView.setVerticalScrollBarEnabled(false);
    }

    private void initAdapter() {
        adapter = new AdapterFragmentCircleRecommend(mContext, this);

        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(adapter);

        recyclerView.setProgressView(R.layout.layout_recyclerview_loading);
        // The progress view stays until the first response, success or failure, calls
        // showRecycler.
        recyclerView.showProgress();
        recyclerView.setVerticalScrollBarEnabled(false);
        // Pull-to-refresh calls onRefresh.
        recyclerView.setRefreshListener(this);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(Color.parseColor("#00a69a"));

        adapter.setRecomendListener(new AdapterFragmentCircleRecommend.CircleRecomendListener() {
            @Override
            public void circleAttention(int position) {
                clickIndex = position;
                Map<String, String> map = new HashMap<>();
                // The item id is read before the login check, so a valid item must exist at this
                // position even when nothing is sent.
                map.put("encircle_id", adapter.getItem(clickIndex).getId());
                // Requires a logged-in user; nothing is sent without one.
                if (Constant.mUserData == null) {
                    return;
                }
                map.put("login_user_id", Constant.mUserData.id);

                circleAttentions(map);
            }
        });
        // Reaching the footer calls onLoadMore.
        adapter.setMore(R.layout.view_more, this);
    }


    /**
     * Posts a follow request with the given parameters; the map must hold encircle_id, which the
     * success handler uses to find the item again.
     */
    public void circleAttentions(final Map<String, String> map) {
        VolleyResponseListener<BeanUploadAttention> mResponseListener = new VolleyResponseListener<BeanUploadAttention>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.putAll(map);
            }

            @Override
            public void onSuccessResponse(Context mContext, BeanUploadAttention response) {
                // Finds the followed circle by the id that was sent, wherever it now sits.
                String id = map.get("encircle_id");
                // Matching by id rather than by clickIndex still finds the item if the list was
                // refreshed while the request was in flight; if no item has the id, nothing
                // changes.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (TextUtils.equals(id, adapter.getItem(i).getId())) {
                        Log.e("tag", "----推荐圈子 关注----recomment-----------" + adapter.getItem(i).getIs_follower());
                        adapter.getItem(i).setIs_follower(1);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }

            @Override
            public void onFailResponse(Context mContext, String failMsg) {
                UtilsToast.showToast(mContext, "取消关注失败");
            }

            @Override
            public void onErrorResponse(Context mContext, VolleyError error) {
                UtilsToast.showToast(mContext, "取消关注出现错误");
            }
        };
        VolleyRequestManager.add(getActivity(), BeanUploadAttention.class, mResponseListener).setTag(this);
    }

    /**
     * Fetches the page named by page; the login id is added only when a user is logged in, so the
     * request is still sent without one.
     */
    private void getCircleRecommend() {
        VolleyResponseListener<BeanFindRecommend> mResponseListener = new VolleyResponseListener<BeanFindRecommend>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("page", String.valueOf(page));
                Log.e("wqq", "Fellow---pamars ----- " + params);
            }

            @Override
            public void onSuccessResponse(Context mContext, BeanFindRecommend response) {
                // Ends the load-more footer state before new data is added.
                adapter.stopMore();
                recyclerView.showRecycler();
                if (response != null) {
                    if (response.getData() != null) {
                        // Page 1 replaces the list, so a refresh drops old items, and later pages
                        // append; a null response or null data leaves the list as it is.
                        if (page == 1) {
                            adapter.clear();
                        }
                        adapter.addAll(response.getData());
                    }
                }
                Log.e("tag", "Fellow---ssss---getCircleRecommend---"
                        + (response != null && response.getData() != null ? response.getData().size() : 0));
            }

            @Override
            public void onFailResponse(Context mContext, String failMsg) {
                // Undoes the increment from onLoadMore so the next scroll asks for the same page:
                // page 3 fails, page goes back to 2, and the next load-more requests 3 again. Page
                // 1 never drops below 1.
                if (page > 1) {
                    page--;
                }
                // Resets the refresh spinner, footer and progress view so the list is usable after
                // the failure.
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                adapter.stopMore();
                recyclerView.showRecycler();
                UtilsToast.showToast(mContext, failMsg);
                Log.e("tag", "Fellow---fff--getCircleRecommend-" + failMsg);
            }

            @Override
            public void onErrorResponse(Context mContext, VolleyError error) {
                // Same rollback and view reset as onFailResponse, with a fixed message.
                if (page > 1) {
                    page--;
                }
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                adapter.stopMore();
                recyclerView.showRecycler();
                UtilsToast.showToast(mContext, "数据加载失败");
                Log.e("tag", "Fellow---error---getCircleRecommend---" + error);
            }
        };

        VolleyRequestManager.add(getActivity(), BeanFindRecommend.class, mResponseListener).setTag(this);
    }

    @Override
    public void onRefresh() {
        // Starting again from the first page makes the success handler clear the list before
        // adding.
        page = 1;
        getCircleRecommend();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; both failure handlers undo it.
        page++;
        getCircleRecommend();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result pair 1009/1010 is handled; the extra pos is an adapter
        // position, and -1 means none was given.
        if (requestCode == 1009 && resultCode == 1010) {
            int pos = data.getIntExtra("pos", -1);
            if (pos != -1) {
                adapter.getItem(pos).getId();
                String id2 = adapter.getItem(pos).getId();
                // The id is read before removal, because remove shifts the later items up; the
                // circle home screen is then opened for that id.
                adapter.remove(pos);

                Intent intent = new Intent(mContext, CircleHomeActivity.class);
                intent.putExtra("id", id2);
                mContext.startActivity(intent);
            }
            Log.e("tag", "----jinquan----recomment-----------");
        }
    }

    @Override
    public void onGarmeZaError(int type, Throwable e) {
        // Errors from this view interface are only printed.
        e.printStackTrace();
    }

    @Override
    public void circleAttention(CitcleAttentionBean s) {
        Log.e("tag", "----推荐圈子 关注----recomment-----------" + adapter.getItem(clickIndex).getIs_follower());
        // Uses the stored clickIndex, not an id, so it marks whatever item sits at that position
        // now.
        adapter.getItem(clickIndex).setIs_follower(1);
        adapter.notifyItemChanged(clickIndex);
    }
}
