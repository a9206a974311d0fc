// Stand-in for RongCloud IMLib 2.x Conversation: one conversation of the connected user, with its latest message.
package io.rong.imlib.model;

import io.rong.imkit.userInfoCache.RongUserInfoManager;

public class Conversation {
    public enum ConversationType {
        /**
         * Only four of the library's conversation types, with its numeric values.
         */
        PRIVATE(1, "private"), DISCUSSION(2, "discussion"), GROUP(3, "group"), SYSTEM(6, "system");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    private final Message latest;
    private int unreadMessageCount;

    public Conversation(Message latest, int unreadMessageCount) {
        this.latest = latest;
        this.unreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() {
        return latest.getConversationType();
    }

    public String getTargetId() {
        return latest.getTargetId();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public MessageContent getLatestMessage() {
        return latest.getContent();
    }

    public String getObjectName() {
        return latest.getObjectName();
    }

    public long getSentTime() {
        return latest.getSentTime();
    }

    public long getReceivedTime() {
        return latest.getReceivedTime();
    }

    public String getSenderUserId() {
        return latest.getSenderUserId();
    }

    public String getSenderUserName() {
        UserInfo u = RongUserInfoManager.getInstance().getUserInfo(latest.getSenderUserId());
        return u == null ? latest.getSenderUserId() : u.getName();
    }

    /** Name of the other user (private/system) or of the group; the target id while unknown. */
    public String getConversationTitle() {
        // Looked up in the user-info cache on each call; the library's Conversation returns a
        // title stored on the object instead.
        if (getConversationType() == ConversationType.GROUP) {
            Group g = RongUserInfoManager.getInstance().getGroupInfo(getTargetId());
            if (g != null && g.getName() != null) return g.getName();
        } else {
            UserInfo u = RongUserInfoManager.getInstance().getUserInfo(getTargetId());
            if (u != null && u.getName() != null) return u.getName();
        }
        return getTargetId();
    }

    /** Portrait of the other user or of the group; "" while unknown. */
    public String getPortraitUrl() {
        Object uri = null;
        if (getConversationType() == ConversationType.GROUP) {
            Group g = RongUserInfoManager.getInstance().getGroupInfo(getTargetId());
            if (g != null) uri = g.getPortraitUri();
        } else {
            UserInfo u = RongUserInfoManager.getInstance().getUserInfo(getTargetId());
            if (u != null) uri = u.getPortraitUri();
        }
        return uri == null ? "" : uri.toString();
    }
}
