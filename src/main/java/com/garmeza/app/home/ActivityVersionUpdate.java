/*
 * Shows the version update layout and nothing else; onCreate only inflates it, with no listeners
 * or logic wired.
 */
package com.garmeza.app.home;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.base.app.BaseActivity;
import com.garmeza.R;

/**
 * 版本更新
 */

public class ActivityVersionUpdate extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_update);
    }

}
