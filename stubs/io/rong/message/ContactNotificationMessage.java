// Stand-in for RongCloud IMLib 2.x ContactNotificationMessage (friend request notices).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ContactNtf", flag = 1)
public class ContactNotificationMessage extends MessageContent {
    private String operation, sourceUserId, targetUserId, message;

    public static ContactNotificationMessage obtain(String operation, String sourceUserId, String targetUserId, String message) {
        ContactNotificationMessage m = new ContactNotificationMessage();
        m.operation = operation;
        m.sourceUserId = sourceUserId;
        m.targetUserId = targetUserId;
        m.message = message;
        return m;
    }

    public String getOperation() {
        return operation;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        return encodeJson("operation", operation, "sourceUserId", sourceUserId, "targetUserId", targetUserId, "message", message);
    }
}
