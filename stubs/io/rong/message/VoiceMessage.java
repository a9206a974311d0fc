// Stand-in for RongCloud IMLib 2.x VoiceMessage.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:VcMsg")
public class VoiceMessage extends MessageContent {
    private Uri uri;
    private int duration;
    private String extra;

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage m = new VoiceMessage();
        m.uri = uri;
        m.duration = duration;
        return m;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        // RongCloud's VoiceMessage sends the audio itself as base64 content, not a uri.
        return encodeJson("uri", uri == null ? null : uri.toString(), "duration", duration, "extra", extra);
    }
}
