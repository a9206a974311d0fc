/*
 * Screen for binding a phone number after login; it only sets its layout and has no logic of its
 * own.
 */
package com.garmeza.app.login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.base.app.BaseContentActivity;
import com.garmeza.R;

/**
 *
 * 登录之后绑定手机号码的界面
 */
public class ActivityPhoneBound extends BaseContentActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_bound);

	}
}
