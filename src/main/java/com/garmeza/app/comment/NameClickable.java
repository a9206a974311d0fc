package com.garmeza.app.comment;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Name span in a comment reply line: drawn in the name colour without underline; a tap passes
 * its position to the ISpanClick.
 */
public class NameClickable extends ClickableSpan {
    private final ISpanClick mListener;
    private final int mPosition;

    public NameClickable(ISpanClick listener, int position) {
        mListener = listener;
        mPosition = position;
    }

    @Override
    public void onClick(View widget) {
        mListener.onClick(mPosition);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#5b6a91"));
        ds.setUnderlineText(false);
    }
}
