/*
 * Notification settings screen with nine SlipButtons, all sharing one switch listener. On creation
 * it shows the loading page and fetches the current states, where a field equal to "0" turns its
 * button on. Each handled toggle calls changeNoticeSet with the URL for that notice. The request
 * sends switch_type "0" for on or "1" for off, and the server's message is shown as a toast.
 */
package com.garmeza.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.base.window.MyToast;
import com.garmeza.R;
import com.garmeza.bean.http.BeanNoticeSwitchs;
import com.garmeza.bean.http.feature.BeanNoticeSet;
import com.garmeza.common.URLConstant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.jsonreader.VolleyRequestManager;
import com.widget.SlipButton;

import java.util.Map;

/**
 * 通知设置页面
 */
public class ActivitySetNotification extends BaseContentActivity implements SlipButton.OnSwitchListener {

    private SlipButton mSomeoneAtMe; //把我关注

    private SlipButton mSomeSendMsgToMe; //陌生人向我发私信

    private SlipButton mMyVisiteOneJoinIn; // 我邀请好友加入

    private SlipButton mMyFriendAtSomeone; // 我的好友关注了某人

    private SlipButton mSystemSuggestMyContent; // 系统推荐我的内容

    private SlipButton mSomeoneCollectMyContent; // 收藏我的内容

    private SlipButton mSomeoneShareMyContent; // 转发我的内容

    private SlipButton mSomeoneCommentMyContent; // 评论我的内容

    private SlipButton mSomeonePariseMyContent; // 点赞我的内容

