/*
 * Lays out a square grid of lock point views made by a factory and tracks a finger path over them.
 * Touch events add each point the finger comes near to mChoose once, in order. Lifting the finger
 * freezes input, and finishGesture judges the path, colours the points through showResult and
 * calls the listener of the current mode. In mode 0 the first valid path is kept and the next one
 * is compared with it; in mode 1 the path is compared with setAnswer. dispatchDraw draws the path
 * over the points, and resetGesture must be called before a new path can be drawn.
 */
package com.garmeza.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Square grid of dotCount x dotCount lock points (views from the LockViewFactory) on which a path
 * is drawn with the finger. The points are numbered row by row from 0. In mode 0 (set) the path is
 * drawn twice and both must agree; in mode 1 (verify) it is checked against setAnswer.
 */
public class GestureLockLayout extends ViewGroup {
    /**
     * In this mode two drawings are compared with each other.
     */
    public static final int RESET_MODE = 0;
    public static final int VERIFY_MODE = 1;

    private int mDotCount = 3;
    private int mMinCount = 3;
    private int mMode = RESET_MODE;
    /**
     * Misses left in verify mode before the boundary callback; neither resetGesture nor setMode
     * restores it.
     */
    private int mTryTimes = 5;
    private LockViewFactory mFactory;
    /**
     * An index in this list equals the child index and the view's tag, since buildLockViews adds
     * all three together in order.
     */
    private final List<ILockView> mLockViews = new ArrayList<>();
    private final List<Integer> mAnswer = new ArrayList<>();
    private final List<Integer> mChoose = new ArrayList<>();
    /**
     * The first path drawn in mode 0; null until a path of at least mMinCount points has been
     * drawn.
     */
    private List<Integer> mFirstAnswer;
    /**
     * Set when a path is judged; touches are ignored until resetGesture clears it.
     */
    private boolean mFinished;
    /**
     * Null while drawing, then the verdict; dispatchDraw picks the path colour from it.
     */
    private Boolean mMatched;
    private float mFingerX, mFingerY;
    private int mTouchedPathColor = Color.GRAY;
    private int mMatchedPathColor = Color.GRAY;
    private int mUnmatchedPathColor = Color.RED;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLockResetListener mOnLockResetListener;
    private OnLockVerifyListener mOnLockVerifyListener;

    public interface OnLockResetListener {
        void onConnectCountUnmatched(int connectCount, int minCount);

        void onFirstPasswordFinished(List<Integer> answerList);

        void onSetPasswordFinished(boolean isMatched, List<Integer> answerList);
    }

    public interface OnLockVerifyListener {
        void onGestureSelected(int id);

        void onGestureFinished(boolean isMatched);

        void onGestureTryTimesBoundary();
    }

