/*
 * Hosts the label search list and an animated detail overlay driven by callbacks from child
 * fragments. onCreate closes the screen when no "label_id" extra is given, otherwise it places
 * FragmentSearchLabelList with the label id, title and Constant.mUserData. A fragment passing a
 * BeanFloatImage under CALL_SURPRISE_DETAIL gets a floating copy of its image, which slides from
 * the given top offset to the top over 200 ms and then opens FragmentContentDetail. The back key
 * or CLOSE_SURPRISE_DETAIL removes the detail, slides the image back, removes it and asks the
 * calling FragmentFindSurprise to refresh. While floatImageView is non-null new requests are
 * ignored.
 */
package com.garmeza.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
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
import com.base.log.Logger;
import com.base.util.ImageUtil;
import com.base.window.MyToast;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.garmeza.R;
import com.garmeza.bean.BeanFloatImage;
import com.garmeza.common.Constant;
import com.garmeza.fragment.FragmentContentDetail;
import com.garmeza.fragment.FragmentFindSurprise;
import com.garmeza.fragment.FragmentSearchLabelList;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 标签搜索详情
 */
public class ActivitySearchLabelDetail extends BaseContentActivity {

	/**
	 * Bundle key read in fragmentCallback; a BeanFloatImage stored under it starts the floating
	 * image and detail flow.
	 */
	public static final String CALL_SURPRISE_DETAIL = "call_suprise_detail";
	/**
	 * Boolean bundle key; true closes the detail only when one is open.
	 */
	public static final String CLOSE_SURPRISE_DETAIL = "close_suprise_detail";

	/**
	 * Boolean bundle key; true hides the image container only when a floating image exists.
	 */
	public static final String HIDE_FLOAT_IMAGE = "hide_float_image";

	/**
	 * Created when MyAnimation reaches its end and cleared in closeSupriseDetail; while non-null
	 * the back key closes the detail instead of the screen.
	 */
	private FragmentContentDetail contentDetailFragment;
	/**
	 * Non-null from showFloatImage until a load failure or the end of MyBackAnimation; it marks
	 * the overlay as busy.
	 */
	private GifImageView floatImageView;
	private FrameLayout mFloatImageContainer;

	/**
	 * Kept so MyBackAnimation can return the image to the same top offset it started from.
	 */
	private BeanFloatImage mBeanFloatImage;

	/**
	 * The last FragmentFindSurprise that called back; refreshed and dropped once the back
	 * animation ends.
	 */
	private FragmentFindSurprise fragmentFindSurprise;

