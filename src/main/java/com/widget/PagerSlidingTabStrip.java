/*
 * Mirrors a ViewPager's pages as TextViews in a horizontal LinearLayout and listens to the pager
 * itself, forwarding each pager event to the optional listeners after updating its own state.
 * mCurrentPosition and mCurrentOffset, written by the pager callbacks, drive both the tab styling
 * in updateTabStyles and the indicator position in onDraw. Tabs are built only in setViewPager
 * from the adapter present at that time, so the pager needs its adapter first and the tabs change
 * only when setViewPager runs again.
 */
package com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of tabs, one per ViewPager page title, with an indicator under the current tab
 * that follows the swipe. Tapping a tab selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface ViewPagerStateListener {
        void onPageScrollStateChanged(int state);
    }

    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    /**
     * Gets each pager event after the strip has updated its own position, offset and styles.
     */
    private ViewPager.OnPageChangeListener mDelegateListener;
    /**
     * Hears only scroll-state changes, and before the delegate listener does.
     */
    private ViewPagerStateListener mStateListener;
    /**
     * The left page of an ongoing swipe or the selected page; both the text styles and the
     * indicator follow it.
     */
    private int mCurrentPosition;
    /**
     * Fraction of the way from mCurrentPosition to the next page, 0 when the pager is settled.
     */
    private float mCurrentOffset;

    private int mSelectedTextColor = Color.BLACK;
    private int mTextColor = Color.GRAY;
    private int mSelectedTextSize;
    private int mTextSize;
    private boolean mSelectedBold;
    private boolean mTextBold;
    private int mUnderlineColor;
    private boolean mShowIndicator = true;
    private int mIndicatorColor = Color.BLACK;
    private int mTabPadding;
    /**
     * Fixed at 2dp in the constructor; unlike the padding it has no setter.
     */
    private final int mIndicatorHeight;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tabs across the full width when they fit; the weight of 1 on
        // each tab shares out the extra space.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; this enables the underline and indicator drawing.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        mIndicatorHeight = (int) (2 * density);
        mTabPadding = (int) (12 * density);
        // A default of 14sp for both states, converted to pixels because updateTabStyles applies
        // sizes in pixel units.
        mTextSize = mSelectedTextSize = (int) (14 * getResources().getDisplayMetrics().scaledDensity);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        // Read before the tabs are built so the first styling pass highlights the right tab.
        mCurrentPosition = pager.getCurrentItem();
        mTabsContainer.removeAllViews();
        // With no adapter no tabs are built, and onDraw then finds no tab and draws no indicator.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // A final copy for the click listener, so each tab selects its own page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // Width wrap_content with weight 1 splits any extra width evenly while longer titles
            // keep their natural width.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabStyles();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegateListener = listener;
    }

    public void setViewPagerStateListener(ViewPagerStateListener listener) {
        mStateListener = listener;
    }

    /**
     * Text colours and pixel sizes for the selected and other tabs, bold for each, the colour of a
     * thin line along the whole bottom (0 for none), and whether and in which colour the indicator
     * is drawn.
     */
    public void setTabTextInfo(int selectedTextColor, int textColor, int selectedTextSize, int textSize,
                               boolean selectedBold, boolean textBold, int underlineColor,
                               boolean showIndicator, int indicatorColor) {
        mSelectedTextColor = selectedTextColor;
        mTextColor = textColor;
        mSelectedTextSize = selectedTextSize;
        mTextSize = textSize;
        mSelectedBold = selectedBold;
        mTextBold = textBold;
        mUnderlineColor = underlineColor;
        mShowIndicator = showIndicator;
        mIndicatorColor = indicatorColor;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int padding) {
        mTabPadding = padding;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentPosition;
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setTextColor(selected ? mSelectedTextColor : mTextColor);
            // Sizes are in pixels, so the values passed to setTabTextInfo are pixels too.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? mSelectedTextSize : mTextSize);
            tab.setTypeface(null, (selected ? mSelectedBold : mTextBold) ? Typeface.BOLD : Typeface.NORMAL);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // A colour of 0 (transparent black) means no line is drawn.
        if (mUnderlineColor != 0) {
            mPaint.setColor(mUnderlineColor);
            // A 1px line across the container's width, which can exceed the view's width when the
            // tabs scroll.
            canvas.drawRect(0, height - 1, mTabsContainer.getWidth(), height, mPaint);
        }
        if (!mShowIndicator) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft(), right = current.getRight();
        // Moves toward the next tab during a swipe: with tab 0 at 0..100, tab 1 at 100..260 and an
        // offset of 0.5, left becomes 50 and right becomes 180.
        if (mCurrentOffset > 0 && mCurrentPosition < mTabsContainer.getChildCount() - 1) {
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        mPaint.setColor(mIndicatorColor);
        // Inset by the tab padding so the indicator spans the text; with a padding of 12, 50..180
        // becomes 62..168.
        canvas.drawRect(left + mTabPadding, height - mIndicatorHeight, right - mTabPadding, height, mPaint);
    }

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Updates the position but not the text styles, so colours and sizes change only in
            // onPageSelected.
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            View tab = mTabsContainer.getChildAt(position);
            if (tab != null) {
                // Centres the tab being swiped toward: a tab at 300 that is 100 wide, in a
                // 400-wide view at offset 0, scrolls to 300 - 150 = 150, and smoothScrollTo clamps
                // the target to the scrollable range.
                smoothScrollTo(tab.getLeft() + (int) (tab.getWidth() * positionOffset) - (getWidth() - tab.getWidth()) / 2, 0);
            }
            invalidate();
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            mCurrentPosition = position;
            // Resets the offset so the indicator sits under the selected tab until the next scroll
            // event.
            mCurrentOffset = 0;
            updateTabStyles();
            if (mDelegateListener != null) {
                mDelegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mStateListener != null) {
                mStateListener.onPageScrollStateChanged(state);
            }
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrollStateChanged(state);
            }
        }
    };
}
