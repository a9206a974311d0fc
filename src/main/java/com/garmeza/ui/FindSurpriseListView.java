/*
 * A ListView that claims a touch gesture from its children once the finger has moved further
 * vertically than horizontally. It keeps the ACTION_DOWN point and compares each ACTION_MOVE
 * against it.
 */
package com.garmeza.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ListView;

public class FindSurpriseListView extends ListView {


    /**
     * Set on ACTION_DOWN and only read on later moves of the same gesture.
     */
    private int mDownX;
    private int mDownY;

    public FindSurpriseListView(Context context) {
        super(context);
    }

    public FindSurpriseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindSurpriseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()){

            case MotionEvent.ACTION_DOWN:
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:

                int move_x = (int) ev.getX();
                int move_y = (int) ev.getY();

                // Y轴滑动的距离大于X轴滑动的距离时拦截事件
                if (Math.abs(move_x - mDownX) < Math.abs(move_y - mDownY)){
                    Log.e("TAG","x="+Math.abs(move_x - mDownX) + "Y="+Math.abs(move_y - mDownY));
                    return true;
                }

                break;
        }
        Log.e("TAG","111111111111111");
        // Anything not intercepted above is left to ListView's own interception logic.
        return super.onInterceptTouchEvent(ev);
    }
}
