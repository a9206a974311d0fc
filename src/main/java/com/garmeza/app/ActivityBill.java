/*
 * Bill screen showing a balance area with a looping animation and two swipeable list pages, income
 * and shopping. A radio group and a ViewPager drive each other: checking a button selects the
 * matching page, and swiping to a page checks the matching button, with index 0 for income and 1
 * for shopping. The animation starts in onResume and stops in onPause, so it runs only while the
 * screen is in the foreground. Only the left menu view has a click action, and it closes the
 * screen.
 */
package com.garmeza.app;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.adapter.BaseFragmentStatePagerAdapter;
import com.base.adapter.BaseHolderAdapter;
import com.base.app.BaseContentActivity;
import com.base.app.FragmentForListView;
import com.garmeza.R;
import com.garmeza.bean.http.BeanShouRu;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.util.Map;

/**
 * 账单
 */
public class ActivityBill extends BaseContentActivity implements View.OnClickListener {
    private ImageView mAnimationImageView;
    private AnimationDrawable animationDrawable;
    private TextView mYuEValue;
    private RadioGroup mRadioGroup;
    private RadioButton mShouRu;
    private RadioButton mGouWu;
    private ViewPager mViewPager;
    private BaseHolderAdapter mAdapterShouRu;
    private BaseHolderAdapter mAdapterGouWu;
    private BaseFragmentStatePagerAdapter mPagerAdapter;
    /**
     * Page titles handed to the pager adapter. Their order must match the position mapping in
     * getItemFragment and onPageSelected.
     */
    private String[] pagerTitles = {"收入", "购物"};
    private FragmentForListView mFragmentShouRu;
    private FragmentForListView mFragmentGouWu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);

        mAnimationImageView = (ImageView) findViewById(R.id.iv_yu_e_anim);
        mYuEValue = (TextView) findViewById(R.id.tv_yu_e_value);
        mViewPager = (ViewPager) findViewById(R.id.viewpager_yu_e);
        findViewById(R.id.iv_menu_left).setOnClickListener(this);
        findViewById(R.id.tv_zhang_hu_chong_zhi).setOnClickListener(this);
        findViewById(R.id.tv_yu_e_ti_xian).setOnClickListener(this);

        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mShouRu = (RadioButton) findViewById(R.id.tv_shou_ru);
        mGouWu = (RadioButton) findViewById(R.id.tv_gou_wu);
        // Any checked id other than the two buttons is ignored, leaving the current page as it is.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mShouRu.getId()) {
                    mViewPager.setCurrentItem(0);
                } else if (checkedId == mGouWu.getId()) {
                    mViewPager.setCurrentItem(1);
                }
            }
        });
        mFragmentShouRu = new FragmentForListView();
        mFragmentGouWu = new FragmentForListView();
        // Returns the two fragments created just above, so each position maps to the same fragment
        // instance on every call. Positions other than 0 and 1 yield null.
        mPagerAdapter = new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), pagerTitles) {
            @Override
            protected Fragment getItemFragment(int position) {
                if (position == 0) {
                    return mFragmentShouRu;
                }else if (1 == position) {
                    return mFragmentGouWu;
                }
                return null;
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mShouRu.setChecked(true);
                }else if (1 == position) {
                    mGouWu.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The animation drawable is read back from the image view after the resource is set. The
        // cast requires bg_progressbar_yu_e to be an animation-list drawable.
        mAnimationImageView.setImageResource(R.drawable.bg_progressbar_yu_e);
        animationDrawable = (AnimationDrawable) mAnimationImageView.getDrawable();
        animationDrawable.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guards the field, which is assigned only in onResume.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from the top-up and withdrawal views also arrive here but match no case, so they
        // do nothing.
        switch (v.getId()) {
            case R.id.iv_menu_left:
                finish();
                break;
        }
    }

    /**
     * Posts an income request whose only parameter is status. Status resolves to 0 whichever
     * button is checked, and the response callbacks do nothing with the result.
     */
    private void requestForShouRu(final Context c) {
        final int status;
        if (mShouRu.isChecked()) {
            status = 0;
        }else {
            status = 0;
        }
        VolleyRequestManager.add(c, BeanShouRu.class, new VolleyResponseListener<BeanShouRu>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("status", String.valueOf(status));
            }

            @Override
            public void onSuccessResponse(Context c, BeanShouRu bean) {

            }

            @Override
            public void onFailResponse(Context c, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context c, VolleyError error) {

            }
        });
    }

}
