/*
 * Shows the bundled privacy policy: a fixed title, a left menu icon that closes the activity, and
 * a WebView that loads privacy.html from the app's assets.
 */
package com.garmeza.app.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.base.app.BaseActivity;
import com.garmeza.R;

/**
 * 品圈平台隐私政策
 */
public class ActivityPrivacy extends BaseActivity {

    private TextView title;
    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        title = (TextView) findViewById(R.id.tv_title_content);
        title.setText("品圈平台隐私政策");

        findViewById(R.id.iv_menu_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        webView = (WebView) findViewById(R.id.webView_privacy);
        webView.loadUrl("file:///android_asset/privacy.html");
    }
}
