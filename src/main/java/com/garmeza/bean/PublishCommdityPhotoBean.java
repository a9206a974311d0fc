/*
 * Models one cell in the goods-publishing photo grid, holding a decoded Bitmap, the pick flag and
 * an image string; the nested UploadBean is a separate pair of image and type fields.
 */
package com.garmeza.bean;

import android.graphics.Bitmap;

/**
 * 发布商品页的一张图片；pick 为 true 时是“添加图片”格子
 */
public class PublishCommdityPhotoBean {

    private Bitmap bitmap;
    private boolean pick;
    private String image;

    /**
     * Leaves bitmap and image null and pick false.
     */
    public PublishCommdityPhotoBean() {
    }

    /**
     * Stores the Bitmap reference as given, so the pixels stay reachable as long as this bean is.
     */
    public PublishCommdityPhotoBean(Bitmap bitmap, boolean pick, String image) {
        this.bitmap = bitmap;
        this.pick = pick;
        this.image = image;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isPick() {
        return pick;
    }

    public void setPick(boolean pick) {
        this.pick = pick;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Has setters only, so its fields can be read back only reflectively, such as by a JSON
     * serializer.
     */
    public static class UploadBean {

        private String image;
        private String type;

        public void setImage(String image) {
            this.image = image;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
