/*
 * Shows the crop screen's thumbnails in a horizontal RecyclerView and turns each scroll step into
 * a callback carrying both the running horizontal offset and that step. The offset is kept only in
 * this view, so it counts from zero when the view is built.
 */
package com.garmeza.app.video;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Horizontal thumbnail list of the crop screen; reports the total scrolled distance and each
 * step.
 */
public class VideoCropHorizontalListView extends RecyclerView {

    public interface OnScrollCallBack {
        void onScrollDistance(Long count, int distanceX);
    }

    private OnScrollCallBack callBack;
    private long scrolled;

    public VideoCropHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setOnScrollCallBack(OnScrollCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Summing the signed steps gives the net offset. For example, steps of +30 then -10 report
        // totals of 30 and then 20.
        scrolled += dx;
        if (callBack != null) {
            callBack.onScrollDistance(scrolled, dx);
        }
    }
}
