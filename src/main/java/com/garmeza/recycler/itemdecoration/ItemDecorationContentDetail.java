/*
 * Reserves space around RecyclerView items of view type 12 and offers two routines that paint
 * divider drawables along child edges. The constructor reads the two drawables' intrinsic sizes
 * and the screen width once, into fields that getItemOffsets and the drawing routines share.
 * getItemOffsets insets type-12 items whose layout position is at or past indexOffset. The drawing
 * routines compare each child's left and right edges with 0 and the screen width to choose what to
 * paint. onDraw paints nothing, so the spacing is all this decoration adds while RecyclerView
 * calls it.
 */
package com.garmeza.recycler.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.base.util.DeviceUtil;
import com.garmeza.R;

public class ItemDecorationContentDetail extends RecyclerView.ItemDecoration {
    private static final String TAG = "ItemDecoration_";

    private Drawable mDividerCenter;
    private Drawable mDividerBox;
    /**
     * Half of the screen width, truncated after a float multiply: a width of 1081 gives 540.
     */
    private int mHalfScreenWidth;

    private int dividerCenterWidth;
    private int dividerCenterHeight;

    private int dividerBoxWidth;
    private int dividerBoxHeight;

    /**
     * Halves of the center divider's sizes, truncated, so an intrinsic height of 5 gives 2; these
     * feed the side insets and the column strips.
     */
    private int halfDividerCenterWidth;
    private int halfDividerCenterHeight;

    /**
     * Layout positions below this get no inset. It starts at 0, so every type-12 item is inset
     * until setIndexOffset changes it.
     */
    private int indexOffset;

    /**
     * Full screen width, compared with a child's right edge to tell whether the child reaches the
     * right side of the screen.
     */
    private int screenWidth;

    public ItemDecorationContentDetail(Context context){
        mDividerCenter = context.getResources().getDrawable(R.drawable.divider_recyclerview_center);
        mDividerBox = context.getResources().getDrawable(R.drawable.divider_recyclerview_box);
        mHalfScreenWidth = (int) (DeviceUtil.getScreenWidth(context.getResources()) * 0.5f);

        // A Drawable with no intrinsic size reports -1, and that value would flow unchanged into
        // the offsets and bounds.
        dividerCenterWidth = mDividerCenter.getIntrinsicWidth();
        dividerCenterHeight = mDividerCenter.getIntrinsicHeight();

        dividerBoxWidth = mDividerBox.getIntrinsicWidth();
        dividerBoxHeight = mDividerBox.getIntrinsicHeight();

        halfDividerCenterWidth = (int) (dividerCenterWidth * 0.5f);
        halfDividerCenterHeight = (int) (dividerCenterHeight * 0.5f);

        screenWidth = DeviceUtil.getScreenWidth(context.getResources());
    }

    public void setIndexOffset(int indexOffset){
        this.indexOffset = indexOffset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

    /**
     * Paints the center divider as a strip dividerCenterHeight tall just under each attached
     * child, as wide as the child.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount ; i++) {
            final View child = parent.getChildAt(i);

            final int left = child.getLeft();

            final int top = child.getBottom();
            final int right = child.getRight();

            // break ends the whole loop at the first child that spans from 0 to screenWidth, so
            // children after it get no strip either; if a full-width child comes first, nothing is
            // drawn.
            if(left == 0 && screenWidth == right){
                break;
            }

            final int bottom = top + dividerCenterHeight;

            mDividerCenter.setBounds(left, top, right, bottom);
            mDividerCenter.draw(c);
        }
    }

    /**
     * Only children touching exactly one side of the screen are painted; a child spanning the full
     * width, or touching neither side, matches no branch.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            int left;
            int top;
            int right;
            int bottom;

            left = child.getLeft();
            top = child.getTop() ;
            right = child.getRight() ;
            bottom = child.getBottom();

            // Both drawables start at the child's left edge. The center strip, half its intrinsic
            // width wide, is drawn after the box, so it lies on top.
            if (left == 0 && screenWidth != right) {
                //左侧
                right = left + dividerBoxWidth;

                mDividerBox.setBounds(left, top, right, bottom);
                mDividerBox.draw(c);

                left = child.getLeft();
                right = child.getLeft() + halfDividerCenterWidth;

                mDividerCenter.setBounds(left, top, right, bottom);
                mDividerCenter.draw(c);
            }else if(screenWidth == right && left != 0){
                //右侧
                right = left + halfDividerCenterWidth;

                mDividerCenter.setBounds(left, top, right, bottom);
                mDividerCenter.draw(c);

                right = left + dividerBoxWidth;

                mDividerBox.setBounds(left, top, right, bottom);
                mDividerBox.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Layout position, not adapter position, so it matches the layout pass that asks for the
        // offsets.
        int itemPosition = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();

        int left = view.getLeft();
        int right = view.getRight();
        int type = parent.getAdapter().getItemViewType(itemPosition);

        // Other view types get no inset from this decoration.
        if(12 == type){
            int itemCount = parent.getAdapter().getItemCount();
            // With indexOffset 2 and a center divider 10 tall, positions 0 and 1 stay flush, and
            // position 2 onward get left 5, top 10, right 5 and bottom 0.
            if(itemPosition - indexOffset >= 0){
                outRect.set(halfDividerCenterHeight,dividerCenterHeight,halfDividerCenterHeight,0);
            }
        }
    }
}
