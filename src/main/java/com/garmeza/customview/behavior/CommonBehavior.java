package com.garmeza.customview.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.garmeza.animation.LBottomBehaviorAnim;

/**
 * Base behavior for bars that hide while the content scrolls up and come back when it scrolls down.
 * Subclasses create mCommonAnim (once, flagged by isInit) in onStartNestedScroll.
 */
public class CommonBehavior extends CoordinatorLayout.Behavior<View> {
    protected boolean isInit = true;
    protected LBottomBehaviorAnim mCommonAnim;

    public CommonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        if (mCommonAnim == null) return;
        if (dy > 0) {
            mCommonAnim.hide();
        } else if (dy < 0) {
            mCommonAnim.show();
        }
    }
}
