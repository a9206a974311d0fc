/*
 * Sets the test main layout as this activity's content during creation, then gets the support
 * fragment manager and begins a transaction on it.
 */
package com.garmeza.app.msg;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.base.app.BaseContentActivity;
import com.garmeza.R;

public class TestMainActivity extends BaseContentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testmain);
		FragmentManager fm$Manager = getSupportFragmentManager();
		fm$Manager.beginTransaction();
	}

}
