/*
 * Lets its child claim only vertical nested scrolls and calls show() on an LBottomBehaviorAnim
 * wrapped around that child each time such a scroll stops.
 */
package com.garmeza.customview.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.garmeza.animation.LBottomBehaviorAnim;

public class LBottomBehavior extends CommonBehavior{

    public LBottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        Log.e("tag","----------------"+nestedScrollAxes);
        // isInit and mCommonAnim are inherited from CommonBehavior. The animation is built here
        // because this is where the child view first arrives.
        if (isInit){
            mCommonAnim=new LBottomBehaviorAnim(child);
            isInit=false;
        }
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        // mCommonAnim is assigned only in onStartNestedScroll, so this needs a start call to have
        // come first.
        mCommonAnim.show();
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }

}
