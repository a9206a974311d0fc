/*
 * Groups one MediaDir with a list of MediaInfo items.
 */
package com.garmeza.app.video;

import java.util.List;

public class MediaCache {
    public MediaDir dir;
    public List<MediaInfo> list;
}
