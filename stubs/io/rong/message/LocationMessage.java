// Stand-in for RongCloud IMLib 2.x LocationMessage.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:LBSMsg")
public class LocationMessage extends MessageContent {
    private double lat, lng;
    private String poi;
    private Uri imgUri;
    private String extra;

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage m = new LocationMessage();
        m.lat = lat;
        m.lng = lng;
        m.poi = poi;
        m.imgUri = imgUri;
        return m;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        return encodeJson("latitude", lat, "longitude", lng, "poi", poi, "imgUri", imgUri == null ? null : imgUri.toString(), "extra", extra);
    }
}
