/*
 * Lets the user write either a top-level comment or a reply, chosen by the isDirect extra, and
 * posts it as a form request. startForResult packs the extras and launches with request code 1001.
 * onCreate reads the extras into fields before building the view, so initView can hide either the
 * direct or the reply section and initClick can wire the buttons. The progress bar doubles as the
 * in-flight flag that blocks repeat submits, and a successful post sets result 1002 and finishes.
 * Requests are tagged with this activity, the same object handed to cancleRequestByTag in
 * onDestroy.
 */
package com.garmeza.app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.bean.http.feature.BeanCommentContent;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.SoftKeyboardUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * 评价页面/回复页面
 * 根据传的标志判断是直接评价页面/回复的页面
 */
public class ActivityCommentReplay extends BaseActivity {
    private Context mContext;
    private ImageView back;//关闭图标
    private TextView complete;//完成的提交按钮
    private RelativeLayout directComment;//直接评论
    private LinearLayout replayTop;//回复名展示顶部
    private TextView replayName;//回复的名称
    private RelativeLayout replay;//回复
    private ImageView directAvatar;//直接评论头像
    private ImageView replayAvatar;//回复评论头像
    private EditText directContent;//直接的评论内容
    private RelativeLayout commentTotal;//评论总布局
    private EditText replayContent;//回复的内容
    /**
     * Read once from the launching intent; it is false when the extra is absent, which selects the
     * reply layout.
     */
    private boolean isDirect;//是否直接点击评论，还是回复点击的评论
    private String content_id;//文章id
    /**
     * May be null or empty, and sendComment then leaves parent_id out of the request.
     */
    private String parent_id;//回复主id
    private String reply_id;//回复对象的id
    /**
     * Shown in the reply header only when it is not null.
     */
    private String replayToName;
    private ProgressBar pro;//提交评论的进度条

    /**
     * The caller gets the outcome in its onActivityResult with request code 1001, and a successful
     * post reports result code 1002. Pass null for parent_id, reply_id and replayToName when
     * posting a plain comment.
     */
    public static void startForResult(Activity context, boolean isDirect, String content_id, String parent_id, String reply_id, String replayToName) {
        Intent intent = new Intent(context, ActivityCommentReplay.class);
        intent.putExtra("isDirect", isDirect);
        intent.putExtra("content_id", content_id);
        intent.putExtra("parent_id", parent_id);
        intent.putExtra("reply_id", reply_id);
        intent.putExtra("replayToName", replayToName);
        context.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_replay);
        mContext = this;

        // Must run before initView, which reads isDirect and replayToName to pick the layout.
        initIntenxt();
        initView();

