// Stand-in for RongCloud IMLib 2.x InformationNotificationMessage (a grey notice line in a conversation).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:InfoNtf", flag = 1)
public class InformationNotificationMessage extends MessageContent {
    private String message;

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage m = new InformationNotificationMessage();
        m.message = message;
        return m;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        return encodeJson("message", message);
    }
}
