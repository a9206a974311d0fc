// Stand-in for android-wheel (kankan.wheel.widget): a vertical wheel that shows a few items around the
// current one; dragging turns it item by item and reports each change to the changing listeners.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends View {
    /**
     * Fixed at five here; android-wheel's WheelView lets callers change it with setVisibleItems.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final float itemHeight;
    private ArrayWheelAdapter<?> viewAdapter;
    private int currentItem;
    private float scrollOffset;

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(18 * scaled);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = 40 * getResources().getDisplayMetrics().density;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollBy(distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int steps = Math.round((e.getY() - getHeight() / 2f) / itemHeight);
                if (steps != 0) setCurrentItem(currentItem + steps);
                return true;
            }
        });
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        viewAdapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) return;
        // Out-of-range indexes are clamped to the ends here; android-wheel's WheelView ignores
        // them unless the wheel is cyclic.
        index = Math.max(0, Math.min(index, count - 1));
        scrollOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void scrollBy(float distance) {
        scrollOffset += distance;
        int steps = (int) (scrollOffset / itemHeight);
        if (steps != 0) {
            int target = Math.max(0, Math.min(currentItem + steps, getItemsCount() - 1));
            float remainder = scrollOffset - steps * itemHeight;
            setCurrentItem(target);
            scrollOffset = remainder;
        }
        if (currentItem == 0 && scrollOffset < 0 || currentItem == getItemsCount() - 1 && scrollOffset > 0) scrollOffset = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getAction();
        // A release only snaps to the nearest item; there is no fling, whereas android-wheel keeps
        // the wheel turning after one.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (Math.abs(scrollOffset) > itemHeight / 2) setCurrentItem(currentItem + (scrollOffset > 0 ? 1 : -1));
            scrollOffset = 0;
            invalidate();
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (VISIBLE_ITEMS * itemHeight) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth() + (int) (itemHeight * 3), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Only text and two grey lines are drawn; android-wheel's WheelView draws the adapter's
        // item views with top and bottom shadows and a centre highlight.
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) continue;
            CharSequence text = viewAdapter.getItemText(index);
            if (text == null) continue;
            float y = centerY + i * itemHeight - scrollOffset;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text.toString(), centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
