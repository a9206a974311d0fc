/*
 * An EasyRecyclerView that decides once per gesture whether a drag is horizontal or vertical and
 * tells its parent whether it may intercept. On down it asks the parent not to intercept and
 * resets the accumulated movement. On move it sums absolute per-event deltas until either axis
 * passes 10 pixels, then locks the direction. A horizontal lock keeps the parent out and zeroes y;
 * a vertical lock lets the parent intercept and zeroes x. Up and cancel clear the lock; the
 * remaining overrides only delegate.
 */
package com.garmeza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class HorEasyRecyclerview extends EasyRecyclerView {
    private int lastX = -1;
    private int lastY = -1;
    /**
     * Total path length on each axis since the last down, not net displacement, so back-and-forth
     * movement still adds up.
     */
    private int dealtX = 0;
    private int dealtY = 0;
    // 判断是否确定了滑动方向
    private boolean hasSureOretaion;
    // true:横向滑动 false:竖向滑动
    private boolean isHor;

    public HorEasyRecyclerview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HorEasyRecyclerview(Context context) {
        this(context, null);
    }

    public HorEasyRecyclerview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Raw screen coordinates; lastX and lastY hold the previous event's raw values for the
        // per-event offsets.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录触摸点坐标。
                lastX = x;
                lastY = y;
                dealtX = 0;
                dealtY = 0;
                Log.i("dispatchTouchEvent", "down dealtX=" + lastX);
                Log.i("dispatchTouchEvent", "down dealtY=" + lastY);
                // Keeps the parent from taking the gesture before the direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);

                break;
            case MotionEvent.ACTION_MOVE:

                // 计算偏移量
                int offsetX = x - lastX;
                int offsetY = y - lastY;

                // 累加偏移量
                dealtX += Math.abs(offsetX);
                dealtY += Math.abs(offsetY);
                // Example for the check below: moves of (4,1), (5,2) and (3,1) give dealtX 12 and
                // dealtY 4, so the drag locks as horizontal; a tie such as 11 and 11 also counts
                // as horizontal because of >=.
                Log.i("dispatchTouchEvent", "move dealtX=" + dealtX);
                Log.i("dispatchTouchEvent", "move dealtY=" + dealtY);
                // 阈值为10：当两个方向的偏移量累计超过10个像素的时候进行判断，

                // 通过偏移量来判断是水平滚动还是垂直滚动
                if (!hasSureOretaion && (dealtX > 10 || dealtY > 10)) {
                    // x轴的偏移量大于等于y轴的偏移量，那么是水平滚动
                    if (dealtX >= dealtY) {
                        Log.i("dispatchTouchEvent", "横向滑动--------");
                        hasSureOretaion = true;
                        isHor = true;
                    } else {
                        Log.i("dispatchTouchEvent", "竖向滑动-------");
                        hasSureOretaion = true;
                        isHor = false;
                    }
                }

                if (hasSureOretaion) {
                    Log.i("dispatchTouchEvent", "isHor=" + isHor);
                    // 已经能感知到是什么方向了(水平/垂直)
                    if (isHor) {
                        // 水平方向滚动
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // The event passed on to super gets the raw x and a y of 0.
                        ev.setLocation(x, 0);
                    } else {
                        // 垂直方向滚动
                        getParent().requestDisallowInterceptTouchEvent(false);
                        ev.setLocation(0, y);
                    }
                }
                // Updated on every move so the next offset is a single-event delta.
                lastX = x;
                lastY = y;
                break;

            // Only the lock is cleared here; lastX, lastY and the totals are reset on the next
            // down.
            case MotionEvent.ACTION_CANCEL:
                // 初始化各个值
                isHor = false;
                hasSureOretaion = false;
                break;
            case MotionEvent.ACTION_UP:
                isHor = false;
                hasSureOretaion = false;
                break;
        }
        // Every action, including unhandled ones, still reaches the base class, with the location
        // possibly overwritten above.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