        // Runs after initView because the listeners attach to views found there.
        initClick();

    }

    private void initIntenxt() {
        Intent intent = getIntent();
        isDirect = intent.getBooleanExtra("isDirect", false);
        content_id = intent.getStringExtra("content_id");
        parent_id = intent.getStringExtra("parent_id");
        reply_id = intent.getStringExtra("reply_id");
        replayToName = intent.getStringExtra("replayToName");

    }


    private void initView() {
        back = (ImageView) findViewById(R.id.comment_close);
        complete = (TextView) findViewById(R.id.comment_complete);
        directComment = (RelativeLayout) findViewById(R.id.comment_direct);
        replayTop = (LinearLayout) findViewById(R.id.comment_replay_top);
        replay = (RelativeLayout) findViewById(R.id.comment_replay);
        directAvatar = (ImageView) findViewById(R.id.comment_direct_avatar);
        replayAvatar = (ImageView) findViewById(R.id.comment_replay_avatar);
        replayName = (TextView) findViewById(R.id.comment_replay_top_name);
        directContent = (EditText) findViewById(R.id.comment_direct_content);
        replayContent = (EditText) findViewById(R.id.comment_replay_content);
        commentTotal = (RelativeLayout) findViewById(R.id.activity_comment_replay);
        pro = (ProgressBar) findViewById(R.id.activity_comment_pro);

        if (isDirect) {
            complete.setText("发布");
        } else {
            complete.setText("发布");
        }

        // Both avatars show the current user's picture, since the user is the author in either
        // mode; the size is 30 dp converted to pixels for the screen density.
        GlideUtils.loadCircleImage(mContext, Constant.mUserData.user_avatar, directAvatar, "", UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30));
        GlideUtils.loadCircleImage(mContext, Constant.mUserData.user_avatar, replayAvatar, "", UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30));

        if (replayToName != null)
            replayName.setText(replayToName);

        // Only one input section stays visible: direct mode hides the reply header and reply box,
        // and reply mode hides the direct box. The submit handler reads only the matching
        // EditText.
        if (isDirect) {
            replayTop.setVisibility(View.GONE);
            replay.setVisibility(View.GONE);
        } else {
            directComment.setVisibility(View.GONE);
        }

    }

    private void initClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtils.closeSoftKeyboard(ActivityCommentReplay.this);//关闭输入法盘
                finish();
            }
        });

        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SoftKeyboardUtils.closeSoftKeyboard(ActivityCommentReplay.this);//关闭输入法盘

                // A visible progress bar means a post is in flight, so a second tap is ignored
                // rather than sending a duplicate.
                if (pro.getVisibility() == View.VISIBLE)
                    return;

                // Shown before the empty check so the guard above takes effect at once; each empty
                // branch hides it again.
                pro.setVisibility(View.VISIBLE);

                if (isDirect) {
                    // TextUtils.isEmpty is true only for null or zero length, so text made only of
                    // spaces is still sent.
                    if (!TextUtils.isEmpty(directContent.getText().toString()))
                        sendComment(content_id, directContent.getText().toString(), parent_id, reply_id);
                    else {
                        pro.setVisibility(View.GONE);
                        UtilsToast.showToast(mContext, "请输入评论内容");
                    }
                } else {
                    if (!TextUtils.isEmpty(replayContent.getText().toString()))
                        sendComment(content_id, replayContent.getText().toString(), parent_id, reply_id);
                    else {
                        pro.setVisibility(View.GONE);
                        UtilsToast.showToast(mContext, "请输入回复内容");
                    }
                }
            }
        });
        commentTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyboardUtils.closeSoftKeyboard(ActivityCommentReplay.this);//关闭输入法盘
            }
        });
    }

    /**
     * 点击直接评论后，展示评论  -- 这个接口是 评论接口
     *
     * @param content_id 文章id
     * @param comment    评论内容
     * @param parent_id  回复主id
     * @param reply_id   回复对象的id
     */
    private void sendComment(final String content_id, final String comment, final String parent_id, final String reply_id) {
        VolleyRequestManager.add(mContext, BeanCommentContent.class, new VolleyResponseListener<BeanCommentContent>() {

            @Override
            public void configParams(Map<String, String> map) {

                // With no logged-in user, no parameters are added at all.
                if (Constant.mUserData != null) {
                    map.put("content_id", content_id);
                    map.put("comment", comment);
                    map.put("user_id", Constant.mUserData.id);
                    // Always "0" here, whereas the list screen's own sendComment sends its isGoods
                    // value.
                    map.put("content_type", "0");

                    Log.e("wqq", "这里上传的数据：content_id:" + content_id + ",comment:" + comment + ",mUserData.id:" + Constant.mUserData.id);
                    // Both optional ids are added only when non-empty. For example, a plain
                    // comment launched with nulls sends just content_id, comment, user_id and
                    // content_type. The reply target goes to the server under the key
                    // reply_to_user_id.
                    if (!TextUtils.isEmpty(parent_id)) {
                        map.put("parent_id", parent_id);
                        Log.e("wqq", "这里上传的数据：parent_id不为空：" + parent_id);
                    }
                    if (!TextUtils.isEmpty(reply_id))
                        map.put("reply_to_user_id", reply_id);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCommentContent beanCommentContent) {
                if (beanCommentContent != null) {
                    pro.setVisibility(View.GONE);

                    UtilsToast.showToast(context, "评论成功");
                    // 1002 is the result code the list screen checks, together with request code
                    // 1001, before it reloads page 1.
                    setResult(1002);
                    finish();
                    Log.i("log", "sssssssssssssssssssssss");
                }
            }

            @Override
            public void onFailResponse(Context context, String s) {
                // Hiding the bar on failure and on network error re-enables the submit button, so
                // the user can retry with the same text still in the box.
                pro.setVisibility(View.GONE);

                Log.i("log", "评论列表失败" + s);
                UtilsToast.showToast(context, "评论失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError volleyError) {
                pro.setVisibility(View.GONE);
                Log.i("log", "评论列表错误" + volleyError);
                UtilsToast.showToast(context, "评论失败");
            }
        }).setTag(this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with setTag(this) in sendComment, so a post still pending when the screen closes
        // is looked up by this same tag.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
