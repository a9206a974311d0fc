// Stand-in for RongCloud IMLib 2.x FileMessage.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:FileMsg")
public class FileMessage extends MessageContent {
    private String extra;

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        // Only extra is encoded here; RongCloud's FileMessage also carries the file's name, size,
        // type and URL.
        return encodeJson("extra", extra);
    }
}
