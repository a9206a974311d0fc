/*
 * Shows a topic's posts as a vertically scrolling list inside a header view pager, fetched from
 * the server one page at a time for the banner id and sort type passed in. onViewCreated sets
 * things up in a fixed order (views, arguments, adapter) and then requests page 1. The load-more
 * listener advances mPage and requests again, appending to the shared mList. Row child clicks open
 * a detail screen, or send praise/unpraise or follow/unfollow requests whose success callbacks
 * patch that row in mList and redraw the adapter.
 */
package com.garmeza.app.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.adapter.home.TopicDetailHotAdapter;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.home.BeanTopicDetailHot;
import com.garmeza.common.Constant;
import com.garmeza.customview.headerviewpager.HeaderViewPagerFragment;
import com.garmeza.util.PopupWindow.PopupTools;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TopicDetailFragment extends HeaderViewPagerFragment {
    /**
     * Filled from the fragment arguments and sent unchanged as banner_id and sort_type; they stay
     * null if no arguments were set.
     */
    private String bannerId,sortType;
    private RecyclerView mRecyclerView;
    /**
     * 1-based page number sent with every list request; it is incremented before each load-more
     * request and is not rolled back when that request fails.
     */
    private int mPage = 1;
    private TextView noData;
    private TopicDetailHotAdapter mAdapter;
    /**
     * The adapter holds this same list, so appending pages or mutating items here and calling
     * notifyDataSetChanged is how the UI is updated; click positions index straight into it.
     */
    private List<BeanTopicDetailHot.DataBean> mList = new ArrayList<>();
    private Context mContext;

    /**
     * The keys written here must match the ones initBundle reads back.
     */
    public static TopicDetailFragment newInstance(String bannerId, String sortType) {
        TopicDetailFragment instance = new TopicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bannerId",bannerId);
        bundle.putString("sortType",sortType);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View getScrollableView() {
        // Handed to the header view pager so it can coordinate scrolling; it is null until
        // onViewCreated has run.
        return mRecyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.topic_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // initAdapter needs mRecyclerView and mContext from the earlier steps, and getData needs
        // bannerId, sortType and mAdapter, so these calls must keep this order.
        initView(view);
        initBundle();
        initAdapter();
        getData();
    }

    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.topic_detail_rv);
        noData = (TextView) view.findViewById(R.id.topic_detail_nodata);
    }

    private void initBundle() {
        Bundle ags = getArguments();
        if (ags != null) {
            bannerId = ags.getString("bannerId");
            sortType = ags.getString("sortType");
        }
    }

    private void initAdapter() {
        // The adapter is given mList itself rather than a copy, which is what lets later addAll
        // calls show up without setting new data.
        mAdapter = new TopicDetailHotAdapter(R.layout.item_newhome, mList);
        mAdapter.setContext(mContext);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.circle_goods_total://进入详情
                        // Type "1" opens the goods detail screen, the other listed codes open
                        // ActivityDetails, and any unlisted type is ignored.
                        switch (mList.get(position).getType()) {
                            case "0":
                            case "7":
                            case "2":
                            case "3":
                            case "4":
                            case "5":
                            case "6":
                                ActivityDetails.startByFragment(TopicDetailFragment.this, mList.get(position).getId(), position);
                                break;
                            case "1":
                                ActivityNewGoodsDetial.startByFragment(TopicDetailFragment.this, mList.get(position).getId(), position, String.valueOf(0), null, null);
                                break;
                        }
                        break;
                    case R.id.im_like:
                        // is_praised 0 sends a praise request; any other value sends a cancel
                        // request.
                        if (mList.get(position).getIs_praised() == 0) {
                            praise(position, view);
                        } else {
                            canclePraise(position, view);
                        }
                        break;
                    case R.id.item_newhome_fellow: {//关注或取消关注
                        // follow_status 0 sends status 0 (follow); any other value sends status 1
                        // (cancel follow).
                        if (mList.get(position).getUser_info().getFollow_status() == 0) {
                            contentFollowAndCancle(mList.get(position).getUser_info().getId(), 0, position);
                        } else {
                            contentFollowAndCancle(mList.get(position).getUser_info().getId(), 1, position);
                        }
                        break;
                    }
                }

            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 1 has loaded, reaching the list end sets mPage to 2 and
                // getData requests page "2".
                mPage++;
                getData();
            }
        });
    }

    /**
     * status is sent as is_cancel_follow; on success the row's follow_status is set to the
     * opposite state, so status 0 stores 1 and status 1 stores 0.
     */
    public void contentFollowAndCancle(final String user_id, final int status, final int position) {
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", user_id);
                params.put("is_cancel_follow", String.valueOf(status));
                Log.e("tag", "-------chrngon-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                Log.e("tag", "-------chrngon--ssss-----");
                if (status == 0) {
                    mList.get(position).getUser_info().setFollow_status(1);
                } else {
                    mList.get(position).getUser_info().setFollow_status(0);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A fail message is shown as a toast, while a network error is only logged, and in
                // both cases the row keeps its old follow state.
                UtilsToast.showToast(context, failMsg.toString());
                Log.e("tag", "-------chrngon--fff-----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "-------chrngon--ee-----" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanAttentionUser.class, mResponseListener);
    }

    /**
     * 点赞
     */
    private void praise(final int position, final View view) {
        VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {

            @Override
            public void configParams(Map<String, String> params) {
                // The content id is read from mList when the request parameters are built, using
                // the position captured at click time.
                params.put("content_id", mList.get(position).getId());
                params.put("login_user_id", Constant.mUserData.id);
                Log.i("log", "-=========circle praise==success====点赞" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                mList.get(position).setIs_praised(1);
                // The praise count is stored as a string, so it is parsed, incremented and stored
                // back, e.g. "12" becomes "13"; a non-numeric value would throw
                // NumberFormatException here.
                mList.get(position).setPraise(String.valueOf(Integer.parseInt(mList.get(position).getPraise()) + 1));
                mAdapter.notifyDataSetChanged();
                // Shows a "+10" popup anchored to the tapped like view.
                PopupTools.showUpPop(context, view, "+10",true);
                Log.i("log", "-=========circle praise==success========-" + response);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On fail or error nothing in mList changes, so the like state on screen stays as
                // it was.
                Log.i("log", "------circle praise--fail--" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-------circle praise--ee----" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanCircleClickPraise.class, mResponseListener);
    }

    /**
     * 取消点赞
     */
    private void canclePraise(final int position, final View view) {
        VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", mList.get(position).getId());
                params.put("login_user_id", Constant.mUserData.id);
                Log.i("log", "-=========circle praise==success====取消点赞" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {
                Log.i("log", "-========cancle=circle praise==success========-" + response);
                mList.get(position).setIs_praised(0);
                // Mirror of the praise update: "13" becomes "12" and is_praised drops back to 0.
                mList.get(position).setPraise(String.valueOf(Integer.parseInt(mList.get(position).getPraise()) - 1));
                mAdapter.notifyDataSetChanged();
                // Shows a "-10" popup anchored to the tapped like view.
                PopupTools.showUpPop(context, view, "-10",false);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "-----cancle-circle praise--fail--" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-----cancle--circle praise--ee----" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanCancleCirclePraise.class, mResponseListener);
    }


    /**
     * Requests the page held in mPage and appends its items; both the first load and every
     * load-more go through here.
     */
    private void getData() {
        VolleyResponseListener<BeanTopicDetailHot> mResponseListener = new VolleyResponseListener<BeanTopicDetailHot>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("banner_id", bannerId);
                params.put("sort_type", sortType);
                params.put("page", String.valueOf(mPage));
                Log.e("tag", "-========homefeature==pa=====-" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanTopicDetailHot response) {
                // The empty-state text is shown only when page 1 comes back empty; any other
                // result hides it, e.g. an empty page 3 keeps the existing rows visible.
                if (mPage == 1 && response.getData().size()<=0) {
                    noData.setVisibility(View.VISIBLE);
                }else{
                    noData.setVisibility(View.GONE);
                }
                // loadMoreComplete clears the loading footer first, and an empty page then calls
                // loadMoreEnd so no further pages are requested.
                mAdapter.loadMoreComplete();
                if (response.getData().size() <= 0) {
                    mAdapter.loadMoreEnd();
                }
                // New items are appended, never replacing earlier pages, because mList is not
                // cleared anywhere here.
                mList.addAll(response.getData());
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "------homefellow---ff---" + failMsg);
                // On fail, page 1 shows the empty-state text and later pages hide it; either way
                // loadMoreEnd stops further load-more requests.
                if (mPage == 1){
                    noData.setVisibility(View.VISIBLE);
                }else{
                    noData.setVisibility(View.GONE);
                }
                mAdapter.loadMoreEnd();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // Handles a network error the same way as a fail response, except that it logs the
                // error instead of the message.
                if (mPage == 1){
                    noData.setVisibility(View.VISIBLE);
                }else{
                    noData.setVisibility(View.GONE);
                }
                mAdapter.loadMoreEnd();
                Log.e("log", "-------homefellow--ee----" + error);
            }
        };
        // Sends the list request with getActivity() as the context, unlike the praise and follow
        // requests, which pass mContext.
        VolleyRequestManager.add(getActivity(), BeanTopicDetailHot.class, mResponseListener);
    }

}
