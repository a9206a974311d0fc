/*
 * Shows another user's profile page from a BeanUserinformation passed in the launching intent.
 * onCreate reads the bean first, then fills the collapsed-bar avatar and name, then builds six
 * tabs whose fragments all take that user's id. The order matters: setData sets userId before
 * getFragmentList reads it, and both read the bean that getBundle stores. An app bar offset
 * listener shows or hides the small avatar and name as the header collapses. followAndCancle sends
 * a follow or unfollow request and updates the given button and isFlow when it succeeds.
 */
package com.garmeza.app.other.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.util.UtilToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.adapter.CircleHomePagerAdapter;
import com.garmeza.app.login.LoginUtils;
import com.garmeza.app.other.fragment.OtherThreeCircleFragment;
import com.garmeza.app.personal.FragmentSelfPersonalArticle;
import com.garmeza.app.personal.FragmentSelfPersonalGoods;
import com.garmeza.app.personal.FragmentSelfPublishTopic;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.personal.BeanUserinformation;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideCircleTransform;
import com.garmeza.view.WrapContentHeightViewPager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OtherPeopleThreeActivity extends BaseActivity implements View.OnClickListener {

    // 用户个人页面
    public static void startOtherPeopleThreeActivity(Context context,BeanUserinformation bean){
        Intent intent=new Intent(context,OtherPeopleThreeActivity.class);
        // The key must match the one getBundle reads. The bean is passed as a Serializable, which
        // is why getBundle casts the result of getSerializableExtra.
        intent.putExtra("user_info",bean);
        context.startActivity(intent);
    }

    private TabLayout tabLayout;
    private WrapContentHeightViewPager viewPager;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private AppBarLayout appBarLayout;
    // ButtonBarLayout 是一个 toolbar
    private ButtonBarLayout buttonBarLayout;
    private ImageView headTopAvatarView;
    private TextView headTopName;

    // 对应布局的6个分类 fragment
    private CircleHomePagerAdapter tabPagerAdapter;

    private String userName;
    private String userId;
    /**
     * Set only by getBundle. It must not be null by the time setData and getFragmentList run,
     * because both call getData() on it without a check.
     */
    private BeanUserinformation userinformationBean;

    /**
     * 1 after a successful follow and 0 after a successful unfollow, set in followAndCancle's
     * success callback.
     */
    private int isFlow=0;

    private enum CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    /**
     * Starts as null, so the first offset callback always counts as a change and sets one of the
     * three states.
     */
    private CollapsingToolbarLayoutState state;

    private void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            userinformationBean = (BeanUserinformation) intent.getSerializableExtra("user_info");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_people_three);
        // 获取传递的值
        getBundle();
        // 初始化
        initView();
        // 设置相关的值
        setData(userinformationBean);
        // 初始化 tabLayout
        initTabLayout();
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.other_people_three_tab);
        viewPager = (WrapContentHeightViewPager) findViewById(R.id.other_people_three_viewpager);
        toolbar = (Toolbar) findViewById(R.id.other_people_three_toolbar);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.other_people_three_collapsing_toolbar_layout);
        appBarLayout = (AppBarLayout) findViewById(R.id.other_people_three_app_bar_layout);
        headTopAvatarView = (ImageView) findViewById(R.id.other_people_three_button_bar_avatar);
        headTopName = (TextView) findViewById(R.id.other_people_three_button_bar_name);
        buttonBarLayout = (ButtonBarLayout) findViewById(R.id.other_people_three_button_bar);
    }

    /**
     * Copies the id and name into fields and loads the avatar as a circle image. Empty avatar or
     * name strings are skipped, so the view keeps whatever the layout gave it.
     */
    private void setData(BeanUserinformation bean) {
        userId = bean.getData().getId();
        userName = bean.getData().getUser_name();
        String avatar = bean.getData().getUser_avatar();
        // 等级
        bean.getData().getExperience_lv();
        bean.getData().getBanner_image();
        // 刷新头像
        if (!TextUtils.isEmpty(avatar)){
            Glide.with(this).load(avatar)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new GlideCircleTransform(this)).into(headTopAvatarView);
        }
        // 刷新第二个toolbar显示的内容
        if (!TextUtils.isEmpty(userName)) {

            headTopName.setText(userName);
        }

    }

    // 初始化 tabLayout
    private void initTabLayout() {
        // 标签固定显示
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // 设置圈子首页适配器所对应的 各个界面并与tab设置关联关系
        tabPagerAdapter = new CircleHomePagerAdapter(getSupportFragmentManager(), getFragmentList(), getLabelList());

        // 设置viewpager与 adapter关联关系
        viewPager.setAdapter(tabPagerAdapter);

        // 设置tablayout与 viewpager 关联在一起
        tabLayout.setupWithViewPager(viewPager);


        // Uses the same blue as other accent colours in the app, so the selected-tab underline
        // matches.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#4A90E2"));

        // 预加载页面
        viewPager.setOffscreenPageLimit(4);

        // 初始化第一个toolbar的状态
        initToolState();

    }

    // 初始化第一个toolbar的状态
    private void initToolState() {
        toolbar.setNavigationIcon(R.drawable.personal_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both title colours are transparent, so the CollapsingToolbarLayout never draws its own
        // title. The name shows only through headTopName in the button bar.
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.TRANSPARENT);
        collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        // verticalOffset is 0 when fully expanded and grows more negative as the bar collapses.
        // Its size reaches getTotalScrollRange() when fully collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example with a scroll range of 300: an offset of 0 means EXPANDED, -300 means
                // COLLAPSED, and -120 means INTERNEDIATE. Comparing with the stored state makes
                // visibility change only on a transition, not on every scroll pixel.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        // 展开状态
                        state = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // Reaching the fully collapsed position makes the small avatar and name
                    // visible in the button bar.
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        // 折叠状态，显示头像和名称
                        headTopAvatarView.setVisibility(View.VISIBLE);
                        headTopName.setVisibility(View.VISIBLE);
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // They are hidden only when leaving COLLAPSED for a partly expanded
                        // position. Moving between EXPANDED and INTERNEDIATE leaves visibility as
                        // it is.
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            headTopAvatarView.setVisibility(View.GONE);
                            headTopName.setVisibility(View.GONE);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void initFlow() {
        // Constant.mUserData being null is treated as "not logged in", and the login screen is
        // opened.
        if (Constant.mUserData == null) {
            LoginUtils.goToLogin(this);
        }
    }


    /**
     * 网络请求关注与取消关注
     *
     * @param status 0为关注
     */
    public void followAndCancle(final String user_id, final int status,final TextView view) {

        // status is sent as is_cancel_follow. Here 0 asks to follow and any other value asks to
        // unfollow, and the success branch uses the same test to pick the button text.
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Reads Constant.mUserData.id with no null check, so a logged-in user is required
                // before this method is called.
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", user_id);
                params.put("is_cancel_follow", String.valueOf(status));
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                // On success the button flips to the opposite action. After a follow it offers
                // "取消关注" in grey; after an unfollow it offers "关注" in a light colour.
                if (status == 0) {
                    view.setText("取消关注");
                    view.setTextColor(Color.parseColor("#919fab"));
                    UtilToast.showToast(context, "关注成功");
                    isFlow=1;
                } else {
                    view.setText("关注");
                    view.setTextColor(Color.parseColor("#f9fafb"));
                    UtilToast.showToast(context, "取消关注成功");
                    isFlow=0;
                }


            }

            // Failure and error responses leave the button text and isFlow unchanged.
            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        // The request is queued with this activity as context. Its parameters come from
        // configParams, and the reply is handled as a BeanAttentionUser.
        VolleyRequestManager.add(this, BeanAttentionUser.class, mResponseListener);
    }


    // 设置 tabLayout 标签
    private List<String> getLabelList() {
        // Each label's position must line up with the fragment at the same index in
        // getFragmentList, since the adapter gets both lists and the tabs are built from it.
        List<String> labelList = new ArrayList<>();
        labelList.add("圈子");
        labelList.add("图文");
        labelList.add("话题");
        labelList.add("问答");
        labelList.add("愿望");
        labelList.add("商品");
        return labelList;
    }

    // tabLayout 各个标签的展示界面
    private List<Fragment> getFragmentList() {
        // Six fragments, one per label and in the same order. The publish-topic fragment is reused
        // for three tabs with type arguments "2", "3" and "4".
        List<Fragment> fragmentList = new ArrayList<>();
        // Uses the userId field, which setData has already filled from the same bean the other
        // entries read directly.
        fragmentList.add(OtherThreeCircleFragment.newInstance(userId, "2"));
        fragmentList.add(FragmentSelfPersonalArticle.newInstance(userinformationBean.getData().getId()));
        fragmentList.add(FragmentSelfPublishTopic.newInstance(userinformationBean.getData().getId(), String.valueOf(2)));
        fragmentList.add(FragmentSelfPublishTopic.newInstance(userinformationBean.getData().getId(), String.valueOf(3)));
        fragmentList.add(FragmentSelfPublishTopic.newInstance(userinformationBean.getData().getId(), String.valueOf(4)));
        fragmentList.add(FragmentSelfPersonalGoods.newInstance(userinformationBean.getData().getId()));
        return fragmentList;
    }
}
