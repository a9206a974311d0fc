/*
 * Declares the WeChat callback activity, adding nothing to its Umeng base class.
 */
package com.garmeza.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
