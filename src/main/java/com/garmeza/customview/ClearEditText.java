/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it is focused
 * and non-empty. The constructor picks the icon and registers the view as its own TextWatcher.
 * Text and focus changes then call updateClearIcon, and onTouchEvent treats a finger lifted over
 * the icon's strip as a clear.
 */
package com.garmeza.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon on the right while it has focus and text; tapping the icon empties it.
 */
public class ClearEditText extends EditText implements TextWatcher {
    private Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right drawable. One set in XML is reused; otherwise the platform clear
        // icon is used.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables needs explicit bounds, so 20dp is converted to pixels here, e.g. 60
        // px at density 3.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(this);
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        setCompoundDrawables(d[0], d[1], show ? mClearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon lies between the total right padding (padding plus drawable and its gap) and
        // the plain right padding. Only touches that end in that strip clear the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This also overrides TextView's own onTextChanged hook, which can run during the super
        // constructor before mClearDrawable is assigned. The null check skips that early call.
        if (mClearDrawable != null) updateClearIcon();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
