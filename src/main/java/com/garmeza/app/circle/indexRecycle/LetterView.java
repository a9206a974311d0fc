/*
 * Builds a vertical bar of 28 tappable labels: an up arrow, A to Z, then #. Each label reports
 * taps through the single CharacterClickListener: the arrow calls clickArrow, and the other labels
 * call clickCharacter with their own text, which matches the header letters of
 * IndexContactAdapter.
 */
package com.garmeza.app.circle.indexRecycle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical index bar: an up arrow (back to top) followed by A-Z and #.
 */
public class LetterView extends LinearLayout {

    public interface CharacterClickListener {
        void clickCharacter(String character);

        void clickArrow();
    }

    private CharacterClickListener mListener;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The arrow comes first and is marked as such, so its tap calls clickArrow instead of
        // passing its glyph as a letter.
        addItem("↑", true);
        for (char c = 'A'; c <= 'Z'; c++) {
            addItem(String.valueOf(c), false);
        }
        // # comes last, matching the header that groups names not starting with A-Z.
        addItem("#", false);
    }

    private void addItem(final String text, final boolean arrow) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(11);
        item.setTextColor(Color.parseColor("#666666"));
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (mListener == null) {
                    return;
                }
                if (arrow) {
                    mListener.clickArrow();
                } else {
                    mListener.clickCharacter(text);
                }
            }
        });
        // A height of 0 with weight 1 splits the bar's height equally among all 28 labels.
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
    }

    public void setCharacterListener(CharacterClickListener listener) {
        mListener = listener;
    }
}