    public GestureLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // The path stroke is 2 dp wide.
        mPaint.setStrokeWidth(ConvertUtils.dp2px(context, 2));
    }

    public void setDotCount(int dotCount) {
        mDotCount = dotCount;
        // Rebuilds the grid at once, but the grid stays empty until a factory is set.
        buildLockViews();
    }

    public void setMinCount(int minCount) {
        mMinCount = minCount;
    }

    public void setMode(int mode) {
        mMode = mode;
        // Changing the mode drops any stored first drawing.
        mFirstAnswer = null;
        resetGesture();
    }

    public void setAnswer(List<Integer> answer) {
        mAnswer.clear();
        // Order matters: a drawn path must list the same points in the same order to match.
        mAnswer.addAll(answer);
    }

    public void setLockView(LockViewFactory factory) {
        mFactory = factory;
        buildLockViews();
    }

    public void setTouchedPathColor(int color) {
        mTouchedPathColor = color;
    }

    public void setMatchedPathColor(int color) {
        mMatchedPathColor = color;
    }

    public void setUnmatchedPathColor(int color) {
        mUnmatchedPathColor = color;
    }

    public void setOnLockResetListener(OnLockResetListener listener) {
        mOnLockResetListener = listener;
    }

    public void setOnLockVerifyListener(OnLockVerifyListener listener) {
        mOnLockVerifyListener = listener;
    }

    private void buildLockViews() {
        removeAllViews();
        mLockViews.clear();
        // Without a factory the grid stays empty, and onTouchEvent then ignores every touch.
        if (mFactory == null) return;
        for (int i = 0; i < mDotCount * mDotCount; i++) {
            ILockView lockView = mFactory.newLockView();
            // The tag carries the point's index, which onTouchEvent reads back.
            lockView.getView().setTag(i);
            mLockViews.add(lockView);
            addView(lockView.getView());
        }
        resetGesture();
    }

    public void resetGesture() {
        mChoose.clear();
        mFinished = false;
        mMatched = null;
        for (ILockView lockView : mLockViews) {
            lockView.onNoFinger();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED height means the width alone sets the side of the square.
        int side = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? w : Math.min(w, h);
        // Integer division: a side of 301 with 3 dots gives 100 px cells and leaves 1 px unused at
        // the right and bottom. The Math.max(1, ...) avoids a division by zero.
        int cell = side / Math.max(1, mDotCount);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = getWidth() / Math.max(1, mDotCount);
        for (int i = 0; i < getChildCount(); i++) {
            // Points are placed row by row; with 3 dots, child 5 goes to column 2 of row 1.
            int left = (i % mDotCount) * cell;
            int top = (i / mDotCount) * cell;
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the events coming even while they are ignored.
        if (mFinished || getChildCount() == 0) return true;
        mFingerX = event.getX();
        mFingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                View hit = findHit(mFingerX, mFingerY);
                // A point already in the path is not added again, so the finger can pass back over
                // it.
                if (hit != null && !mChoose.contains((Integer) hit.getTag())) {
                    int id = (Integer) hit.getTag();
                    mChoose.add(id);
                    mLockViews.get(id).onFingerTouch();
                    // Only verify mode reports each picked point.
                    if (mOnLockVerifyListener != null && mMode == VERIFY_MODE) {
                        mOnLockVerifyListener.onGestureSelected(id);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A touch that picked no point leaves the layout ready for another try.
                if (!mChoose.isEmpty()) finishGesture();
                break;
        }
        invalidate();
        return true;
    }

    private View findHit(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float dx = x - (child.getLeft() + child.getWidth() / 2f);
            float dy = y - (child.getTop() + child.getHeight() / 2f);
            // Only a circle whose radius is a third of the cell width, centred on the point,
            // counts. With 90 px cells that radius is 30 px, so a finger passing through a cell's
            // corner picks nothing.
            float radius = child.getWidth() / 3f;
            if (dx * dx + dy * dy <= radius * radius) return child;
        }
        return null;
    }

    private void finishGesture() {
        mFinished = true;
        // A copy, so resetGesture clearing mChoose does not change the list passed to listeners or
        // stored as mFirstAnswer.
        List<Integer> answer = new ArrayList<>(mChoose);
        boolean matched;
        if (mMode == RESET_MODE) {
            // A path that is too short is rejected in either step and does not replace the first
            // drawing.
            if (answer.size() < mMinCount) {
                showResult(false);
                if (mOnLockResetListener != null) mOnLockResetListener.onConnectCountUnmatched(answer.size(), mMinCount);
            } else if (mFirstAnswer == null) {
                mFirstAnswer = answer;
                showResult(true);
                if (mOnLockResetListener != null) mOnLockResetListener.onFirstPasswordFinished(answer);
            } else {
                // After a mismatch mFirstAnswer stays, so the next attempt is again compared with
                // the first drawing until setMode clears it.
                matched = mFirstAnswer.equals(answer);
                showResult(matched);
                if (mOnLockResetListener != null) mOnLockResetListener.onSetPasswordFinished(matched, answer);
            }
        } else {
            // A path shorter than mMinCount fails even if mAnswer is that short.
            matched = answer.size() >= mMinCount && mAnswer.equals(answer);
            showResult(matched);
            if (mOnLockVerifyListener != null) {
                // Example with 5 tries: the fifth miss brings the count to 0, and the boundary is
                // reported before onGestureFinished; each later miss reports it again. The count
                // only drops while a verify listener is set.
                if (!matched && --mTryTimes <= 0) mOnLockVerifyListener.onGestureTryTimesBoundary();
                mOnLockVerifyListener.onGestureFinished(matched);
            }
        }
    }

    private void showResult(boolean matched) {
        mMatched = matched;
        for (int id : mChoose) {
            ILockView view = mLockViews.get(id);
            if (matched) view.onFingerUpMatched();
            else view.onFingerUpUnmatched();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mChoose.isEmpty()) return;
        // A null verdict means the path is still being drawn.
        mPaint.setColor(mMatched == null ? mTouchedPathColor : mMatched ? mMatchedPathColor : mUnmatchedPathColor);
        float lastX = 0, lastY = 0;
        for (int i = 0; i < mChoose.size(); i++) {
            // mChoose holds child indexes, so getChildAt finds each point.
            View child = getChildAt(mChoose.get(i));
            float x = child.getLeft() + child.getWidth() / 2f;
            float y = child.getTop() + child.getHeight() / 2f;
            if (i > 0) canvas.drawLine(lastX, lastY, x, y, mPaint);
            lastX = x;
            lastY = y;
        }
        // Until the path is judged, a line follows the finger from the last point.
        if (!mFinished) canvas.drawLine(lastX, lastY, mFingerX, mFingerY, mPaint);
    }
}
