/*
 * Shows the comment list for one content item, named by the content_id extra and marked as goods
 * or not, and lets the user post a comment or reply to one. Pages come from requestHttp: first
 * when the view is created, then from pull-refresh and from scrolling to the end of the list. Each
 * successful non-empty page advances mPageIndex, and page 1 replaces the list. A reply starts when
 * the adapter reports a RESPONSE action; this stores the parent id, item position and user name in
 * fields that the send key later reads. sendComment posts the text and, on success, inserts a
 * local item into the adapter rather than reloading, then resets the reply state.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.base.app.BaseContentActivity;
import com.base.log.Logger;
import com.base.window.MyToast;
import com.garmeza.R;
import com.garmeza.adapter.AdapterComment;
import com.garmeza.bean.http.BeanComment;
import com.garmeza.bean.http.BeanCommentItem;
import com.garmeza.bean.http.BeanCommentResponseItem;
import com.garmeza.bean.http.BeanCommentToolItem;
import com.garmeza.bean.http.feature.BeanCommentContent;
import com.garmeza.common.Constant;
import com.garmeza.widget.pullrefresh.stylecircle.GarmezaViewAnim;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.normal.VolleyRequestManager;
import com.widget.pullrefresh.PullLoading;
import com.widget.pullrefresh.PullRefreshLayout;

import java.util.Map;

/**
 * 评论列表
 */
public class ActivityComment extends BaseContentActivity {
    /**
     * 内容ID
     */
    public static final String CONTENT_ID = "content_id";

    /**
     * 是否是商品
     * true:是商品
     */
    public static final String IS_GOODS = "is_goods";

    /**
     * 列表第一页索引
     */
    private static final int FIRST_PAGE_INDEX = 1;

    private PullRefreshLayout pullRefreshLayout;
    private PullLoading pullLoading;
    private PullLoading pullLoadingFooter;
    private ListView listView;
    private AdapterComment adapter;
    private EditText editText;
    private TextView tv_comment;

    private RelativeLayout bottom_comment_root;

    /**
     * Read from the CONTENT_ID extra in onCreateView and sent as content_id in both the list
     * request and the comment post; the activity finishes when it is empty.
     */
    private String content_id;

    /**
     * Comes from the IS_GOODS extra, defaulting to false, and sets the content_type of a posted
     * comment: "1" when true, "0" otherwise.
     */
    private boolean isGoods;

    /**
     * 当前分页索引ID
     */
    private int mPageIndex = FIRST_PAGE_INDEX;

