/*
 * Lists recommended partners in a vertical list that loads more pages on scroll, with a top banner
 * shown until the user dismisses it. onCreate binds the views, sizes or hides the banner from a
 * stored flag, builds the adapter and sends the first request. Tapping an item opens the user's
 * own screen when the item's creator is the logged-in user, and another person's screen otherwise.
 * getSimilarCircle sends the page field with each request; onLoadMore advances it and the failure
 * callbacks step it back.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.base.util.SharedPreferencesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterCircleFindPartner;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.circle.BeanRecommendPartner;
import com.garmeza.common.Constant;
import com.garmeza.fragment.RongCloud.utils.ScreenUtil;
import com.garmeza.util.UtilDpOrPx;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ActivityCircleFindPartner extends BaseContentActivity implements View.OnClickListener,RecyclerArrayAdapter.OnLoadMoreListener {
    private ImageView back;
    private EasyRecyclerView recyclerView;
    /**
     * Banner container sized in initTop. showTop is the view whose click hides it for good.
     */
    private RelativeLayout top;
    private RelativeLayout showTop;
    private Context mContext;
    /**
     * Current page, starting at 1. It is read when the request parameters are built.
     */
    private int page=1;
    private AdapterCircleFindPartner adapter;
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityCircleFindPartner.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_find_partner);
        mContext=this;
        initView();
        // Runs after initView because it resizes or hides top.
        initTop();
        initAdapter();
        getSimilarCircle();
    }
    private void initView() {
        back=(ImageView)findViewById(R.id.circle_find_partner_back);
        recyclerView=(EasyRecyclerView)findViewById(R.id.circle_find_partner_rv);
        top=(RelativeLayout)findViewById(R.id.circle_find_partner_top);
        showTop=(RelativeLayout)findViewById(R.id.circle_find_partner_top_show);

        back.setOnClickListener(this);
        showTop.setOnClickListener(this);
    }
    private void initTop() {
        // In this class the flag is written as true only when the banner is dismissed in onClick.
        // Once dismissed, the banner stays hidden on later visits.
        boolean isShowTop = SharedPreferencesUtil.getBooleanValue(mContext, "isShowCircleFindTop");
        if (!isShowTop) {
            int w = ScreenUtil.getScreenWidth(mContext);
            // Width is the screen width minus 30dp of side margin, while height is the full screen
            // width divided by 1.83. For example, on a 1080px screen where dip2px(30) gives 90,
            // the banner is 990px wide and 1080 / 1.83 = 590.16, cast to 590px high.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w-UtilDpOrPx.dip2px(mContext,30), (int) (w / 1.83));
            // Margins are left 15, top 25, right 15 and bottom 15dp. The left and right margins
            // add up to the 30dp taken off the width.
            params.setMargins(UtilDpOrPx.dip2px(mContext,15),UtilDpOrPx.dip2px(mContext,25),UtilDpOrPx.dip2px(mContext,15),UtilDpOrPx.dip2px(mContext,15));
            top.setLayoutParams(params);
        }else {
            top.setVisibility(View.GONE);
        }
    }
    private void initAdapter() {
        adapter = new AdapterCircleFindPartner(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        recyclerView.setProgressView(R.layout.layout_recyclerview_loading);
        // The loading view stays up until the first callback of any kind calls showRecycler.
        recyclerView.showProgress();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Compares the tapped item's creator id with the logged-in user's id. With no
                // logged-in user, the other-person screen is opened.
                if(Constant.mUserData != null && adapter.getItem(position).getCreate_user_id().equals(Constant.mUserData.id)){
                    Intent edite = new Intent(mContext,ActivitySelf.class);
                    mContext.startActivity(edite);
                }else{
                    OtherPeopleActivity.startOtherPeopleActivity(mContext,adapter.getItem(position).getCreate_user_id());
                }
            }
        });
    }
    private void getSimilarCircle() {
        VolleyResponseListener<BeanRecommendPartner> mResponseListener = new VolleyResponseListener<BeanRecommendPartner>() {
            @Override
            public void configParams(Map<String, String> params) {
                // login_user_id is added only when someone is logged in. No circle id is sent, so
                // the results depend only on the user and the page.
                if (Constant.mUserData !=null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("page", String.valueOf(page));
                Log.e("wqq", "Fellow---pamars ----- "+params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanRecommendPartner response) {
                adapter.stopMore();
                recyclerView.showRecycler();
                if (response != null) {
                    if (response.getData() != null) {
                        // Page 1 replaces the list and later pages append to it. A response with
                        // null data leaves the list as it is.
                        if (page == 1) {
                            adapter.clear();
                        }
                        adapter.addAll(response.getData());
                    }
                }
                Log.e("tag", "Fellow---ssss---getCircleRecommend---"+(response != null && response.getData() != null ? response.getData().size() : 0));
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Undoes the increment from onLoadMore so the same page is retried. For example, a
                // failed page 2 returns page to 1, and the next scroll asks for 2 again; page 1 is
                // never decremented.
                if (page > 1) {
                    page--;
                }
                adapter.stopMore();
                recyclerView.showRecycler();
                Log.e("tag", "Fellow---fff--getCircleRecommend-" +failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // Same rollback as in onFailResponse, so network errors and server failures leave
                // paging in the same state.
                if (page > 1) {
                    page--;
                }
                adapter.stopMore();
                recyclerView.showRecycler();
                Log.e("tag", "Fellow---error---getCircleRecommend---" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanRecommendPartner.class, mResponseListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.circle_find_partner_back:
                finish();
                break;
            case R.id.circle_find_partner_top_show:
                // Hides the banner now and stores the flag that makes initTop hide it on later
                // launches.
                top.setVisibility(View.GONE);
                SharedPreferencesUtil.put(mContext,"isShowCircleFindTop",true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting; a failed request undoes this in the failure
        // callbacks.
        page++;
        getSimilarCircle();
    }
}
