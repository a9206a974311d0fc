// Stand-in for RongCloud IMLib 2.x RongIMClient: an in-process IM. One static store, shared by every client in the
// JVM, keeps all messages; the connected user ("rong-<userId>" token) sees the conversations he takes part in.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {
    private static final String TOKEN_PREFIX = "rong-";
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final List<Message> STORE = new ArrayList<>();
    // per "user|type|target": messages up to this id are read / deleted / removed from the list
    private static final Map<String, Integer> READ = new HashMap<>(), CLEARED = new HashMap<>(), HIDDEN = new HashMap<>();
    private static final Set<Class<?>> TYPES = new HashSet<Class<?>>(Arrays.asList(TextMessage.class, ImageMessage.class,
            VoiceMessage.class, FileMessage.class, LocationMessage.class, InformationNotificationMessage.class, ContactNotificationMessage.class));
    private static final List<Runnable> OBSERVERS = new ArrayList<>();
    private static OnReceiveMessageListener receiveListener;
    private static String currentUserId;
    private static int lastId;

    public enum ErrorCode {
        RC_CONN_NOT_AUTHRORIZED("token not valid"), BIZ_ERROR_CLIENT_NOT_INIT("not connected"), BIZ_ERROR_INVALID_PARAMETER("invalid parameter");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode e);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The app's server issues tokens "rong-<userId>"; any other token is refused. */
    public static void connect(String token, ConnectCallback callback) {
        if (token == null || !token.startsWith(TOKEN_PREFIX) || token.length() == TOKEN_PREFIX.length()) {
            // A refused token goes to onError and never to onTokenIncorrect, which is where the
            // library reports a bad token.
            callback.onError(ErrorCode.RC_CONN_NOT_AUTHRORIZED);
            return;
        }
        currentUserId = token.substring(TOKEN_PREFIX.length());
        callback.onSuccess(currentUserId);
        notifyObservers();
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static synchronized void registerMessageType(Class<? extends MessageContent> type) {
        TYPES.add(type);
    }

    /** Stand-in internals: the kit's fragments refresh through these when the store or user info changes. */
    public static synchronized void addObserver(Runnable r) {
        OBSERVERS.add(r);
    }

    public static synchronized void removeObserver(Runnable r) {
        OBSERVERS.remove(r);
    }

    public static void notifyObservers() {
        List<Runnable> copy;
        synchronized (RongIMClient.class) {
            copy = new ArrayList<>(OBSERVERS);
        }
        for (Runnable r : copy) r.run();
    }

    /**
     * Stores a message from senderId (the server side of the stand-in sends through this too) and hands it to the
     * connected user if he receives it. Returns null for an unregistered type or a missing sender/target/content.
     */
    public static Message deliver(final String senderId, Conversation.ConversationType type, String targetId, MessageContent content) {
        final Message m;
        synchronized (RongIMClient.class) {
            if (senderId == null || type == null || TextUtils.isEmpty(targetId) || content == null || !TYPES.contains(content.getClass()))
                return null;
            m = new Message(++lastId, type, targetId, senderId, content, System.currentTimeMillis());
            if ((flag(content) & 1) != 0) STORE.add(m);
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                String me = currentUserId;
                Message v = me == null || me.equals(senderId) ? null : view(m, me);
                // left is always 0 here, as messages arrive one at a time; the library passes how
                // many messages of a batch are still to come.
                if (v != null && receiveListener != null) receiveListener.onReceived(v, 0);
                notifyObservers();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
        return m;
    }

    /** Returns the stored message, or null when sending failed. */
    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, SendMessageCallback callback, ResultCallback<Message> resultCallback) {
        // pushContent and pushData are ignored, so no push notification goes to the receiver,
        // unlike the library.
        Message m = deliver(currentUserId, type, targetId, content);
        ErrorCode e = currentUserId == null ? ErrorCode.BIZ_ERROR_CLIENT_NOT_INIT : ErrorCode.BIZ_ERROR_INVALID_PARAMETER;
        if (resultCallback != null) {
            if (m != null) resultCallback.onSuccess(m);
            else resultCallback.onError(e);
        }
        if (callback != null) {
            if (m != null) callback.onSuccess(m.getMessageId());
            else callback.onError(-1, e);
        }
        return m;
    }

    /** The image is "uploaded" in place: its remote uri is its local uri. */
    public Message sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content, String pushContent,
                                 String pushData, SendImageMessageCallback callback) {
        if (content.getRemoteUri() == null) content.setRemoteUri(content.getLocalUri());
        Message m = deliver(currentUserId, type, targetId, content);
        if (callback == null) return m;
        if (m == null) {
            callback.onError(Message.obtain(targetId, type, content), currentUserId == null ? ErrorCode.BIZ_ERROR_CLIENT_NOT_INIT : ErrorCode.BIZ_ERROR_INVALID_PARAMETER);
            return null;
        }
        callback.onAttached(m);
        callback.onProgress(m, 100);
        callback.onSuccess(m);
        return m;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        // Callbacks here run on the caller's thread before the method returns, while the library
        // answers them asynchronously.
        callback.onSuccess(conversations());
    }

    public int getTotalUnreadCount() {
        int n = 0;
        for (Conversation c : conversations()) n += c.getUnreadMessageCount();
        return n;
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        callback.onSuccess(getTotalUnreadCount());
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        int n = 0;
        synchronized (RongIMClient.class) {
            String me = currentUserId, k = key(type, targetId);
            for (Message v : messages(type, targetId))
                if (!v.getSenderUserId().equals(me) && v.getMessageId() > upTo(READ, k) && (flag(v.getContent()) & 2) != 0) n++;
        }
        callback.onSuccess(n);
    }

    /** Newest first, older than oldestMessageId (-1: from the newest), at most count. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> out = new ArrayList<>();
        List<Message> all = messages(type, targetId);
        for (int i = all.size() - 1; i >= 0 && out.size() < count; i--)
            if (oldestMessageId < 0 || all.get(i).getMessageId() < oldestMessageId) out.add(all.get(i));
        callback.onSuccess(out);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        mark(READ, type, targetId, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        mark(HIDDEN, type, targetId, callback);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        mark(CLEARED, type, targetId, callback);
    }

    /** Deletes, for the connected user, the messages sent up to recordTime (0: all). */
    public void cleanRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime, OperationCallback callback) {
        synchronized (RongIMClient.class) {
            int upTo = upTo(CLEARED, key(type, targetId));
            for (Message v : messages(type, targetId))
                if (recordTime == 0 || v.getSentTime() <= recordTime) upTo = Math.max(upTo, v.getMessageId());
            CLEARED.put(key(type, targetId), upTo);
        }
        notifyObservers();
        if (callback != null) callback.onSuccess();
    }

    /** Members as far as the store knows them: everyone who wrote in the discussion, and the connected user. */
    public void getDiscussion(String discussionId, ResultCallback<Discussion> callback) {
        Set<String> members = new HashSet<>();
        if (currentUserId != null) members.add(currentUserId);
        for (Message v : messages(Conversation.ConversationType.DISCUSSION, discussionId)) members.add(v.getSenderUserId());
        callback.onSuccess(new Discussion(new ArrayList<>(members)));
    }

    private void mark(Map<String, Integer> marks, Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean ok = currentUserId != null && type != null && !TextUtils.isEmpty(targetId), changed = false;
        if (ok) {
            synchronized (RongIMClient.class) {
                changed = upTo(marks, key(type, targetId)) != lastId;
                marks.put(key(type, targetId), lastId);
            }
            if (changed) notifyObservers();
        }
        if (callback == null) return;
        if (ok) callback.onSuccess(true);
        else callback.onError(currentUserId == null ? ErrorCode.BIZ_ERROR_CLIENT_NOT_INIT : ErrorCode.BIZ_ERROR_INVALID_PARAMETER);
    }

    private static int flag(MessageContent c) {
        MessageTag tag = c == null ? null : c.getClass().getAnnotation(MessageTag.class);
        return tag == null ? 3 : tag.flag();
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return currentUserId + "|" + (type == null ? "" : type.getValue()) + "|" + targetId;
    }

    private static int upTo(Map<String, Integer> marks, String key) {
        Integer i = marks.get(key);
        return i == null ? 0 : i;
    }

    /** The message as user me sees it: in private/system chats the target is the other user; null if not his. */
    private static Message view(Message m, String me) {
        Conversation.ConversationType t = m.getConversationType();
        if ((t != Conversation.ConversationType.PRIVATE && t != Conversation.ConversationType.SYSTEM) || me.equals(m.getSenderUserId()))
            return m;
        if (!me.equals(m.getTargetId())) return null;
        return new Message(m.getMessageId(), t, m.getSenderUserId(), m.getSenderUserId(), m.getContent(), m.getSentTime());
    }

    /** The connected user's messages of one conversation, oldest first. */
    private static synchronized List<Message> messages(Conversation.ConversationType type, String targetId) {
        List<Message> out = new ArrayList<>();
        if (currentUserId == null) return out;
        int cleared = upTo(CLEARED, key(type, targetId));
        for (Message m : STORE) {
            Message v = view(m, currentUserId);
            if (v != null && v.getConversationType() == type && v.getTargetId().equals(targetId) && v.getMessageId() > cleared) out.add(v);
        }
        return out;
    }

    /** The connected user's conversations, latest activity first. */
    private static synchronized List<Conversation> conversations() {
        Map<String, Message> latest = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        if (currentUserId != null) for (Message m : STORE) {
            Message v = view(m, currentUserId);
            if (v == null) continue;
            String k = key(v.getConversationType(), v.getTargetId());
            if (v.getMessageId() <= upTo(CLEARED, k)) continue;
            latest.remove(k);
            latest.put(k, v);
            if (!v.getSenderUserId().equals(currentUserId) && v.getMessageId() > upTo(READ, k) && (flag(v.getContent()) & 2) != 0)
                unread.put(k, upTo(unread, k) + 1);
        }
        List<Conversation> out = new ArrayList<>();
        for (Map.Entry<String, Message> e : latest.entrySet())
            if (e.getValue().getMessageId() > upTo(HIDDEN, e.getKey())) out.add(0, new Conversation(e.getValue(), upTo(unread, e.getKey())));
        return out;
    }
}
