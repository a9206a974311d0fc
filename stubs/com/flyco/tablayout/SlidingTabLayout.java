// Stand-in for FlycoTabLayout (com.flyco.tablayout): a scrollable row of tabs built from a ViewPager's page
// titles, with an indicator under the current tab and a message badge per tab.
// Colours come from the tl_indicator_color / tl_textSelectColor / tl_textUnselectColor layout attributes.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mIndicatorColor = Color.WHITE;
    private int mTextSelectColor = Color.WHITE;
    private int mTextUnselectColor = Color.parseColor("#AAFFFFFF");
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private float mCurrentPositionOffset;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only these three colours are read from the layout in this stub. The library also reads
        // its indicator, text size, tab width and badge attributes, which are ignored here.
        if (attrs != null) {
            mIndicatorColor = colorAttr(attrs, "tl_indicator_color", mIndicatorColor);
            mTextSelectColor = colorAttr(attrs, "tl_textSelectColor", mTextSelectColor);
            mTextUnselectColor = colorAttr(attrs, "tl_textUnselectColor", mTextUnselectColor);
        }
    }

    private int colorAttr(AttributeSet attrs, String name, int def) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!name.equals(attrs.getAttributeName(i))) continue;
            int res = attrs.getAttributeResourceValue(i, 0);
            if (res != 0) return getResources().getColor(res);
            String value = attrs.getAttributeValue(i);
            try {
                return Color.parseColor(value);
            } catch (RuntimeException e) {
                return def;
            }
        }
        return def;
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        mViewPager = vp;
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        mCurrentTab = mViewPager.getCurrentItem();
        updateTabSelection(mCurrentTab);
    }

    private void addTab(final int position, String title) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(14);
        int pad = (int) (10 * mDensity);
        titleView.setPadding(pad, 0, pad, 0);
        tab.addView(titleView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView msgView = new TextView(context);
        msgView.setTextColor(Color.WHITE);
        msgView.setTextSize(11);
        msgView.setGravity(Gravity.CENTER);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.parseColor("#FF4145"));
        badge.setCornerRadius(9 * mDensity);
        msgView.setBackground(badge);
        msgView.setVisibility(GONE);
        FrameLayout.LayoutParams msgLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        msgLp.topMargin = (int) (4 * mDensity);
        tab.addView(msgView, msgLp);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position);
                    if (mListener != null) mListener.onTabSelect(position);
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        // Every tab gets an equal share of the width in this stub, whatever the layout says. In
        // the library, tabs wrap their titles unless tl_tab_space_equal or tl_tab_width is set.
        mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private FrameLayout tabAt(int position) {
        return (FrameLayout) mTabsContainer.getChildAt(position);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView title = (TextView) tabAt(i).getChildAt(0);
            title.setTextColor(i == position ? mTextSelectColor : mTextUnselectColor);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public TextView getMsgView(int position) {
        if (position >= mTabsContainer.getChildCount()) position = mTabsContainer.getChildCount() - 1;
        return (TextView) tabAt(position).getChildAt(1);
    }

    public void showMsg(int position, int num) {
        TextView msgView = getMsgView(position);
        int pad = (int) (5 * mDensity);
        msgView.setPadding(pad, 0, pad, 0);
        msgView.setMinWidth((int) (18 * mDensity));
        msgView.setText(num <= 0 ? "" : num > 99 ? "99+" : String.valueOf(num));
        if (num <= 0) {
            msgView.setMinWidth((int) (8 * mDensity));
            msgView.setMinHeight((int) (8 * mDensity));
        }
        msgView.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        getMsgView(position).setVisibility(GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        View tab = tabAt(position);
        if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabAt(mCurrentTab);
        if (current == null || isInEditMode()) return;
        float left = current.getLeft(), right = current.getRight();
        View next = tabAt(mCurrentTab + 1);
        if (next != null && mCurrentPositionOffset > 0) {
            left += (next.getLeft() - left) * mCurrentPositionOffset;
            right += (next.getRight() - right) * mCurrentPositionOffset;
        }
        // The indicator here is always a 2dp bar across the middle half of the tab. The library
        // takes its height, width and corner radius from attributes.
        float inset = (right - left) / 4, height = 2 * mDensity;
        mIndicatorPaint.setColor(mIndicatorColor);
        canvas.drawRect(left + inset, getHeight() - height, right - inset, getHeight(), mIndicatorPaint);
    }
}
