package com.garmeza.app.home;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garmeza.app.WebViewActivtity;

/**
 * Goods page behind a banner or notice URL (extra "goodUrl"), shown in WebViewActivtity.
 */
public class ActivityOtherGoods extends WebViewActivtity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (getIntent().getStringExtra("h5_url") == null) {
            getIntent().putExtra("h5_url", getIntent().getStringExtra("goodUrl"));
        }
        super.onCreate(savedInstanceState);
    }
}
