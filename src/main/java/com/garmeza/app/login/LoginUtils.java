/*
 * Opens GarmeZaLoginActivity from any context so the user can log in.
 */
package com.garmeza.app.login;

import android.content.Context;
import android.content.Intent;

public class LoginUtils {
	/**
	 * 请求登录，跳转到登录页面
	 */
	public static void goToLogin(Context context) {
		Intent intent = new Intent(context, GarmeZaLoginActivity.class);
		context.startActivity(intent);
	}
}
