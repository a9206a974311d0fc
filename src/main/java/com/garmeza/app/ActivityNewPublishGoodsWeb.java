/*
 * Lets the user browse a third-party shopping site in an embedded WebView and pick an item to
 * insert into this platform. Every navigation goes through shouldOverrideUrlLoading, which sorts
 * URLs by prefix, shows or hides the insert button and records the last item-detail URL in
 * urlGoods. Pressing insert sends that URL through VolleyRequestManager. A parsed item is handed
 * back to the starting activity before this one finishes. Views are bound in onCreate, click
 * listeners are attached in onResume, and onDestroy tears down the WebView before unbinding the
 * views.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.bean.http.BeanSanFangGoodsDetailed;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * 发布商品
 * 第三方平台商品
 */

public class ActivityNewPublishGoodsWeb extends AppCompatActivity{


    /**
     * Built in code with the application context rather than inflated, so onDestroy must remove it
     * from its container and destroy it.
     */
    private WebView webView;

    @Bind(R.id.close)
    ImageView close;
    @Bind(R.id.insert_goods)
    TextView insertGoods;
    @Bind(R.id.goods_title)
    TextView goodsTitle;
    @Bind(R.id.activity_new_publish_goods_web)
    LinearLayout activityNewPublishGoodsWeb;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Most recent item-detail URL seen during navigation, and null until one is visited; the
     * insert click relies on that null to decide whether a request can be sent.
     */
    private String urlGoods = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_publish_goods_web);
        // Must run after setContentView so the bound views exist, and before the next lines, which
        // add the WebView to a bound container.
        ButterKnife.bind(this);
        webView=new WebView(getApplicationContext());
        activityNewPublishGoodsWeb.addView(webView);

        webView.loadUrl("http://m.jd.com");
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even if expired, and
        // only then goes to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // getDir creates or opens app-private directories, which hold the WebView's database and
        // app cache.
        String dbPath = getApplicationContext().getDir("db", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dbPath);
        String cachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(cachePath);
        // The app cache is capped at 5 * 1024 * 1024 = 5,242,880 bytes.
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
      webView.setWebViewClient(new WebViewClient() {
          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
              // The URL is loaded in this same WebView, and the method returns true, so no
              // navigation leaves the embedded page.
              view.loadUrl(url);
              Log.e("TAG","urillll=="+url);
              // Global-purchase items cannot be inserted; regular item pages can
              if (url.startsWith("http://mitem.jd.hk")){
                  Toast.makeText(ActivityNewPublishGoodsWeb.this, "此商品为全球购商品,不支持插入本平台", Toast.LENGTH_LONG).show();
                  insertGoods.setVisibility(View.GONE);
              }else if (url.startsWith("http://item.m.jd.com")||url.startsWith("http://item.jd.com")||url.startsWith("https://item.m.jd.com")){
                  insertGoods.setVisibility(View.VISIBLE);
                  urlGoods = url;
              }

              return true;
          }//shouldOverrideUrlLoading
      });
      // Progress updates are ignored; only the page title is used, copied into the header text.
      webView.setWebChromeClient(new WebChromeClient() {

          @Override
          public void onProgressChanged(WebView view, int newProgress) {
          }//onProgressChanged

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (title!=null){
                        // goodsTitle is null after ButterKnife.unbind, and title callbacks can
                        // still arrive while the activity is being torn down.
                        if (goodsTitle!=null){
                            goodsTitle.setText(title);
                        }

                    }

                }
            });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are attached on every resume; setting the same listener object again just
        // replaces it.
        close.setOnClickListener(MyOnClickLiener);
        insertGoods.setOnClickListener(MyOnClickLiener);
    }

    /**
     * One handler serves both bound buttons and dispatches on the view id.
     */
    View.OnClickListener MyOnClickLiener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close:
                    finish();
                    break;
                case R.id.insert_goods:
                    // Without a recorded item URL there is nothing to send, so the user is asked
                    // to open an item detail page first.
                    if (urlGoods==null){
                        UtilsToast.showToast(ActivityNewPublishGoodsWeb.this, "请进入商品详情界面");
                    }else {
                        // The progress bar stays visible until one of the three response callbacks
                        // hides it.
                        progressbar.setVisibility(View.VISIBLE);
                        requestSanFangGoodsDetailed(getApplicationContext(),urlGoods);
                    }
                    break ;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history; only when there is none does the default
        // handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            progressbar.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 第三方平台获取商品详情
     *
     * @param context
     * @param url
     */
    private void requestSanFangGoodsDetailed(Context context,final String url) {
        // The response type the request result is delivered as; the single form parameter is the
        // item page URL.
        Class c = BeanSanFangGoodsDetailed.class;
        VolleyResponseListener<BeanSanFangGoodsDetailed> mResponseListener = new VolleyResponseListener<BeanSanFangGoodsDetailed>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (params != null) {
                    params.put("goods_url", url);

                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanSanFangGoodsDetailed response) {
                // A null body is handled like a failure: toast and hide the progress bar.
                if (response == null) {
                    UtilsToast.showToast(context,"此商品不支持插入本平台,请选择其他商品");
                    if (progressbar != null) {
                        progressbar.setVisibility(View.GONE);
                    }
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("sanfangGoods",response);
                    // Returns the parsed item under the extra "sanfangGoods" with result code 22
                    // to whichever activity started this one for a result.
                    setResult(22,intent);
                    // The views may already be unbound when a network callback arrives, so every
                    // callback null-checks progressbar.
                    if (progressbar != null) {
                        progressbar.setVisibility(View.GONE);
                    }
                    finish();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context,"此商品不支持插入本平台,请选择其他商品");
                if (progressbar != null) {
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context,"此商品不支持插入本平台,请选择其他商品");
                if (progressbar != null) {
                    progressbar.setVisibility(View.GONE);
                }
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is detached from its container before it is destroyed; unbind comes last
            // because it nulls that container field.
            activityNewPublishGoodsWeb.removeView(webView);
            webView.destroy();
        }
        ButterKnife.unbind(this);
    }
}
