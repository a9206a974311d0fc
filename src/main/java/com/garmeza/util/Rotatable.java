/*
 * The Builder collects the root view, the two side ids, the axis and the turn limit, and build
 * resolves the sides inside root. Every angle change goes through setAngle, which turns root and
 * swaps the visible side; this holds for a drag, for rotate's animation and for the snap on
 * release. lastX and lastY carry the previous touch point from one event to the next.
 */
package com.garmeza.util;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

/**
 * Flips a card view round the X or Y axis. Of its two sides (child ids) the front shows while the
 * card faces forward and the back once it has turned past 90 degrees. With touch enabled the card
 * follows a horizontal (Y axis) or vertical (X axis) drag and settles on the nearer face, at most
 * rotationCount half turns away.
 */
public class Rotatable {
    public static final int ROTATE_X = 1;
    public static final int ROTATE_Y = 2;

    private final View root;
    private final View front;
    private final View back;
    private final int direction;
    private final int rotationCount;
    private float lastX, lastY;

    private Rotatable(Builder b) {
        root = b.root;
        front = root.findViewById(b.frontId);
        back = root.findViewById(b.backId);
        direction = b.direction;
        // A count below 1 becomes 1, so a release can always reach the back at 180 degrees.
        rotationCount = Math.max(1, b.rotationCount);
    }

    public void setTouchEnable(boolean enable) {
        root.setOnTouchListener(enable ? new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        // Returning true on down is what keeps the following move and up events
                        // coming to this listener.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (direction == ROTATE_X) {
                            // Half a degree per pixel: dragging down lowers the X rotation and
                            // dragging right raises the Y rotation, with each delta taken from the
                            // previous event rather than from the down point.
                            setAngle(ROTATE_X, root.getRotationX() - (event.getRawY() - lastY) / 2);
                        } else {
                            setAngle(ROTATE_Y, root.getRotationY() + (event.getRawX() - lastX) / 2);
                        }
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        float angle = direction == ROTATE_X ? root.getRotationX() : root.getRotationY();
                        float limit = 180f * rotationCount;
                        // Snaps to the nearest multiple of 180 and clamps to plus or minus 180
                        // times rotationCount: with a count of 1, 250 degrees goes to 180, -100
                        // goes to -180, and 400 goes to 360, which is clamped to 180.
                        rotate(direction, Math.max(-limit, Math.min(limit, Math.round(angle / 180f) * 180f)), 300);
                        return true;
                }
                return false;
            }
        } : null);
    }

    /**
     * Animates the card from its current angle to toAngle (degrees) in duration ms.
     */
    public void rotate(final int axis, float toAngle, int duration) {
        float from = axis == ROTATE_X ? root.getRotationX() : root.getRotationY();
        ValueAnimator animator = ValueAnimator.ofFloat(from, toAngle);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame runs through setAngle, so the sides swap when the animation crosses
                // 90 degrees.
                setAngle(axis, (Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setAngle(int axis, float angle) {
        if (axis == ROTATE_X) {
            root.setRotationX(angle);
        } else {
            root.setRotationY(angle);
        }
        float a = Math.abs(angle) % 360f;
        // The back shows when the angle's size modulo 360 lies strictly between 90 and 270: -200
        // gives 200 and shows the back, while exactly 90 still shows the front.
        boolean backFacing = a > 90f && a < 270f;
        // A side id not found under root leaves that side null, and it is skipped.
        if (front != null) {
            front.setVisibility(backFacing ? View.INVISIBLE : View.VISIBLE);
        }
        if (back != null) {
            back.setVisibility(backFacing ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static class Builder {
        private final View root;
        private int frontId, backId;
        private int direction = ROTATE_Y;
        private int rotationCount = 1;

        public Builder(View root) {
            this.root = root;
        }

        public Builder sides(int frontId, int backId) {
            this.frontId = frontId;
            this.backId = backId;
            return this;
        }

        public Builder direction(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder rotationCount(int count) {
            this.rotationCount = count;
            return this;
        }

        public Rotatable build() {
            return new Rotatable(this);
        }
    }
}
