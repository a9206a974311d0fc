// Stand-in for the XG push SDK (com.tencent.android.tpush): a tapped push notification.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private String title;

    public String getTitle() {
        return title;
    }
}
