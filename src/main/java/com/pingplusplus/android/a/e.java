/*
 * Drives a web payment page. a() installs the two web clients, and a(JSONObject) picks the page
 * URL from the payment object, keeps it in c and opens it. openFileChooser answers the image
 * upload requests that g forwards.
 */
package com.pingplusplus.android.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.pingplusplus.android.j;

import java.util.Objects;

import org.json.JSONObject;

public class e extends j {

  boolean flag = true;

  public e(Activity activity, JSONObject params) {
    super(activity, params);
  }

  @Override protected void a() {
    // requireNonNull fails right away if a is null, before either client is built.
    this.a.setWebViewClient(new f(this, Objects.requireNonNull(a)));
    //设置支持file上传
    this.a.setWebChromeClient(new g(this, Objects.requireNonNull(a)));
  }

  /**
   * The URL is the credential entry named by the channel; for "qgbc_wap" that entry is an object
   * whose "url" holds it, e.g. {"channel":"qgbc_wap","credential":{"qgbc_wap":{"url":"U"}}} gives
   * "U", and optString yields "" for an absent key.
   */
  @Override protected void a(JSONObject jsonObject) {
    this.h = jsonObject.optString("channel");
    String url_param;
    JSONObject url_objs = jsonObject.optJSONObject("credential");
    if (!"qgbc_wap".equals(h)) {
      url_param = url_objs.optString(h);
    } else {
      JSONObject qgbc_obj = url_objs.optJSONObject(h);
      url_param = qgbc_obj.optString("url");
    }
    this.c = url_param;
    a(url_param, null);
  }

  void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
    // The callback is kept in k before the chooser starts, and the picked image comes back as an
    // activity result with request code 2.
    this.k = filePathCallback;
    // 首先将要选择的文件类型转换成intent
    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
    //添加这一句表示对目标应用限制
    i.addCategory(Intent.CATEGORY_OPENABLE);
    i.setType("image/*");

    Intent chooser = new Intent(Intent.ACTION_CHOOSER);
    //设置系统的标题
    chooser.putExtra(Intent.EXTRA_INTENT, i);
    chooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

    // 在弹出的对话框中显示需要的意图
    b.startActivityForResult(chooser, 2);
  }
}
