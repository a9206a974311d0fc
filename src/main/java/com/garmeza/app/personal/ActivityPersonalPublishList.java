/*
 * Shows one user's profile, chosen by the user_id intent extra: a collapsing header with avatar,
 * name, counts and label, plus article and goods tabs hosted as fragments in personal_content.
 * onCreate binds the views, shows the article fragment, then requests the profile through
 * VolleyRequestManager. The success callback fills the header and calls initFollow, which sets up
 * the follow button from mIs_follow; followAndCancle flips that flag on each successful toggle.
 * The radio group swaps the two fragments with hide and show transactions, and the app bar offset
 * listener reveals a compact name bar once the header collapses. onPause cancels requests, and
 * onResume repeats the profile request if it had not finished.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.util.UtilToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.garmeza.R;
import com.garmeza.app.home.FragmentPersonalArticle;
import com.garmeza.app.home.FragmentPersonalGoods;
import com.garmeza.app.login.LoginUtils;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.personal.BeanUserinformation;
import com.garmeza.common.Constant;
import com.garmeza.pinyiim.activity.GarmeZaConversationActivity;
import com.garmeza.util.GlideCircleTransform;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人主页
 */
public class ActivityPersonalPublishList extends BaseActivity {

    private ImageView iv_my_avatar;
    private TextView tv_fans_number, tv_attention_numer, tv_name, his_attention;
    private FragmentPersonalArticle fragmentPersonalArticle;
    private FragmentPersonalGoods fragmentPersonalGoods;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private Context context;
    /**
     * 0 means the viewer does not follow this user and any other value means they do. It picks the
     * button text and the status sent when the button is tapped.
     */
    private int mIs_follow;
    /**
     * Set only by a successful profile response. onPause copies its negation into mResendUserInfo.
     */
    private boolean mUserInfoLoaded;
    private boolean mResendUserInfo;
    @Bind(R.id.personal_navigation)
    RelativeLayout personalNavigation;
    @Bind(R.id.personal_article)
    RadioButton personalArticle;
    @Bind(R.id.personal_goods)
    RadioButton personalGoods;
    @Bind(R.id.activity_personal_radiogroup)
    RadioGroup activityPersonalRadiogroup;
    @Bind(R.id.personal_content)
    FrameLayout personalContent;
    private FragmentManager managerNavigation;
    private FragmentTransaction transactionNavigation;
    /**
     * The fragment shown by the last tab change. It stays null until the radio group first
     * changes, so the first switch relies on the explicit hide calls in each case.
     */
    private Fragment mCurrentFragment;
    public BeanUserLogin mUserData;
    @Bind(R.id.private_chat)
    TextView privateChat;
    /**
     * getStringExtra returns null when the extra is missing, and that null replaces this empty
     * default.
     */
    private String user_id = "";
    private ButtonBarLayout personalButtonBar;
    private TextView pernalBarName,personalLabel;
    private ImageView persanalBarimg;
    @Bind(R.id.attention_numer_all_layout)
    RelativeLayout fansAll;
    @Bind(R.id.attention_fans_all_layout)
    RelativeLayout attentionNumberAll;
    @Bind(R.id.personal_label_all)
    RelativeLayout labelAll;
    private List<String> photos=new ArrayList<>();

