/*
 * Returns the default display's width and height in pixels, read through the window service on
 * each call.
 */
package com.garmeza.util;

import android.content.Context;
import android.view.WindowManager;

/**
 * 获取屏幕尺寸
 */
public class GetScreenSize {
	public static int getScreenWidth(Context context){
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		return wm.getDefaultDisplay().getWidth();
	}
	public static int getScreenHeight(Context context){
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		return wm.getDefaultDisplay().getHeight();
	}

}
