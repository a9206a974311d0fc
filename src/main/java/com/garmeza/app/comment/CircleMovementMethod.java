/*
 * Handles touches on a TextView's ClickableSpans. A press finds the span under the finger and
 * shades it, and a release on that same span runs its onClick. isPassToTv records whether the last
 * press missed every span, so the view's own click handling can check it before acting.
 */
package com.garmeza.app.comment;

import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Delivers taps to the ClickableSpans of a reply line (highlighting the pressed span) and tells
 * the line's own click listener, through isPassToTv(), whether the tap missed every span.
 */
public class CircleMovementMethod extends BaseMovementMethod {
    private final BackgroundColorSpan mBgSpan = new BackgroundColorSpan(Color.parseColor("#cccccc"));
    private ClickableSpan mClickLink;
    /**
     * Starts true, so before any press the tap is treated as belonging to the view.
     */
    private boolean isPassToTv = true;

    public boolean isPassToTv() {
        return isPassToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Returning true on ACTION_DOWN keeps the following events of this gesture coming to this
        // method.
        if (action == MotionEvent.ACTION_DOWN) {
            mClickLink = spanAt(widget, buffer, event);
            isPassToTv = mClickLink == null;
            if (mClickLink != null) {
                // The grey background and the selection cover exactly the pressed span's range.
                buffer.setSpan(mBgSpan, buffer.getSpanStart(mClickLink), buffer.getSpanEnd(mClickLink), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                Selection.setSelection(buffer, buffer.getSpanStart(mClickLink), buffer.getSpanEnd(mClickLink));
            }
            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            // onClick runs only if the release lands on the same span that was pressed. Sliding
            // off it, or onto another span, fires nothing.
            if (mClickLink != null && mClickLink == spanAt(widget, buffer, event)) {
                mClickLink.onClick(widget);
            }
            // isPassToTv is not reset here, so it still reflects the press after the tap ends.
            clear(buffer);
            return true;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            clear(buffer);
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private void clear(Spannable buffer) {
        buffer.removeSpan(mBgSpan);
        Selection.removeSelection(buffer);
        mClickLink = null;
    }

    private ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        // The touch point is turned into layout coordinates by removing the total padding and
        // adding the scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        // With no layout yet, there are no spans to hit.
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // A zero-length range returns every span that touches the character offset; the first one
        // wins.
        ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
