/*
 * Shows a user's profile screen. onCreate reads the user id, measures the sticky header, starts
 * the user info and tab count requests, then shows a loading page. The info response fills the
 * avatar, name, signature and counters. The tab response builds the pager over four fragments made
 * once in onCreate, and it does so on success, failure and error alike. The fragments report
 * scrolling through scrollListener, which moves the sticky header, and the pager's drag listener
 * snaps the header fully shown or hidden. Tab titles are matched as strings in mTitleList, in the
 * adapter and in onPageSelected, so all three must stay identical.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.adapter.BaseFragmentStatePagerAdapter;
import com.base.app.BaseContentActivity;
import com.base.log.Logger;
import com.base.util.SerializeUtil;
import com.base.window.MyToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.garmeza.R;
import com.garmeza.bean.http.BeanUserInfo;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.bean.http.BeanUserTabContentCount;
import com.garmeza.common.Constant;
import com.garmeza.fragment.FragmentPersonalBase;
import com.garmeza.fragment.FragmentPersonalBehavior;
import com.garmeza.fragment.FragmentPersonalCollection;
import com.garmeza.fragment.FragmentPersonalDynamic;
import com.garmeza.fragment.FragmentPersonalPublish;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.widget.PagerSlidingTabStrip;
import com.widget.sticky.StickyScrollCallBack;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Profile screen for the user whose id arrives in the "user_id" extra. The header is filled from
 * the user info request, and the tab pager is built once the tab count request completes. A
 * sticky header is shared by the four tab fragments through scrollListener.
 */
public class ActivityPersonal extends BaseContentActivity {
    private TextView tv_name;
    private TextView tv_description;
    private TextView tv_guanzhu;
    private TextView tv_fensi;
    private TextView tv_fangwenliang;
    private TextView tv_guanzhu_add_or_delete;
    private ImageView iv_header;
    private ImageView ivPersonalShare;
    /**
     * Avatar options: the image is cached in memory and on disk and drawn as a circle. The default
     * header image shows while loading, on failure and for an empty URI.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.ic_default_header)
            .showImageOnFail(R.drawable.ic_default_header)
            .showImageForEmptyUri(R.drawable.ic_default_header)
            .displayer(new CircleBitmapDisplayer())
            .build();

    private PagerSlidingTabStrip tabLayout;
    private ViewPager viewpager;
    private FragmentManager fragmentManager;
    private MyFragmentStatePagerAdapter mFragmentAdapter;
    /**
     * Full height of the sticky header, measured in onCreate. It is static and public, and the
     * fragments read it through scrollListener.getStickyHeight.
     */
    public static int STICKY_HEIGHT1;
    /**
     * Pixel size of the px_44 dimension, returned to the fragments as getLeftHeight.
     */
    public static int STICKY_HEIGHT2;

    private FragmentPersonalBase fragmentPersonalBase;
    private FragmentPersonalBehavior fragmentPersonalBehavior;
    private FragmentPersonalCollection fragmentPersonalCollection;
    private FragmentPersonalPublish fragmentPersonalPublish;
    private FragmentPersonalDynamic fragmentPersonalDynamic;

    private List<String> mTitleList = new ArrayList<>();

    private LinearLayout stickyView;

