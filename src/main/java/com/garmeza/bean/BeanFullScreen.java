/*
 * Describes one image for the full-screen viewer: its URL and the on-screen bounds of its
 * thumbnail. Through IThumbViewInfo it is Parcelable, so it can be passed between screens.
 */
package com.garmeza.bean;

import android.graphics.Rect;
import android.os.Parcel;

import com.garmeza.fullscreenimageview.IThumbViewInfo;

/**
 * 全屏预览的一张图片：地址与缩略图在屏幕上的位置
 */
public class BeanFullScreen implements IThumbViewInfo {

    private String url;
    /**
     * Null after the URL constructor; only the parcel constructor fills it. A null value is
     * written and read back as null.
     */
    private Rect mBounds;

    public BeanFullScreen(String url) {
        this.url = url;
    }

    /**
     * Reads in the same order writeToParcel writes, url then bounds. Changing the order in one
     * place without the other would mix up the fields.
     */
    protected BeanFullScreen(Parcel in) {
        url = in.readString();
        mBounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
    }

    /**
     * Required by the Parcelable contract so the platform can rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<BeanFullScreen> CREATOR = new Creator<BeanFullScreen>() {
        @Override
        public BeanFullScreen createFromParcel(Parcel source) {
            return new BeanFullScreen(source);
        }

        @Override
        public BeanFullScreen[] newArray(int size) {
            return new BeanFullScreen[size];
        }
    };
}
