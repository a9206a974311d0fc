/*
 * Contract for one gesture-lock cell: four state codes, its backing View, and one callback per
 * state.
 */
package com.garmeza.widget.gesture;

import android.view.View;

/**
 * 手指按下的View——需要实现此接口。
 */
public interface ILockView {
    int NO_FINGER = 0;
    int FINGER_TOUCH = 1;
    int FINGER_UP_MATCHED = 2;
    int FINGER_UP_UN_MATCHED = 3;

    View getView();

    void onNoFinger();

    void onFingerTouch();

    void onFingerUpMatched();

    void onFingerUpUnmatched();
}
