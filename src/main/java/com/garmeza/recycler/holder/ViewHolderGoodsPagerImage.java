/*
 * Shows a product's images as a swipeable pager at the top of a content detail list and resizes it
 * as the list is pulled. show builds one page per multi-angle picture, or a single page from
 * main_image, sized to the screen width at the image's aspect ratio, and clips it in layoutPager
 * to 75% of that height. While the list flings, the pages get a loading placeholder, and a later
 * show rebuilds them. The detail fragment calls currScaleBasedValue with a pull distance to grow
 * the strip and then zoom the pager, and calls currScrollPercent to learn how far the strip has
 * scrolled. onViewCreated must run first, because show uses the adapter and views it creates.
 */
package com.garmeza.recycler.holder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.base.adapter.ViewPagerAdapter;
import com.base.gif.GifImageUtil;
import com.base.log.Logger;
import com.base.util.DeviceUtil;
import com.base.util.ImageUtil;
import com.garmeza.R;
import com.garmeza.bean.http.BeanContentDetail;
import com.garmeza.fragment.FragmentContentDetail;
import com.garmeza.recycler.bean.BeanPagerImage;
import com.widget.DotView;

import pl.droidsonroids.gif.GifImageView;

/**
 * 商品详情中的图片数据
 */
public class ViewHolderGoodsPagerImage extends BaseHolder<BeanPagerImage> implements FragmentContentDetail.OnTopImageScaleListener, FragmentContentDetail.OnScrollUpListener {

    /**
     * Fraction of the pager's full height that is visible at rest.
     */
    private static final float SHOW_PRECENT = 0.75f;
    /**
     * Extra pixels beyond full height that a pull may add by zooming the pager.
     */
    private static final float SHOW_MAX_OFFSET = 50f;

    private LinearLayout layoutParent;
    private LinearLayout layoutPager;
    private ViewPager mImagePager;
    private ViewPagerAdapter adapter;

    /**
     * The pager's full size, set in show; currScaleBasedValue computes every size from these and
     * they stay 0 until show succeeds.
     */
    private int mViewWidth;    // 原始宽高
    private int mViewHeight;
    /**
     * The selected page, restored after each size change in currScaleBasedValue.
     */
    private int mCurrPagerIndex;
    private DotView dotView;
    /**
     * True when the current pages are fling placeholders, which lets the next show rebuild them.
     */
    private boolean mShowingPlaceholder;

