/*
 * Shows a list of photo URLs full screen in a swipeable pager that opens at a chosen index.
 * onCreate reads the "photos" and "position" extras, then showPhotos builds one zoomable PhotoView
 * per URL and loads each one with Glide. It hands those views to the pager adapter and sets the
 * total-count label. A page listener keeps the current-index label in step with the pager, and
 * each of the three bound controls closes the screen.
 */
package com.garmeza.app.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterCircleDynamicFullScreenViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Description : 动态的全屏显示图片
 */

public class ActivityFullScreen extends BaseActivity {

    @Bind(R.id.circle_dynamic_photo_vp)
    ViewPager circleDynamicPhotoVp;
    @Bind(R.id.circle_dynamic_photo_current)
    TextView circleDynamicPhotoCurrent;
    @Bind(R.id.circle_dynamic_photo_total)
    TextView circleDynamicPhotoTotal;
    @Bind(R.id.fullscreen_back)
    ImageView fullscreenBack;
    @Bind(R.id.fullscreen_finish)
    TextView fullscreenFinish;
    @Bind(R.id.fullscreen_total)
    LinearLayout fullscreenTotal;
    private List<String> mPhotos;
    private int mCurrentPage;
    /**
     * Filled in the same order as mPhotos, so pager page i shows photo i.
     */
    private List<View> mViewList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityfullscreen);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Null when the extra is absent, and showPhotos then builds nothing.
        mPhotos = intent.getStringArrayListExtra("photos");
        // Index of the photo to open on, 0 when not given.
        mCurrentPage = intent.getIntExtra("position", 0);
        showPhotos();
    }

    @OnClick({R.id.fullscreen_back, R.id.fullscreen_finish, R.id.fullscreen_total})
    public void onViewClicked(View view) {
        // All three ids lead to the same finish, so a tap on the back arrow, the finish text or
        // the whole bar closes the screen.
        switch (view.getId()) {
            case R.id.fullscreen_back:
                finish();
                break;
            case R.id.fullscreen_finish:
                finish();
                break;
            case R.id.fullscreen_total:
              finish();
                break;
        }
    }

    private void showPhotos() {
        if (mPhotos != null) {
            for (int i = 0; i < mPhotos.size(); i++) {
                PhotoView photoView = new PhotoView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                photoView.setLayoutParams(layoutParams);
                Glide.with(this)
                        .load(mPhotos.get(i))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.ic_default)
                        .into(photoView);
                mViewList.add(photoView);
            }
            AdapterCircleDynamicFullScreenViewPager adapterCircleDynamicFullScreenViewPager = new AdapterCircleDynamicFullScreenViewPager(mViewList);
            circleDynamicPhotoVp.setAdapter(adapterCircleDynamicFullScreenViewPager);
            // Count as text, for example "5" for five URLs.
            circleDynamicPhotoTotal.setText(mPhotos.size() + "");
            circleDynamicPhotoVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // position is zero-based and is the page at the left edge while dragging, so
                    // the label changes during a swipe. For example, position 2 shows "3".
                    circleDynamicPhotoCurrent.setText((position + 1) + "");
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // ViewPager clamps an out-of-range index to the first or last page.
            circleDynamicPhotoVp.setCurrentItem(mCurrentPage);

        }
    }
}
