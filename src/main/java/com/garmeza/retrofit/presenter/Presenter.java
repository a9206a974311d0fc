/*
 * Lifecycle and intent hooks shared by every presenter interface here.
 */
package com.garmeza.retrofit.presenter;

import android.content.Intent;

public interface Presenter {
    void onCreate();

    void onStart();

    void onStop();

    void pause();

    void attachIncomingIntent(Intent intent);
}
