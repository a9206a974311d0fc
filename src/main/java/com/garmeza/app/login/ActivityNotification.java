/*
 * Notification prompt screen where the open button, the skip button and the Back key all lead to
 * ActivityLogin and close this screen.
 */
package com.garmeza.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.base.app.BaseContentActivity;
import com.garmeza.R;

/**
 * 开启推送通知对话框
 */
public class ActivityNotification extends BaseContentActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);

		findViewById(R.id.btn_notifition_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoLogin();
			}
		});

		// Skip does the same as the open button: both call gotoLogin.
		findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoLogin();
			}
		});
	}

	/**
	 * 去ActivityLogin
	 */
	private void gotoLogin() {
		Intent intent = new Intent();
		intent.setClass(this, ActivityLogin.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// Finishing keeps this prompt out of the back stack once login is shown.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only on ACTION_DOWN and goes to login instead of the previous screen.
		// Other keys, and Back's ACTION_UP, go to the superclass.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				gotoLogin();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
