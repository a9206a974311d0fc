/*
 * Chrome client for the payment web view: on a window-close request it destroys the view and calls
 * onBackPressed on host.b, and it hands file choosing to its e.
 */
package com.pingplusplus.android.a;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pingplusplus.android.WebViewEx;

class g extends WebViewEx.a {
  final e host;

  g(e host, WebViewEx webViewEx) {
    // The superclass is an inner class of WebViewEx, so its constructor needs the enclosing
    // instance that this qualified super call supplies.
    webViewEx.super();
    this.host = host;
  }

  @Override public void onCloseWindow(WebView window) {
    super.onCloseWindow(window);
    window.destroy();
    host.b.onBackPressed();
  }

  @Override
  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
      WebChromeClient.FileChooserParams fileChooserParams) {
    host.openFileChooser(filePathCallback);
    // Returning true tells the WebView that filePathCallback will be answered.
    return true;
  }
}
