/*
 * Lays out up to eight remotely loaded images as a mosaic inside a frame whose height is its width
 * divided by 2.3. setImages adds one grey ImageView per URL, hands each to the Universal Image
 * Loader and then asks for a new layout. onMeasure fixes the aspect ratio, and onLayout copies the
 * final size into shared fields and chooses an arrangement by child count. Every arrangement
 * separates tiles by the same pixel gap, read from a dimension resource.
 */
package com.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.widgetlibrary.R;

import java.util.List;

public class MixtureImageView extends FrameLayout {
    private int mMargin; //view 之间的间距

    /**
     * Both sizes are refreshed in onLayout before any arrangement runs, so the helpers always work
     * from the current bounds.
     */
    private int mMeasureWidth;//控件宽度
    private int mMeasureHeight;//控件高度

    public MixtureImageView(Context context) {
        super(context);
        init(context);
    }

    public MixtureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MixtureImageView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mMargin = context.getResources().getDimensionPixelSize(R.dimen.px_2_5);
    }

    /**
     * Appends one tile per URL to any children already present, and a null or empty list leaves
     * the view untouched. Because onLayout chooses by child count, earlier tiles still count
     * toward the arrangement.
     */
    public void setImages(List<String> images) {
        if (images != null && images.size() > 0) {
            final int s = images.size();
            for (int i = 0; i < s; i++) {
                ImageView imageView = new ImageView(getContext());
                // The grey background shows until the bitmap arrives, and it stays if loading
                // fails or is cancelled because those callbacks do nothing.
                imageView.setBackgroundColor(Color.parseColor("#aaaaaa"));
                addView(imageView);
                ImageLoader.getInstance().displayImage(images.get(i),
                        imageView, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri,
                                    View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri,
                                    View view, Bitmap loadedImage) {
                                // The loader passes back the view it was given, so the bitmap
                                // lands in the tile created for this URL. CENTER_CROP fills the
                                // tile's bounds by cropping the image rather than letterboxing it.
                                if (view != null
                                        && view instanceof ImageView) {
                                    ImageView imageView = (ImageView) view;
                                    imageView
                                            .setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    imageView.setImageBitmap(loadedImage);
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri,
                                    View view) {
                            }
                        });
            }
            // Makes onLayout run again with the new child count.
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height from the parent spec is replaced: a width of 920 gives a height of
        // (int)(920/2.3) = 400.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasureWidth = getMeasuredWidth();
        setMeasuredDimension(mMeasureWidth, (int) (mMeasureWidth/2.3f));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // FrameLayout positions the children first, and the calls below then overwrite each
        // child's bounds for counts one to eight.
        super.onLayout(changed, left, top, right, bottom);
        mMeasureWidth = getMeasuredWidth();
        mMeasureHeight = getMeasuredHeight();
        int childCount = getChildCount();
        if (childCount > 0) {
            switch (childCount) {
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
            // Nine or more children reuse the eight-tile arrangement, which positions only the
            // first eight children and leaves the rest where FrameLayout put them.
            default:
                eightView();
                break;
            }
        }
    }

    /**
     * A single image fills the whole view.
     */
    private void oneView() {
        getChildAt(0).layout(0, 0, mMeasureWidth,mMeasureHeight);
    }

    /**
     * The first tile takes the left third, and the second fills from one gap past it to the right
     * edge.
     */
    private void twoView() {
        getChildAt(0).layout(0, 0, mMeasureWidth / 3, mMeasureHeight);
        getChildAt(1).layout(mMeasureWidth/3 + mMargin,0,mMeasureWidth,mMeasureHeight);
    }

    /**
     * The left tile spans two thirds of the width and the right column is halved. With width 900,
     * height 390 and a gap of 3, the right tiles run x 603–900, y 0–193 and 196–390.
     */
    private void threeView() {
        getChildAt(0).layout(0, 0, mMeasureWidth * 2 / 3, mMeasureHeight);
        getChildAt(1).layout(mMeasureWidth * 2 / 3 + mMargin, 0, mMeasureWidth,(int) ((mMeasureHeight - mMargin) * 0.5f));
        getChildAt(2).layout(mMeasureWidth * 2/ 3 + mMargin,(int)((mMeasureHeight-mMargin)*0.5f)+mMargin,mMeasureWidth, mMeasureHeight);
    }

    /**
     * The left tile is the same, and the right column is split into three rows of (height − 2
     * gaps)/3. With height 390 and gap 3 that is 128, giving rows 0–128, 131–259 and 262–390.
     */
    private void fourView() {
        getChildAt(0).layout(0, 0, mMeasureWidth * 2 / 3, mMeasureHeight);
        getChildAt(1).layout(mMeasureWidth * 2 / 3 + mMargin, 0,mMeasureWidth, (int) ((mMeasureHeight - mMargin - mMargin) / 3.0f));
        getChildAt(2).layout(mMeasureWidth * 2 / 3 + mMargin,(int)((mMeasureHeight-mMargin - mMargin)/3.0f)+mMargin,mMeasureWidth,(int)((mMeasureHeight-mMargin - mMargin)/3.0f)*2+mMargin);
        getChildAt(3).layout(mMeasureWidth * 2 / 3 + mMargin, (int) ((mMeasureHeight - mMargin - mMargin) / 3.0f)*2+mMargin + mMargin, mMeasureWidth,mMeasureHeight);
    }

    /**
     * Three columns: the outer two each take 3/8 of the width minus two gaps, and the middle gets
     * what remains. With width 900 and gap 3, mWidth = 894*3/8 = 335 and vHeight = 128, so the
     * columns are 0–335, 338–562 and 565–900. Here the left column is split two rows over one, the
     * middle in halves, and the right holds one tall tile.
     */
    private void fiveView() {
        int mWidth = (mMeasureWidth - mMargin - mMargin) * 3 / 8;
        int vHeight = (mMeasureHeight - mMargin - mMargin) / 3;
        getChildAt(0).layout(0, 0, mWidth, vHeight * 2 + mMargin); //第一张图
        getChildAt(1).layout(0, (mMargin + vHeight) * 2, mWidth, mMeasureHeight); //第二张图
        getChildAt(2).layout(mWidth + mMargin, 0, mMeasureWidth - mWidth - mMargin, (int) ((mMeasureHeight - mMargin) * 0.5f));//第三张图
        getChildAt(3).layout(mWidth + mMargin, (int) ((mMeasureHeight - mMargin) * 0.5f) + mMargin, mMeasureWidth - mWidth - mMargin, mMeasureHeight);//第四张
        getChildAt(4).layout(mMeasureWidth - mWidth, 0, mMeasureWidth, mMeasureHeight);//第五张
    }

    /**
     * Uses the same three columns as fiveView. The middle column is split one row over two, and
     * the right column in halves.
     */
    private void sixView() {
        int mWidth = (mMeasureWidth - mMargin - mMargin) * 3 / 8;
        int vHeight = (mMeasureHeight - mMargin - mMargin) / 3;

        getChildAt(0).layout(0, 0, mWidth, vHeight * 2 + mMargin);            // 第一张图
        getChildAt(1).layout(0, (mMargin + vHeight) * 2, mWidth, mMeasureHeight);// 第二张图

        getChildAt(2).layout(mWidth + mMargin, 0, mMeasureWidth - mWidth - mMargin, vHeight);// 第三张图
        getChildAt(3).layout(mWidth + mMargin, mMargin + vHeight, mMeasureWidth - mWidth - mMargin, mMeasureHeight);// 第四张

        getChildAt(4).layout(mMeasureWidth - mWidth, 0, mMeasureWidth, (int)((mMeasureHeight - mMargin) * 0.5f));// 第五张
        getChildAt(5).layout(mMeasureWidth - mWidth, (int) ((mMeasureHeight - mMargin) * 0.5f) + mMargin, mMeasureWidth, mMeasureHeight);// 第六张
    }

    /**
     * The left column is split one row over two, the middle in halves, and the right into three
     * equal rows.
     */
    private void sevenView() {
        int mWidth = (mMeasureWidth - mMargin - mMargin) * 3 / 8;
        int vHeight = (mMeasureHeight - mMargin - mMargin) / 3;

        getChildAt(0).layout(0, 0, mWidth, vHeight);            // 第一张图
        getChildAt(1).layout(0, mMargin + vHeight, mWidth, mMeasureHeight);// 第二张图

        getChildAt(2).layout(mWidth + mMargin, 0, mMeasureWidth - mWidth - mMargin, (int)((mMeasureHeight - mMargin) * 0.5f));// 第三张图
        getChildAt(3).layout(mWidth + mMargin, (int) ((mMeasureHeight - mMargin) * 0.5f) + mMargin, mMeasureWidth - mWidth - mMargin, mMeasureHeight);// 第四张

        getChildAt(4).layout(mMeasureWidth - mWidth, 0, mMeasureWidth, vHeight);// 第五张
        getChildAt(5).layout(mMeasureWidth - mWidth, mMargin + vHeight, mMeasureWidth, vHeight * 2 + mMargin);// 第六张
        getChildAt(6).layout(mMeasureWidth - mWidth, (mMargin + vHeight) * 2, mMeasureWidth, mMeasureHeight);// 第七张
    }

    /**
     * The left and right columns each hold three equal rows and the middle is halved. With height
     * 390 and gap 3 the rows are 0–128, 131–259 and 262–390.
     */
    private void eightView() {
        int mWidth = (mMeasureWidth - mMargin - mMargin) * 3 / 8;
        int vHeight = (mMeasureHeight - mMargin - mMargin) / 3;

        getChildAt(0).layout(0, 0, mWidth, vHeight);                           // 第一张图
        getChildAt(1).layout(0, mMargin + vHeight, mWidth, vHeight * 2 + mMargin);     // 第二张图
        getChildAt(2).layout(0, (mMargin + vHeight) * 2, mWidth, mMeasureHeight);// 第三张图

        getChildAt(3).layout(mWidth + mMargin, 0, mMeasureWidth - mWidth - mMargin, (int)((mMeasureHeight - mMargin) * 0.5f));// 第四张图
        getChildAt(4).layout(mWidth + mMargin, (int) ((mMeasureHeight - mMargin) * 0.5f) + mMargin, mMeasureWidth - mWidth - mMargin, mMeasureHeight);// 第五张

        getChildAt(5).layout(mMeasureWidth - mWidth, 0, mMeasureWidth, vHeight);// 第六张
        getChildAt(6).layout(mMeasureWidth - mWidth, mMargin + vHeight, mMeasureWidth, vHeight * 2 + mMargin);// 第七张
        getChildAt(7).layout(mMeasureWidth - mWidth, (mMargin + vHeight) * 2, mMeasureWidth, mMeasureHeight);// 第八张
    }
}
