/*
 * Shows a paged list of the users who liked a comment and lets the current user withdraw their own
 * like. The comment id arrives as an intent extra. Page 1 is requested on create, and onLoadMore
 * asks for the next page through the adapter's load-more footer. cancelPraise sends the unlike
 * request, which is guarded against double taps. On success it returns result code 1004 with
 * "cancel"=true to the caller that used request code 1003.
 */
package com.garmeza.app.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.adapter.AdapterSupportMan;
import com.garmeza.app.circle.fragment.FragmentHomeBase;
import com.garmeza.bean.http.circle.BeanCommentPraise;
import com.garmeza.bean.http.circle.BeanCommentPraiseList;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ActivitySupportMan extends BaseActivity implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView mEasyRecyclerView;
    private ImageView im_back;
    private ImageView im_cancel_support;
    /**
     * Count of pages loaded so far; it starts at 0 and rises only after a non-empty page arrives.
     */
    private int cur_page;
    /**
     * Each request asks for 12 users.
     */
    private int page_size = 12;
    private String comment_id;
    private FragmentHomeBase mFragmentHomeBase;
    private AdapterSupportMan mAdapterSupportMan;
    /**
     * True while an unlike request is in flight; every callback resets it.
     */
    private boolean isRequest;

    public static void startSupportManActivity(Context context, String comment_id) {
        Intent intent = new Intent(context, ActivitySupportMan.class);
        intent.putExtra("comment_id", comment_id);
        ((Activity) context).startActivityForResult(intent, 1003);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supportman);
        initView();
        requestData(1);
    }

    private void initView() {
        comment_id = getIntent().getStringExtra("comment_id");
        im_cancel_support = (ImageView) findViewById(R.id.im_cancel_support);
        im_back = (ImageView) findViewById(R.id.im_back);
        mEasyRecyclerView = (EasyRecyclerView) findViewById(R.id.erv_list);
        im_back.setOnClickListener(this);
        im_cancel_support.setOnClickListener(this);
        mAdapterSupportMan = new AdapterSupportMan(this);
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEasyRecyclerView.setAdapter(mAdapterSupportMan);
        // Registers this activity as the load-more listener, so scrolling to the footer calls
        // onLoadMore.
        mAdapterSupportMan.setMore(R.layout.view_more, this);
        mEasyRecyclerView.showProgress();

    }

    @Override
    public void onLoadMore() {
        Log.e("log", "initOneCircle----------onLoadMore--------");
        // Example: after page 1 succeeds cur_page is 1, so this requests page 2; cur_page itself
        // changes only in onSuccessResponse.
        int request_page = cur_page;
        request_page++;
        requestData(request_page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_cancel_support:
                cancelPraise();
                break;
            default:
        }
    }

    private void requestData(final int page) {

        Class c = BeanCommentPraiseList.class;
        VolleyResponseListener<BeanCommentPraiseList> mResponseListener = new VolleyResponseListener<BeanCommentPraiseList>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("comment_id", comment_id);
                params.put("page", String.valueOf(page));
                params.put("page_size", String.valueOf(page_size));
                Log.e("log", "initOneCircle-----parrrrrrr----------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCommentPraiseList response) {
                Log.e("log", "initOneCircle-----onSuccessResponse----------");
                // Every callback calls pauseMore so the footer stops its loading state and can
                // trigger again.
                mAdapterSupportMan.pauseMore();
                // A null or empty list leaves the adapter untouched: rows already loaded stay
                // visible, and only a list with no rows shows the empty view.
                if (null == response || null == response.getData() || null == response.getData().getUser_list() || response.getData().getUser_list().size() <= 0) {
                    if (mAdapterSupportMan.getCount() > 0) {
                        mEasyRecyclerView.showRecycler();
                    } else {
                        mEasyRecyclerView.showEmpty();
                    }
                } else {
                    if (page == 1) {
                        // Page 1 replaces the list, so a repeated first request does not duplicate
                        // rows.
                        mAdapterSupportMan.clear();
                    }
                    Log.e("log", "initOneCircle----------onsuccess-------you-");
                    // cur_page counts successful non-empty pages, which keeps it in step with the
                    // last page requested.
                    cur_page++;

                    mAdapterSupportMan.addAll(response.getData().getUser_list());

                    mEasyRecyclerView.showRecycler();
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("log", "initOneCircle-----onFailResponse----------" + failMsg);
                mAdapterSupportMan.pauseMore();
                UtilsToast.showToast(context, failMsg);
                // A failure keeps any rows already shown; only an empty list switches to the empty
                // view.
                if (mAdapterSupportMan.getCount() == 0) {
                    mEasyRecyclerView.showEmpty();
                } else {
                    mEasyRecyclerView.showRecycler();
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("log", "initOneCircle-----onErrorResponse----------" + error);
                mAdapterSupportMan.pauseMore();
                UtilsToast.showToast(context, "请求失败");
                if (mAdapterSupportMan.getCount() == 0) {
                    mEasyRecyclerView.showEmpty();
                } else {
                    mEasyRecyclerView.showRecycler();
                }
            }
        };

        VolleyRequestManager.add(this, c, mResponseListener);

    }

    //取消点赞
    private void cancelPraise() {
        // A second tap while a request is pending only shows a toast, so at most one unlike
        // request is in flight.
        if (isRequest) {
            UtilsToast.showToast(ActivitySupportMan.this, "正在请求");
            return;
        }
        isRequest = true;
        Class c = BeanCommentPraise.class;
        VolleyResponseListener<BeanCommentPraise> mResponseListener = new VolleyResponseListener<BeanCommentPraise>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("comment_id", comment_id);
                Log.e("log", "initOneCircle-----parrrrrrr----------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCommentPraise response) {
                Log.e("log", "initOneCircle-----onSuccessResponse----------");
                // On success the button is hidden, and result code 1004 with "cancel"=true tells
                // the caller the like was removed before this screen closes.
                im_cancel_support.setVisibility(View.GONE);
                UtilsToast.showToast(context, "取消点赞成功");
                isRequest = false;
                Intent intent = new Intent();
                intent.putExtra("cancel", true);
                setResult(1004, intent);
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("log", "initOneCircle-----onFailResponse----------" + failMsg);
                UtilsToast.showToast(context, failMsg);

                // Failure and error clear the flag and keep the screen open, so the user can try
                // again.
                isRequest = false;
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("log", "initOneCircle-----onErrorResponse----------" + error);
                UtilsToast.showToast(context, "请求失败");

                isRequest = false;
            }
        };

        VolleyRequestManager.add(this, c, mResponseListener);

    }
}
