/*
 * Shows a paged list of comments for the content id passed in the intent. When opened with
 * fromwhich equal to details, it also lets the user post comments and replies. lists is shared by
 * the adapter and every response handler: page loads append to it, pull-to-refresh clears it
 * first, and the reload after posting replaces it. The page field tracks the last requested page
 * and is stepped back when a later-page request fails. Posting goes through senCommen, whose
 * success triggers a fresh first-page load.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.AdapterNewCommentList;
import com.garmeza.bean.http.BeanGetCommentList;
import com.garmeza.bean.http.feature.BeanCommentContent;
import com.garmeza.common.Constant;
import com.garmeza.customview.FullyLinearLayoutManager;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityNewCommentList extends BaseActivity {
    private XRecyclerView activity_new_comment_list;
    /**
     * Rows shown by the adapter, handed to it once in initAdapter; every handler afterwards only
     * clears and adds to this same list.
     */
    private List<BeanGetCommentList.DataBean.CommentListBean> lists = new ArrayList<>();
    private AdapterNewCommentList adapterNewCommentList;
    private Context context;

    /**
     * Last requested page, starting at 1; onLoadMore raises it before asking, and the failure
     * handlers step it back.
     */
    private int page = 1;
    private String contentId;
    @Bind(R.id.comment_list_edite)
    EditText commentListEdite;
    @Bind(R.id.detail_comment_list_send)
    ImageView detailCommentListSend;
    @Bind(R.id.details_comment_list_total)
    LinearLayout detailsCommentListTotal;
    @Bind(R.id.commen_list_status)
    TextView commenListStatus;
    @Bind(R.id.commen_list_pro)
    ProgressBar commenListPro;

    private ImageView ib_back;
    private String fromWhich;
    /**
     * The top-level comment sender, kept in a field so that a reply send can make it the button's
     * listener again afterwards.
     */
    private View.OnClickListener sendCommentListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_new_comment_list);
        // Must run before initIntent, which writes to the bound title, input bar and send button.
        ButterKnife.bind(this);
        // Must come before initIntent, because initAdapter attaches to the recycler view found
        // here.
        initView();
        // initIntent reads fromWhich and then calls initAdapter, which passes it to the adapter.
        initIntent();
        // Only installs the pull and load-more listener; the first page was already requested
        // inside initIntent.
        refresh();
        initOnclick();


    }

    private void initOnclick() {
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void refresh() {
        activity_new_comment_list.setLoadingMoreProgressStyle(2);
        activity_new_comment_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clears and redraws before the request, so the list stays empty while page 1
                // loads; from is 0 because nothing is left to replace.
                lists.clear();
                adapterNewCommentList.notifyDataSetChanged();
                page = 1;
                requestCommentList(contentId, 1, 0);
            }

            @Override
            public void onLoadMore() {
                // Example: with pages 1 and 2 shown, page becomes 3 and its items are appended; if
                // that request fails, the handler sets page back to 2, so the next load-more asks
                // for 3 again.
                page++;
                requestCommentList(contentId, page, 0);
            }
        });
    }

    private void initView() {
        activity_new_comment_list = (XRecyclerView) findViewById(R.id.activity_new_comment_list);
        ib_back = ((ImageView) findViewById(R.id.ib_back));
    }

    private void initIntent() {
        Intent intent = getIntent();
        fromWhich = intent.getStringExtra("fromwhich");
        contentId = intent.getStringExtra("contentId");
        // The adapter must exist before the request below, whose success handler notifies it, and
        // before the details branch gives it a comment listener.
        initAdapter();
        requestCommentList(contentId, 1, 0);
        // Any value other than details or goods skips both branches, leaving the title and input
        // bar as the layout defines them.
        if (fromWhich.equals("details")) {
            commenListStatus.setText("评论列表");
            detailsCommentListTotal.setVisibility(View.VISIBLE);
            // When the adapter reports a reply target, the soft keyboard is toggled and the send
            // button is rebound to a one-shot sender carrying that parentId; after a nonempty send
            // it restores sendCommentListener, so the next send is a top-level comment again.
            adapterNewCommentList.setCommentListener(new AdapterNewCommentList.CommentListener() {
                @Override
                public void callBack(final String parentId) {
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    detailCommentListSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(commentListEdite.getText().toString())) {
                                senCommen(commentListEdite.getText().toString(), 0, parentId, commentListEdite);
                                commenListPro.setVisibility(View.VISIBLE);
                                detailCommentListSend.setOnClickListener(sendCommentListener);
                            } else {
                                UtilsToast.showToast(context, "请输入评论内容");
                            }
                        }
                    });
                }
            });
            // Assigned in the same expression that installs it, so the reply sender above can put
            // this exact listener back.
            detailCommentListSend.setOnClickListener(sendCommentListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(commentListEdite.getText().toString())) {
                        senCommen(commentListEdite.getText().toString(), 0, null, commentListEdite);
                        commenListPro.setVisibility(View.VISIBLE);
                    } else {
                        UtilsToast.showToast(context, "请输入评论内容");
                    }
                }
            });


        } else if (fromWhich.equals("goods")) {
            Log.e("wqq", "initIntent:------------------" + fromWhich);
            activity_new_comment_list.setEnabled(false);
            commenListStatus.setText("购买评价");
        }

    }

    private void initAdapter() {
        adapterNewCommentList = new AdapterNewCommentList(lists, context, fromWhich);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context, 2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activity_new_comment_list.setLayoutManager(linearLayoutManager);

        activity_new_comment_list.setAdapter(adapterNewCommentList);

    }

    /**
     * from decides how a success merges: 1 clears lists first (used after posting), while 0
     * appends (used for the first load, load-more and refresh, which has already cleared the
     * list). Every outcome calls refreshComplete so the pull or load-more indicator stops.
     */
    private void requestCommentList(final String content_id, final int page, final int from) {
        VolleyRequestManager.add(getApplicationContext(), BeanGetCommentList.class, new VolleyResponseListener<BeanGetCommentList>() {
            @Override
            public void configParams(Map<String, String> params) {
                // content_id and page are sent whether or not a user is logged in.
                params.put("content_id", content_id);
                params.put("page", "" + page);
                Log.i("log", "------params-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetCommentList response) {
                if (from==1){
                    lists.clear();
                }
                // Appends the comments of this page to the shown list.
                lists.addAll(response.getData().getComment_list());
                adapterNewCommentList.notifyDataSetChanged();
                activity_new_comment_list.refreshComplete();
                if (commenListPro != null)
                    commenListPro.setVisibility(View.INVISIBLE);
                if (commenListPro != null)
                    commenListPro.setVisibility(View.INVISIBLE);
                Log.i("log", "------ssss-------");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Steps back from the requested page, not from the field: a failed page 3 sets the
                // field to 2, while a failed page 1 leaves it unchanged.
                if (page > 1) ActivityNewCommentList.this.page = page - 1;
                activity_new_comment_list.refreshComplete();
                if (commenListPro != null)
                    commenListPro.setVisibility(View.INVISIBLE);
                Log.i("log", "------fail-------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "------err-------" + error);
                if (page > 1) ActivityNewCommentList.this.page = page - 1;
                activity_new_comment_list.refreshComplete();
                if (commenListPro != null)
                    commenListPro.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * isGoods becomes content_type and is 0 at both call sites; parent_id is sent only when
     * nonempty, which marks the comment as a reply. Parameters are added only while
     * Constant.mUserData is set, otherwise the request carries none.
     */
    public void senCommen(final String comment, final int isGoods, final String parent_id, final TextView commencontent) {
        VolleyRequestManager.add(context, BeanCommentContent.class, new VolleyResponseListener<BeanCommentContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("content_id", contentId);
                    params.put("comment", comment);
                    params.put("user_id", Constant.mUserData.id);
                    params.put("content_type", "" + isGoods);
                    if (!TextUtils.isEmpty(parent_id))
                        params.put("parent_id", parent_id);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCommentContent response) {
                if (response != null) {
                    // Reloads page 1 with from=1 so the list is replaced, not appended, then
                    // clears the input. The page field is reset to match.
                    page = 1;
                    requestCommentList(contentId, 1, 1);
                    // The input is cleared only on success, so typed text stays in place when
                    // posting fails.
                    commencontent.setText(null);

                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (commenListPro != null)
                    commenListPro.setVisibility(View.INVISIBLE);
                // On failure or error the progress bar hides and a toast is shown; the list and
                // page are left unchanged.
                UtilsToast.showToast(context, "评论失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (commenListPro != null)
                    commenListPro.setVisibility(View.INVISIBLE);
                UtilsToast.showToast(context, "评论失败");
            }
        });
    }


}
