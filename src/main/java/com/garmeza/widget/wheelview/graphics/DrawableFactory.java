/*
 * Picks the background drawable for a WheelView based on its skin, passing the size, style and
 * item metrics to the chosen class.
 */
package com.garmeza.widget.wheelview.graphics;

import android.graphics.drawable.Drawable;

import com.garmeza.widget.wheelview.widget.WheelView;

/**
 * 生成Drawable
 */
public class DrawableFactory {

    public static Drawable createDrawable(WheelView.Skin skin, int width, int height,
                                          WheelView.WheelViewStyle wheelViewStyle, int wheelSize, int itemHeight) {
        // Any skin other than Common or Holo gets a WheelDrawable, which is built without the
        // wheel size or the item height.
        Drawable drawable = skin.equals(WheelView.Skin.Common) ? new CommonDrawable(width, height, wheelViewStyle, wheelSize, itemHeight)
                : skin.equals(WheelView.Skin.Holo) ? new HoloDrawable(width, height, wheelViewStyle, wheelSize, itemHeight) : new WheelDrawable(width, height, wheelViewStyle);
        return drawable;
    }

}
