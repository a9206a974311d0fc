/*
 * Exposes two methods that page scripts in a WebView can call. One closes the hosting screen with
 * a result and the other opens a goods detail screen, both through the Context given at
 * construction.
 */
package com.garmeza.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.shop.ActivityNewGoodsDetial;

public class SettingBackJs {
    private final static String TAG = "SettingBackJs";
    private Context context;

    public SettingBackJs(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void comit(int type,int state) {
        Log.e("wqq","comit被调用。。type");
        Intent resultIntent = new Intent();
        ((WebViewActivtity)context).setResult(3, resultIntent);
        if(state==1){
            UtilsToast.showToast(context,"设置成功");
        }
        ((Activity)context).finish();
    }
    @JavascriptInterface
    public void jumpDetails(int type,int contentID){
        Log.e("wqq","jumpDetails。。type="+type+",contentID="+contentID);
        // Only type 1 opens a screen. The numeric content ID is passed as a string, with "0" and
        // two nulls as the remaining arguments, and any other type is only logged.
        if(type==1){
            ActivityNewGoodsDetial.start(context,String.valueOf(contentID),String.valueOf(0),null,null);
        }
    }
}
