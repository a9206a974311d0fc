package com.garmeza.app;

import android.content.Context;
import android.content.Intent;

/**
 * System notice list opened from the circle tab; the screen is GarmeZaNoticeActivity.
 */
public class GarmeZaSystemNoticeActivity extends GarmeZaNoticeActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, GarmeZaSystemNoticeActivity.class));
    }
}