    @Override
    public void show(Context context, Bundle args, BeanPagerImage bean, OnViewHolderCallbackListener listener) {
        // 只添加一次就好
        if (bean != null && (adapter.getCount() <= 0 || mShowingPlaceholder)) {
            // The pages are built once, and rebuilt only while they still hold loading
            // placeholders. Otherwise later calls to show, even with a different bean, leave the
            // pages as they are.
            try {
                // Non-numeric sizes make valueOf throw, and a width of 0 makes the division below
                // throw; the catch logs either case and leaves the pager unchanged.
                int width = Integer.valueOf(bean.main_image_width);
                int height = Integer.valueOf(bean.main_image_height);

                int w = DeviceUtil.getScreenWidth(mImagePager.getResources());
                mViewWidth = w;
                // Example: a 1080-pixel screen and an 800×600 image give h = 1080 × 600 / 800 =
                // 810, and a visible strip of (int)(810 × 0.75) = 607.
                int h = mViewWidth * height / width;
                mViewHeight = h;

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
                mImagePager.setLayoutParams(params);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, (int) (h * SHOW_PRECENT));
                layoutPager.setLayoutParams(layoutParams);

                mImagePager.setBackgroundColor(Color.parseColor("#eeeeee"));
                // Records the selected page so currScaleBasedValue can put the pager back on it.
                mImagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int pos) {
                        mCurrPagerIndex = pos;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                adapter.clear();
                // Set before the pages are built, so the next call without is_fling replaces the
                // placeholders with real images.
                mShowingPlaceholder = args != null && args.getBoolean("is_fling");
                if (bean.mMultianglePictures != null && bean.mMultianglePictures.size() > 0) {
                    int s = bean.mMultianglePictures.size();
                    for (int i = 0; i < s; i++) {
                        BeanContentDetail.ImageItem image = bean.mMultianglePictures.get(i);
                        GifImageView imageView = new GifImageView(mImagePager.getContext());
                        if (args != null && args.getBoolean("is_fling")) {
                            imageView.setImageResource(R.drawable.ic_image_loading);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        } else {
                            // A ".gif" suffix selects the GIF loader; any other path goes to
                            // ImageUtil.
                            if (image.absolute_path.endsWith(".gif")) {
                                GifImageUtil.load(image.absolute_path, imageView);
                            } else {
                                ImageUtil.load(image.absolute_path, imageView);
                            }
                        }
                        adapter.add(imageView);
                    }
                } else {
                    GifImageView imageView = new GifImageView(mImagePager.getContext());
                    if (args != null && args.getBoolean("is_fling")) {
                        imageView.setImageResource(R.drawable.ic_image_loading);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else {
                        if (bean.main_image.endsWith(".gif")) {
                            GifImageUtil.load(bean.main_image, imageView);
                        } else {
                            ImageUtil.load(bean.main_image, imageView);
                        }
                    }
                    adapter.add(imageView);
                }
                // The dot indicator appears only for two or more pages and is hidden for a single
                // image.
                if (adapter.getCount() > 1) {
                    dotView.setDotCount(adapter.getCount(), "#bbbbbb", "#545454");
                } else {
                    dotView.setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
    }

    /**
     * A negative scope returns false and changes nothing, and 0 restores the rest size. A positive
     * scope first only deepens the strip. Example with full height 810 and width 1080: scope 100
     * gives a 707-high strip, and scope 240 gives height 847, which is above 810. The pager then
     * zooms to width 1129 and the parent scrolls by 24 to keep it centered. Past 860 nothing
     * changes, but true is still returned.
     */
    @Override
    public boolean currScaleBasedValue(int scope) {
        if (scope >= 0) {
            if (scope == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mViewWidth, mViewHeight);
                mImagePager.setLayoutParams(params);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mViewWidth, (int) (mViewHeight * SHOW_PRECENT));
                layoutPager.setLayoutParams(layoutParams);

                mImagePager.setCurrentItem(mCurrPagerIndex);
                layoutParent.scrollTo(0, 0);
            } else {
                int heigth = (int) (mViewHeight * SHOW_PRECENT + scope);
                if (heigth <= mViewHeight) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mViewWidth, mViewHeight);
                    mImagePager.setLayoutParams(params);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mViewWidth, heigth);
                    layoutPager.setLayoutParams(layoutParams);
                    mImagePager.setCurrentItem(mCurrPagerIndex);
                    layoutParent.scrollTo(0, 0);
                } else if (heigth <= mViewHeight + SHOW_MAX_OFFSET) {
                    int width = mViewWidth * heigth / mViewHeight;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, heigth);
                    mImagePager.setLayoutParams(params);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, heigth);
                    layoutPager.setLayoutParams(layoutParams);
                    mImagePager.setCurrentItem(mCurrPagerIndex);
                    layoutParent.scrollTo((int) ((params.width - mViewWidth + 0.5f) * 0.5f), 0);
                }
            }
            return true;
        }
        return false;
    }


    @Override
    public float currScrollPercent(int scrollHeight, int bottomHeight) {
        // Example: the strip is 607.5 high and bottomHeight is 100, so a scroll of 203 gives 203 /
        // 507.5 = 0.4.
        return ((float) Math.abs(scrollHeight)) / (mViewHeight * SHOW_PRECENT - bottomHeight);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.holder_content_detail_goods_pager_image, null);
    }

    @Override
    protected void onViewCreated(View rootView, Bundle savedInstanceState) {
        dotView = (DotView) rootView.findViewById(R.id.dot_view);
        layoutParent = (LinearLayout) rootView.findViewById(R.id.layout_l_parent);
        layoutPager = (LinearLayout) rootView.findViewById(R.id.layout_l_image_pager);
        mImagePager = (ViewPager) rootView.findViewById(R.id.viewpager_image);
        // Keeps the dot indicator in step with the page the user swipes to.
        mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                dotView.setCurrentDot(pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.e("state =" + state);
            }
        });
        // The adapter exists only once this has run; show reads its count and refills it.
        adapter = new ViewPagerAdapter();
        mImagePager.setAdapter(adapter);
    }
}
