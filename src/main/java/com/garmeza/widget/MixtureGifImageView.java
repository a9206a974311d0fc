/*
 * Shows a collage of remote images and GIFs in a frame whose height follows its width. setImages
 * rebuilds the children: URLs ending in .gif become GifImageViews loaded through GifImageUtil, and
 * the others become ImageViews loaded through Universal Image Loader. Each load callback sets
 * CENTER_CROP and the image. onLayout picks a fixed arrangement by child count, one to eight. The
 * slot methods read the size that onLayout caches in the fields, so they only work after that
 * refresh.
 */
package com.garmeza.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.base.gif.GifImageLoadingListener;
import com.base.gif.GifImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.garmeza.R;

import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 图片gif混合展示
 */
public class MixtureGifImageView extends FrameLayout {


    /**
     * Cached size read by every slot method. onLayout refreshes both fields before choosing an
     * arrangement.
     */
    private int mMeasureWidth;
    private int mMeasureHeight;
    /**
     * Gap in pixels between neighbouring images. It is subtracted from the column widths and row
     * heights.
     */
    private int mMargin;//图片间的间距

    public MixtureGifImageView(Context context) {
        super(context);
        init(context);
    }

    public MixtureGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MixtureGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mMargin = context.getResources().getDimensionPixelSize(R.dimen.px_2_5);
    }

    /**
     * 填充图片
     */
    public void setImages(List<String> images) {
        // The previous images are removed first, so a null or empty list leaves the view empty.
        removeAllViews();
        // Children and the extra layout request happen only for a non-empty list.
        if (images != null && images.size() > 0) {
            // Only this list's images are children, so its count is the one onLayout switches on.
            // Child order follows the list, and empty entries are skipped.
            for (int i = 0, mSize = images.size(); i < mSize; i++) {
                if (!TextUtils.isEmpty(images.get(i))) {
                    // The suffix check is case-sensitive. Only URLs ending in lowercase .gif take
                    // the GIF path; everything else goes through ImageLoader as a bitmap.
                    if (images.get(i).endsWith(".gif")) {
                        GifImageView gifImageView = new GifImageView(getContext());
                        // The background color shows until the image arrives. The failure
                        // callbacks do nothing, so a failed load keeps only this color.
                        gifImageView.setBackgroundColor(Color.parseColor("#aaaaaa"));//显示背景颜色
                        // The child is added before its load starts, so it keeps its list position
                        // however the loads finish.
                        addView(gifImageView);
                        GifImageUtil.load(images.get(i), gifImageView, new GifImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, GifImageView view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, GifImageView view, String failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, GifImageView view, GifDrawable loadedImage) {
                                // Scale type and drawable are set only once the load completes.
                                // CENTER_CROP fills each slot and crops, since the slots have
                                // differing aspect ratios.
                                if (view != null) {//gif显示缩放类型，CENTER_CROP
                                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    view.setImageDrawable(loadedImage);
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, GifImageView view) {

                            }
                        });
                    } else {
                        ImageView imageView = new ImageView(getContext());
                        imageView.setBackgroundColor(Color.parseColor("#aaaaaa"));//显示背景颜色
                        addView(imageView);
                        ImageLoader.getInstance().displayImage(images.get(i), imageView, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // The listener receives a plain View, so its type is checked
                                // before the cast.
                                if (view != null && view instanceof ImageView) {
                                    ImageView imageView = (ImageView) view;
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    imageView.setImageBitmap(loadedImage);
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });
                    }
                }
            }
            // Forces a new layout pass, so onLayout sees the new child count.
            requestLayout();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasureWidth = getMeasuredWidth();
        // The height is the width divided by 2.3 and truncated. Example: 690 wide gives 300 high,
        // the size used in the examples below with a margin of 5.
        setMeasuredDimension(mMeasureWidth, (int) (mMeasureWidth / 2.3f));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super places every child first. The slot methods then overwrite the first eight, and a
        // ninth child onward is given no room.
        super.onLayout(changed, left, top, right, bottom);
        // Refreshed here because the slot methods read these fields rather than the bounds
        // arguments.
        mMeasureWidth = getMeasuredWidth();
        mMeasureHeight = getMeasuredHeight();
        int mChildCount = getChildCount();
        if (mChildCount > 0) {
            switch (mChildCount) {
                case 1:
                    oneView();
                    break;
                case 2:
                    twoView();
                    break;
                case 3:
                    threeView();
                    break;
                case 4:
                    fourView();
                    break;
                case 5:
                    fiveView();
                    break;
                case 6:
                    sixView();
                    break;
                case 7:
                    sevenView();
                    break;
                case 8:
                    eightView();
                    break;
                default:
                    eightView();
                    for (int i = 8; i < mChildCount; i++) {
                        getChildAt(i).layout(0, 0, 0, 0);
                    }
                    break;
            }
        }
    }

    /**
     * 只有一张图片缩放显示 1/1
     */
    private void oneView() {
        getChildAt(0).layout(0, 0, mMeasureWidth,
                mMeasureHeight);
    }

    /**
     * 有两张图片缩放显示 1/3 + 2/3
     */
    private void twoView() {
        // Example: child 0 spans x 0–230 and child 1 spans x 235–690, both at full height.
        getChildAt(0).layout(0, 0,
                mMeasureWidth / 3, mMeasureHeight);
        getChildAt(1).layout(mMeasureWidth / 3 + mMargin, 0,
                mMeasureWidth, mMeasureHeight);
    }

    /**
     * 有三张图片缩放显示 2/3 + 1/3
     */
    private void threeView() {
        // Left two-thirds, then a right column of two rows, each (height − margin) / 2 truncated.
        // Example: 147.5 becomes 147, so the rows are 0–147 and 152–300, and the lower row absorbs
        // the rounding.
        getChildAt(0).layout(0, 0,
                mMeasureWidth * 2 / 3, mMeasureHeight);
        getChildAt(1).layout(mMeasureWidth * 2 / 3 + mMargin, 0,
                mMeasureWidth, (int) ((mMeasureHeight - mMargin) * 0.5f));
        getChildAt(2).layout(mMeasureWidth * 2 / 3 + mMargin, (int) ((mMeasureHeight - mMargin) * 0.5f) + mMargin,
                mMeasureWidth, mMeasureHeight);
    }

    /**
     * 有四张图片缩放显示 2/3 + 1/3
     */
    private void fourView() {
        // The right column holds three rows of (height − 2 × margin) / 3, truncated before
        // doubling. Example: 290 / 3 = 96.67 becomes 96, so the rows are 0–96, 101–197 and
        // 202–300, and the last row absorbs the remainder.
        getChildAt(0).layout(0, 0,
                mMeasureWidth * 2 / 3, mMeasureHeight);
        getChildAt(1).layout(mMeasureWidth * 2 / 3 + mMargin, 0,
                mMeasureWidth, (int) ((mMeasureHeight - mMargin * 2) / 3.f));
        getChildAt(2).layout(mMeasureWidth * 2 / 3 + mMargin, (int) ((mMeasureHeight - mMargin * 2) / 3.f) + mMargin,
                mMeasureWidth, (int) ((mMeasureHeight - mMargin * 2) / 3.f) * 2 + mMargin);
        getChildAt(3).layout(mMeasureWidth * 2 / 3 + mMargin, (int) ((mMeasureHeight - mMargin * 2) / 3.f) * 2 + mMargin * 2,
                mMeasureWidth, mMeasureHeight);
    }

    /**
     * 有五张图片缩放显示 3/8 + 2/8 + 3/8
     */
    private void fiveView() {
        // The outer columns are each 3/8 of the width less two margins, and the middle column gets
        // what is left. Multiplying before dividing by 8 keeps the truncation to one step.
        // Example: 680 × 3 / 8 = 255, so the columns are 0–255, 260–430 and 435–690.
        int mWidth = (mMeasureWidth - mMargin * 2) * 3 / 8;
        // Row unit for three-row columns. Example: (300 − 10) / 3 = 96, so rows start at 0, 101
        // and 202.
        int mHeight = (mMeasureHeight - mMargin * 2) / 3;
        // In the left column the first child spans two row units plus a gap (0–197), and the
        // second takes the last row (202–300).
        getChildAt(0).layout(0, 0,
                mWidth, mHeight * 2+mMargin);
        getChildAt(1).layout(0, (mMargin + mHeight)*2,
                mWidth, mMeasureHeight);
        // The middle column is split into two halves, and the right column holds one full-height
        // image.
        getChildAt(2).layout(mMargin + mWidth, 0,
                mMeasureWidth - mWidth - mMargin, (int) ((mMeasureHeight - mMargin) * 0.5f));
        getChildAt(3).layout(mMargin + mWidth, (int) ((mMeasureHeight - mMargin) * 0.5f) + mMargin,
                mMeasureWidth - mWidth - mMargin, mMeasureHeight);
        getChildAt(4).layout(mMeasureWidth - mWidth, 0,
                mMeasureWidth, mMeasureHeight);
    }

    /**
     * 有六张图片缩放显示 3/8 + 2/8 + 3/8
     */
    private void sixView() {
        int mWidth = (mMeasureWidth - mMargin * 2) * 3 / 8;
        int mHeight = (mMeasureHeight - mMargin * 2) / 3;
        // Same left column as fiveView. Here the middle column splits after one row unit (0–96 and
        // 101–300), and the right column splits in halves.
        getChildAt(0).layout(0, 0,
                mWidth, mHeight * 2+mMargin);
        getChildAt(1).layout(0, (mMargin + mHeight)*2,
                mWidth, mMeasureHeight);
        getChildAt(2).layout(mMargin + mWidth, 0,
                mMeasureWidth - mWidth - mMargin, mHeight);
        getChildAt(3).layout(mMargin + mWidth, mMargin + mHeight,
                mMeasureWidth - mWidth - mMargin, mMeasureHeight);
        getChildAt(4).layout(mMeasureWidth - mWidth, 0,
                mMeasureWidth, (int) ((mMeasureHeight - mMargin) * 0.5f));
        getChildAt(5).layout(mMeasureWidth - mWidth, (int) ((mMeasureHeight - mMargin) * 0.5f) + mMargin,
                mMeasureWidth, mMeasureHeight);
    }

    /**
     * 有七张图片缩放显示 3/8 + 2/8 + 3/8
     */
    private void sevenView() {
        int mWidth = (mMeasureWidth - mMargin * 2) * 3 / 8;
        int mHeight = (mMeasureHeight - mMargin * 2) / 3;
        // Here the left column is reversed: one row unit on top (0–96), then the rest (101–300).
        // The middle column splits in halves, and the right column has three rows.
        getChildAt(0).layout(0, 0,
                mWidth, mHeight);
        getChildAt(1).layout(0, mMargin + mHeight,
                mWidth, mMeasureHeight);
        getChildAt(2).layout(mMargin + mWidth, 0,
                mMeasureWidth - mWidth - mMargin, (int) ((mMeasureHeight - mMargin) * 0.5f));
        getChildAt(3).layout(mMargin + mWidth, (int) ((mMeasureHeight - mMargin) * 0.5f) + mMargin,
                mMeasureWidth - mWidth - mMargin, mMeasureHeight);
        getChildAt(4).layout(mMeasureWidth - mWidth, 0,
                mMeasureWidth, mHeight);
        getChildAt(5).layout(mMeasureWidth - mWidth, mMargin + mHeight,
                mMeasureWidth, mHeight * 2 + mMargin);
        getChildAt(6).layout(mMeasureWidth - mWidth, (mMargin + mHeight) * 2,
                mMeasureWidth, mMeasureHeight);
    }

    /**
     * 有八张张图片缩放显示 3/8 + 2/8 + 3/8
     */
    private void eightView() {
        int mWidth = (mMeasureWidth - mMargin * 2) * 3 / 8;
        int mHeight = (mMeasureHeight - mMargin * 2) / 3;
        // Both outer columns hold three rows each, and the middle column holds two halves.
        // onLayout also uses this arrangement for nine or more children.
        getChildAt(0).layout(0, 0,
                mWidth, mHeight);
        getChildAt(1).layout(0, mMargin + mHeight,
                mWidth, mHeight * 2+mMargin);
        getChildAt(2).layout(0, (mMargin + mHeight) * 2,
                mWidth, mMeasureHeight);
        getChildAt(3).layout(mMargin + mWidth, 0,
                mMeasureWidth - mWidth - mMargin, (int) ((mMeasureHeight - mMargin) * 0.5f));
        getChildAt(4).layout(mMargin + mWidth, (int) ((mMeasureHeight - mMargin) * 0.5f) + mMargin,
                mMeasureWidth - mWidth - mMargin, mMeasureHeight);
        getChildAt(5).layout(mMeasureWidth - mWidth, 0,
                mMeasureWidth, mHeight);
        getChildAt(6).layout(mMeasureWidth - mWidth, mMargin + mHeight,
                mMeasureWidth, mHeight * 2 + mMargin);
        getChildAt(7).layout(mMeasureWidth - mWidth, (mMargin + mHeight) * 2,
                mMeasureWidth, mMeasureHeight);
    }


}
