/*
 * Builds a ViewPager and a row of dots in code, and setLoopData fills both from a banner list.
 * With two or more banners the adapter reports a thousand pages per banner and maps each page to a
 * banner by position modulo the list size, so swiping and the automatic advance seem endless. The
 * main-thread handler moves one page per tick and reposts itself; startLoop, stopLoop and
 * setMessageType each clear pending ticks first, so at most one chain of ticks runs.
 */
package com.garmeza.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.garmeza.bean.http.home.BeanHomeBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a ViewPager of images that turns endlessly, with dots below; startLoop advances it every
 * few seconds through handler messages of the type set with setMessageType.
 */
public class LoopViewPagerLayout extends FrameLayout {
    private static final long INTERVAL = 4000;
    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private List<BeanHomeBanner.DataBean> mData = new ArrayList<>();
    private OnBannerItemClickListener mListener;
    private int mMessageType = 1000;

    public interface OnBannerItemClickListener {
        void onBannerClick(int index, List<BeanHomeBanner.DataBean> banners);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Checked on every tick: with one banner or none nothing moves and no further tick is
            // posted, so the loop stays stopped until startLoop.
            if (msg.what == mMessageType && mData.size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                sendEmptyMessageDelayed(mMessageType, INTERVAL);
            }
        }
    };

    public LoopViewPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 3, 8 dp gives 8 * 3 + 0.5 = 24.5, cut to 24
        // pixels.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * tag names the screen that owns the banner.
     */
    public void setLoopData(List<BeanHomeBanner.DataBean> data, OnBannerItemClickListener listener, String tag) {
        mData = data == null ? new ArrayList<BeanHomeBanner.DataBean>() : data;
        mListener = listener;
        setTag(tag);
        mViewPager.setAdapter(new LoopAdapter());
        // Starts in the middle of the virtual range so the user can swipe backwards too: with 3
        // banners the count is 3000, the start is 1500, and 1500 % 3 = 0 shows the first banner.
        mViewPager.setCurrentItem(mData.size() > 1 ? mData.size() * 500 : 0, false);
        mIndicator.removeAllViews();
        // Dots are added only for two or more banners; a single banner shows none.
        for (int i = 0; mData.size() > 1 && i < mData.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotLp.leftMargin = dotLp.rightMargin = dp(3);
            mIndicator.addView(dot, dotLp);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        // With 3 banners, page 1501 gives 1501 % 3 = 1, the second dot; the empty check keeps the
        // modulo from dividing by zero.
        int current = mData.isEmpty() ? 0 : mViewPager.getCurrentItem() % mData.size();
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            mIndicator.getChildAt(i).setBackground(shape);
        }
    }

    public void setMessageType(int messageType) {
        // Pending ticks of the old type are dropped here, since afterwards the handler only
        // removes and matches the new type.
        mHandler.removeMessages(mMessageType);
        mMessageType = messageType;
    }

    public void startLoop() {
        mHandler.removeMessages(mMessageType);
        mHandler.sendEmptyMessageDelayed(mMessageType, INTERVAL);
    }

    public void stopLoop() {
        mHandler.removeMessages(mMessageType);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks once the view leaves the window, so the handler does not keep moving a
        // detached pager.
        stopLoop();
        super.onDetachedFromWindow();
    }

    private class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One banner or none gives a plain count of 1 or 0, so a single image cannot be
            // swiped.
            return mData.size() > 1 ? mData.size() * 1000 : mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // index is the real banner position, which the click listener receives together with
            // the whole list.
            final int index = position % mData.size();
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(container.getContext()).load(mData.get(index).getImage()).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onBannerClick(index, mData);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are removed when they leave the pager, so each later visit builds a new
            // ImageView and asks Glide for its image again.
            container.removeView((View) object);
        }
    }
}
