/*
 * Describes a media folder. Two instances are equal when their dirName strings match, whatever
 * their id, counts or paths.
 */
package com.garmeza.app.video;

public class MediaDir {
    public int id;
    public String dirName;
    //缩略图
    public String thumbnailUrl;
    //图片，视频的属性
    public int type;

    public int fileCount;
    public int resId;

    //图片和视频的路径
    public String VideoDirPath;

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof MediaDir) {
            MediaDir md = (MediaDir) o;
            result = this.dirName.equals(md.dirName);
        }
        return result;
    }
}
