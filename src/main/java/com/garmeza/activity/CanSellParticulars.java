/*
 * Hosts a content-detail screen and drives a chain of FragmentContentDetail instances inside one
 * container. onCreate picks a starting bean by the "FROMWHICH" extra and adds the first fragment.
 * After that, fragments report back through fragmentCallback with a Bundle. A reported item is
 * shown as a small floating image, and once that image has loaded, a 200 ms animation ends by
 * replacing the fragment with a new one for that item. The static ActivityMain.PagerIndex is the
 * shared state that selects which bundle keys fragmentCallback reads: MyAnimation1 sets it to 2,
 * MyAnimation2 to 3, the default start path to 4, and the back key to 1.
 */
package com.garmeza.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.base.app.BaseContentActivity;
import com.base.gif.GifImageLoadingListener;
import com.base.gif.GifImageUtil;
import com.base.util.ImageUtil;
import com.base.window.MyToast;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.bean.BeanFloatImage;
import com.garmeza.bean.ChangeBean;
import com.garmeza.bean.http.BeanContentDetailRecommendItem;
import com.garmeza.bean.http.BeanSurpriseItem;
import com.garmeza.bean.http.BeanUserPutContentItem;
import com.garmeza.bean.http.circle.BeanCircEnleList;
import com.garmeza.bean.http.circle.BeanCircleNewTopics;
import com.garmeza.bean.http.shoppingbean.BeanNewGoodsListResponseItem;
import com.garmeza.fragment.FragmentContentDetail;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CanSellParticulars extends BaseContentActivity {

    /**
     * Goods item read from the "pinwudatuxiangqing" extra; it is set only on the default path of
     * onCreate.
     */
    private BeanNewGoodsListResponseItem beanNewGoodsListResponseItem;

    /**
     * Overlay that holds the floating image. It is made visible when an image is floated, hidden
     * on "hide_float_image", and made visible again by closeSupriseDetail.
     */
    private FrameLayout mFloatImageContainer;
    private BeanFloatImage mBeanFloatImage;
    /**
     * The single floating image view. Null means none is shown, which lets showFloatImage1/2 build
     * a new one; the animations do nothing while it is null.
     */
    private GifImageView floatImageView;
    /**
     * Fragment created by the last animation to finish; touch forwarding and closing use
     * fragmentContentDetail instead.
     */
    private FragmentContentDetail contentDetailFragment;
    /**
     * Last FragmentContentDetail that called fragmentCallback. It gets touches first and is the
     * one closeSupriseDetail removes.
     */
    private FragmentContentDetail fragmentContentDetail;
    /**
     * Bean built on the default path of onCreate. The other paths declare a local of the same
     * name, so for them this stays null, and showFloatImage1/2 copy that null into
     * mBeanFloatImage.
     */
    private BeanFloatImage beanFloatImage;
    private FrameLayout frameLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contentdetaile);
        StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
        frameLayout = (FrameLayout) findViewById(R.id.fraglayout_contentdetail);
        mFloatImageContainer = (FrameLayout) findViewById(R.id.layout_f_content_detail);


        // ChangeBean turns each source bean into the BeanFloatImage shape the fragment is given
        // under "first_image".
        ChangeBean changeBean = new ChangeBean();
        Intent intent = getIntent();
        String fromwhich = intent.getStringExtra("FROMWHICH");
        // Checking fromwhich != null before equals sends a missing extra to the default branch
        // instead of throwing.
        if (fromwhich != null && fromwhich.equals("FragmentCircle")) {
            String pinquanRecommendId = intent.getStringExtra("pinquanRecommendId");
            String pinquanRecommendMainImage = intent.getStringExtra("pinquanRecommendMainImage");

            BeanFloatImage beanFloatImage = new BeanFloatImage();
            beanFloatImage.beanSurpriseItem = new BeanSurpriseItem();
            beanFloatImage.beanSurpriseItem.id = pinquanRecommendId;
            // UserInfo and MainImage are inner classes of BeanSurpriseItem and need an outer
            // instance, so a throwaway BeanSurpriseItem is made for each. The new objects are then
            // attached to the item built above and stay empty apart from the image path.
            beanFloatImage.beanSurpriseItem.mUserInfo = new BeanSurpriseItem().new UserInfo();
            beanFloatImage.beanSurpriseItem.mMainImage = new BeanSurpriseItem().new MainImage();
            beanFloatImage.beanSurpriseItem.mMainImage.absolute_path = pinquanRecommendMainImage;

            FragmentContentDetail fragmentContentDetail = new FragmentContentDetail();
            Bundle bundle = new Bundle();
            bundle.putSerializable("first_image", beanFloatImage);
            fragmentContentDetail.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fraglayout_contentdetail, fragmentContentDetail)
                    .commit();
        } else if (fromwhich != null && fromwhich.equals("zuixinzhuanti")) {
            BeanCircleNewTopics.DataBean dataBean = (BeanCircleNewTopics.DataBean) intent.getSerializableExtra("zuixinzhuangtibean");
            BeanFloatImage beanFloatImage = changeBean.changeBeanBeanCircleNewTopics(dataBean);
            FragmentContentDetail fragmentContentDetail = new FragmentContentDetail();
            Bundle bundle = new Bundle();
            bundle.putSerializable("first_image", beanFloatImage);
            fragmentContentDetail.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fraglayout_contentdetail, fragmentContentDetail)
                    .commit();
        } else if (fromwhich != null && fromwhich.equals("ActivityCircleVisitors")) {
            BeanCircEnleList.DataBean.ContentToEncricleInfoBean contentToEncricleInfoBean = (BeanCircEnleList.DataBean.ContentToEncricleInfoBean) intent.getSerializableExtra("circleVisitorsBean");
            BeanFloatImage beanFloatImage = changeBean.changeBeanActivityCircleVisitors(contentToEncricleInfoBean);
            FragmentContentDetail fragmentContentDetail = new FragmentContentDetail();
            Bundle bundle = new Bundle();
            bundle.putSerializable("first_image", beanFloatImage);
            fragmentContentDetail.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fraglayout_contentdetail, fragmentContentDetail)
                    .commit();

        } else {
            // Default path, also taken when FROMWHICH is absent. It passes the raw goods item
            // under "datuxiangqing" rather than a BeanFloatImage; the converted bean is kept only
            // in the field.
            beanNewGoodsListResponseItem = (BeanNewGoodsListResponseItem) intent.getSerializableExtra
                    ("pinwudatuxiangqing");
            beanFloatImage = changeBean.changeBeanNewGoodsListResponseItem(beanNewGoodsListResponseItem);
            FragmentContentDetail fragmentContentDetail = new FragmentContentDetail();
            Bundle bundle = new Bundle();
            bundle.putSerializable("datuxiangqing", beanNewGoodsListResponseItem);
            fragmentContentDetail.setArguments(bundle);
            // PagerIndex 4 sends later fragment callbacks down the non-2 branch, which reads
            // "hide_float_image", "faburen" and "close_suprise_detail".
            ActivityMain.PagerIndex = 4;
            getSupportFragmentManager().beginTransaction().add(R.id.fraglayout_contentdetail, fragmentContentDetail)
                    .commit();
        }
    }

    @Override
    public View onCreateView(final View parent, final String name, final Context context, final AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key resets PagerIndex to 1. The key is still passed on,
        // so the default back handling runs.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            ActivityMain.PagerIndex = 1;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only a FragmentContentDetail sender with a non-null bundle has any effect, and that sender
     * becomes the touch and close target. PagerIndex chooses the keys: at 2 (set by MyAnimation1)
     * only "call_suprise_detail1" is read. Any other value reads hide, float and close in that
     * order.
     */
    @Override
    public void fragmentCallback(Fragment fragment, Bundle data) {
        super.fragmentCallback(fragment, data);
        if (fragment != null) {
            if (fragment instanceof FragmentContentDetail) {
                fragmentContentDetail = (FragmentContentDetail) fragment;
                if (null != data) {
                    if (ActivityMain.PagerIndex == 2) {

                        BeanContentDetailRecommendItem serializable = (BeanContentDetailRecommendItem) data.getSerializable
                                ("call_suprise_detail1");
                        // instanceof is false for null, so a bundle without this key does nothing
                        // here.
                        if (serializable instanceof BeanContentDetailRecommendItem) {
                            // Clearing the view first forces showFloatImage1 to build a new
                            // floating image even if one is already shown.
                            floatImageView = null;
                            showFloatImage1(serializable);
                        }
                    } else {
                        boolean isHideFloatImage = data.getBoolean("hide_float_image");
                        // The container is hidden only while a floating image exists; the view
                        // itself stays in it.
                        if (isHideFloatImage && floatImageView != null) {
                            mFloatImageContainer.setVisibility(View.GONE);
                        }

                        BeanUserPutContentItem serializable = (BeanUserPutContentItem) data.getSerializable
                                ("faburen");
                        // Same null check: a present item is floated by showFloatImage2, which
                        // ends in MyAnimation2.
                        if (serializable instanceof BeanUserPutContentItem) {
                            floatImageView = null;
                            showFloatImage2(serializable);
                        }

                        boolean isCloseSurprise = data.getBoolean("close_suprise_detail");
                        // Closing runs after the float step, so a bundle that carries both starts
                        // an image load and then finishes the activity.
                        if (isCloseSurprise && fragmentContentDetail != null) {
                            closeSupriseDetail();
                        }
                    }
                }
            }
        }

    }

    /**
     * Removes the reporting fragment with commitAllowingStateLoss, so the commit does not throw if
     * state was already saved, then finishes the activity.
     */
    private void closeSupriseDetail() {
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.remove(fragmentContentDetail);
        fragmentContentDetail = null;
        mTransaction.commitAllowingStateLoss();
        mFloatImageContainer.setVisibility(View.VISIBLE);

        finish();
    }

    /**
     * Runs on the floating image from showFloatImage2 and, at its end, opens the item in a new
     * fragment under "first_image2".
     */
    class MyAnimation2 extends Animation {

        private boolean isOver = false;
        private BeanUserPutContentItem beanContentDetailRecommendItem;

        MyAnimation2(BeanUserPutContentItem beanContentDetailRecommendItem) {
            this.beanContentDetailRecommendItem = beanContentDetailRecommendItem;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // A 200 ms linear run gives the last frame an interpolated time of exactly 1.0, which
            // the equality check below depends on. fillAfter keeps the final state applied.
            setDuration(200);

            setFillAfter(true);

            setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatdTime, Transformation t) {
            // Dividing by 1 leaves the value unchanged, so precent runs from 0.0 to 1.0 over the
            // 200 ms.
            float precent = interpolatdTime / 1;
            // isOver blocks a second replace if the final frame is applied again. A null
            // floatImageView, as after a failed load, also skips the whole step.
            if (!isOver && floatImageView != null) {
                // The params are read and set back unchanged and t is never touched, so nothing
                // moves; only the end check has an effect.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) floatImageView
                        .getLayoutParams();
                floatImageView.setLayoutParams(params);

                // once the animation has finished, swap in the detail fragment
                if (1 == precent) {
                    contentDetailFragment = new FragmentContentDetail();
                    FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("first_image2", beanContentDetailRecommendItem);
                    // PagerIndex 3 sends the new fragment's callbacks down the non-2 branch of
                    // fragmentCallback.
                    ActivityMain.PagerIndex = 3;
                    contentDetailFragment.setArguments(bundle);
                    mTransaction.replace(R.id.fraglayout_contentdetail, contentDetailFragment);
                    mTransaction.commitAllowingStateLoss();

                    isOver = true;
                }
            }
        }
    }

    /**
     * While the reported fragment is visible, it gets the first chance at every touch. Normal
     * dispatch runs only when it returns false.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (fragmentContentDetail != null && fragmentContentDetail.isVisible()) {
            if (fragmentContentDetail.dispatchTouchEvent(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Floats the main image of a BeanUserPutContentItem and starts MyAnimation2 once the image is
     * loaded. It does nothing while a floating image already exists.
     */
    private void showFloatImage2(final BeanUserPutContentItem beanContentDetailRecommendItem) {

        if (null == floatImageView) {
            mBeanFloatImage = beanFloatImage;
            mFloatImageContainer.setVisibility(View.VISIBLE);
            floatImageView = new GifImageView(this);
            mFloatImageContainer.addView(floatImageView);
            // FrameLayout.LayoutParams take raw pixels, so the view is 100×100 px whatever the
            // screen density, pinned to the top of the container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
            params.topMargin = 0;

            floatImageView.setLayoutParams(params);

            // A path ending in ".gif" is loaded as an animated GifDrawable through GifImageUtil;
            // any other path, such as "a.png", goes to ImageUtil.
            if (beanContentDetailRecommendItem.mMainImage.absolute_path.endsWith(".gif")) {
                GifImageUtil.load(beanContentDetailRecommendItem.mMainImage.absolute_path, floatImageView, new GifImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String url, GifImageView view) {
                    }

                    @Override
                    public void onLoadingFailed(String url, GifImageView view, String errorInfo) {
                        // On failure a toast is shown, the container is emptied and the field is
                        // cleared, so a later call can build the view again.
                        MyToast.show(CanSellParticulars.this,
                                "操作失败");
                        mFloatImageContainer.removeAllViews();
                        floatImageView = null;
                    }

                    @Override
                    public void onLoadingComplete(String url, GifImageView view, GifDrawable gifDrawable) {
                        // This GIF listener sets the drawable on the view itself before starting
                        // the animation.
                        floatImageView.setImageDrawable(gifDrawable);
                        floatImageView.startAnimation(new CanSellParticulars
                                .MyAnimation2(beanContentDetailRecommendItem));
                    }

                    @Override
                    public void onLoadingCancelled(String url, GifImageView view) {
                    }
                });
            } else {
                ImageUtil.load(beanContentDetailRecommendItem.mMainImage.absolute_path,
                        floatImageView, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {
                                MyToast.show(CanSellParticulars.this,
                                        "操作失败");
                                mFloatImageContainer.removeAllViews();
                                floatImageView = null;
                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap
                                    bitmap) {
                                // Unlike the GIF branch, this listener sets no drawable and only
                                // starts the animation.
                                floatImageView.startAnimation(new CanSellParticulars
                                        .MyAnimation2(beanContentDetailRecommendItem));
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
            }


        }
    }

    /**
     * Same steps as showFloatImage2, but for a BeanContentDetailRecommendItem, whose image is in
     * mainImage rather than mMainImage; loading ends in MyAnimation1.
     */
    private void showFloatImage1(final BeanContentDetailRecommendItem beanContentDetailRecommendItem) {

        if (null == floatImageView) {
            mBeanFloatImage = beanFloatImage;
            mFloatImageContainer.setVisibility(View.VISIBLE);
            floatImageView = new GifImageView(this);

            mFloatImageContainer.addView(floatImageView);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
            params.topMargin = 0;

            floatImageView.setLayoutParams(params);

            if (beanContentDetailRecommendItem.mainImage.absolute_path.endsWith(".gif")) {
                GifImageUtil.load(beanContentDetailRecommendItem.mainImage.absolute_path, floatImageView, new GifImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String url, GifImageView view) {
                    }

                    @Override
                    public void onLoadingFailed(String url, GifImageView view, String errorInfo) {
                        MyToast.show(CanSellParticulars.this,
                                "操作失败");
                        mFloatImageContainer.removeAllViews();
                        floatImageView = null;
                    }

                    @Override
                    public void onLoadingComplete(String url, GifImageView view, GifDrawable gifDrawable) {
                        floatImageView.setImageDrawable(gifDrawable);
                        floatImageView.startAnimation(new CanSellParticulars
                                .MyAnimation1(beanContentDetailRecommendItem));
                    }

                    @Override
                    public void onLoadingCancelled(String url, GifImageView view) {
                    }
                });
            } else {
                ImageUtil.load(beanContentDetailRecommendItem.mainImage.absolute_path, floatImageView, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        MyToast.show(CanSellParticulars.this,
                                "操作失败");
                        mFloatImageContainer.removeAllViews();
                        floatImageView = null;
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        floatImageView.startAnimation(new CanSellParticulars
                                .MyAnimation1(beanContentDetailRecommendItem));
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                    }
                });
            }
        }
    }

    /**
     * Same timing and end check as MyAnimation2, but it hands the item on under "first_image1" and
     * sets PagerIndex to 2. The next callback then reads "call_suprise_detail1", so one
     * recommended item can lead to the next.
     */
    class MyAnimation1 extends Animation {

        private BeanContentDetailRecommendItem beanContentDetailRecommendItem;
        private boolean isOver = false;

        MyAnimation1(BeanContentDetailRecommendItem beanContentDetailRecommendItem) {

            this.beanContentDetailRecommendItem = beanContentDetailRecommendItem;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(200);

            setFillAfter(true);

            setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatdTime, Transformation t) {
            float precent = interpolatdTime / 1;
            if (!isOver && floatImageView != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) floatImageView
                        .getLayoutParams();
                floatImageView.setLayoutParams(params);

                // once the animation has finished, swap in the detail fragment
                if (1 == precent) {
                    contentDetailFragment = new FragmentContentDetail();
                    FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("first_image1", beanContentDetailRecommendItem);
                    ActivityMain.PagerIndex = 2;
                    contentDetailFragment.setArguments(bundle);
                    mTransaction.replace(R.id.fraglayout_contentdetail, contentDetailFragment);
                    mTransaction.commitAllowingStateLoss();

                    isOver = true;
                }
            }
        }
    }

    /**
     * Sets the same 200 ms linear, fill-after timing and keeps a bean. It does not override
     * applyTransformation, so it changes nothing on screen.
     */
    class MyBackAnimation extends Animation {
        private BeanFloatImage mBeanFloatImage;

        MyBackAnimation(BeanFloatImage beanFloatImage) {
            mBeanFloatImage = beanFloatImage;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(200);

            setFillAfter(true);

            setInterpolator(new LinearInterpolator());
        }
    }

}
