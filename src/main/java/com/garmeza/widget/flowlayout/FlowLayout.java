/*
 * Measures the visible children and packs them into rows that wrap when the next child would pass
 * the available width, then places each row at the left, centre or right of the content area.
 * onMeasure does the packing and records each row's views, width and height in three parallel
 * lists. onLayout reads those lists, so it relies on a measure pass having run first. Margins
 * count toward each child's size, and the layout-param overrides give every child
 * MarginLayoutParams so the casts in both passes hold. A positive line limit stops the packing
 * early, and the children left out are given empty bounds.
 */
package com.garmeza.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays children left to right and wraps them onto new lines; each line is aligned by the gravity
 * (left, centre or right). setLineNum(n) shows at most n lines (0 = no limit).
 */
public class FlowLayout extends ViewGroup {
    /**
     * Only the horizontal bits are read, in onLayout; setGravity requests a layout so that a
     * change takes effect.
     */
    private int mGravity = Gravity.LEFT;
    /**
     * Zero or negative means no limit, since only values above zero are checked.
     */
    private int mLineNum;
    private final List<List<View>> mLines = new ArrayList<>();
    private final List<Integer> mLineHeights = new ArrayList<>();
    private final List<Integer> mLineWidths = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        requestLayout();
    }

    public void setLineNum(int lineNum) {
        mLineNum = lineNum;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width constraint the limit is Integer.MAX_VALUE, so every child stays on one
        // line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // The row lists are rebuilt on each measure pass; rows left over from an earlier pass
        // would be laid out again.
        mLines.clear();
        mLineHeights.clear();
        mLineWidths.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is measured against the full spec with nothing marked as used, so its
            // size does not depend on the row it lands in.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row is closed only if it already holds a child, so a child wider than maxWidth
            // still gets a row of its own. Example: maxWidth is 200 and three children are each 80
            // wide with margins; the third makes 240, so it starts a second row.
            if (!line.isEmpty() && lineWidth + cw > maxWidth) {
                addLine(line, lineWidth, lineHeight);
                width = Math.max(width, lineWidth);
                height += lineHeight;
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
                // When the limit is reached, the child that caused the wrap is not added. With a
                // limit of 1 only the first row is kept, and the loop leaves with an empty row, so
                // nothing more is added after it.
                if (mLineNum > 0 && mLines.size() >= mLineNum) break;
            }
            line.add(child);
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        if (!line.isEmpty()) {
            addLine(line, lineWidth, lineHeight);
            width = Math.max(width, lineWidth);
            height += lineHeight;
        }
        // resolveSize replaces the content size under an EXACTLY spec and caps it under an AT_MOST
        // spec.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private void addLine(List<View> line, int width, int height) {
        mLines.add(line);
        mLineWidths.add(width);
        mLineHeights.add(height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is first collapsed to an empty rect at the origin, so children cut by the
        // line limit or skipped as GONE keep no stale bounds from an earlier layout.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < mLines.size(); i++) {
            // Example: available width 200 and row width 160 leave 40 free. Centre gravity starts
            // the row 20 px after the left padding, and right gravity starts it 40 px after.
            int free = available - mLineWidths.get(i);
            int left = getPaddingLeft() + (horizontal == Gravity.CENTER_HORIZONTAL ? free / 2
                    : horizontal == Gravity.RIGHT ? free : 0);
            for (View child : mLines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                // Children sit at the top of their row; a shorter child is not centred in the row
                // height.
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Each row's height is its tallest child, margins included.
            top += mLineHeights.get(i);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap_content with zero margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type are converted through generateLayoutParams(LayoutParams), which
        // keeps the casts to MarginLayoutParams valid.
        return p instanceof MarginLayoutParams;
    }
}
