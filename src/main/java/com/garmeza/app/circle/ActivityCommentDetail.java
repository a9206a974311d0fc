/*
 * Shows one comment with its replies and lets the user reply to it or like it, using the
 * comment_id and content_id passed in the launch intent. onCreate reads those ids, builds the list
 * and its header, and then calls loadData. A successful load stores the response, fills the header
 * from its first item, fills the list from that item's child_list, and records which comment and
 * user a reply goes to. Sending a reply and the adapter's own success callback both call loadData
 * again. The like request updates the header's count and state locally, without reloading.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.adapter.Adaptercommentdetail;
import com.garmeza.app.home.GetUserInformation;
import com.garmeza.bean.http.circle.BeanCommentDetail;
import com.garmeza.bean.http.circle.BeanCommentPraise;
import com.garmeza.bean.http.feature.BeanCommentContent;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * Views and state shared by the header binder, the click handlers and the three network callbacks
 * all live in fields of this activity.
 */
public class ActivityCommentDetail extends BaseActivity implements View.OnClickListener {
    private EasyRecyclerView mEasyRecyclerView;
    private Adaptercommentdetail mAdaptercommentdetail;
    private HearedItemView mHearedItemView;
    private View heared_view;
    private Context context;
    private BeanCommentDetail mBeanCommentDetail;
    /**
     * Read from the intent in onCreate and sent with every detail and like request.
     */
    private String comment_id;
    private String content_id;
    /**
     * reply_user_id and parent_id stay null until a detail load returns at least one item. The
     * send button refuses to post until then.
     */
    private String reply_user_id;
    private String parent_id;
    // 头布局
    private ImageView im_heared;
    private ImageView im_hearedCert;
    private TextView tv_user_name, tv_user_send_time, tv_user_send_content, tv_user_support_content;
    private ImageView im_parise;
    private RelativeLayout rl_support;
    private ImageView im_jiajing;
    /**
     * The local like state and count, seeded from the server on each header bind and flipped by
     * commentPraise. They are not re-read after a like.
     */
    private boolean is_praise_comment;
    private int praise_count;

    //输入框回复
    private EditText et_comment;
    private ImageView im_send;
    private InputMethodManager imm;
    /**
     * The commenter's name, shown in the input hint when the header is tapped.
     */
    private String reply_name;
    private ImageView im_back;

    /**
     * Puts the ids under the same extra keys that onCreate reads back.
     */
    public static void startCommentDetailActivity(Context context, String comment_id, String content_id) {
        Intent intent = new Intent(context, ActivityCommentDetail.class);
        intent.putExtra("comment_id", comment_id);
        intent.putExtra("content_id", content_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentdetail);
        context = this;
        comment_id = getIntent().getStringExtra("comment_id");
        content_id = getIntent().getStringExtra("content_id");
        // initViews must run after the ids are read, because setRev passes content_id to the
        // adapter.
        initViews();
    }

    /**
     * The input field and send button are looked up before setRev because the adapter constructor
     * takes them. setRev also runs before loadData so the adapter and header object exist when the
     * response arrives.
     */
    private void initViews() {
        mEasyRecyclerView = (EasyRecyclerView)findViewById(R.id.erv_list);
        im_back = (ImageView)findViewById(R.id.detail_commen_back);
        im_send = (ImageView)findViewById(R.id.desire_details_publish);
        et_comment = (EditText)findViewById(R.id.comment_input);
        im_back.setOnClickListener(this);
        im_send.setOnClickListener(this);
        setRev();
        loadData();

    }

    private void setRev() {
        mHearedItemView = new HearedItemView();

        imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // The adapter receives the keyboard service, input field and send button. Its success
        // callback reloads the whole detail so the header and list show the new reply.
        mAdaptercommentdetail = new Adaptercommentdetail(this,imm,et_comment,im_send,content_id,new Adaptercommentdetail.CommmentSuccessListener() {
            @Override
            public void commentSuc() {
                loadData();
            }
        });


        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEasyRecyclerView.setAdapter(mAdaptercommentdetail);
        addHeared();
    }

    private void addHeared() {

        mAdaptercommentdetail.addHeader(mHearedItemView);
    }