    private int notifyBarHeight = 0;
    /**
     * Stays empty only when the activity starts without an intent. A non-null intent with an empty
     * or missing extra finishes the screen instead.
     */
    private String user_id = "";
    /**
     * Set from the cached login on each share click. If nothing is cached it stays null, and
     * string concatenation then writes "null" into the share URL.
     */
    private String login_id = null;
    private BeanUserLogin mUserData;
    /**
     * Pager index captured when a drag starts.
     */
    private int downSelect = 0;
    private int follow_user_relationship;//用户关注关系判别字段

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            user_id = intent.getStringExtra("user_id");
            // The return stops layout inflation and both requests from running on a screen that is
            // already finishing.
            if (TextUtils.isEmpty(user_id)) {
                finish();
                MyToast.show(this, "无效用户");
                return;
            }
        }

        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        findViewById(R.id.iv_menu_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityPersonal.this.finish();
            }
        });

        tabLayout = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        stickyView = (LinearLayout) findViewById(R.id.sticky_view);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_guanzhu = (TextView) findViewById(R.id.tv_guanzhu);
        tv_fensi = (TextView) findViewById(R.id.tv_fensi);
        tv_fangwenliang = (TextView) findViewById(R.id.tv_fangwenliang);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        ivPersonalShare = (ImageView) findViewById(R.id.iv_personal_share);
        notifyBarHeight = getBarHeight();

        // Measuring with spec 0 (unspecified mode, size 0) gives the header's natural height
        // before any layout pass, so it can be read here in onCreate.
        stickyView.measure(0, 0);
        STICKY_HEIGHT1 = stickyView.getMeasuredHeight();
        STICKY_HEIGHT2 = getResources().getDimensionPixelSize(R.dimen.px_44);

        // Checked again because a missing intent leaves user_id empty without finishing the
        // screen.
        if (!TextUtils.isEmpty(user_id))
            requestUserInfo(this, user_id);

        if (Constant.mUserData != null && Constant.mUserData.id.equals(user_id)) {
        }
        ivPersonalShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The logged-in user is read from the serialized "user" file in the cache
                // directory on every click, so a login made after this screen opened is still
                // picked up.
                String dataFile = getCacheDir().getAbsolutePath()
                        + File.separator + "user";
                mUserData = (BeanUserLogin) SerializeUtil.deserialize(dataFile);
                if (mUserData != null){
                    login_id = mUserData.id;
                }
                    // The share target carries both the viewed user's id and the viewer's id. All
                    // three share result callbacks do nothing.
                    new ShareAction(ActivityPersonal.this)
                            .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withTargetUrl("http://www.share-host.example/wap/personalcenter/w_get_personal_center_info/getuserbehaviorrecordlist?user_id=" + user_id + "&login_user_id=" + login_id)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                }
                            }).open();
            }
        });
        fragmentManager = getSupportFragmentManager();
        // Titles and fragments are created in matching order. The adapter and onPageSelected map
        // titles back to these fields, so each string must match exactly.
        mTitleList.add("主页");
        fragmentPersonalBehavior = new FragmentPersonalBehavior();
        mTitleList.add("收藏");
        fragmentPersonalCollection = new FragmentPersonalCollection();
        mTitleList.add("发布");
        fragmentPersonalPublish = new FragmentPersonalPublish();
        mTitleList.add("动态");
        fragmentPersonalDynamic = new FragmentPersonalDynamic();
        // All four fragments share one callback, so whichever tab scrolls drives the same sticky
        // header.
        fragmentPersonalBehavior.setScrollCallBack(scrollListener);
        fragmentPersonalCollection.setScrollCallBack(scrollListener);
        fragmentPersonalPublish.setScrollCallBack(scrollListener);
        fragmentPersonalDynamic.setScrollCallBack(scrollListener);
        requestTabs(this, user_id);
        // The loading page stays up until showViewPager closes it. That happens once the tab
        // request completes, whether it succeeds, fails or errors.
        showLoading();
    }

    private PagerSlidingTabStrip.ViewPagerStateListener viewpagerStateListener = new PagerSlidingTabStrip.ViewPagerStateListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // Only the start of a drag is handled: the visible fragment stops its scroll and
            // receives a snapped sticky height.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {//移动
                downSelect = viewpager.getCurrentItem();
                // This listener is attached only in showViewPager, after mFragmentAdapter is set,
                // so the adapter is non-null here. It returns the single fragment instance made in
                // onCreate.
                fragmentPersonalBase = mFragmentAdapter.getItemFragment(downSelect);
                fragmentPersonalBase.invalidScroll();
                int tempHeight = fragmentPersonalBase.getStickyHeight();
                int stickyH = 0;
                // Snaps the header to fully shown or hidden. With STICKY_HEIGHT1 = 300, a height
                // of 200 (over 150) becomes 300, while a height of 100 becomes 0.
                if (tempHeight > STICKY_HEIGHT1 / 2) {
                    stickyH = STICKY_HEIGHT1;
                }
                fragmentPersonalBase.setStickyH(stickyH);
            }
        }
    };

    /**
     * Called by the fragments: it exposes the two measured heights and the current page, and turns
     * their scroll offsets into header translation.
     */
    private StickyScrollCallBack scrollListener = new StickyScrollCallBack() {
        @Override
        public int getStickyHeight() {
            Logger.e(TAG +"_STICKY_HEIGHT1 = "+STICKY_HEIGHT1);
            return STICKY_HEIGHT1;
        }

        @Override
        public int getLeftHeight() {
            Logger.e(TAG + "STICKY_HEIGHT2 = "+ STICKY_HEIGHT2);
            return STICKY_HEIGHT2;
        }

        @Override
        public void onScrollChanged(int translateY) {
            processStickyTranslateY(translateY);
        }

        @Override
        public int getCurrentViewpagerItem() {
            return viewpager.getCurrentItem();
        }
    };

    private int lastProcessStickyTranslateY = 0;

    /**
     * Integer.MIN_VALUE is ignored. A repeat of the last applied offset is skipped, so the view is
     * only moved when the value changes.
     */
    private void processStickyTranslateY(int translateY) {
        if (translateY != Integer.MIN_VALUE && translateY != lastProcessStickyTranslateY) {
            lastProcessStickyTranslateY = translateY;
            stickyView.setTranslationY(translateY);
        }
    }

    /**
     * Reads the status bar height by reflection on the platform's internal dimen class. The field
     * holds a resource id, which is converted to pixels. Any exception leaves the result at 0.
     */
    private int getBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Fills the header from the user info response. A null response, a failure or an error leaves
     * the layout's default texts and image in place.
     */
    private void requestUserInfo(Context context, final String user_id) {
        VolleyRequestManager.add(context, BeanUserInfo.class, new VolleyResponseListener<BeanUserInfo>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", user_id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserInfo response) {
                if (response != null) {
                    ImageLoader.getInstance().displayImage(response.user_avatar, iv_header, options);
                    tv_name.setText(response.user_name);
                    // An empty or null signature shows a fixed placeholder text instead.
                    tv_description.setText(TextUtils.isEmpty(response.signature) ? "这个家伙很懒，什么都没有留下" : response.signature);
                    tv_fangwenliang.setText(response.visit_count);
                    // Concatenating with "" produces a string, so setText displays the count as
                    // text.
                    tv_fensi.setText("" + response.fans_total);
                    tv_guanzhu.setText("" + response.follow_total);
                    follow_user_relationship = response.follow_user_relationship;
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        });
    }

    /**
     * 获取个人主页各tab的内容数量，之后展示tab页
     *
     * @param context
     * @param userId
     */
    private void requestTabs(Context context, final String userId) {
        VolleyRequestManager.add(context, BeanUserTabContentCount.class, new VolleyResponseListener<BeanUserTabContentCount>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", userId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserTabContentCount response) {
                if (response.folder_counts > 0) {
                }
                if (response.user_dynamic_count > 0) {
                }
                // Each of the three outcomes builds the pager, so the loading page closes and the
                // tabs appear even when the counts can't be fetched.
                showViewPager();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                showViewPager();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                showViewPager();
            }
        });
    }


    /**
     * 展示tab内容与数据
     */
    private void showViewPager() {
        // Closes the loading page opened at the end of onCreate.
        closePromptPage();
        String[] mTitles = new String[mTitleList.size()];
        for (int s = 0, c = mTitleList.size(); s < c; s++) {
            mTitles[s] = mTitleList.get(s);
        }
        mFragmentAdapter = new MyFragmentStatePagerAdapter(fragmentManager, mTitles);
        // The offscreen limit equals the tab count, so the pager keeps all four fragments alive
        // and their scroll positions survive tab switches.
        viewpager.setOffscreenPageLimit(mTitles.length);
        viewpager.setAdapter(mFragmentAdapter);
        tabLayout.setViewPager(viewpager);
        tabLayout.setViewPagerStateListener(viewpagerStateListener);
        tabLayout.setTabTextInfo(Color.parseColor("#2c384a"), Color.parseColor("#2c384a"), getResources().getDimensionPixelSize(R.dimen.textsize_14), getResources().getDimensionPixelSize(R.dimen.textsize_14), true, false, 0, true, Color.parseColor("#f5a623"));
        int padding = getResources().getDimensionPixelSize(R.dimen.personal_main_tab_padding);
        tabLayout.setTabPaddingLeftRight(padding);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the selected title to its fragment and scrolls that fragment back to the
                // top.
                FragmentPersonalBase fragment = null;
                String title = mFragmentAdapter.getPageTitle(position).toString();
                if (title.equals("主页")) {
                    fragment = fragmentPersonalBehavior;
                } else if (title.equals("收藏")) {
                    fragment = fragmentPersonalCollection;
                } else if (title.equals("发布")) {
                    fragment = fragmentPersonalPublish;
                } else if (title.equals("动态")) {
                    fragment = fragmentPersonalDynamic;
                }
                fragment.scrollTop();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pager adapter that hands out the four fragments built in onCreate rather than creating new
     * ones.
     */
    class MyFragmentStatePagerAdapter extends BaseFragmentStatePagerAdapter {

        public MyFragmentStatePagerAdapter(FragmentManager fm, String[] titles) {
            super(fm, titles);
        }

        /**
         * Finds the fragment by page title and attaches the user id as arguments only while the
         * fragment is not yet added, since setArguments is only allowed before a fragment is
         * active. The drag listener also calls this, and gets the same instance back.
         */
        @Override
        protected FragmentPersonalBase getItemFragment(int index) {
            FragmentPersonalBase fragment = null;
            Bundle bundle = new Bundle();
            bundle.putString("user_id", user_id);
            String title = getPageTitle(index).toString();
            if (title.equals("主页")) {
                fragment = fragmentPersonalBehavior;
            } else if (title.equals("收藏")) {
                fragment = fragmentPersonalCollection;
            } else if (title.equals("发布")) {
                fragment = fragmentPersonalPublish;
            } else if (title.equals("动态")) {
                fragment = fragmentPersonalDynamic;
            }
            if (!fragment.isAdded())
                fragment.setArguments(bundle);
            return fragment;
        }
    }

}
