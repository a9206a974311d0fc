/*
 * Shows full-screen guide images from assets in a ViewPager and leaves the guide when the user
 * taps the last image or swipes left on the last page. onCreate reads the user bean and the entry
 * type from the intent, and onPostCreate loads each asset into an ImageView page and sets the
 * adapter. dispatchTouchEvent inspects every touch before the pager handles it. Leaving from the
 * home entry type opens the label-choice or main screen depending on a saved registration flag;
 * any other entry type just finishes. onDestroy recycles the loaded bitmaps.
 */
package com.garmeza.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.base.app.BaseContentActivity;
import com.base.util.AssetsUtil;
import com.base.util.SharedPreferencesUtil;
import com.garmeza.R;
import com.garmeza.bean.http.BeanUserLogin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityGuide extends BaseContentActivity {
	private ViewPager mViewPager;
	private int mEnterType = FROM_HOME;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsExitBySlide(false);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	              WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_user_guide);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		
		Intent intent = getIntent();
		if (intent != null) {
			Serializable serializable = intent.getSerializableExtra("user_data");
			// Any other extra type leaves mUserData null, and that null is what gotoNextStep
			// forwards.
			if (serializable instanceof BeanUserLogin) {
				mUserData = (BeanUserLogin)serializable;
			}
			// Defaults to FROM_HOME when the extra is missing, so only an explicit other value
			// makes the guide simply close.
			mEnterType = intent.getIntExtra(ENTER_TYPE, FROM_HOME);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mViewList = new ArrayList<View>();
		ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		ImageView mImageView ;
		int len = mPicIds.length;
		for (int i = 0; i < len; i++) {
			mImageView = new ImageView(this);
			mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// An asset that fails to load produces no page, so the pager can hold fewer than four
			// pages; getCount follows mViewList.
			bitmaps[i] = AssetsUtil.getImageFromAssets(getResources(), mPicIds[i]);
			if (bitmaps[i] != null) {
				mImageView.setImageBitmap(bitmaps[i]);
				mImageView.setLayoutParams(mParams);
				mViewList.add(mImageView);
				// The click listener goes only on the image at the last index, and only if that
				// image loaded.
				if (i == (len - 1)) {
					mImageView.setOnClickListener(mClickListener);
				}
			}
		}
		
		ViewConfiguration cfg = ViewConfiguration.get(this);
		// Doubling makes a drag need twice the system slop; for example, a scaled slop of 8 px
		// needs more than 16 px of leftward travel.
		mTouchSlop = cfg.getScaledTouchSlop() * 2;
		mViewPager.setAdapter(mAdapter);
		
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Runs before super so the gesture is seen even when the ViewPager consumes the event.
		onFinishEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
	
	private void onFinishEvent(MotionEvent ev) {
		// "Last page" is measured against the adapter's count, so it means the last image that
		// actually loaded.
		if (mViewPager.getCurrentItem() == (mAdapter.getCount() - 1)) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = ev.getX();
				lastY = ev.getY();
				canFinish = true;
				break;
				
			case MotionEvent.ACTION_MOVE:
				if (canFinish) {
					float offsetX = ev.getX() - lastX;
					float offsetY = ev.getY() - lastY;
					// A rightward move or a mostly vertical one cancels until the next
					// ACTION_DOWN. With float division, an offsetY of 0 makes the ratio infinite,
					// which counts as horizontal; if both offsets are 0 the ratio is NaN and
					// neither branch runs.
					if (offsetX > 0 || Math.abs(offsetX/offsetY) < 1) {
						canFinish = false;
					} else if (Math.abs(offsetX) > mTouchSlop
							&& Math.abs(offsetX/offsetY) > 1) {
						// Example: down at (300, 500) and a move to (270, 505) give offsetX -30
						// and ratio 6, which exits with a 16 px threshold; canFinish is cleared
						// first so later moves cannot fire again.
						canFinish = false;
						if (FROM_HOME == mEnterType) {
							gotoNextStep();
						} else {
							finish();
						}
					}
				}
				break;
			}
		}
	}
	
	private void gotoNextStep() {
		Intent intent = new Intent();
		boolean isRegister = SharedPreferencesUtil.getBooleanValue(this,
				"is_register_success");
		// When the saved flag reads true the label-choice screen opens with is_region set;
		// otherwise the main screen receives the user bean.
		if (isRegister) {
			intent.setClass(this, ActivityLabelChoose.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("is_region", true);
		} else {
			intent.setClass(this, ActivityMain.class);
	    	intent.putExtra("user_data", mUserData);
	    	
		}
		startActivity(intent);
		// The guide always finishes after starting the next screen, so going back does not return
		// to it.
		finish();
	}
	
	private BeanUserLogin mUserData;
	private boolean canFinish;
	private int mTouchSlop;
	private float lastX, lastY;
	
	public static final String ENTER_TYPE = "enter_type";
	public static final int FROM_HOME = 1;
	/**
	 * Only FROM_HOME is compared against mEnterType, so FROM_ABOUT, like any other value, only
	 * closes the guide.
	 */
	public static final int FROM_ABOUT = 2;
 	
	private List<View> mViewList;

	private String[] mPicIds = 
		{
			"image/guide1.jpg",
			"image/guide2.jpg",
			"image/guide3.jpg",
			"image/guide4.jpg"
		};
	
	private boolean isDbUpdate;
	/**
	 * Sized from mPicIds when the field is initialized; entries stay null for assets that failed
	 * to load.
	 */
	private Bitmap[] bitmaps = new Bitmap[mPicIds.length];
	
	View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (FROM_HOME == mEnterType) {
				gotoNextStep();
			} else {
				finish();
			}
		}
	};
	
	PagerAdapter mAdapter = new PagerAdapter() {
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key object is its own view, so an identity comparison is enough.
			return arg0 == arg1;
		}
		
		@Override
		public int getCount() {
			return mViewList.size();
		}
		
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(mViewList.get(position), 0);
			return mViewList.get(position);
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(mViewList.get(position));
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		for (int i = 0; i < bitmaps.length; i++) {
			if (bitmaps[i] != null) {
				// Entries are nulled after recycling so a repeated pass skips them.
				bitmaps[i].recycle();
				bitmaps[i] = null;
			}
		}
	}
}
