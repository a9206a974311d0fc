// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat): the served mtj-sdk jar fails bytecode
// verification at run time (no stack map frames), and its statistics go to a vendor's servers. Records nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void start(Context context) {
    }
}
