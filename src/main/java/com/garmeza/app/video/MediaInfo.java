/*
 * Holds one image or video entry with its path, duration, time stamp and thumbnail. Equality
 * compares only id, so two entries with the same id but different paths are equal.
 */
package com.garmeza.app.video;

public class MediaInfo {
    public int id;
    /**
     * 媒体类型
     */
    public int type;

    /**
     * 媒体类型图片或视频
     */
    public String mimeType;

    /**
     * 媒体标题
     */
    public String title;

    /**
     * 媒体路径
     */
    public String filePath;

    /**
     * 媒体持续时间
     */
    public int duration;

    /**
     * 时间戳
     */
    public long addTime;

    /**
     * 是否是方形
     */
    public boolean isSquare;
    /**
     * 缩略图路径
     */
    public String thumbnailPath;

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof MediaInfo) {
            MediaInfo mediaInfo = (MediaInfo) o;
            result = id == mediaInfo.id;
        }
        return result;
    }
}
