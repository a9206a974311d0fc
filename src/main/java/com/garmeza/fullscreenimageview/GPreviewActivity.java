/*
 * Builds the pager screen in code from intent extras and gives each image a PhotoFragment that
 * loads its URL through the shared ZoomMediaLoader. An "n/total" label follows the selected page.
 * When dragging is enabled, dispatchTouchEvent sees every gesture before the pager does. Once a
 * downward pull starts, it cancels the children's handling, moves the pager and fades the black
 * background, then finishes or snaps back on release.
 */
package com.garmeza.fullscreenimageview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen, zoomable image pager started by GPreviewBuilder. Images are loaded through
 * ZoomMediaLoader. A tap closes it; with drag on, pulling an unzoomed image down closes it too.
 */
public class GPreviewActivity extends FragmentActivity {
    /**
     * Extra keys written by GPreviewBuilder and read in onCreate; both sides must use the same
     * names.
     */
    static final String KEY_IMAGES = "preview_images";
    static final String KEY_POSITION = "preview_position";
    static final String KEY_DRAG = "preview_drag";
    static final String KEY_TYPE = "preview_type";

    private List<IThumbViewInfo> mImages;
    private ViewPager mViewPager;
    private TextView mIndicator;
    private ColorDrawable mBackground;
    private boolean mDrag;
    private boolean mDragging;
    private float mDownX, mDownY;
    private int mTouchSlop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImages = getIntent().getParcelableArrayListExtra(KEY_IMAGES);
        // A missing list gives an empty pager with no label instead of a crash.
        if (mImages == null) mImages = new ArrayList<>();
        mDrag = getIntent().getBooleanExtra(KEY_DRAG, false);
        mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();

        FrameLayout root = new FrameLayout(this);
        mBackground = new ColorDrawable(Color.BLACK);
        root.setBackground(mBackground);
        mViewPager = new ViewPager(this);
        // The pager needs an id so its FragmentStatePagerAdapter can place the page fragments and
        // restore them after recreation.
        mViewPager.setId(View.generateViewId());
        root.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(this);
        mIndicator.setTextColor(Color.WHITE);
        mIndicator.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(mIndicator, lp);
        // Identity comparison works because a deserialized enum is the same constant; with no type
        // extra the label stays hidden.
        boolean numbered = getIntent().getSerializableExtra(KEY_TYPE) == GPreviewBuilder.IndicatorType.Number;
        // A single image shows no counter.
        mIndicator.setVisibility(numbered && mImages.size() > 1 ? View.VISIBLE : View.GONE);
        setContentView(root);

        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return PhotoFragment.newInstance(mImages.get(position).getUrl());
            }

            @Override
            public int getCount() {
                return mImages.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        // The label reads back the pager's current item, so it names the page actually selected,
        // e.g. "3/5" for position 2.
        mViewPager.setCurrentItem(position);
        updateIndicator(mViewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        mIndicator.setText((position + 1) + "/" + mImages.size());
    }

    /**
     * Picks the page whose left edge equals the pager's scroll, i.e. the one fully on screen, and
     * counts a scale within 0.01 of the minimum as unzoomed; if no page lines up, as mid-swipe, it
     * answers true.
     */
    private boolean currentImageUnzoomed() {
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View page = mViewPager.getChildAt(i);
            if (page.getLeft() == mViewPager.getScrollX() && page instanceof PhotoView) {
                PhotoView photo = (PhotoView) page;
                return photo.getScale() <= photo.getMinimumScale() + 0.01f;
            }
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mDrag) return super.dispatchTouchEvent(ev);
        // Positive when the finger is below where it went down; on the press itself the value is
        // stale and unused.
        float dy = ev.getRawY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull starts only with one finger moving down past the slop, more down than
                // sideways, on an unzoomed image: with slop 16, 30px down and 10px across starts
                // it, while a zoomed image keeps the gesture for panning.
                if (!mDragging && ev.getPointerCount() == 1 && dy > mTouchSlop
                        && dy > Math.abs(ev.getRawX() - mDownX) && currentImageUnzoomed()) {
                    mDragging = true;
                    // The children get a cancel copy of this event so the pager and the photo drop
                    // the gesture they had begun.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    // At least 1, so the fade never divides by zero before layout.
                    float height = Math.max(1, mViewPager.getHeight());
                    mViewPager.setTranslationY(Math.max(0, dy));
                    // The background fades with distance: on a 1200px pager, 300px down gives
                    // alpha 191; pulling back above the start clamps to no offset and full
                    // opacity.
                    mBackground.setAlpha((int) (255 * Math.max(0, 1 - Math.max(0, dy) / height)));
                    // Moves during a pull are consumed and never reach the children.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Closes past one sixth of the height, e.g. 200px on a 1200px pager; otherwise
                    // the pager and background are restored.
                    if (dy > mViewPager.getHeight() / 6f) {
                        finish();
                    } else {
                        mViewPager.setTranslationY(0);
                        mBackground.setAlpha(255);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        // No exit animation, matching the zero transition the builder uses to open this screen.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Drops the loader's in-memory images when the preview goes away.
        ZoomMediaLoader.getInstance().getLoader().clearMemory(getApplicationContext());
        super.onDestroy();
    }

    /**
     * Public and static, with its URL in the arguments bundle, so the system can recreate it
     * through the no-argument constructor.
     */
    public static class PhotoFragment extends Fragment {

        static PhotoFragment newInstance(String url) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final PhotoView photoView = new PhotoView(getActivity());
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    getActivity().finish();
                }
            });
            // The load is tied to this fragment, and onStop tells the loader when it stops; the
            // result fills the PhotoView, and the loader's error drawable is shown on failure.
            ZoomMediaLoader.getInstance().getLoader().displayImage(this, getArguments().getString("url"), new MySimpleTarget<Bitmap>() {
                @Override
                public void onLoadStarted() {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    photoView.setImageDrawable(errorDrawable);
                }

                @Override
                public void onResourceReady(Bitmap resource) {
                    photoView.setImageBitmap(resource);
                }
            });
            return photoView;
        }

        @Override
        public void onStop() {
            ZoomMediaLoader.getInstance().getLoader().onStop(this);
            super.onStop();
        }
    }
}
