/*
 * Shows one kind of statistic for one circle, set by the type and circleId passed to newInstence:
 * two counters at the top and a paged list of related entries below. getCircleFindData sends
 * login_user_id, encircle_id, page and type. A reply fills the counters through initTop, tells the
 * adapter whether the viewer is a circle member, and replaces the list on page 1 or appends later
 * pages. onLoadMore increments page and fetches again; failures only end the loading state.
 */
package com.garmeza.app.circle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterCircleFindData;
import com.garmeza.bean.http.circle.BeanCircleFindData;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class FragmentCircleFindData extends Fragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    private AdapterCircleFindData adapter;
    private EasyRecyclerView recyclerView;
    private Context mContext;
    private TextView totalTitle;
    private TextView dayTitle;
    private String mType;
    /**
     * 1-based page sent with each request; there is no refresh here, so it only grows through
     * onLoadMore.
     */
    private int page = 1;
    private String circleId;

    /**
     * The type and circle id go into the arguments and are read back in onCreate; they become the
     * "type" and "encircle_id" request parameters.
     */
    public static FragmentCircleFindData newInstence(String type, String circleId) {
        FragmentCircleFindData fragmentCircleFindData = new FragmentCircleFindData();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("circleId", circleId);
        fragmentCircleFindData.setArguments(bundle);
        return fragmentCircleFindData;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString("type");
            circleId = bundle.getString("circleId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_find_data, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initAdapter();
        getCircleFindData();
    }

    private void initView(View view) {
        totalTitle = (TextView) view.findViewById(R.id.circle_find_data_total_title);
        dayTitle = (TextView) view.findViewById(R.id.circle_find_data_day_title);
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.circle_find_data_rv);
    }

    private void initAdapter() {
        adapter = new AdapterCircleFindData(mContext,circleId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setMore(R.layout.view_more, this);
        recyclerView.setProgressView(R.layout.layout_recyclerview_loading);
        // The loading view stays until the first reply or failure calls showRecycler.
        recyclerView.showProgress();

    }

    private void getCircleFindData() {
        VolleyResponseListener<BeanCircleFindData> mResponseListener = new VolleyResponseListener<BeanCircleFindData>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("encircle_id", circleId);
                params.put("page", String.valueOf(page));
                params.put("type", mType);
                Log.e("wqq", "Fellow---pamars ----- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCircleFindData response) {
                // The counters and the membership flag are updated on every non-null reply,
                // load-more pages included.
                if (response != null && response.getData() != null) {
                    initTop(response.getData().getTotal(), response.getData().getToday_total());
                    adapter.setLoginIsMember(response.getData().getLogin_user_is_encircle_member());
                }
                adapter.stopMore();
                recyclerView.showRecycler();
                if (response != null && response.getData() != null) {
                    // A page-1 reply replaces the list; for example, page 2 appends its
                    // relevant_list below the first page's entries.
                    if (page == 1) {
                        adapter.clear();
                    }
                    adapter.addAll(response.getData().getRelevant_list());
                }
            }
            @Override
            public void onFailResponse(Context context, String failMsg) {
                // page is not rolled back on failure, so the next onLoadMore requests the page
                // after the failed one.
                adapter.stopMore();
                recyclerView.showRecycler();
                Log.e("tag", "Fellow---fff--getCircleRecommend-" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                adapter.stopMore();
                recyclerView.showRecycler();
                Log.e("tag", "Fellow---error---getCircleRecommend---" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanCircleFindData.class, mResponseListener);
    }

    /**
     * Type "1" to "5" picks the labels for views, likes, comments, shares or purchases. For
     * example, type "2" with totals 40 and 3 shows "总点赞量：40" and "今日点赞量：3". Other types leave the
     * counters unchanged.
     */
    private void initTop(int total, int dayTotal) {
        switch (mType) {
            case "1":
                totalTitle.setText("总浏览量："+total);
                dayTitle.setText("今日浏览量："+dayTotal);
                break;
            case "2":
                totalTitle.setText("总点赞量："+total);
                dayTitle.setText("今日点赞量："+dayTotal);
                break;
            case "3":
                totalTitle.setText("总评论量："+total);
                dayTitle.setText("今日评论量："+dayTotal);
                break;
            case "4":
                totalTitle.setText("总分享量："+total);
                dayTitle.setText("今日分享量："+dayTotal);
                break;
            case "5":
                totalTitle.setText("总购买量："+total);
                dayTitle.setText("今日购买量："+dayTotal);
                break;
            default:
                break;
        }
    }
    @Override
    public void onLoadMore() {
        // Advances page so the reply is appended rather than replacing the list.
        page++;
        getCircleFindData();
    }
}
