/*
 * Collects the preview options as extras on a single intent aimed at GPreviewActivity, with each
 * setter returning the builder for chaining; start launches it with no transition.
 */
package com.garmeza.fullscreenimageview;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the full-screen image preview (GPreviewActivity) for a list of images.
 */
public class GPreviewBuilder {
    private final Activity mActivity;
    private final Intent mIntent;

    public enum IndicatorType {
        /**
         * The only type; leaving it unset hides the counter.
         */
        Number
    }

    private GPreviewBuilder(Activity activity) {
        mActivity = activity;
        mIntent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> images) {
        // Copied into a list of Parcelable, which compiles only because the image info type is
        // Parcelable.
        mIntent.putParcelableArrayListExtra(GPreviewActivity.KEY_IMAGES, new ArrayList<Parcelable>(images));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        // The pager clamps an out-of-range index to the first or last page.
        mIntent.putExtra(GPreviewActivity.KEY_POSITION, index);
        return this;
    }

    public GPreviewBuilder setDrag(boolean drag) {
        mIntent.putExtra(GPreviewActivity.KEY_DRAG, drag);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        mIntent.putExtra(GPreviewActivity.KEY_TYPE, type);
        return this;
    }

    public void start() {
        mActivity.startActivity(mIntent);
        // Zero resources replace the usual opening animation.
        mActivity.overridePendingTransition(0, 0);
    }
}
