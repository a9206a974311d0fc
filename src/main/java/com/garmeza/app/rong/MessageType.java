/*
 * Paired integer codes for text, image, location and voice: each Left code is even and its Right
 * code is the next odd value, e.g. imageLeft 2, imageRight 3.
 */
package com.garmeza.app.rong;

public class MessageType {

    public static final int textLeft  = 0;
    public static final int textRight  = 1;
    public static final int imageLeft  = 2;
    public static final int imageRight  = 3;
    public static final int locationLeft  = 4;
    public static final int locationRight  = 5;
    public static final int voiceLeft  = 6;
    public static final int voiceRight  = 7;

}