    /**
     * Null until the first offset callback, so that first callback always assigns a state.
     */
    private CollapsingToolbarLayoutState state;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private AppBarLayout app_bar_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_new);
        ButterKnife.bind(this);
        context = this;
        tv_fans_number = (TextView) findViewById(R.id.tv_fans_number);
        tv_attention_numer = (TextView) findViewById(R.id.tv_attention_numer);
        iv_my_avatar = (ImageView) findViewById(R.id.iv_my_avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        his_attention = (TextView) findViewById(R.id.his_attention);
        personalButtonBar=(ButtonBarLayout)findViewById(R.id.personal_button_bar);
        persanalBarimg=(ImageView)findViewById(R.id.personal_button_bar_avatar);
        pernalBarName=(TextView)findViewById(R.id.personal_button_bar_name);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        collapsingToolbarLayout = (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar_layout);
        app_bar_layout = (AppBarLayout)findViewById(R.id.app_bar_layout);
        personalLabel=(TextView)findViewById(R.id.personal_label);
        Intent intent = getIntent();
        if (intent != null) {
            user_id = intent.getStringExtra("user_id");
        }
        initToolbarLayout();
        // This is checked before initArticleAndGoods installs the radio listener, so it starts no
        // fragment transaction; the transaction below shows the article tab instead.
        personalArticle.setChecked(true);
        FragmentManager manager = getSupportFragmentManager();                                           //获取管理器
        // After a recreation the fragment manager may already hold the tab fragments. They are
        // looked up by the same tags used when adding them, so they are reused rather than added
        // twice.
        fragmentPersonalArticle = (FragmentPersonalArticle) manager.findFragmentByTag("personal_article");
        fragmentPersonalGoods = (FragmentPersonalGoods) manager.findFragmentByTag("personal_goods");
        FragmentTransaction transaction = manager.beginTransaction();                                    //拿到Fragment的管理者开启事务
        if (fragmentPersonalArticle == null) {
            fragmentPersonalArticle = new FragmentPersonalArticle();
            transaction.add(R.id.personal_content, fragmentPersonalArticle, "personal_article");
        }
        // The goods fragment exists at this point only when it was restored, and hiding it leaves
        // the article tab as the visible one.
        if (fragmentPersonalGoods != null) {
            transaction.hide(fragmentPersonalGoods);
        }
        transaction.show(fragmentPersonalArticle);
        transaction.commit();
        // The profile callbacks write into the views found above, so those lookups must stay
        // before this call.
        initUserInfor();
        initArticleAndGoods();
        initListener();

    }

    private void initToolbarLayout() {
        toolbar.setNavigationIcon(R.drawable.personal_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityPersonalPublishList.this.finish();
            }
        });
        // A color value of 0 is fully transparent, so the layout's own title never shows; the name
        // appears only in the button bar.
        collapsingToolbarLayout.setCollapsedTitleTextColor(0);
        collapsingToolbarLayout.setExpandedTitleColor(0);
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example with a total scroll range of 300: offset 0 gives EXPANDED, -300 gives
                // COLLAPSED and shows the button bar, and -150 gives INTERNEDIATE. The checks
                // against state make each branch act only on entering a state, not on every scroll
                // step.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        personalButtonBar.setVisibility(View.VISIBLE);
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // The bar is hidden only when leaving the collapsed state, so moving from
                        // expanded to intermediate leaves its visibility as it is.
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            personalButtonBar.setVisibility(View.GONE);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }

            }
        });

    }

    private void initListener() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            getResources().getDimensionPixelSize(resourceId);
        }
        managerNavigation = getSupportFragmentManager();

    }

    /**
     * 关注,取消关注初始化页面显示
     */
    private void initFollow(final String user_id) {
        // The button is made visible first. It is hidden again below only when the profile belongs
        // to the logged-in user.
        his_attention.setVisibility(View.VISIBLE);
        // With nobody logged in, the button keeps its layout text and leads to the login screen
        // instead of the follow request.
        if (Constant.mUserData == null) {
            his_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginUtils.goToLogin(context);
                }
            });

        } else if (user_id.equals(Constant.mUserData.id)) {
            his_attention.setVisibility(View.INVISIBLE);
        } else {
            // privateChat is revealed here only for users already followed; followAndCancle
            // switches it afterwards.
            if (mIs_follow == 0) {
                his_attention.setText("关注");
            } else {
                his_attention.setText("取消关注");
                privateChat.setVisibility(View.VISIBLE);
            }
            his_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mIs_follow is read at click time, so after a successful toggle the next
                    // click sends the opposite status.
                    if (mIs_follow == 0) {
                        followAndCancle(user_id, 0, his_attention);

                    } else {
                        followAndCancle(user_id, 1, his_attention);
                    }
                }
            });
        }

    }


    /**
     * 关注用户/取消关注用户
     */
    public void followAndCancle(final String user_id, final int status, final TextView view) {
        // Status 0 follows and 1 unfollows. It is sent as is_cancel_follow and also picks the
        // branch onSuccessResponse takes. Constant.mUserData is read here, and initFollow only
        // wires this call when it is set.
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", user_id);
                params.put("is_cancel_follow", status + "");
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                if (status == 0) {
                    view.setText("取消关注");
                    view.setTextColor(Color.parseColor("#919fab"));
                    privateChat.setVisibility(View.VISIBLE);
                    UtilToast.showToast(context, "关注成功");
                    // The flag changes only on success, so a failed or errored request leaves both
                    // the button and mIs_follow as they were.
                    mIs_follow = 1;
                } else {
                    view.setText("关注");
                    view.setTextColor(Color.parseColor("#f9fafb"));
                    privateChat.setVisibility(View.INVISIBLE);
                    UtilToast.showToast(context, "取消关注成功");
                    mIs_follow = 0;
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilToast.showToast(context, "操作失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilToast.showToast(context, "网络错误");
            }
        };
        VolleyRequestManager.add(context, BeanAttentionUser.class, mResponseListener);
    }

    /**
     * 初始化用户信息接口
     */
    private void initUserInfor() {
        VolleyResponseListener<BeanUserinformation> mResponseListener = new VolleyResponseListener<BeanUserinformation>() {
            @Override
            public void configParams(Map<String, String> params) {
                // When no user_id was passed, no parameters are added. A logged-out viewer is sent
                // an empty login_user_id.
                if (user_id != null) {
                    params.put("user_id", user_id);
                    if (Constant.mUserData != null) {
                        params.put("login_user_id", Constant.mUserData.id);
                    } else {
                        params.put("login_user_id", "");
                    }
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserinformation bean) {
                // This is set first, so that onPause after a completed response does not schedule
                // another request.
                mUserInfoLoaded = true;
                if (Constant.mUserData != null) {
                    // The relationship is read only for another user's profile. For one's own
                    // profile mIs_follow keeps its value, and initFollow hides the button anyway.
                    if (!user_id.equals(Constant.mUserData.id)) {
                        mIs_follow = bean.getData().getFollow_user_relationship();
                    }
                } else {
                    mIs_follow = 0;
                }
                tv_attention_numer.setText(bean.getData().getFollow_total() + "");
                tv_fans_number.setText(bean.getData().getFans_total() + "");
                tv_name.setText(bean.getData().getUser_name());
                // The circle-cropped avatar is loaded twice, into the header and into the
                // collapsed button bar, because they are separate ImageViews.
                Glide.with(context).load(bean.getData().getUser_avatar())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(iv_my_avatar);
                pernalBarName.setText(bean.getData().getUser_name());
                Glide.with(context).load(bean.getData().getUser_avatar())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(persanalBarimg);
                String label= bean.getData().getUser_label();
                // An empty or null label hides the whole label row.
                if (TextUtils.isEmpty(label)){
                    labelAll.setVisibility(View.GONE);
                }else {
                    labelAll.setVisibility(View.VISIBLE);
                    personalLabel.setText(label);
                }
                // Called only after mIs_follow is taken from this response, so the button text
                // matches the relationship the server reported.
                initFollow(user_id);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilToast.showToast(context, "获取用户信息失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilToast.showToast(context, "网络错误");
            }
        };
        VolleyRequestManager.add(context, BeanUserinformation.class, mResponseListener);
    }

    private void initArticleAndGoods() {
        manager = getSupportFragmentManager();
        // Each check change builds a new transaction that hides the previous fragment. It then
        // creates the chosen fragment on first use, under the tag onCreate searches for, and shows
        // it.
        activityPersonalRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                transaction = manager.beginTransaction();
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment);
                }
                switch (checkedId) {
                    case R.id.personal_article:
                        if (fragmentPersonalArticle == null) {
                            fragmentPersonalArticle = new FragmentPersonalArticle();
                            transaction.add(R.id.personal_content, fragmentPersonalArticle, "personal_article");
                        }
                        mCurrentFragment = fragmentPersonalArticle;
                        transaction.hide(fragmentPersonalGoods);
                        transaction.show(fragmentPersonalArticle);
                        break;
                    case R.id.personal_goods:
                        if (fragmentPersonalGoods == null) {
                            fragmentPersonalGoods = new FragmentPersonalGoods();
                            transaction.add(R.id.personal_content, fragmentPersonalGoods, "personal_goods");
                        }
                        mCurrentFragment = fragmentPersonalGoods;
                        transaction.hide(fragmentPersonalArticle);
                        transaction.show(fragmentPersonalGoods);
                        break;
                }
                transaction.commit();
            }
        });

    }


    public String getUser_id() {
        return user_id;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Requests are cancelled through VolleyManager while the page is paused. The next line
        // records whether the profile request had already finished.
        VolleyManager.INSTANCE.cancleAllRequest();
        // Example: leaving before the profile arrives leaves mUserInfoLoaded false, so
        // mResendUserInfo becomes true and onResume calls initUserInfor again.
        mResendUserInfo = !mUserInfoLoaded;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mResendUserInfo) {
            // The flag is cleared before resending, so a later resume without a new pause does not
            // send the request again.
            mResendUserInfo = false;
            initUserInfor();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.private_chat, R.id.attention_numer_all_layout,R.id.attention_fans_all_layout})
    public void onClick(View view) {
        // Every target receives the viewed user's id. Private chat opens a conversation titled
        // with the shown name, while the two count rows open the follows and fans lists with a
        // userId extra.
        switch (view.getId()) {
            case R.id.private_chat:
                // tv_name holds the user's name only after the profile response; before then the
                // conversation gets the text the layout starts with.
                GarmeZaConversationActivity.startConverstaion(context,user_id,0,tv_name.getText().toString());
                break;
            case R.id.attention_numer_all_layout:
                Intent follow = new Intent(this, ActivityPersonalFollows.class);
                follow.putExtra("userId", user_id);
                startActivity(follow);
                break;
            case R.id.attention_fans_all_layout:
                Intent fans = new Intent(this, ActivityPersonalFans.class);
                fans.putExtra("userId", user_id);
                startActivity(fans);
                break;

        }
    }

    /**
     * Holds the header position last seen by the offset listener, so its branches act only when
     * the position category changes.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
}
