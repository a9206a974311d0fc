/*
 * Full-screen photo viewer. It takes a list of image addresses under "photos" and a start index
 * under "position" from the intent, and builds one PhotoView per address, loaded by Glide. The
 * views go into a ViewPager adapter. The total count is shown, the current 1-based index is
 * updated while pages scroll, and finally the pager jumps to the start index.
 */
package com.garmeza.app.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterCircleDynamicFullScreenViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ActivityFullScreen extends BaseActivity {
    @Bind(R.id.circle_dynamic_photo_vp)
    ViewPager circleDynamicPhotoVp;
    @Bind(R.id.circle_dynamic_photo_current)
    TextView circleDynamicPhotoCurrent;
    @Bind(R.id.circle_dynamic_photo_total)
    TextView circleDynamicPhotoTotal;
    /**
     * Filled by showPhotos so that view i displays mPhotos entry i.
     */
    private List<View> mViewList = new ArrayList<>();
    private List<String> mPhotos;
    private int mCurrentPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityfullscreen);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mPhotos = intent.getStringArrayListExtra("photos");
        // Defaults to page 0 when no position extra is given.
        mCurrentPage = intent.getIntExtra("position", 0);
        showPhotos();

    }

    private void showPhotos() {
        // With no photos extra, no views are built and the pager never gets an adapter.
        if (mPhotos != null) {
            for (int i = 0; i < mPhotos.size(); i++) {
                PhotoView photoView = new PhotoView(ActivityFullScreen.this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                photoView.setLayoutParams(layoutParams);
                // A failed load shows ic_default in that page instead of leaving it blank.
                Glide.with(ActivityFullScreen.this).load(mPhotos.get(i)).
                        error(R.drawable.ic_default).
                        into(photoView);
                mViewList.add(photoView);
            }
            AdapterCircleDynamicFullScreenViewPager adapter = new AdapterCircleDynamicFullScreenViewPager(mViewList);
            circleDynamicPhotoVp.setAdapter(adapter);
            // The count is turned into text by string concatenation; for example, 5 photos show
            // "5".
            circleDynamicPhotoTotal.setText(mPhotos.size() + "");
            circleDynamicPhotoVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // ViewPager positions start at 0, so 1 is added; for example, position 2 shows
                    // "3".
                    circleDynamicPhotoCurrent.setText((position + 1) + "");
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Set after the adapter is attached so the index refers to the built views; ViewPager
            // clamps an index outside 0..count-1 into that range.
            circleDynamicPhotoVp.setCurrentItem(mCurrentPage);
        }
    }
}
