package com.base.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Lets a fragment hand a bundle to its host activity.
 */
public interface OnFragmentCallbackListener {
    void fragmentCallback(Fragment fragment, Bundle bundle);
}
