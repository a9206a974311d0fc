/*
 * Helpers around the RongCloud IM client that turn SDK error codes and message content into
 * display strings, read the sender name and portrait from a Conversation, and send a private text
 * message as the logged-in user. Sending reads the current user from Constant.mUserData and wraps
 * the text in a MessageBean that tracks delivery. It then passes two callbacks to RongIMClient:
 * the first marks the bean finished and stores the message id on success, and the second only
 * logs. All methods are static and the class keeps no state of its own.
 */
package com.garmeza.fragment.RongCloud;

import android.net.Uri;
import android.util.Log;

import com.garmeza.app.rong.MessageBean;
import com.garmeza.common.Constant;
import com.garmeza.fragment.RongCloud.utils.TimeUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * 融云工具类
 */
public class RongUtil {

    /**
     * 错误码解析
     */
    public static String errorCode2String(RongIMClient.ErrorCode errorCode) {
        // Returned when the code's name matches none of the branches below, so new or unlisted SDK
        // codes still yield a string.
        String errorString = "未知错误";
        // Matching compares the enum constant's name case-insensitively, one branch at a time;
        // errorCode must be non-null because name() is called on it.
        if ("BIZ_ERROR_CLIENT_NOT_INIT".equalsIgnoreCase(errorCode.name())) {
            errorString = "未调用 init 初始化函数";
        } else if ("BIZ_ERROR_CONNECTING".equalsIgnoreCase(errorCode.name())) {
            errorString = "连接中，再调用 connect 被拒绝";
        } else if ("BIZ_ERROR_DATABASE_ERROR".equalsIgnoreCase(errorCode.name())) {
            errorString = "数据库初始化失败";
        } else if ("BIZ_ERROR_INVALID_PARAMETER".equalsIgnoreCase(errorCode.name())) {
            errorString = "传入参数无效";
        } else if ("BIZ_ERROR_NO_CHANNEL".equalsIgnoreCase(errorCode.name())) {
            errorString = "通道无效";
        } else if ("BIZ_ERROR_RECONNECT_SUCCESS".equalsIgnoreCase(errorCode.name())) {
            errorString = "重新连接成功";
        } else if ("IPC_DISCONNECT".equalsIgnoreCase(errorCode.name())) {
            errorString = "通信 进程意外终止";
        } else if ("NOT_IN_CHATROOM".equalsIgnoreCase(errorCode.name())) {
            errorString = "不在聊天室";
        } else if ("NOT_IN_DISCUSSION".equalsIgnoreCase(errorCode.name())) {
            errorString = "不在讨论组";
        } else if ("NOT_IN_GROUP".equalsIgnoreCase(errorCode.name())) {
            errorString = "不在群组";
        } else if ("RC_CONN_ACK_TIMEOUT".equalsIgnoreCase(errorCode.name())) {
            errorString = "做 connect 连接时，收到的 ACK 超时";
        } else if ("RC_CONN_APP_BLOCKED_OR_DELETED".equalsIgnoreCase(errorCode.name())) {
            errorString = "APP 被屏蔽、删除或不存在";
        } else if ("RC_CONN_ID_REJECT".equalsIgnoreCase(errorCode.name())) {
            errorString = "参数错误，App Id 错误";
        } else if ("RC_CONN_NOT_AUTHRORIZED".equalsIgnoreCase(errorCode.name())) {
            errorString = " App Id 与 Token 不匹配";
        } else if ("RC_CONN_PACKAGE_NAME_INVALID".equalsIgnoreCase(errorCode.name())) {
            errorString = "NAME 与后台注册信息不一致";
        } else if ("RC_CONN_PROTO_VERSION_ERROR".equalsIgnoreCase(errorCode.name())) {
            errorString = "参数错误";
        } else if ("RC_CONN_REDIRECTED".equalsIgnoreCase(errorCode.name())) {
            errorString = "重定向，地址错误";
        } else if ("RC_CONN_SERVER_UNAVAILABLE".equalsIgnoreCase(errorCode.name())) {
            errorString = "服务器不可用";
        } else if ("RC_CONN_USER_BLOCKED".equalsIgnoreCase(errorCode.name())) {
            errorString = "用户被屏蔽";
        } else if ("RC_CONN_USER_OR_PASSWD_ERROR".equalsIgnoreCase(errorCode.name())) {
            errorString = "Token 错误";
        } else if ("RC_DISCONN_EXCEPTION".equalsIgnoreCase(errorCode.name())) {
            // RC_DISCONN_EXCEPTION and RC_DISCONN_KICK map to the same text, so the returned
            // string cannot tell them apart.
            errorString = "Disconnect，由服务器返回，比如用户互踢";
        } else if ("RC_DISCONN_KICK".equalsIgnoreCase(errorCode.name())) {
            errorString = "Disconnect，由服务器返回，比如用户互踢";
        } else if ("RC_DOMAIN_NOT_RESOLVE".equalsIgnoreCase(errorCode.name())) {
            errorString = "导航数据解析后，其中不存在有效 IP 地址";
        } else if ("RC_HTTP_RECV_FAIL".equalsIgnoreCase(errorCode.name())) {
            errorString = "HTTP 接收失败";
        } else if ("RC_HTTP_REQ_TIMEOUT".equalsIgnoreCase(errorCode.name())) {
            errorString = "HTTP 请求失败";
        } else if ("RC_HTTP_SEND_FAIL".equalsIgnoreCase(errorCode.name())) {
            errorString = "导航操作时，Http 请求失败";
        } else if ("RC_MSG_DATA_INCOMPLETE".equalsIgnoreCase(errorCode.name())) {
            // RC_MSG_DATA_INCOMPLETE and RC_QUERY_ACK_NO_DATA share this text.
            errorString = "协议层内部错误";
        } else if ("RC_MSG_RESP_TIMEOUT".equalsIgnoreCase(errorCode.name())) {
            errorString = "通信超时";
        } else if ("RC_MSG_SEND_FAIL".equalsIgnoreCase(errorCode.name())) {
            errorString = "消息发送失败";
        } else if ("RC_NAVI_RESOURCE_ERROR".equalsIgnoreCase(errorCode.name())) {
            errorString = "导航操作的 HTTP 请求，返回不是200";
        } else if ("RC_NET_CHANNEL_INVALID".equalsIgnoreCase(errorCode.name())) {
            errorString = "通信过程中，当前 Socket 不存在";
        } else if ("RC_NET_UNAVAILABLE".equalsIgnoreCase(errorCode.name())) {
            errorString = "Socket 连接不可用";
        } else if ("RC_NODE_NOT_FOUND".equalsIgnoreCase(errorCode.name())) {
            errorString = "导航数据解析后，其中不存在有效数据";
        } else if ("RC_PING_SEND_FAIL".equalsIgnoreCase(errorCode.name())) {
            errorString = "PING 操作失败";
        } else if ("RC_PONG_RECV_FAIL".equalsIgnoreCase(errorCode.name())) {
            errorString = "PING 超时";
        } else if ("RC_QUERY_ACK_NO_DATA".equalsIgnoreCase(errorCode.name())) {
            errorString = "协议层内部错误";
        } else if ("RC_SOCKET_DISCONNECTED".equalsIgnoreCase(errorCode.name())) {
            errorString = "Socket 被断开";
        } else if ("RC_SOCKET_NOT_CREATED".equalsIgnoreCase(errorCode.name())) {
            errorString = "创建 Socket 失败";
        } else if ("REJECTED_BY_BLACKLIST".equalsIgnoreCase(errorCode.name())) {
            errorString = "在黑名单中";
        }
        return errorString;
    }

