package com.garmeza.pinyiim;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Every callback here returns false, so RongIM still runs its own default handling after each one.
 */
public class MyConversationBehaviorListener implements RongIM.ConversationBehaviorListener {

    public MyConversationBehaviorListener(){

    }

    /**
     * 当点击用户头像时触发该方法
     *
     * @param context          上下文。
     * @param conversationType 会话类型。
     * @param userInfo         被点击的用户的信息。
     * @return true 拦截事件, false 让事件继续传递。
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {

        // A missing user or an empty id only shows a toast, and no page is opened.
        if(userInfo != null && userInfo.getUserId()!= null && !TextUtils.isEmpty(userInfo.getUserId())) {
            // Tapping one's own avatar is only logged. Any other id opens that user's profile
            // page.
            if(userInfo.getUserId().equals(Constant.mUserData.id)) {
                Log.e("wqq","查询到点击用户的头像--是自己--" + userInfo.getUserId());
            }else {
                Log.e("wqq","查询到点击用户的头像----" + userInfo.getUserId());
                OtherPeopleActivity.startOtherPeopleActivity(context,userInfo.getUserId());
            }
        }else {
            UtilsToast.showToast(context,"暂时没有用户信息");
        }
        // False is returned even after the profile page opens, so RongIM goes on with its default
        // portrait handling.
        return false;
    }

    /**
     * 当长按用户头像时触发该方法
     *
     * @param context          上下文。
     * @param conversationType 会话类型。
     * @param userInfo         被点击的用户的信息。
     * @return true 拦截事件, false 让事件继续传递。
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    /**
     * 当点击消息时触发该方法。
     *
     * @param context 当前的Activity。
     * @param view    触发点击的View。
     * @param message 被点击的消息的实体信息。
     * @return true 拦截事件, false 让事件继续传递。
     */
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    /**
     * 当长按消息时触发该方法。
     *
     * @param context 当前的Activity。
     * @param view    触发点击的View。
     * @param message 被点击的消息的实体信息。
     * @return true 拦截事件, false 让事件继续传递。
     */
    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    /**
     * 当点击链接消息时触发该方法。
     *
     * @param context 当前的Activity。
     * @param link    触发点击的链接.
     * @return true 拦截事件, false 让事件继续传递。
     */
    @Override
    public boolean onMessageLinkClick(Context context, String link) {
        return false;
    }
}
