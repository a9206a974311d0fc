/*
 * Shows a four-page onboarding pager with four indicator images and a start control on the last
 * page. The base-class hooks fill it in: getLayoutViewId makes the status bar transparent, data
 * reads the entry type, init inflates the pages and attaches GuideAdapter, and setListener wires
 * clicks and page changes. The entry type decides what the start text does: "2" only closes the
 * screen, while any other value opens login, stores that the guide was seen, and restores the
 * light status bar.
 */
package com.garmeza.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.util.SharedPreferencesUtil;
import com.garmeza.R;
import com.garmeza.app.login.GarmeZaLoginActivity;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.util.MVPConfig;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends GarmeZaBaseActivity {

    /**
     * Extra key read in data() and usually set through JumpTo.
     */
    public static final String ENTER_GUIDE_TYPE = "enter_Guide_type";

    private LayoutInflater inflater;
    private List<View> views;

    private ViewPager vp_guide;
    private GuideAdapter guideAdapter;

    private ImageView ivPage1;
    private ImageView ivPage2;
    private ImageView ivPage3;
    private ImageView ivPage4;

    private LinearLayout ll_guide_start;
    private TextView tv_guide_start;

    /**
     * Overwritten in data() by the extra, which may be null. "2".equals(null) is false, so a
     * missing extra behaves like the default "1".
     */
    private String enterType = "1"; // "2": the start button closes the guide instead of opening login

    /**
     * Starts the guide and copies every extra from the given intent when one is passed, for
     * example ENTER_GUIDE_TYPE set to "2".
     */
    public static void JumpTo(Context context, Intent extra) {
        Intent intent = new Intent(context, GuideActivity.class);
        if (extra != null) {
            intent.putExtras(extra);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutViewId() {
        // The light status bar setting is cleared here and set back in goTo. On API 21 and above,
        // content is also laid out behind a transparent status bar.
        MVPConfig.setIsStatusBarLight(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.activity_guide;
    }

    @Override
    protected void data() {
        enterType = getIntent().getStringExtra(ENTER_GUIDE_TYPE);
    }

    @Override
    protected void init() {
        inflater = LayoutInflater.from(this);
        views = new ArrayList<>();

        vp_guide = (ViewPager) findViewById(R.id.vp_guide);
        ivPage1 = (ImageView) findViewById(R.id.iv_page1);
        ivPage2 = (ImageView) findViewById(R.id.iv_page2);
        ivPage3 = (ImageView) findViewById(R.id.iv_page3);
        ivPage4 = (ImageView) findViewById(R.id.iv_page4);

        // Each page inflates the same item layout with no parent and sets its own picture. Only
        // the fourth page keeps references to its start controls.
        View view1 = inflater.inflate(R.layout.item_guide, null);
        ImageView guide1 = (ImageView) view1.findViewById(R.id.iv_guide_pic);
        guide1.setImageResource(R.drawable.guide1);
        views.add(view1);

        View view2 = inflater.inflate(R.layout.item_guide, null);
        ImageView guide2 = (ImageView) view2.findViewById(R.id.iv_guide_pic);
        guide2.setImageResource(R.drawable.guide2);
        views.add(view2);

        View view3 = inflater.inflate(R.layout.item_guide, null);
        ImageView guide3 = (ImageView) view3.findViewById(R.id.iv_guide_pic);
        guide3.setImageResource(R.drawable.guide3);
        views.add(view3);

        View view4 = inflater.inflate(R.layout.item_guide, null);
        ImageView guide4 = (ImageView) view4.findViewById(R.id.iv_guide_pic);
        ll_guide_start = (LinearLayout) view4.findViewById(R.id.ll_guide_start);
        tv_guide_start = (TextView) view4.findViewById(R.id.tv_guide_start);
        guide4.setImageResource(R.drawable.guide4);
        views.add(view4);

        // The adapter holds this same list, so pages are reused as they scroll rather than
        // inflated again.
        guideAdapter = new GuideAdapter(views);
        vp_guide.setAdapter(guideAdapter);

    }

    @Override
    protected void setListener() {
        // Needs init to have found both start views first; the activity itself handles the clicks.
        tv_guide_start.setOnClickListener(this);
        ll_guide_start.setOnClickListener(this);

        vp_guide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 3 is the last of the four pages and the only one where the start layout is
                // visible.
                if (position == 3)
                    ll_guide_start.setVisibility(View.VISIBLE);
                else
                    ll_guide_start.setVisibility(View.GONE);

                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void getNetworkData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_guide_start:
                // Tapping the layout closes the guide only for type "2"; for any other type it
                // does nothing, and only the text leads to login.
                if ("2".equals(enterType)) {

                    finish();
                }
                break;
            case R.id.tv_guide_start:
                // The text is marked selected before either branch runs.
                tv_guide_start.setSelected(true);

                if ("2".equals(enterType)) {

                    finish();
                } else {

                    goTo();
                }
                break;
        }
    }

    /**
     * Login is started first, then the "sp_guide" flag is stored as true, the light status bar is
     * restored, and this screen closes.
     */
    private void goTo() {

        GarmeZaLoginActivity.startGarmeZaLoginActivity(GuideActivity.this);
        SharedPreferencesUtil.put(this, "sp_guide", true);

        MVPConfig.setIsStatusBarLight(true);

        finish();
    }

    public class GuideAdapter extends PagerAdapter {

        private List<View> list;

        public GuideAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Equal to list.size(); an empty list gives 0 pages.
            return list.size() > 0 ? list.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = list.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same shared view instance that instantiateItem added, leaving it ready
            // to be added again.
            container.removeView(list.get(position));
        }
    }

    /**
     * Marks the indicator at index point as selected and the other three as not. Values outside 0
     * to 3 leave all four unchanged.
     */
    private void setIndicator(int point) {
        switch (point) {
            case 0:
                ivPage1.setImageResource(R.drawable.ic_indicator_ok);
                ivPage2.setImageResource(R.drawable.ic_indicator_no);
                ivPage3.setImageResource(R.drawable.ic_indicator_no);
                ivPage4.setImageResource(R.drawable.ic_indicator_no);
                break;
            case 1:
                ivPage1.setImageResource(R.drawable.ic_indicator_no);
                ivPage2.setImageResource(R.drawable.ic_indicator_ok);
                ivPage3.setImageResource(R.drawable.ic_indicator_no);
                ivPage4.setImageResource(R.drawable.ic_indicator_no);
                break;
            case 2:
                ivPage1.setImageResource(R.drawable.ic_indicator_no);
                ivPage2.setImageResource(R.drawable.ic_indicator_no);
                ivPage3.setImageResource(R.drawable.ic_indicator_ok);
                ivPage4.setImageResource(R.drawable.ic_indicator_no);
                break;
            case 3:
                ivPage1.setImageResource(R.drawable.ic_indicator_no);
                ivPage2.setImageResource(R.drawable.ic_indicator_no);
                ivPage3.setImageResource(R.drawable.ic_indicator_no);
                ivPage4.setImageResource(R.drawable.ic_indicator_ok);
                break;
        }
    }
}
