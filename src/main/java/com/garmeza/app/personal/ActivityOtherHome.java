/*
 * Opens a screen that only shows the activity_other_home layout, with no data loading or click
 * handling of its own.
 */
package com.garmeza.app.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.base.app.BaseActivity;
import com.garmeza.R;

public class ActivityOtherHome extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_home);
    }
}
