/*
 * Screen for writing a reply to a piece of content. It is opened through start, which passes the
 * content id and the nickname being replied to. The nickname is shown in the header. Tapping
 * publish with non-empty text sends the comment to the server. On success the screen hides the
 * keyboard, clears the text field, announces the new comment over EventBus and closes.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanContentPublish;
import com.garmeza.bean.http.feature.BeanCommentContent;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityReply extends BaseActivity {
    @Bind(R.id.activity_reply_back)
    ImageView activityReplyBack;
    @Bind(R.id.activity_reply_publish)
    ImageView activityReplyPublish;
    @Bind(R.id.activity_reply_to)
    TextView activityReplyTo;
    @Bind(R.id.activity_reply_edit)
    EditText activityReplyEdit;
    /**
     * Id sent as content_id with the comment; it comes from the "contentId" extra.
     */
    private String mContentId;
    /**
     * Nickname from the "content" extra, shown in activityReplyTo.
     */
    private String mContent;
    private Context mContext;

    /**
     *
     * @param context  上下文
     * @param contentId  内容id
     * @param content    @的用户昵称
     */
    public static void start (Context context,String contentId,String content){
        Intent intent = new Intent(context, ActivityReply.class);
        intent.putExtra("contentId",contentId);
        intent.putExtra("content",content);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        // Binding must run after setContentView so the annotated fields can be found; initIntent
        // then writes into activityReplyTo.
        ButterKnife.bind(this);
        mContext = this;
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        mContentId = intent.getStringExtra("contentId");
        mContent = intent.getStringExtra("content");
        activityReplyTo.setText(mContent);
    }

    @OnClick({R.id.activity_reply_back, R.id.activity_reply_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_reply_back:
                finish();
                break;
            case R.id.activity_reply_publish:
                // Only an empty field is rejected: text made only of spaces still has a length
                // above 0 and is sent.
                if (activityReplyEdit.getText().toString().length() >0){
                    publishComment();
                }else {
                    UtilsToast.showToast(mContext,"请输入内容");
                }
                break;
        }
    }
    /**
     *评论动态
     */
    private void publishComment() {
        Class mClass = BeanCommentContent.class;
        VolleyResponseListener<BeanCommentContent> listener = new VolleyResponseListener<BeanCommentContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                // If no user is signed in, no parameters are added, and the request is still
                // queued without them.
                if (Constant.mUserData != null){
                    params.put("content_id",mContentId);
                    params.put("comment",activityReplyEdit.getText().toString());
                    params.put("user_id",Constant.mUserData.id);
                    // content_type is always 0 from this screen.
                    params.put("content_type",String.valueOf(0));
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCommentContent response) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                activityReplyEdit.setText(null);
                UtilsToast.showToast(mContext,"评论成功");
                // Screens registered on the default EventBus receive this event with the code "3"
                // and can refresh their comment lists.
                EventBus.getDefault().post(new BeanContentPublish("3"));
                finish();
                Log.e("tag","sssssssssseeeesssssssssssss");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "评论列表失败" + failMsg);
                UtilsToast.showToast(mContext,"评论失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "评论列表错误" + error);
                UtilsToast.showToast(mContext,"评论失败");
            }
        };
        // The request is tagged with this activity, so it can be matched by tag later.
        VolleyRequestManager.add(mContext, mClass, listener).setTag(this);
    }
}
