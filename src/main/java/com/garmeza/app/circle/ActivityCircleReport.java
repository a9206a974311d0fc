/*
 * Shows report reasons fetched from the server and sends a report against either a post (type 0,
 * keyed by contentId) or a comment (any other type, keyed by commentId). onCreate binds the views,
 * reads the intent, builds the adapter and then requests the reasons. Tapping a reason sends its
 * id at once. The free-text panel instead sends whatever the user typed. Whatever the outcome, a
 * send hides the spinner, closes the keyboard and finishes. Only a successful comment report
 * returns a result to the caller, which started this screen with request code 8001.
 */
package com.garmeza.app.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.log.Logger;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterReportContent;
import com.garmeza.bean.http.circle.BeanCircleReportContent;
import com.garmeza.bean.http.feature.BeanReportComment;
import com.garmeza.bean.http.feature.BeanReportContent;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityCircleReport extends BaseActivity {

    @Bind(R.id.report_recycler)
    XRecyclerView reportRecycler;
    @Bind(R.id.report_view)
    RelativeLayout reportView;
    @Bind(R.id.input_report)
    EditText inputReport;
    @Bind(R.id.report_size)
    TextView reportSize;
    @Bind(R.id.other_report)
    RelativeLayout otherReport;
    @Bind(R.id.other_report_cancle)
    TextView otherReportCancle;
    @Bind(R.id.other_report_send)
    TextView otherReportSend;
    @Bind(R.id.report_cancle)
    TextView reportCancle;
    @Bind(R.id.circle_report_loading)
    ProgressBar circleReportLoading;
    private Context mContext;

    /**
     * Close-animation resource ids read from the theme in initWindow and applied in finish; 0 when
     * the theme has none.
     */
    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;

    private LinearLayoutManager manager;
    private AdapterReportContent adapterReportContent;
    /**
     * Backs the adapter. getReportInfo fills it once: the server's reasons, then a title-only "其它"
     * item.
     */
    private List<BeanCircleReportContent.DataBean> list = new ArrayList<>();
    /**
     * initIntent sets only the one that matches type_value; the other stays null.
     */
    private String contentId, commentId;
    /**
     * type_value 0 means a post report. position is read only for comment reports, defaults to -1,
     * and is returned in the success result.
     */
    private int type_value,position;

    //拉起方法
    public static void start(Context context, String commentId, int type,int position){
        // The id is stored under "contentId" when type is 0 and under "commentId" otherwise, the
        // same key initIntent reads back. For example, start(ctx, "42", 1, 3) stores commentId
        // "42", type 1 and position 3.
        Intent intent = new Intent(context,ActivityCircleReport.class);
        intent.putExtra(type == 0 ? "contentId" : "commentId",commentId);
        intent.putExtra("type",type);
        // The context is cast to Activity so a result can come back; request code 8001 is what the
        // caller matches on.
        intent.putExtra("position",position);
        ((Activity) context).startActivityForResult(intent,8001);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_report);
        initWindow();
        ButterKnife.bind(this);
        mContext = this;
        // Order matters here: bind comes before anything that touches views, initIntent before
        // initAdapter because the adapter takes contentId, and getReportInfo after initAdapter
        // because its callback notifies the adapter.
        initIntent();
        initAdapter();
        getReportInfo();
        initInputReport();
    }

    private void initWindow() {
        // First reads the theme's window animation style resource, then reads the two close
        // animations from that style. Each TypedArray is recycled once read.
        TypedArray activityStyle = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int start = activityStyle.getResourceId(0, 0);
        activityStyle.recycle();
        TypedArray closeAnimations = getTheme().obtainStyledAttributes(start,
                new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        activityCloseEnterAnimation = closeAnimations.getResourceId(0, 0);
        activityCloseExitAnimation = closeAnimations.getResourceId(1, 0);
        closeAnimations.recycle();
    }

    private void initInputReport() {
        inputReport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates on every edit, so typing 12 characters shows "12/140". The counter only
                // displays the length and does not cap it.
                reportSize.setText(s.toString().length() + "/140");
            }
        });
    }

    private void initAdapter() {
        // Pull-to-refresh and load-more are both off because the reasons are loaded only once.
        reportRecycler.setPullRefreshEnabled(false);
        reportRecycler.setLoadingMoreEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // contentId is passed as initIntent left it, which is null for comment reports.
        adapterReportContent = new AdapterReportContent(mContext, list, contentId,reportView,otherReport);
        reportRecycler.setLayoutManager(manager);
        reportRecycler.setAdapter(adapterReportContent);
        // A tapped reason is sent at once with an empty message, so configParams leaves "message"
        // out and sends only "report_id".
        adapterReportContent.setOnItemClickLitener(new AdapterReportContent.OnItemClickLitener() {
            @Override
            public void onItemClick(String id) {
                // The request callbacks hide the spinner again on error, failure and success
                // alike.
                circleReportLoading.setVisibility(View.VISIBLE);
                if(type_value == 0){
                    reportContent(contentId,id,"");
                }else{
                    reportComment(commentId,id,"");
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        type_value = intent.getIntExtra("type",0);
        if (type_value == 0){
            contentId = intent.getStringExtra("contentId");
        }else {
            commentId = intent.getStringExtra("commentId");
            position = intent.getIntExtra("position",-1);
        }
    }

    /**
     * 获取举报内容信息
     */
    public void getReportInfo(){
        // Errors and failures are only logged. In that case the list stays empty and not even the
        // "其它" item appears.
        VolleyResponseListener<BeanCircleReportContent> mResponseListener = new VolleyResponseListener<BeanCircleReportContent>() {

            @Override
            public void onErrorResponse(Context mContext, VolleyError error) {
                Logger.e(error.getMessage());
            }

            @Override
            public void onSuccessResponse(Context mContext, BeanCircleReportContent response) {
                list.addAll(response.getData());
                // The appended item has only a title set; it follows the server's reasons.
                BeanCircleReportContent.DataBean bean = new BeanCircleReportContent.DataBean();
                bean.setTitle("其它");
                list.add(bean);
                adapterReportContent.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context mContext, String failMsg) {
                Logger.e(failMsg);
            }

            @Override
            public void configParams(Map<String, String> params) {

            }
        };
        // This listener adds no parameters of its own.
        VolleyRequestManager.add(this, BeanCircleReportContent.class, mResponseListener);
    }

    /**
     * 举报内容
     * @param contentId
     * @param reportId
     * @param message
     */
    public void reportContent(final String contentId, final String reportId, final String message){
        // All three outcomes finish without calling setResult, so the caller receives
        // RESULT_CANCELED.
        VolleyResponseListener<BeanReportContent> mResponseListener = new VolleyResponseListener<BeanReportContent>() {
            @Override
            public void onErrorResponse(Context mContext, VolleyError error) {
                UtilsToast.showToast(mContext,error.toString());
                closeSoft();
                circleReportLoading.setVisibility(View.INVISIBLE);
                ActivityCircleReport.this.finish();
            }

            @Override
            public void onSuccessResponse(Context mContext, BeanReportContent response) {
                UtilsToast.showToast(mContext,"举报成功");
                closeSoft();
                circleReportLoading.setVisibility(View.INVISIBLE);
                ActivityCircleReport.this.finish();
            }

            @Override
            public void onFailResponse(Context mContext, String failMsg) {
                UtilsToast.showToast(mContext,failMsg);
                closeSoft();
                circleReportLoading.setVisibility(View.INVISIBLE);
                ActivityCircleReport.this.finish();
            }

            @Override
            public void configParams(Map<String, String> params) {
                // content_id is always sent. report_id and message are added only when non-empty,
                // so a reason tap sends report_id and a free-text send sends message.
                params.put("content_id",contentId);
                if (!reportId.isEmpty()){
                    params.put("report_id",reportId);
                }
                if (!message.isEmpty()){
                    params.put("message",message);
                }
            }
        };
        VolleyRequestManager.add(mContext, BeanReportContent.class, mResponseListener);
    }

    /**
     * 举报评论
     * @param commentId
     * @param reportId
     */
    public void reportComment(final String commentId, final String reportId, final String message){
        // Works like reportContent but also sends the logged-in user's id. Only success sets a
        // result here.
        VolleyResponseListener<BeanReportComment> mResponseListener = new VolleyResponseListener<BeanReportComment>() {
            @Override
            public void onErrorResponse(Context mContext, VolleyError error) {
                UtilsToast.showToast(mContext,error.toString());
                closeSoft();
                circleReportLoading.setVisibility(View.INVISIBLE);
                ActivityCircleReport.this.finish();
                Log.e("tag","举报评论-------jubao-----onErrorResponse--" + error);
            }

            @Override
            public void onSuccessResponse(Context mContext, BeanReportComment response) {
                UtilsToast.showToast(mContext,"举报成功");
                closeSoft();
                circleReportLoading.setVisibility(View.INVISIBLE);
                // Returns code 8002 with the comment's position under "report". Error and failure
                // finish without a result.
                Intent intent = new Intent();
                intent.putExtra("report",position);
                setResult(8002,intent);
                ActivityCircleReport.this.finish();
                Log.e("tag","举报评论-------jubao----onSuccessResponse---");
            }

            @Override
            public void onFailResponse(Context mContext, String failMsg) {
                UtilsToast.showToast(mContext,failMsg);
                closeSoft();
                circleReportLoading.setVisibility(View.INVISIBLE);
                ActivityCircleReport.this.finish();
                Log.e("tag","举报评论-------jubao----onFailResponse---" + failMsg);
            }

            @Override
            public void configParams(Map<String, String> params) {
                // Constant.mUserData must already be set, because its id is read while the request
                // is built.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("comment_id",commentId);
                if (!reportId.isEmpty()){
                    params.put("report_id",reportId);
                }
                if (!message.isEmpty()){
                    params.put("message",message);
                }

                // Logs the full parameter map on every comment report.
                Log.e("tag","举报评论--------jubao---configParams------" + params);
            }
        };
        VolleyRequestManager.add(mContext, BeanReportComment.class, mResponseListener);
    }

    @OnClick({R.id.report_cancle, R.id.other_report_cancle, R.id.other_report_send})
    public void onViewClicked(View view) {
        // Handles the three debounced buttons that the ViewBinder wires to this method.
        switch (view.getId()) {
            case R.id.report_cancle:
                this.finish();
                break;
            case R.id.other_report_cancle:
                // Switches from the free-text panel back to the reasons list and hides the
                // keyboard.
                reportView.setVisibility(View.VISIBLE);
                otherReport.setVisibility(View.INVISIBLE);
                closeSoft();
                break;
            case R.id.other_report_send:
                // Empty input shows a toast and stays on screen. Any non-empty text, even blanks,
                // is sent with an empty report id.
                if(inputReport.getText().length()>0){
                    circleReportLoading.setVisibility(View.VISIBLE);
                    if(type_value == 0){
                        reportContent(contentId,"",inputReport.getText().toString());
                    }else {
                        reportComment(commentId,"",inputReport.getText().toString());
                    }
                }else {
                    UtilsToast.showToast(mContext,"请输入举报内容");
                }
                break;
        }
    }
    /**
     * 关闭软键盘
     */
    private void closeSoft() {
        // Hides the keyboard using the input field's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputReport.getWindowToken(), 0);
    }
    @Override
    public void finish() {
        // Overriding finish makes every close path, including cancel and the request callbacks,
        // play the theme's close animations read in initWindow.
        super.finish();
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }
}
