/*
 * Shows a web page in an embedded WebView under a title bar with a back icon and a loading
 * progress bar. Callers launch it through start, which puts the title and URL into intent extras.
 * onCreate reads those extras before inflating the layout, then initData binds the views, sets the
 * title and configures and loads the WebView. Both the system back key and the back icon step back
 * through the WebView's history first and only leave the screen when there is nothing left.
 * onDestroy detaches the WebView and tears it down before the activity itself is destroyed.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.util.SettingBackJs;

/**
 * 显示H5的Activtity
 */
public class WebViewActivtity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "WebViewActivtity";

    private ImageView im_back;
    private TextView tv_title;
    private WebView mCustWebView;


    private String title;
    private String url_path;

    private ProgressBar webview_progress;

    /**
     * @param h5_title 标题
     * @param h5_url   连接的URl
     */
    public static void start(Context context, String h5_title, String h5_url) {
        // The two extra keys written here must match the ones onCreate reads, or the screen opens
        // with no title and a null URL.
        Intent intent = new Intent(context, WebViewActivtity.class);
        intent.putExtra("h5_title", h5_title);
        intent.putExtra("h5_url", h5_url);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //接收传递过来的数据
        title = getIntent().getStringExtra("h5_title");
        // Both values may be null when the activity is started without start; initData and loadUrl
        // receive them as they are.
        url_path = getIntent().getStringExtra("h5_url");

        setContentView(R.layout.layout_webview);
        initData();

    }

    protected void initData() {
        im_back = (ImageView) findViewById(R.id.iv_menu_left);
        tv_title = (TextView) findViewById(R.id.tv_title_content);
        mCustWebView = (WebView) findViewById(R.id.webview);
        webview_progress = (ProgressBar)findViewById(R.id.progress_bar);

        // A null or empty title keeps whatever text the layout already gives the title view.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        // Runs after the findViewById calls because the WebView setup and the progress callback
        // use mCustWebView and webview_progress.
        setWebViewSetting();

        im_back.setOnClickListener(this);
    }



    /**
     * 设置WebView的Setting
     */
    private void setWebViewSetting() {
        Log.i(TAG, "接收到的H5的url  " + url_path);
        WebSettings webSettings = mCustWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mCustWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setAllowContentAccess(true);

        //证书有误时中止加载
        mCustWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the WebView abandon the request on any certificate error
                // instead of continuing with it.
                handler.cancel();
            }
        });

        mCustWebView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                Log.i(TAG,"开始onProgressChanged-newProgress："+newProgress);

                // The bar is hidden once loading reaches 100; any other value, for example 40,
                // makes it visible and fills it to 40 out of the bar's range.
                if (newProgress==100) {
                    webview_progress.setVisibility(View.GONE);
                }else{
                    webview_progress.setVisibility(View.VISIBLE);
                    webview_progress.setProgress(newProgress);
                }

                super.onProgressChanged(webView, newProgress);
            }
        });
        mCustWebView.loadUrl(url_path);

        //使用addJavascriptInterface 添加js 交互方法
        mCustWebView.addJavascriptInterface(new SettingBackJs(this), "callback");
        mCustWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }

        //HTTPS页面不加载HTTP脚本等主动资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only applies from Lollipop on, since setMixedContentMode does not exist on earlier
            // versions.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the back key walk back through pages visited inside the WebView before falling back
        // to the default behaviour of closing the activity.
        if (mCustWebView.canGoBack()) {
            mCustWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before it is destroyed. The destroy call is
        // wrapped so that an exception from it cannot stop super.onDestroy from running.
        if (mCustWebView != null) {
            ViewParent parent = mCustWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mCustWebView);
            }
            mCustWebView.stopLoading();
            mCustWebView.getSettings().setJavaScriptEnabled(false);
            mCustWebView.clearHistory();
            mCustWebView.clearView();
            mCustWebView.removeAllViews();
            try {
                mCustWebView.destroy();
            } catch (Throwable ex) {
            }
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_menu_left:
                // Same rule as onBackPressed: step back in the WebView history while possible,
                // otherwise finish the screen.
                if (mCustWebView.canGoBack()) {
                    mCustWebView.goBack();
                }else{
                    finish();
                }
                break;
        }
    }
}
