/*
 * Wraps a focusable PopupWindow built from a Builder. The Builder gathers the content (a view or a
 * layout id), size, dim level, animation, outside touch and an optional ViewInterface; create
 * inflates the content if needed, builds the window and then hands the content to the
 * ViewInterface. Showing through showAtLocation or showAsDropDown first lowers the host Activity's
 * window alpha to the dim level, and the dismiss listener set in the constructor puts it back to
 * 1. The content is measured once at construction, so getHeight can answer before the popup is
 * shown.
 */
package com.garmeza.util.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow made by a Builder: content view or layout, size, animation, outside touch and a
 * background dim level that holds while it shows. getHeight reports the measured content height
 * when the height is WRAP_CONTENT.
 */
public class CommonPopupWindow {
    private final PopupWindow popup;
    private final Context context;
    private final float backGroundLevel;

    /**
     * Receives the content view (and its layout id, or 0 for a view given directly) once it is
     * built, to wire up its children.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(Builder b, View view) {
        // The last argument makes the popup focusable, so it takes key and touch input while open.
        popup = new PopupWindow(view, b.width, b.height, true);
        context = b.context;
        backGroundLevel = b.backGroundLevel;
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(b.outsideTouchable);
        if (b.animationStyle != 0) {
            popup.setAnimationStyle(b.animationStyle);
        }
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Measures with no size limit on either axis; getHeight relies on this measured height
        // when the height is WRAP_CONTENT.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    public View getContentView() {
        return popup.getContentView();
    }

    public int getHeight() {
        int h = popup.getHeight();
        // Example: built with WRAP_CONTENT height and content measuring 480 px, this returns 480;
        // an explicit 300 is returned unchanged.
        return h == ViewGroup.LayoutParams.WRAP_CONTENT ? popup.getContentView().getMeasuredHeight() : h;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        setBackgroundAlpha(backGroundLevel);
        popup.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        setBackgroundAlpha(backGroundLevel);
        popup.showAsDropDown(anchor, xoff, yoff);
    }

    public void dismiss() {
        popup.dismiss();
    }

    private void setBackgroundAlpha(float alpha) {
        // Does nothing when no dimming was asked for (level 1 or more) or when the context is not
        // an Activity, since only an Activity has a window to fade; this covers both the dim and
        // the restore.
        if (backGroundLevel >= 1f || !(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float backGroundLevel = 1f;
        private int animationStyle;
        private boolean outsideTouchable = true;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            // Each setView overload clears the other, so the last call decides the content.
            this.view = null;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            this.layoutResId = 0;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Alpha of the host window while the popup shows, 0.0 (dark) to 1.0 (unchanged).
         */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            // Needs a setView call first; a layout is inflated with no parent, so its root layout
            // params are not applied.
            View content = view != null ? view : LayoutInflater.from(context).inflate(layoutResId, null);
            CommonPopupWindow popup = new CommonPopupWindow(this, content);
            if (listener != null) {
                // Called after the window exists; layoutResId is 0 when a View was given, which
                // lets one listener tell the two cases apart.
                listener.getChildView(content, layoutResId);
            }
            return popup;
        }
    }
}