    /**
     * Header row of the list. onCreateView stores each inflated child view in the activity's
     * fields, and setHearedViewContent later writes into those fields.
     */
    public class HearedItemView implements RecyclerArrayAdapter.ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {

            heared_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.heared_commentdetail, null);
            im_heared = (ImageView)heared_view.findViewById(R.id.item_topic_comment_avtar);
            im_hearedCert = (ImageView)heared_view.findViewById(R.id.item_topic_comment_certification);
            tv_user_name = (TextView)heared_view.findViewById(R.id.item_topic_comment_name);
            tv_user_send_time = (TextView)heared_view.findViewById(R.id.item_topic_comment_time);
            tv_user_send_content = (TextView)heared_view.findViewById(R.id.item_topic_comment_content);
            tv_user_support_content = (TextView)heared_view.findViewById(R.id.tv_support_content);
            im_parise = (ImageView)heared_view.findViewById(R.id.im_support);
            im_jiajing = (ImageView)heared_view.findViewById(R.id.im_jiajing);
            rl_support = (RelativeLayout)heared_view.findViewById(R.id.rl_support);
            return heared_view;
        }

        @Override
        public void onBindView(View headerView) {
            // Rebinding the header reapplies the latest loaded data. Before any load finishes,
            // mBeanCommentDetail is null and nothing is set.
            setHearedViewContent();
        }


        /**
         * Called by loadData after a response is stored, so the header updates even if the list
         * does not rebind it.
         */
        public void setData() {
            setHearedViewContent();
        }
    }

    /**
     * Only the first element of the data list is used. If the data is empty, nothing is changed.
     */
    private void setHearedViewContent() {
        Log.e("wqq", "调用 -- onBindView -- " + (mBeanCommentDetail == null));
        if (mBeanCommentDetail != null) {
            if (mBeanCommentDetail.getData() != null && mBeanCommentDetail.getData().size() > 0) {
                // Certification "0" hides the badge and draws a plain 30dp circle avatar. "1"
                // shows ic_user_certification and adds a 1px #FED430 border. Any other value, for
                // example "2", shows ordinary_certification with a plain avatar.
                if (mBeanCommentDetail.getData().get(0).getIs_certification().equals("0")) {
                    im_hearedCert.setVisibility(View.INVISIBLE);
                    GlideUtils.loadCircleImage(context, mBeanCommentDetail.getData().get(0).getUser_avatar(), im_heared, "", UtilDpOrPx.dip2px(context, 30), UtilDpOrPx.dip2px(context, 30));
                } else if (mBeanCommentDetail.getData().get(0).getIs_certification().equals("1")) {
                    im_hearedCert.setVisibility(View.VISIBLE);
                    im_hearedCert.setImageResource(R.drawable.ic_user_certification);
                    GlideUtils.loadBorderCircleImg(context, mBeanCommentDetail.getData().get(0).getUser_avatar(), im_heared, "", UtilDpOrPx.dip2px(context, 30), UtilDpOrPx.dip2px(context, 30), 1, "#FED430");
                } else {
                    im_hearedCert.setVisibility(View.VISIBLE);
                    im_hearedCert.setImageResource(R.drawable.ordinary_certification);
                    GlideUtils.loadCircleImage(context, mBeanCommentDetail.getData().get(0).getUser_avatar(), im_heared, "", UtilDpOrPx.dip2px(context, 30), UtilDpOrPx.dip2px(context, 30));
                }

                tv_user_name.setText(mBeanCommentDetail.getData().get(0).getUser_name());
                tv_user_send_time.setText(mBeanCommentDetail.getData().get(0).getFormat_time());
                tv_user_send_content.setText(mBeanCommentDetail.getData().get(0).getComment());
                tv_user_support_content.setText(mBeanCommentDetail.getData().get(0).getPraise_count());
                reply_name = mBeanCommentDetail.getData().get(0).getUser_name();
                // The praise count string must parse as a decimal integer. For example, "12" sets
                // praise_count to 12, which commentPraise then increments or decrements.
                praise_count = Integer.valueOf(mBeanCommentDetail.getData().get(0).getPraise_count());
//                是否点赞

                if (mBeanCommentDetail.getData().get(0).getIs_praise().equals("0")) {
                    im_parise.setSelected(false);
                    is_praise_comment = false;
                } else {
                    im_parise.setSelected(true);
                    is_praise_comment = true;
                }
//                  精品
                if (mBeanCommentDetail.getData().get(0).getIs_boutique().equals("0")) {
                    im_jiajing.setVisibility(View.GONE);
                } else {
                    im_jiajing.setVisibility(View.VISIBLE);

                }

                // Both click listeners are set again on every bind. Tapping the header opens the
                // keyboard and shows the commenter's name as the reply target in the hint.
                heared_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imm.toggleSoftInput(0,InputMethodManager.SHOW_FORCED);
                        et_comment.setHint("回复: " + reply_name);
                        et_comment.requestFocus();
                    }
                });
                rl_support.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commentPraise();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_commen_back:
                finish();
                break;

            case R.id.desire_details_publish:
                // Continues only when blacklistAuthority returns false, the input is non-empty,
                // and a detail load has set both reply ids.
                if (!GetUserInformation.blacklistAuthority(this)) {
                    if (!TextUtils.isEmpty(et_comment.getText().toString())) {
                        if (reply_user_id != null && parent_id != null) {
                            sendComment(content_id, et_comment.getText().toString(), reply_user_id, parent_id);
                            // Clearing the field right away is safe because sendComment has
                            // already captured the text in a final parameter. The keyboard is then
                            // toggled with HIDE_NOT_ALWAYS.
                            et_comment.setText("");
                            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                        } else {
                            UtilsToast.showToast(this, "未请求到数据，无法评论");
                        }

                    } else {
                        UtilsToast.showToast(this, "请输入内容");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts a reply under parent_id, addressed to reply_to_user_id. A successful non-null response
     * shows a toast and reloads the detail.
     */
    private void sendComment(final String content_id, final String comment, final String reply_to_user_id, final String parent_id) {

        VolleyRequestManager.add(this, BeanCommentContent.class, new VolleyResponseListener<BeanCommentContent>() {
            @Override
            public void configParams(Map<String, String> params) {

                // When no user is logged in, no fields are added and the request goes out with
                // empty params.
                if (Constant.mUserData != null) {
                    params.put("content_id", content_id);
                    params.put("comment", comment);
                    params.put("user_id", Constant.mUserData.id);
                    // content_type is always sent as "0".
                    params.put("content_type", String.valueOf(0));
                    params.put("reply_to_user_id", reply_to_user_id);
                    params.put("parent_id", parent_id);
                }
                Log.e("wqq", "这里上传的数据：params -- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCommentContent response) {
                if (response != null) {
                    UtilsToast.showToast(context, "回复成功");

                    loadData();
                }
                Log.i("log", "sssssssssssssssssssssss");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A failure message from the server is shown to the user as is. A transport error
                // shows a fixed text instead.
                Log.i("log", "评论列表失败" + failMsg);
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "评论列表错误" + error);
                UtilsToast.showToast(context, "评论失败");
            }
        });
    }

    /**
     * Fetches the comment's detail for the logged-in user. This method runs on start, after a sent
     * reply, and after the adapter's success callback.
     */
    private void loadData() {
        Class beanClass = BeanCommentDetail.class;

        VolleyResponseListener<BeanCommentDetail> mResponseListener = new VolleyResponseListener<BeanCommentDetail>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Constant.mUserData is read here without a null check.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("comment_id", comment_id);
                params.put("content_id", content_id);
                Log.e("log", "initOneCircle-----parrrrrrr----------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCommentDetail response) {
                Log.e("wqq", "这里上传 -- onSuccessResponse - ");
                // The response is stored and the header rebuilt before parent_id and reply_user_id
                // are taken from the same first item. Only a response with at least one item
                // changes any state.
                if (response!= null && response.getData() != null && response.getData().size() > 0) {
                    mBeanCommentDetail = response;
                    mHearedItemView.setData();
                    parent_id = mBeanCommentDetail.getData().get(0).getId();
                    reply_user_id = mBeanCommentDetail.getData().get(0).getUser_id();
                    // The adapter is cleared and refilled only when child_list has entries. An
                    // empty or missing child_list leaves the rows from an earlier load in place.
                    if (response.getData().get(0).getChild_list() != null && response.getData().get(0).getChild_list().size() > 0) {
                        // The adapter is given the main comment id before the rows are added.
                        mAdaptercommentdetail.setMain_comment_id(response.getData().get(0).getId());
                        mAdaptercommentdetail.clear();
                        mAdaptercommentdetail.addAll(response.getData().get(0).getChild_list());
                    }

                }
                // The list view is shown after every success, including one with no data.
                mEasyRecyclerView.showRecycler();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, failMsg);
                // After a failure or error, rows already loaded stay visible. The empty view
                // appears only when the adapter has no rows.
                if (mAdaptercommentdetail.getCount() > 0) {
                    mEasyRecyclerView.showRecycler();
                } else {
                    mEasyRecyclerView.showEmpty();
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "请求列表失败");
                if (mAdaptercommentdetail.getCount() > 0) {
                    mEasyRecyclerView.showRecycler();
                } else {
                    mEasyRecyclerView.showEmpty();
                }
            }
        };
        VolleyRequestManager.add(this, beanClass, mResponseListener);
    }

    /*点击空白部分隐藏键盘*/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, the keyboard is hidden when the focused view is an EditText and the
        // touch lies outside its vertical span, and the event then goes through the normal
        // Activity dispatch. Other actions go to the window first and fall back to onTouchEvent
        // when the window does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            boolean shouldHide = isShouldHideInput(v, ev);
            Log.e("wqq", "正在显示输入框 -- " + shouldHide);
            if (shouldHide) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // The window token of the focused view is used to close the keyboard.
                    imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch's y lies outside its
     * top and bottom in window coordinates. For example, with top 1800 and height 120, y 900 gives
     * true and y 1850 gives false. The x coordinate is not compared.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean result = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0,0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getY() > top && event.getY() < bottom ) {
                result = false;
            } else {
                result = true;
            }
        } else if (v != null && v == im_send) {
        }
        return result;
    }

    /**
     * Sends one like request. The server result does not carry the new state, so success flips the
     * local flag and changes the count by one.
     */
    private void commentPraise() {
        Class beanClass = BeanCommentPraise.class;

        VolleyResponseListener<BeanCommentPraise> mResponseListener =
                new VolleyResponseListener<BeanCommentPraise>() {
                    @Override
                    public void configParams(Map<String, String> params) {

                        params.put("login_user_id", Constant.mUserData.id);
                        params.put("comment_id", comment_id);
                        Log.e("wqq", "----praise--commentparams------" + params);
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanCommentPraise bean) {

                        Log.e("wqq", "====praise====ssss==comment=========== ");

                        // For example, if the comment was not liked and praise_count is 5, success
                        // selects the icon, shows 6 and sets the flag. The next success shows 5
                        // again and clears it.
                        if (!is_praise_comment) {
                            UtilsToast.showToast(ActivityCommentDetail.this, "点赞成功");
                            im_parise.setSelected(true);
                            praise_count++;

                        } else {
                            UtilsToast.showToast(ActivityCommentDetail.this, "取消点赞");
                            im_parise.setSelected(false);
                            praise_count--;
                        }
                        tv_user_support_content.setText(String.valueOf(praise_count));
                        is_praise_comment = !is_praise_comment;
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        // On failure or error, the icon, count and flag are left unchanged.
                        UtilsToast.showToast(context, failMsg);
                        Log.e("wqq", "====praise====fffff==comment===========: " + failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        UtilsToast.showToast(context, "操作失败");
                        Log.e("wqq", "====praise===eeee===comment===========: " + error);
                    }
                };

        // The request is tagged with this activity.
        VolleyRequestManager.add(this, beanClass, mResponseListener).setTag(this);
    }

 /*请求取消*/
 @Override
 protected void onDestroy() {
  // Runs before super.onDestroy. The callbacks in this class write to this activity's views and
  // fields.
  VolleyManager.INSTANCE.cancleAllRequest();
  super.onDestroy();
 }
}