	private FragmentSearchLabelList fragmentSearchLabelList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String mLabelId = "";
		String mLabel = "";
		Intent mIntent = getIntent();
		if (mIntent != null) {
			mLabelId = mIntent.getStringExtra("label_id");
			mLabel = mIntent.getStringExtra("label_title");
		}
		// TextUtils.isEmpty covers both a null intent, which leaves the empty default, and a
		// missing extra, which getStringExtra returns as null.
		if (TextUtils.isEmpty(mLabelId)) {
			// Finishes without setting a layout, so the view fields stay null on this path.
			finish();
		} else {
			setIsExitBySlide(false);
			setContentView(R.layout.activity_search_label_detail);

			mFloatImageContainer = (FrameLayout) findViewById(R.id.layout_f_float_image);

			FragmentManager mManager = this.getSupportFragmentManager();

			FragmentTransaction mTransaction = mManager.beginTransaction();
			Bundle mBundle = new Bundle();
			mBundle.putString("label_id", mLabelId);
			mBundle.putString("label_title", mLabel);
			mBundle.putSerializable("user_data", Constant.mUserData);
			fragmentSearchLabelList = new FragmentSearchLabelList();
			fragmentSearchLabelList.setArguments(mBundle);

			mTransaction.replace(R.id.contaner_main, fragmentSearchLabelList);
			mTransaction.commitAllowingStateLoss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detail fragment gets first chance at every touch while visible; when it consumes the
		// event the normal dispatch is skipped.
		if (contentDetailFragment != null && contentDetailFragment.isVisible() && contentDetailFragment.dispatchTouchEvent(ev)) {
			return true;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	private void closeSupriseDetail() {
		FragmentTransaction mTransaction = this.getSupportFragmentManager().beginTransaction();
		mTransaction.remove(contentDetailFragment);
		contentDetailFragment = null;
		mTransaction.commitAllowingStateLoss();
		// The container is made visible again before the back animation, since HIDE_FLOAT_IMAGE
		// may have set it to GONE.
		mFloatImageContainer.setVisibility(View.VISIBLE);
		floatImageView.startAnimation(new MyBackAnimation(mBeanFloatImage));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean mResult = false;
		// Only the key-down of back is intercepted, and only while the detail is open; every other
		// key goes to the base class.
		if (contentDetailFragment != null && KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
			closeSupriseDetail();
			mResult = true;
		} else {
			mResult = super.onKeyDown(keyCode, event);
		}
		return mResult;
	}

	@Override
	public void fragmentCallback(Fragment fragment, Bundle bundle) {
		super.fragmentCallback(fragment, bundle);

		if (fragment != null && fragment instanceof FragmentFindSurprise) {
			fragmentFindSurprise = (FragmentFindSurprise) fragment;
		}
		if (bundle != null) {
			// Finishing does not return early, so the other keys in the same bundle are still
			// handled.
			if (bundle.getBoolean("finish")) {
				finish();
			}
			Serializable object = bundle.getSerializable(CALL_SURPRISE_DETAIL);
			if (object instanceof BeanFloatImage) {
				showFloatImage((BeanFloatImage) object);
			}
			boolean isCloseSurprise = bundle.getBoolean(CLOSE_SURPRISE_DETAIL);
			if (isCloseSurprise && contentDetailFragment != null) {
				closeSupriseDetail();
			}
			boolean isHideFloatImage = bundle.getBoolean(HIDE_FLOAT_IMAGE);
			if (isHideFloatImage && floatImageView != null) {
				mFloatImageContainer.setVisibility(View.GONE);
			}
		}
	}

	private void showFloatImage(final BeanFloatImage beanFloatImage) {
		// A second request while an image is already floating is ignored.
		if (floatImageView == null) {
			mBeanFloatImage = beanFloatImage;
			mFloatImageContainer.setVisibility(View.VISIBLE);
			floatImageView = new GifImageView(this);
			mFloatImageContainer.addView(floatImageView);
			
			// Size and top margin come from the bean, so the copy starts at the size and position
			// it gives; MyAnimation then changes only the top margin.
			FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(beanFloatImage.width, beanFloatImage.height);
			mParams.topMargin = beanFloatImage.top;
			floatImageView.setLayoutParams(mParams);
			
			// The loader is chosen by a case-sensitive ".gif" suffix on the path; any other path,
			// including ".GIF", goes through ImageUtil.
			if (beanFloatImage.beanSurpriseItem.mMainImage.absolute_path.endsWith(".gif")) {
				GifImageUtil.load(beanFloatImage.beanSurpriseItem.mMainImage.absolute_path, floatImageView, new GifImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, GifImageView view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, GifImageView view, String failMsg) {
						MyToast.show(ActivitySearchLabelDetail.this, "操作失败");
						// Removing the view and nulling the field lets a later callback start
						// again.
						mFloatImageContainer.removeAllViews();
						floatImageView = null;
					}

					@Override
					public void onLoadingComplete(String imageUri, GifImageView view, GifDrawable loadedImage) {
						floatImageView.setImageDrawable(loadedImage);
						// The slide, and with it the detail fragment, starts only from
						// onLoadingComplete.
						floatImageView.startAnimation(new MyAnimation(beanFloatImage));

					}

					@Override
					public void onLoadingCancelled(String imageUri, GifImageView view) {
					}
				});
			} else {
				ImageUtil.load(beanFloatImage.beanSurpriseItem.mMainImage.absolute_path, floatImageView, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						MyToast.show(ActivitySearchLabelDetail.this, "操作失败");
						mFloatImageContainer.removeAllViews();
						floatImageView = null;
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						
						floatImageView.startAnimation(new MyAnimation(beanFloatImage));

					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	class MyAnimation extends Animation {
		private BeanFloatImage mBeanFloatImage;
		private boolean isOver = false;

		MyAnimation(BeanFloatImage beanFloatImage) {
			mBeanFloatImage = beanFloatImage;
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			// 200 ms, linear, and held at the last frame after it ends.
			setDuration(200);
			setFillAfter(true);
			setInterpolator(new LinearInterpolator());
		}

		@Override
		protected void applyTransformation(float interpolatdTime, Transformation t) {
			// Dividing by 1f leaves the value unchanged, so mPrecent runs from 0 to 1.
			float mPrecent = interpolatdTime / 1f;
			if (!isOver && floatImageView != null) {
				Logger.e(TAG+"_precent = " + mPrecent);
				
				ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) floatImageView.getLayoutParams();
				// Linear move up: with top 300, time 0.5 gives a margin of 150 and time 1.0 gives
				// 0.
				mParams.topMargin = (int) ((float) mBeanFloatImage.top * (1f - mPrecent));
				floatImageView.setLayoutParams(mParams);
				// The exact 1.0 comparison marks the last frame; isOver keeps a repeated final
				// frame, as fill-after can produce, from adding a second detail fragment.
				if (1.0f == mPrecent) {
					Logger.e(TAG+"----------------------------------");
					contentDetailFragment = new FragmentContentDetail();
					FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
					Bundle bundle = new Bundle();
					bundle.putSerializable("first_image", mBeanFloatImage);
					contentDetailFragment.setArguments(bundle);
					
					mTransaction.replace(R.id.layout_f_content_detail, contentDetailFragment);
					mTransaction.commitAllowingStateLoss();
					isOver = true;

				}
			}
		}
	}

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

		@Override
		protected void applyTransformation(float interpolatdTime, Transformation t) {
			float mPrecent = interpolatdTime / 1f;
			if (floatImageView != null) {

				ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) floatImageView.getLayoutParams();
				// Reverse of MyAnimation: with top 300, time 0.25 gives 75 and time 1.0 restores
				// 300.
				mParams.topMargin = (int) ((float) mBeanFloatImage.top * mPrecent);
				floatImageView.setLayoutParams(mParams);
				if (1.0f == mPrecent) {
					// At the end the image is removed and floatImageView nulled, which stops
					// further frames at the null check above and lets showFloatImage accept a new
					// request.
					mFloatImageContainer.removeAllViews();
					floatImageView = null;
					if (fragmentFindSurprise != null) {
						fragmentFindSurprise.refreshItemImageShow();
						fragmentFindSurprise = null;
					}
				}
			}
		}
	}
}