    /**
     * Set to true right after a list request is enqueued and back to false in every callback of
     * that request. The scroll listener checks it so that reaching the end of the list does not
     * start a second page load while one is running.
     */
    private boolean isRequesting;

    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        // Updated on every scroll callback and read only when scrolling stops, so the load
        // decision uses the position where the list came to rest.
        boolean isScollToFoot;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Asks for the page after the last one that returned items. mPageIndex only advances
            // on a non-empty response, so after an empty page the next scroll to the end asks for
            // the same page again.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                //停止滚动
                if (isScollToFoot && !isRequesting) {
                    //不在请求中
                    requestHttp(view.getContext(), mPageIndex + FIRST_PAGE_INDEX);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // True when the last row is visible; for example, first 10 plus visible 5 equals total
            // 15.
            isScollToFoot = (firstVisibleItem + visibleItemCount == totalItemCount);
        }
    };

    /**
     * 回复：父级编号
     */
    private String responseParentId;

    /**
     * 回复：条目索引
     */
    private int responsePosition;

    /**
     * Sends when the keyboard's send action fires or when a hardware ENTER key goes down. The
     * ENTER test needs the null check because IME actions can arrive without a key event.
     * Returning true consumes the event.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_SEND
                        || ((keyEvent != null) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                                    && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                // Passes the current reply state; an empty or null parent id makes the post a
                // top-level comment.
                sendComment(textView.getContext(), responseParentId, responsePosition);
                return true;
            }
            return false;
        }
    };


    /**
     * Name of the user being replied to, stored by the RESPONSE callback. It labels the input and
     * becomes reply_to_user_name of the locally inserted reply.
     */
    private String userName;

    @Override
    protected View onCreateTitle(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.top_center_left_icon, null);
    }

    @Override
    protected void onTitleCreated(View titleView, Bundle savedInstanceState) {
        super.onTitleCreated(titleView, savedInstanceState);

        titleView.findViewById(R.id.iv_menu_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tv_title_content)).setText("评论列表");
    }

    @Override
    protected View onCreateBottom(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_comment_list, null);
    }

    @Override
    protected void onBottomCreated(View bottomView, Bundle savedInstanceState) {
        super.onBottomCreated(bottomView, savedInstanceState);
        bottom_comment_root = (RelativeLayout) bottomView.findViewById(R.id.bottom_comment_root);
        tv_comment = (TextView) bottomView.findViewById(R.id.tv_comment);
        editText = (EditText) bottomView.findViewById(R.id.et_comment_content);
        // The input is made focusable but loses focus at once, so the keyboard is not raised when
        // the page opens.
        editText.setFocusable(true);

        //让EditText失去焦点
        editText.clearFocus();

        // The label above the input is visible only while the input has focus.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tv_comment.setVisibility(View.VISIBLE);
                } else {
                    tv_comment.setVisibility(View.GONE);
                }
            }
        });

        // The IME action must be SEND for editorActionListener to receive IME_ACTION_SEND.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setOnEditorActionListener(editorActionListener);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While the window's soft input mode is unspecified, a tap forces focus and opens
                // the keyboard. In any other mode the tap only clears the reply state, so the next
                // send posts a top-level comment instead of a reply.
                if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    editText.requestFocusFromTouch();

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, 0);
                }else{
                    responseParentId = "";
                    userName = "";
                    responsePosition = 0;
                }
            }
        });



    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Stays null when the intent or its content id is missing. finish() is called in that
        // case, and onViewCreated skips all setup for a null view.
        View root = null;

        Intent intent = getIntent();
        if (null == intent) {
            finish();
        } else {
            content_id = intent.getStringExtra(CONTENT_ID);
            isGoods = intent.getBooleanExtra(IS_GOODS, false);
            if (TextUtils.isEmpty(content_id)) {
                finish();
            } else {
                root = inflater.inflate(R.layout.activity_comment, null);
            }
        }

        return root;
    }

    @Override
    protected void onViewCreated(final View view, Bundle savedInstanceState) {
        if (null != view) {
            pullRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.pull_layout);
            pullLoading = (PullLoading) view.findViewById(R.id.pull_loading);
            pullLoading.createPullStyle(view.getContext(), new GarmezaViewAnim(view.getContext(), pullLoading));
            pullLoadingFooter = (PullLoading) view.findViewById(R.id.pull_loading_footer);
            pullLoadingFooter.createPullStyle(view.getContext(), new GarmezaViewAnim(view.getContext(), pullLoadingFooter));
            listView = (ListView) view.findViewById(R.id.lv);

            //设置适配器前先添加临时页头，设置后再移除
            View tmpView = new View(view.getContext());
            // On older Android, ListView accepts addHeaderView after setAdapter only if a header
            // was present when the adapter was set. The temporary header makes the list wrap the
            // adapter, so the comment-count header can be added later in requestHttp.
            listView.addHeaderView(tmpView);

            adapter = new AdapterComment(view.getContext());
            listView.setAdapter(adapter);
            listView.removeHeaderView(tmpView);

            pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(int direction) {
                    // Direction 1 reloads from the first page; any other direction loads the page
                    // after mPageIndex.
                    if (1 == direction) {
                        requestHttp(view.getContext(), FIRST_PAGE_INDEX);
                    } else {
                        requestHttp(view.getContext(), mPageIndex + FIRST_PAGE_INDEX);
                    }
                }
            });

            adapter.setOnViewHolderCallbackListener(new OnViewHolderCallbackListener() {
                @Override
                public void callback(BaseHolder holder, Bundle bundle) {
                    // Only the RESPONSE action is handled. It stores the target comment's
                    // position, parent id and user name for the next send, shows "回复：" plus the
                    // name, and forces the keyboard open on the input.
                    if (null != bundle) {
                        String action = bundle.getString("action");
                        if ("RESPONSE".equals(action)) {
                            responsePosition = bundle.getInt("position");
                            responseParentId = bundle.getString("parent_id");
                            userName = bundle.getString("name");
                            tv_comment.setText("回复："+userName);
                            editText.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(editText,InputMethodManager.SHOW_FORCED);
                        }
                    }
                }

                // The remaining adapter callbacks do nothing on this screen.
                @Override
                public void setRecommendItemClickListener(Bundle bundle) {

                }

                @Override
                public void setPublishListener(Bundle bundle) {

                }

                @Override
                public void setCollection(String contentId, String contentType) {

                }
            });

            // Loads page 1 once the list and adapter exist.
            requestHttp(view.getContext(), FIRST_PAGE_INDEX);
        }
    }

    /**
     * Posts the trimmed input text. parent_id and position are the reply state captured when the
     * send began, so the success handler inserts at that position even if the fields change before
     * the response arrives.
     */
    private void sendComment(final Context context, final String parent_id, final int position) {
        final String comment = editText.getText().toString().trim();
        FeatureTask.excute(context, BeanCommentContent.class, new OnFeatureListener<BeanCommentContent>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", content_id);
                params.put("comment", comment);
                params.put("content_type", isGoods ? "1" : "0");

                // parent_id is added only for a reply; with an empty or null id the key is left
                // out.
                if (!TextUtils.isEmpty(parent_id)) {
                    //回复
                    params.put("parent_id", parent_id);
                }
            }

            @Override
            public void featureSucess(Context context, BeanCommentContent bean) {

                //更新评论数据
                if (null != Constant.mUserData) {

                    // An empty parent id means a new comment. Two items are inserted at index 0,
                    // first the tool item and then the comment item, so the list reads comment,
                    // tool, then the older items.
                    if (TextUtils.isEmpty(parent_id)) {
                        //发布评论
                        BeanCommentToolItem commentToolItem = new BeanCommentToolItem();
                        commentToolItem.mBeanHolderType = 2;
                        commentToolItem.user_id = Constant.mUserData.id;

                        adapter.add(0, commentToolItem);

                        //更新数据
                        BeanCommentItem commentItem = new BeanCommentItem();
                        commentItem.mBeanHolderType = 0;

                        // The text is the one captured when the comment was sent.
                        commentItem.comment = comment;

                        commentItem.user_id = Constant.mUserData.id;
                        commentItem.user_name = Constant.mUserData.user_name;
                        commentItem.user_avatar = Constant.mUserData.user_avatar;
                        commentItem.format_time = "刚刚";
                        //更新适配器
                        adapter.add(0, commentItem);
                        adapter.notifyDataSetChanged();

                        // Closes the empty or error page that may be showing if the list had no
                        // items before this insert.
                        if (adapter.getCount() > 0) {
                            closePromptPage();
                        }
                    } else {
                        //回复
                        BeanCommentResponseItem responseItem = new BeanCommentResponseItem();
                        responseItem.mBeanHolderType = 1;
                        responseItem.parent_id = parent_id;
                        responseItem.user_id = Constant.mUserData.id;
                        responseItem.user_name = Constant.mUserData.user_name;
                        responseItem.reply_to_user_name = userName;
                        responseItem.comment = comment;
                        responseItem.format_time = "刚刚";

                        // The reply goes directly under the item at the reported position; for
                        // example, position 3 puts it at index 4.
                        adapter.add(position + 1, responseItem);
                        adapter.notifyDataSetChanged();
                    }
                }

                // Runs whether or not the local insert happened. Clearing the text and the reply
                // fields returns the input to top-level comment mode.
                MyToast.show(context, "评论发送成功");
                editText.setText("");
                responseParentId = "";
                userName = "";
                responsePosition = 0;
            }

            @Override
            public void featureFail(Context context, String errorString) {
                // On failure the typed text and reply state are kept, so the same comment can be
                // sent again.
                MyToast.show(context, "评论发送失败");
            }
        });
    }

    /**
     * Enqueues one list request for pageIndex. The callbacks decide whether the result replaces
     * the list (page 1), is appended, or leads to the empty or error page.
     */
    private void requestHttp(Context context, final int pageIndex) {
        VolleyResponseListener<BeanComment> mResponseListener = new VolleyResponseListener<BeanComment>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", content_id);
                params.put("page", String.valueOf(pageIndex));
            }

            @Override
            public void onSuccessResponse(Context context, BeanComment bean) {
                //结束刷新
                pullRefreshLayout.onRefreshComplete();
                //关闭各种页面
                closePromptPage();

                // Only a non-empty page advances mPageIndex and changes the adapter. An empty page
                // shows the empty page only when nothing is listed, so items already shown stay
                // when a later page comes back empty.
                if (null != bean && null != bean.mBeanList && bean.mBeanList.size() > 0) {
                    mPageIndex = pageIndex;

                    if (FIRST_PAGE_INDEX == pageIndex) {
                        adapter.clear();
                        // The count header is added on page 1 only, and only for a loaded user;
                        // the header count check keeps a second header from being added on later
                        // page-1 reloads.
                        if (null != Constant.mUserData && listView.getHeaderViewsCount() == 0) {
                            //显示页头
                            listView.addHeaderView(getHeaderView(mInflater, bean.comment_total));
                        }
                    }

                    adapter.addAll(bean.mBeanList);
                    adapter.notifyDataSetChanged();
                } else if (adapter.getCount() == 0) {
                    showEmptyPage();
                }

                isRequesting = false;
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                //结束刷新
                pullRefreshLayout.onRefreshComplete();
                // The error page replaces the list only when nothing is listed; if items are
                // already shown, a failed load keeps them.
                if (adapter.getCount() == 0) {
                    showErrorPage();
                }

                Logger.e(failMsg);

                isRequesting = false;
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                //结束刷新
                pullRefreshLayout.onRefreshComplete();
                if (adapter.getCount() == 0) {
                    showErrorPage();
                }

                Logger.e(error.getMessage());

                isRequesting = false;
            }
        };

        VolleyRequestManager.add(context, BeanComment.class, mResponseListener);

        // Set after the request is enqueued; cleared by whichever callback runs.
        isRequesting = true;
    }

    /**
     * Inflates a new count header on each call; for example, commentCount 12 gives "12条评论".
     */
    private View getHeaderView(LayoutInflater inflater, int commentCount) {
        View view = inflater.inflate(R.layout.header_comment, null);
        TextView name = (TextView) view.findViewById(R.id.tv_comment_count);
        name.setText(commentCount + "条评论");
        return view;
    }
}
