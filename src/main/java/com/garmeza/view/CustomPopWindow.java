/*
 * Wraps one PopupWindow whose content, size and touch behaviour come from PopupWindowBuilder, then
 * shows it centred over an activity or at a given spot. The wrapper registers itself as the
 * window's dismiss listener and passes every dismissal, whether by dissmiss, an outside touch or
 * the back key, on to the optional DissMissListener.
 */
package com.garmeza.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow built with PopupWindowBuilder; showAsDropDown() shows it over the whole activity window.
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {
    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private DissMissListener mDissMissListener;

    public interface DissMissListener {
        void onmis();
    }

    private CustomPopWindow(Context context, View contentView, int width, int height, boolean focusable, boolean outsideTouchable) {
        mContext = context;
        mPopupWindow = new PopupWindow(contentView, width, height, focusable);
        // A transparent background, so only the content view shows over the screen behind.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(outsideTouchable);
        mPopupWindow.setOnDismissListener(this);
    }

    public void setDissMissListener(DissMissListener listener) {
        mDissMissListener = listener;
    }

    /**
     * The builder's context must be an Activity or the cast fails; the popup is centred on that
     * activity's decor view, and with the default MATCH_PARENT size it covers the whole window.
     */
    public CustomPopWindow showAsDropDown() {
        View anchor = ((Activity) mContext).getWindow().getDecorView();
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        // Does nothing when the popup is hidden, so calling it twice reaches the listener only
        // once.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if (mDissMissListener != null) {
            mDissMissListener.onmis();
        }
    }

    /**
     * Defaults give a full-window popup that takes focus and closes on outside touches; create
     * reads the fields once, so later builder changes do not reach a window already created.
     */
    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mContentView;
        private int mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        private int mHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        private boolean mFocusable = true;
        private boolean mOutsideTouchable = true;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View view) {
            mContentView = view;
            return this;
        }

        public PopupWindowBuilder setView(int layoutId) {
            // Inflated with no parent, so the layout root's own width and height attributes are
            // dropped and the popup size comes from size().
            mContentView = LayoutInflater.from(mContext).inflate(layoutId, null);
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mOutsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(mContext, mContentView, mWidth, mHeight, mFocusable, mOutsideTouchable);
        }
    }
}
