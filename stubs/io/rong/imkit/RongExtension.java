// Stand-in for RongCloud IMKit 2.x RongExtension: the input bar (text box + send button) of a conversation.
package io.rong.imkit;

import android.content.Context;
import android.widget.LinearLayout;

public class RongExtension extends LinearLayout {
    public RongExtension(Context context) {
        super(context);
    }
}
