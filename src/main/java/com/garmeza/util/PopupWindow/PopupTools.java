/*
 * Shows a short-lived text bubble above an anchor view and dismisses it one second later. It
 * inflates the bubble layout, marks its icon and text as selected when IsWhite is true, sets the
 * text, wraps the view in a wrap-content CommonPopupWindow and offsets it upward. One static
 * window is shared, so a call made while a bubble is still showing does nothing.
 */
package com.garmeza.util.PopupWindow;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeza.R;

public class PopupTools {

	/**
	 * Static so that each call can see whether the bubble from an earlier call is still on screen.
	 */
	private static CommonPopupWindow commonPopupWindow;

	public static void showUpPop(final Context context, View textView,String content,boolean IsWhite) {
		if (commonPopupWindow == null || !commonPopupWindow.isShowing()) {
			final View upView = LayoutInflater.from(context).inflate(
					R.layout.pop_pinbi, null);
			ImageView iv_pinbi = (ImageView) upView.findViewById(R.id.iv_pinbi);
			iv_pinbi.setSelected(IsWhite);
			TextView tv_pop_coin = (TextView) upView.findViewById(R.id.tv_pop_coin);
			tv_pop_coin.setSelected(IsWhite);
			tv_pop_coin.setText(content);
			Log.e("log--------","+++++"+content+"====="+IsWhite);
			commonPopupWindow = new CommonPopupWindow.Builder(context)
					.setView(upView)
					.setWidthAndHeight(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT).create();
			// 显示在锚点视图上方
			commonPopupWindow.showAsDropDown(
							textView,
							15,
							-(commonPopupWindow.getHeight() + textView.getMeasuredHeight() - 10));
			
			// new Handler() binds to the calling thread's Looper, so this method must run on a
			// thread that has one, such as the main thread.
			new Handler().postDelayed(new Runnable(){   
				public void run() {   
				    commonPopupWindow.dismiss();
				}   
			 },1000);   
		}
	}

}
