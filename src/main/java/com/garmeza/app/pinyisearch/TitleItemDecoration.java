/*
 * Works on the same list the adapter shows, so that list must stay sorted by letters and in step
 * with the adapter. getItemOffsets reserves a header-high gap above each row that starts a
 * section, onDraw paints the header into that gap beneath the rows, and onDrawOver paints the
 * first visible row's header again on top at the list's top edge. A section starts at position 0
 * or wherever letters differ from the previous row's; all three paths share isSectionStart and
 * drawTitle.
 */
package com.garmeza.app.pinyisearch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * Draws a letter header above the first row of each section of a SortModel list, and keeps the
 * current section's header pinned at the top.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    private final List<SortModel> mData;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mPaddingLeft;
    private int mTitleBgColor = Color.parseColor("#f6f8fa");
    private int mTitleTextColor = Color.parseColor("#999999");

    public TitleItemDecoration(Context context, List<SortModel> data) {
        mData = data;
        // The 30dp header height, 15dp text indent and 14sp text size are converted to pixels
        // once; the cast truncates, e.g. 30dp at density 1.5 gives 45 px.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public void setTitleBgColor(int color) {
        mTitleBgColor = color;
    }

    public void setTitleTextColor(int color) {
        mTitleTextColor = color;
    }

    private boolean isSectionStart(int position) {
        if (position < 0 || position >= mData.size()) {
            return false;
        }
        String letters = mData.get(position).getLetters();
        // A row with null letters never starts a section except at position 0, while a non-null
        // value after a null one does, since equals is called on the current row's value.
        return position == 0 || letters != null && !letters.equals(mData.get(position - 1).getLetters());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Only the top inset is set, so a section's first row is pushed down by exactly one header
        // height and other rows get no gap.
        outRect.set(0, isSectionStart(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isSectionStart(position)) {
                // The header ends where the gap from getItemOffsets ends: the child's top minus
                // its top margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, bottom, mData.get(position).getLetters());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = ((RecyclerView.LayoutParams) first.getLayoutParams()).getViewLayoutPosition();
        // Positions outside the list, such as a row being removed, draw nothing rather than
        // indexing past mData.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next section's header pushes the pinned one up.
        if (isSectionStart(position + 1) && first.getBottom() < top + mTitleHeight) {
            // E.g. with a 45 px header, no top padding and the first row's bottom at 30, the
            // pinned header is drawn from -15 to 30, sliding off as the next section's header
            // reaches it.
            top = first.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, top + mTitleHeight, mData.get(position).getLetters());
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String letters) {
        mPaint.setColor(mTitleBgColor);
        c.drawRect(left, top, right, bottom, mPaint);
        // A null letter still gets the background bar; only the text is skipped.
        if (letters == null) {
            return;
        }
        mPaint.setColor(mTitleTextColor);
        mPaint.getTextBounds(letters, 0, letters.length(), mBounds);
        // The baseline centres the text's measured height in the bar; e.g. a 45 px header and 14
        // px tall text put the baseline 15 px above the bottom.
        c.drawText(letters, left + mPaddingLeft, bottom - (mTitleHeight - mBounds.height()) / 2, mPaint);
    }
}
