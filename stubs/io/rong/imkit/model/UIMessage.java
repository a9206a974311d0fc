// Stand-in for RongCloud IMKit 2.x UIMessage: a message as a conversation row shows it.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {
    private final Message message;

    public UIMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
