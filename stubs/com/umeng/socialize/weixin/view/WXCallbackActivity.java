// Stand-in for U-Share 6.x (com.umeng.socialize.weixin.view): the activity WeChat calls back into. No WeChat share or
// login is ever started here, so any call that arrives is simply closed.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
