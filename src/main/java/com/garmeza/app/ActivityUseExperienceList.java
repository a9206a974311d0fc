/*
 * Lists comments for one content item page by page, with pull-to-refresh and load-more, and a
 * header avatar styled by the user's certification. Refresh resets cur_page to 1, and every
 * request asks for cur_page. A success that brings rows clears the adapter first when cur_page is
 * 1, then appends the rows and advances the page. The publish button opens the publish screen.
 * When that screen returns, the list reloads from page 1 and a result is set for the caller.
 * Another result marks a reported row in the adapter.
 */
package com.garmeza.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.AdapterGoodsShare;
import com.garmeza.app.shop.ActivityPublishExperience;
import com.garmeza.bean.http.BeanGetCommentList;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * func:使用经历列表
 */

public class ActivityUseExperienceList extends BaseActivity implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private EasyRecyclerView er_list;
    private ImageView im_back;
    private ImageView avatar;
    private ImageView avatatCert;

    private AdapterGoodsShare mAdapterGoodsShare;
    private String CONTENTLIST = "contentlist";
    private int page_count = 12;
    /**
     * Next page to request. It starts at 1 and grows only after a page with rows arrives.
     */
    private int cur_page = 1;
    private String contentId;
    private String descreption;
    private String title;
    private String img_url;
    private LinearLayout ll_publish_experience;
    private Context mContext;

    /**
     * The context must be an Activity, or the cast throws ClassCastException; the result goes back
     * under request code 1001.
     */
    public static void start(Context context, String contentId, String descreption, String title, String img_url) {
        Intent intent = new Intent(context, ActivityUseExperienceList.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("descreption", descreption);
        intent.putExtra("title", title);
        intent.putExtra("img_url", img_url);
        ((Activity) context).startActivityForResult(intent, 1001);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userexperiencelist);
        mContext = this;
        contentId = getIntent().getStringExtra("contentId");
        descreption = getIntent().getStringExtra("descreption");
        title = getIntent().getStringExtra("title");
        img_url = getIntent().getStringExtra("img_url");
        initview();
        getCommenData(cur_page);
    }

    private void initview() {
        im_back = (ImageView) findViewById(R.id.im_back);
        avatar = (ImageView) findViewById(R.id.im_publish_heared);
        avatatCert = (ImageView) findViewById(R.id.im_publish_certification);
        ll_publish_experience = (LinearLayout) findViewById(R.id.ll_publish_experience);

        ll_publish_experience.setOnClickListener(this);
        im_back.setOnClickListener(this);
        er_list = (EasyRecyclerView) findViewById(R.id.er_list);
        mAdapterGoodsShare = new AdapterGoodsShare(this);
        // Registers the view_more footer and this listener; every response callback calls stopMore
        // to end the footer's loading state.
        mAdapterGoodsShare.setMore(R.layout.view_more, this);

        er_list.setLayoutManager(new LinearLayoutManager(this));
        er_list.setAdapter(mAdapterGoodsShare);

        er_list.setRefreshListener(this);
        // Progress shows until the first response. Every callback, an empty page included,
        // switches to the recycler, so progress never stays stuck.
        er_list.showProgress();


        // Certification "0" shows no badge and a plain circle; "1" shows the certified badge and a
        // circle with a 1-wide #FED430 border; any other value shows the ordinary badge.
        if (Constant.mUserData.is_certification.equals("0")) {
            avatatCert.setVisibility(View.INVISIBLE);
            GlideUtils.loadCircleImage(this, Constant.mUserData.user_avatar, avatar, "", UtilDpOrPx.dip2px(this, 24), UtilDpOrPx.dip2px(this, 24));
        } else if (Constant.mUserData.is_certification.equals("1")) {
            avatatCert.setVisibility(View.VISIBLE);
            avatatCert.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(mContext, Constant.mUserData.user_avatar, avatar, null,
                    UtilDpOrPx.dip2px(mContext, 24), UtilDpOrPx.dip2px(mContext, 24), 1, "#FED430");
        } else {
            avatatCert.setVisibility(View.VISIBLE);
            avatatCert.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(mContext, Constant.mUserData.user_avatar, avatar, null,
                    UtilDpOrPx.dip2px(mContext, 24), UtilDpOrPx.dip2px(mContext, 24));
        }
    }

    @Override
    public void onLoadMore() {
        // cur_page already points at the next unfetched page, so load-more passes it unchanged.
        getCommenData(cur_page);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next success with rows clear the adapter before adding them.
        cur_page = 1;
        getCommenData(cur_page);
    }


    /**
     * page is captured for configParams, but the success branch tests the cur_page field. Example:
     * refresh sets 1, so page 1 clears the list, adds rows and sets 2; load-more then fetches 2,
     * appends and sets 3.
     */
    private void getCommenData(final int page) {

        Class beanClass = BeanGetCommentList.class;
        VolleyResponseListener mListener = new VolleyResponseListener<BeanGetCommentList>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("content_id", contentId);
                params.put("page", String.valueOf(page));
                Log.e("wqq", "请求评论接口configParams：" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetCommentList response) {
                mAdapterGoodsShare.stopMore();
                // A missing or empty list leaves the adapter and cur_page as they were, so an
                // empty refresh keeps the rows already shown.
                if (response != null && response.getData() != null && response.getData().getComment_list() != null && response.getData().getComment_list().size() != 0) {
                    if (cur_page == 1) {
                        mAdapterGoodsShare.clear();
                    }
                    cur_page++;
                    mAdapterGoodsShare.addAll(response.getData().getComment_list());
                    Log.e("wqq", "请求评论接口onSuccessResponse：" + response);
                }
                er_list.showRecycler();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "请求评论接口onFailResponse：" + failMsg);
                mAdapterGoodsShare.stopMore();
                er_list.showRecycler();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "请求评论接口onErrorResponse：" + error);
                mAdapterGoodsShare.stopMore();
                er_list.showRecycler();
            }
        };
        // Tagged with the activity so onDestroy cancels it by the same tag.
        VolleyRequestManager.add(this, beanClass, mListener).setTag(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_publish_experience:
                ActivityPublishExperience.start(this, contentId, title, descreption, img_url);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 7002 on request 7001 reloads from page 1 and sets result 1002 for this screen's
        // caller.
        if (requestCode == 7001 && resultCode == 7002) {
            cur_page = 1;
            getCommenData(cur_page);
            Intent intent = new Intent();
            setResult(1002, intent);
        }
        if (requestCode == 8001 && resultCode == 8002) {
            // The "report" extra defaults to -1 when absent, and that value is passed on to
            // setReport.
            int pos = data.getIntExtra("report", -1);
            mAdapterGoodsShare.setReport(pos);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending tagged requests are cancelled before the base class tears the activity down.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
        super.onDestroy();
    }
}
