// Stand-in for RongCloud IMKit 2.x UIConversation: a row of the conversation list.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class UIConversation {
    private final Conversation conversation;
    private final String content;

    public UIConversation(Conversation conversation, String content) {
        this.conversation = conversation;
        this.content = content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public String getUIConversationTitle() {
        return conversation.getConversationTitle();
    }

    public String getConversationContent() {
        return content;
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }
}