    /**
     * Inflates the screen layout with no parent; the returned view becomes this activity's
     * content.
     */
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_set_notification, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) findViewById(R.id.tv_title_content)).setText("通知设置");
        findViewById(R.id.iv_menu_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSomeoneAtMe = (SlipButton) findViewById(R.id.slip_button_someone_at_me);
        mSomeSendMsgToMe = (SlipButton) findViewById(R.id.slip_button_someone_send_msg_to_me);
        mMyVisiteOneJoinIn = (SlipButton) findViewById(R.id.slip_button_my_visite_friend_join_in);
        mMyFriendAtSomeone = (SlipButton) findViewById(R.id.slip_button_my_friend_at_someone);
        mSystemSuggestMyContent = (SlipButton) findViewById(R.id.slip_button_system_suggest_my_content);
        mSomeoneCollectMyContent = (SlipButton) findViewById(R.id.slip_button_someone_collect_my_content);
        mSomeoneShareMyContent = (SlipButton) findViewById(R.id.slip_button_someone_share_my_content);
        mSomeoneCommentMyContent = (SlipButton) findViewById(R.id.slip_button_someone_comment_my_content);
        mSomeonePariseMyContent = (SlipButton) findViewById(R.id.slip_button_someone_parise_my_content);

        // A single listener serves every button, and onSwitched tells them apart by view id.
        mSomeoneAtMe.setOnSwitchListener(this);
        mSomeSendMsgToMe.setOnSwitchListener(this);
        mMyVisiteOneJoinIn.setOnSwitchListener(this);
        mMyFriendAtSomeone.setOnSwitchListener(this);
        mSystemSuggestMyContent.setOnSwitchListener(this);
        mSomeoneCollectMyContent.setOnSwitchListener(this);
        mSomeoneShareMyContent.setOnSwitchListener(this);
        mSomeoneCommentMyContent.setOnSwitchListener(this);
        mSomeonePariseMyContent.setOnSwitchListener(this);

        // The loading page stays until the current states arrive, and closePromptPage removes it
        // on success or failure.
        showLoading();
        getCurrNoticeStates(this);
    }

    @Override
    public void onSwitched(SlipButton view, boolean isSwitchOn) {
        // isSwitchOn is the state the button has just moved to; the matching URLConstant endpoint
        // receives it through changeNoticeSet.
        switch (view.getId()) {
            case R.id.slip_button_someone_at_me:
                //把我关注
                changeNoticeSet(view.getContext(), URLConstant.NOTIFICATION_FOLLOW_ME_SWITCH, isSwitchOn);
                break;
            case R.id.slip_button_someone_send_msg_to_me:
                //陌生人向我发私信
                changeNoticeSet(view.getContext(), URLConstant.NOTIFICATION_STRANGERS_SEND_MSG_TO_ME, isSwitchOn);
                break;
            case R.id.slip_button_my_visite_friend_join_in:
                //我邀请好友加入
                changeNoticeSet(view.getContext(), URLConstant.NOTIFICATION_INVITE_FRIEND_TO_JOIN, isSwitchOn);
                break;
            case R.id.slip_button_my_friend_at_someone:
                //我的好友关注了某人
                changeNoticeSet(view.getContext(), URLConstant.NOTIFICATION_MY_FRIEND_CONCERED_SOMEONE, isSwitchOn);
                break;
            case R.id.slip_button_system_suggest_my_content:
                //系统推荐我的内容
                changeNoticeSet(view.getContext(), URLConstant.NOTIFICATION_SYSTEM_RECOMMEND_MY_CONTENT, isSwitchOn);
                break;
            case R.id.slip_button_someone_collect_my_content:
                //收藏我的内容
                changeNoticeSet(view.getContext(), URLConstant.NOTIFICATION_SOMEONE_COLLECTION_MY_COLLECTION, isSwitchOn);
                break;
            case R.id.slip_button_someone_share_my_content:
                //转发我的内容
                changeNoticeSet(view.getContext(), URLConstant.NOTIFICATION_SOMEONE_TO_SHARE_MY_CONTENT, isSwitchOn);
                break;
            case R.id.slip_button_someone_comment_my_content:
                //评论我的内容
                changeNoticeSet(view.getContext(), URLConstant.NOTIFICATION_SOMEONE_COMMENTED_MY_CONTENT, isSwitchOn);
                break;
        }
    }

    /**
     * 获取当前通知设置，"0" 表示开启
     */
    private void getCurrNoticeStates(Context context) {
        // No parameters are added here. closePromptPage runs first in every callback, so the
        // loading page disappears even when the response is null or the request fails.
        VolleyRequestManager.add(context, BeanNoticeSwitchs.class, new VolleyResponseListener<BeanNoticeSwitchs>() {
            @Override
            public void configParams(Map<String, String> params) {
            }

            @Override
            public void onSuccessResponse(Context context, BeanNoticeSwitchs response) {
                closePromptPage();
                // A null response leaves every button at the state set by its layout.
                if (response != null) {
                    //把我关注
                    if (response.follow_me.equals("0")) {
                        mSomeoneAtMe.setSwitchState(true);
                    } else {
                        mSomeoneAtMe.setSwitchState(false);
                    }

                    //陌生人向我发私信
                    if (response.stsend_mes_me.equals("0")) {
                        mSomeSendMsgToMe.setSwitchState(true);
                    } else {
                        mSomeSendMsgToMe.setSwitchState(false);
                    }

                    //我邀请好友加入
                    if (response.inv_friend_join.equals("0")) {
                        mMyVisiteOneJoinIn.setSwitchState(true);
                    } else {
                        mMyVisiteOneJoinIn.setSwitchState(false);
                    }

                    //我的好友关注了某人
                    if (response.fr_con_someone.equals("0")) {
                        mMyFriendAtSomeone.setSwitchState(true);
                    } else {
                        mMyFriendAtSomeone.setSwitchState(false);
                    }

                    //系统推荐我的内容
                    if (response.content_is_re.equals("0")) {
                        mSystemSuggestMyContent.setSwitchState(true);
                    } else {
                        mSystemSuggestMyContent.setSwitchState(false);
                    }

                    //收藏我的内容
                    if (response.col_my_con.equals("0")) {
                        mSomeoneCollectMyContent.setSwitchState(true);
                    } else {
                        mSomeoneCollectMyContent.setSwitchState(false);
                    }

                    //转发我的内容
                    if (response.share_my_con.equals("0")) {
                        mSomeoneShareMyContent.setSwitchState(true);
                    } else {
                        mSomeoneShareMyContent.setSwitchState(false);
                    }

                    //评论我的内容
                    if (response.comment_my_con.equals("0")) {
                        mSomeoneCommentMyContent.setSwitchState(true);
                    } else {
                        mSomeoneCommentMyContent.setSwitchState(false);
                    }

                    //点赞我的内容
                    if (response.praise_my_con.equals("0")) {
                        mSomeonePariseMyContent.setSwitchState(true);
                    } else {
                        mSomeonePariseMyContent.setSwitchState(false);
                    }
                }
            }

            // Failure and error behave the same: the loading page closes, the buttons keep their
            // layout state, and a retry message is shown.
            @Override
            public void onFailResponse(Context context, String failMsg) {
                closePromptPage();
                MyToast.show(context, "获取设置失败，请稍后重试");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                closePromptPage();
                MyToast.show(context, "获取设置失败，请稍后重试");
            }
        });
    }

    /**
     * 改变通知设置，开启时 switch_type 为 0，关闭时为 1
     */
    private void changeNoticeSet(Context context, String url, final boolean isSwitchOn) {

        // Each toggle posts immediately to the given URL; there is no batching or debounce, so
        // fast repeated taps send one request per change.
        FeatureTask.excute(context, url, BeanNoticeSet.class, new OnFeatureListener<BeanNoticeSet>() {
            @Override
            public void configParams(Map<String, String> params) {
                // On maps to "0" and off maps to "1", the same encoding the loaded states use.
                params.put("switch_type", String.valueOf(isSwitchOn ? 0 : 1));
            }

            @Override
            public void featureSucess(Context context, BeanNoticeSet bean) {
                // On success the server's own response message is shown; a null bean shows
                // nothing.
                if (bean != null) {
                    MyToast.show(context, bean.getResponseMsg());
                }
            }

            @Override
            public void featureFail(Context context, String errorString) {
                // The button keeps the state the user set even when the request fails; only the
                // retry toast appears.
                MyToast.show(context, "设置失败，请重新设置");
            }
        });
    }
}
