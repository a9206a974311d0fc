// Stand-in for RongCloud IMKit 2.x RongIM: the kit over the in-process RongIMClient (providers, templates, send
// listener, opening the app's conversation screen).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

public class RongIM {
    /** The app's screen for rong://{package}/conversation/{type}; it reads the extras targetId, type, title. */
    private static final String CONVERSATION_ACTIVITY = "com.garmeza.pinyiim.activity.GarmeZaConversationActivity";
    private static final RongIM INSTANCE = new RongIM();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> TEMPLATES = new HashMap<>();
    private static ConversationBehaviorListener behaviorListener;
    private OnSendMessageListener sendListener;
    private boolean newComingMessageIcon, unreadMessageIcon;

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);
    }

    public enum SentMessageErrorCode {UNKNOWN}

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public static void init(Context context) {
        // Only records the screen width; IMKit's RongIM.init also initialises the IM client with
        // the app key from the manifest.
        RongUtils.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider, isCacheGroupInfo);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static synchronized void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        TEMPLATES.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public static synchronized IContainerItemProvider.MessageProvider getMessageTemplate(Class<?> contentType) {
        return TEMPLATES.get(contentType);
    }

    public void enableNewComingMessageIcon(boolean enable) {
        newComingMessageIcon = enable;
    }

    /** With the icon on, an open conversation follows (scrolls to) newly arriving messages. */
    public boolean isNewComingMessageIconEnabled() {
        return newComingMessageIcon;
    }

    public void enableUnreadMessageIcon(boolean enable) {
        unreadMessageIcon = enable;
    }

    /** With the icon on, an opened conversation first shows how many of its messages were unread. */
    public boolean isUnreadMessageIconEnabled() {
        return unreadMessageIcon;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendListener = listener;
    }

    public void refreshUserInfoCache(UserInfo info) {
        RongUserInfoManager.getInstance().setUserInfo(info);
        RongIMClient.notifyObservers();
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
        RongIMClient.notifyObservers();
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Intent intent = new Intent().setClassName(context, CONVERSATION_ACTIVITY)
                .putExtra("targetId", targetId)
                .putExtra("type", type == Conversation.ConversationType.GROUP ? 2 : type == Conversation.ConversationType.DISCUSSION ? 3 : 0)
                .putExtra("title", title);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Sends through the app's OnSendMessageListener (which may change or drop the message) and reports back to it. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent, String pushData,
                            RongIMClient.SendMessageCallback callback, RongIMClient.ResultCallback<Message> resultCallback) {
        Message m = beforeSend(type, targetId, content);
        if (m != null) afterSend(m, RongIMClient.getInstance().sendMessage(m.getConversationType(), m.getTargetId(), m.getContent(),
                pushContent, pushData, callback, resultCallback));
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content, String pushContent, String pushData,
                                 RongIMClient.SendImageMessageCallback callback) {
        Message m = beforeSend(type, targetId, content);
        if (m != null) afterSend(m, RongIMClient.getInstance().sendImageMessage(m.getConversationType(), m.getTargetId(),
                (ImageMessage) m.getContent(), pushContent, pushData, callback));
    }

    private Message beforeSend(Conversation.ConversationType type, String targetId, MessageContent content) {
        Message m = Message.obtain(targetId, type, content);
        return sendListener == null ? m : sendListener.onSend(m);
    }

    private void afterSend(Message m, Message sent) {
        if (sendListener != null) sendListener.onSent(sent != null ? sent : m, sent != null ? null : SentMessageErrorCode.UNKNOWN);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getTotalUnreadCount(callback);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count, callback);
    }

    public void getDiscussion(String discussionId, RongIMClient.ResultCallback<Discussion> callback) {
        RongIMClient.getInstance().getDiscussion(discussionId, callback);
    }
}
