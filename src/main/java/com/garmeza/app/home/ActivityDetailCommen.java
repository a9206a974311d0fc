/*
 * Shows the comments on one content item as a paged XRecyclerView list, and opens
 * ActivityCommentReplay to write a new one. onCreate binds the views, reads contentId and isGoods,
 * builds the adapter over the shared data list, requests page 1, and then enables pull-to-refresh
 * and load-more. mPage tracks the last page asked for by load more, and the request callbacks
 * clear the list, append to it or roll the counter back. When the reply screen returns request
 * code 1001 with result 1002, page 1 is fetched again.
 */
package com.garmeza.app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.home.AdapterDetailComment;
import com.garmeza.bean.http.BeanGetCommentList;
import com.garmeza.bean.http.feature.BeanCommentContent;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityDetailCommen extends BaseActivity {


    @Bind(R.id.detail_commen_back)
    ImageView detailCommenBack;
    @Bind(R.id.detail_commen_content)
    XRecyclerView detailCommenContent;
    @Bind(R.id.detail_comment_total)
    LinearLayout detailCommentTotal;
    private String contentId;

    private AdapterDetailComment adapterDetailComment;
    /**
     * Handed to the adapter by reference, so every change is made in place here and followed by
     * notifyDataSetChanged.
     */
    private List<BeanGetCommentList.DataBean.CommentListBean> data = new ArrayList<>();
    private LinearLayout comment;

    private InputMethodManager imm;
    private boolean isComment = true;

    /**
     * Starts at 1 to match the first request made in onCreate.
     */
    private int mPage = 1;
    private String parentId;
    private String replayId;
    /**
     * Also sent as content_type by sendComment.
     */
    private int isGoods = 0; //是否是好物说评论 1是

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_commen);
        // Must come before initAdapter and initRefresh, which use the bound detailCommenContent.
        ButterKnife.bind(this);
        // Runs before initAdapter so the adapter receives contentId and isGoods.
        initIntent();
        initView();
        initAdapter();
        requestCommentList(false, 1);
        initRefresh();

    }

    private void initView() {
        comment = (LinearLayout) findViewById(R.id.details_comment_list_comment);
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the direct-comment mode with no parent, no reply target and no name, so
                // the reply screen sends none of those keys.
                ActivityCommentReplay.startForResult(ActivityDetailCommen.this, true, contentId, null, null, null);
            }
        });
    }


    private void initRefresh() {
        detailCommenContent.setLoadingMoreEnabled(true);
        detailCommenContent.setPullRefreshEnabled(true);
        detailCommenContent.setLoadingMoreProgressStyle(2);

        detailCommenContent.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting here makes the next load more ask for page 2 after the list is
                // replaced.
                mPage = 1;
                requestCommentList(true, 1);
            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before the request; the fail and error callbacks
                // step it back so the same page is asked for again.
                mPage++;
                requestCommentList(false, mPage);
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Null when the launcher sets no contentId extra; that null is then passed on to the
        // adapter and to every request.
        contentId = intent.getStringExtra("contentId");
        //好物说评论 isGoods = 1 博客评论无此key值，值为0；
        isGoods = intent.getIntExtra("fromwhich",0);



        isGoods = intent.getIntExtra("fromwhich",0);

    }


    private void initAdapter() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapterDetailComment = new AdapterDetailComment(this, data, contentId);
        adapterDetailComment.setIsGoods(isGoods);
        detailCommenContent.setLayoutManager(layoutManager);
        detailCommenContent.setAdapter(adapterDetailComment);

    }


    /**
     * 请求评论列表  -- 这个返回话题的评论列表数据
     *
     * @param isRefresh 是否是刷新
     * @param page      第几页
     */
    private void requestCommentList(final boolean isRefresh, final int page) {
        VolleyRequestManager.add(this, BeanGetCommentList.class, new VolleyResponseListener<BeanGetCommentList>() {
            @Override
            public void configParams(Map<String, String> encode) {
                // content_id and page are sent whether or not a user is logged in.
                encode.put("content_id", contentId);
                encode.put("page", "" + page);
                Log.i("log", "------params-------" + encode);
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetCommentList beanGetCommentList) {
                // Both completion calls are made whatever triggered the request, which ends either
                // spinner.
                detailCommenContent.refreshComplete();
                detailCommenContent.loadMoreComplete();
                Log.i("log", "------ssss-------");
                // Page 1 or a refresh replaces the list, and any later page appends. For example,
                // load more for page 3 adds its items after those of pages 1 and 2.
                if (page == 1)
                    data.clear();
                if (isRefresh)
                    data.clear();
                data.addAll(beanGetCommentList.getData().getComment_list());
                adapterDetailComment.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String s) {
                detailCommenContent.refreshComplete();
                detailCommenContent.loadMoreComplete();
                // The mPage == page check stops a late failure from lowering the counter after a
                // refresh has reset it. If page 3 fails after pull-to-refresh has set mPage to 1,
                // mPage stays 1.
                if (page > 1 && mPage == page)
                    mPage--;
                Log.i("log", "------fail-------" + s);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError volleyError) {
                detailCommenContent.refreshComplete();
                detailCommenContent.loadMoreComplete();
                if (page > 1 && mPage == page)
                    mPage--;
                Log.i("log", "------err-------" + volleyError);
            }
        });

    }

    /**
     * 点击直接评论后，展示评论  -- 这个接口是 评论接口
     *
     * @param content_id 文章id
     * @param comment    评论内容
     */
    private void sendComment(final String content_id, final String comment) {
        VolleyRequestManager.add(this, BeanCommentContent.class, new VolleyResponseListener<BeanCommentContent>() {

            @Override
            public void configParams(Map<String, String> map) {

                if (Constant.mUserData != null) {
                    map.put("content_id", content_id);
                    map.put("comment", comment);
                    map.put("user_id", Constant.mUserData.id);
                    // 1 when the screen was launched with fromwhich set to 1, otherwise 0. The two
                    // reply keys are sent empty, so the post is top-level.
                    map.put("content_type", String.valueOf(isGoods));
                    map.put("reply_to_user_id", "");//回复对象的id
                    map.put("parent_id", "");//是否文章的回复


                }
                Log.e("wqq", "这里上传的数据：content_id:" + content_id + ",comment:" + comment+",isgood:"+isGoods);


            }

            @Override
            public void onSuccessResponse(Context context, BeanCommentContent beanCommentContent) {
                if (beanCommentContent != null) {
                    // On success the list is replaced with a fresh page 1, so the new comment
                    // appears.
                    requestCommentList(true, 1);
                    Log.i("log", "sssssssssssssssssssssss");
                }
            }

            @Override
            public void onFailResponse(Context context, String s) {
                Log.i("log", "评论列表失败" + s);
                UtilsToast.showToast(context, "评论失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError volleyError) {
                Log.i("log", "评论列表错误" + volleyError);
                UtilsToast.showToast(context, "评论失败");
            }
        });

    }

    /**
     * Reached through the binder's debounced listener.
     */
    @OnClick(R.id.detail_commen_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_commen_back:
                finish();
                break;
        }
    }


    /**
     * 回复评论的返回  这里是用评论或回复完成后，请求数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code used by ActivityCommentReplay.startForResult, and 1002 is set
        // there only after a successful post. Closing that screen with its back icon returns
        // neither, so no reload happens.
        if (requestCode == 1001 && resultCode == 1002) {


            // Reset so that load more resumes from page 2 once page 1 is reloaded.
            mPage = 1;
            requestCommentList(false, 1);
        }
    }
}