    /**
     * Gives a one-line preview of a message: text messages return their own content, and image,
     * location and voice messages return fixed labels.
     */
    public static String getMessageSummary(MessageContent content) {

        if (content instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) content;
            return   textMessage.getContent();
        } else if (content instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) content;

            return  "图片消息" ;
        } else if (content instanceof LocationMessage) {
            return  "位置消息" ;
        } else if (content instanceof VoiceMessage) {
            return  "语音消息" ;
        }

        // Reached for any other content type and for null, because instanceof is false for null.
        return  "新消息";
    }

    /**
     * 获取username
     */
    public static String getUserName(Conversation conversation) {
        return conversation.getSenderUserName();
    }

    /**
     * 获取头像
     */
    public static Uri getPortraitUri(Conversation conversation) {
        // A missing portrait yields null instead of a Uri, so callers must handle null.
        if (conversation.getPortraitUrl() == null) {
            return null;
        }
        // The stored value is converted to a string and parsed again, so the result is a fresh
        // android.net.Uri whatever type the getter returns.
        return Uri.parse(conversation.getPortraitUrl().toString());
    }

    /**
     * 发送文字消息
     */
    public static void sendTextMessage(String message , String targetId) {
        // The bean is keyed by the current time from TimeUtils, so two sends in the same tick
        // share a key.
        MessageBean messageBean = new MessageBean(TimeUtils.getCurrentTimeInLongString());
        messageBean.text = message;
        // Type 1 is the value this method uses for plain text beans.
        messageBean.messageType = 1;
        String pushContent = "您有新的消息！";
        String pushData = "pushData";
        // Stays false until the send callback reports success; a failed send leaves it false.
        messageBean.isFinished = false;

        // Requires Constant.mUserData to be set, that is a user must be logged in, because its id,
        // name and avatar are read directly.
        UserInfo userInfo = new UserInfo(Constant.mUserData.id, Constant.mUserData.user_name, Uri.parse(Constant.mUserData.user_avatar));

        messageBean.senderPortraitUri = Constant.mUserData.user_avatar;
        messageBean.senderUserId = Constant.mUserData.id;
        messageBean.senderUserName = Constant.mUserData.user_name;

        // Always sends as a one-to-one conversation with targetId as the other user.
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;

        TextMessage  msg= TextMessage.obtain(messageBean.text);
        msg.setUserInfo(userInfo);
        // pushContent is the notification text shown for the message; MySendMessageCallback gets
        // the bean so it can update it once the SDK reports the outcome.
        RongIMClient.getInstance().sendMessage(conversationType,targetId , msg, pushContent, pushData, new MySendMessageCallback(messageBean), new SendMessageResultCallback());
    }


    /**
     * Holds the MessageBean from sendTextMessage and updates it when the SDK reports the send
     * result.
     */
    private final static class MySendMessageCallback extends RongIMClient.SendMessageCallback {

        private MessageBean messageBean;

        public MySendMessageCallback(MessageBean messageBean) {
            this.messageBean = messageBean;
        }

        @Override
        public void onError(Integer messageId, RongIMClient.ErrorCode e) {
            // Only logs; the bean keeps isFinished false and gets no messageId.
            Log.e("tag","onError         ....    code = " + e.getMessage());
        }

        @Override
        public void onSuccess(Integer messageId) {
            Log.e("tag","onSuccess      ....    messageId = " + messageId);
            // Marks delivery done and records the SDK's id for the message.
            messageBean.isFinished = true;
            messageBean.messageId = messageId;
        }

    }

    /**
     * Second callback passed to sendMessage; both branches only log and change nothing.
     */
    private final static class SendMessageResultCallback extends RongIMClient.ResultCallback<io.rong.imlib.model.Message> {
        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            Log.e("tag","errorCode = " + errorCode.getMessage());
        }

        @Override
        public void onSuccess(io.rong.imlib.model.Message message) {
            Log.e("tag","onsuccess = " + message.getMessageId());
        }
    }


}
