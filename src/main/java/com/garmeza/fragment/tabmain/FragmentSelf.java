/*
 * Shows a user's profile page: header details, a follow/chat row for other users, and a tab pager
 * of up to four child pages for posts, circles, store and talent details. onViewCreated binds
 * views, attaches an empty pager and requests the profile. Each successful response fills the
 * header, rebinds click handlers and builds a list of tab keys, which is compared with the keys of
 * the last tab build. A changed key list rebuilds the tabs and pages, and an unchanged one only
 * refreshes the page on screen. Pull-to-refresh and EventBus events of type "4" rerun the same
 * request, and the static closeSwip lets other code stop the current page's spinner.
 */
package com.garmeza.fragment.tabmain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.base.app.BaseFragment;
import com.garmeza.R;
import com.garmeza.activity.ActivitySearch;
import com.garmeza.adapter.CircleHomePagerAdapter;
import com.garmeza.app.activity.PersonalEditTextActivity;
import com.garmeza.app.home.ActivityGrade;
import com.garmeza.app.other.bean.EstablishContactBean;
import com.garmeza.app.other.fragment.OtherThreeCircleFragment;
import com.garmeza.app.personal.ActivityPersonalFans;
import com.garmeza.app.personal.ActivityPersonalFollows;
import com.garmeza.app.personal.ActivitySelfPublishList;
import com.garmeza.app.personal.FragmentSelfPublishTopic;
import com.garmeza.app.personal.FragmentSelfStores;
import com.garmeza.app.self.FragmentDarenLetter;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.bean.BeanFullScreen;
import com.garmeza.bean.VersionShowBean;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.personal.BeanUserinformation;
import com.garmeza.common.Constant;
import com.garmeza.customview.VpSwipeRefreshLayout;
import com.garmeza.fragment.FragmentMain;
import com.garmeza.fullscreenimageview.GPreviewBuilder;
import com.garmeza.fullscreenimageview.ZoomMediaLoader;
import com.garmeza.pinyiim.activity.GarmeZaConversationActivity;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PinyinUtil;
import com.garmeza.util.ShareContent;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.ZoomPreviewGlidePhoto;
import com.garmeza.zxing.CustomizeCaptureActivity;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for the scan, drawer/back and search buttons only; every other button
 * gets an anonymous listener, most of them set again after each profile response.
 */
public class FragmentSelf extends BaseFragment implements View.OnClickListener {

    /**
     * The activity captured in onCreate, used for requests, image loading and starting screens, so
     * it is null until onCreate has run.
     */
    private Context mContext;
    private ImageView avatarView, certification;
    /**
     * Static so that closeSwip can reach it without an instance. Each new view of any instance
     * overwrites it, so it refers to the most recently created page. It is cleared when that
     * page's view is destroyed.
     */
    private static AppBarLayout appbar;
    /**
     * This page's own app bar, kept so onDestroyView can tell whether the static field still
     * points at this page.
     */
    private AppBarLayout mAppbar;
    private TextView fellow, fans, prompt, location, grade, publish, praise, userName, userFellow, tv_praise, talentContent, chat, pinbi, otherPinbi, edite;
    private ImageView search, share, self_drawer, iv_scan, talentLable, ivlocation;
    /**
     * Static for the same reason as appbar: closeSwip stops the spinner of whichever page bound it
     * or resumed last.
     */
    private static VpSwipeRefreshLayout swip;
    /**
     * This page's own refresh layout; onResume copies it back into the static field.
     */
    private VpSwipeRefreshLayout mSwip;
    /**
     * Read from the arguments, or set to the signed-in user's id and "1" when there are none.
     * userId is compared with the signed-in id to pick the own-profile or other-user layout, and
     * type "1" makes the top-left button open the parent's drawer instead of finishing the
     * activity.
     */
    private String userId, type;
    private LinearLayout fellowTotal, fanTotal, publishTotal, nodata;
    private RelativeLayout rl_drawer, chatAndFellow, editeTotal;
    /**
     * One-item list handed to the full-screen preview; it is cleared before each avatar tap, so it
     * holds only the current avatar.
     */
    final ArrayList<BeanFullScreen> list = new ArrayList<BeanFullScreen>();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CircleHomePagerAdapter tabPagerAdapter;
    /**
     * Tab titles shown by the pager; the same list object is handed to the adapter and refilled in
     * place by getLabelList.
     */
    private List<String> labelList = new ArrayList<>();
    /**
     * Each child page is created on the first tab build that needs it and then kept, so rebuilds
     * reuse the same instances and refreshContent can find the visible page by reference.
     */
    private FragmentSelfPublishTopic article;
    private OtherThreeCircleFragment circle;
    private FragmentSelfStores goods;
    private FragmentDarenLetter fragmentDarenLetter;
    /**
     * Counts from the last profile response. goodsTotal is goodNum plus the two store counts after
     * they are zeroed for non-taster or non-seeker users, and it decides whether the store tab
     * exists.
     */
    private int artNum, goodNum, cir_num, goodsTotal;
    /**
     * Chat relation from the server: 0 lets the user apply to chat, 1 opens the conversation and 2
     * means an application is pending. Any other value leaves the chat button unchanged.
     */
    private int isContact = 0, is_taster;
    /**
     * Talent texts, avatar url and certification flag from the last response; the talent texts go
     * to the talent page when it is created and when it is refreshed.
     */
    private String talentIntroduce, talentSignature, talentCooperation, img_hearUrl, isCertification;
    /**
     * Cleared and refilled in place on each response; it counts as no talent data only when the
     * three talent texts are also empty.
     */
    private List<BeanUserinformation.DataBean.RelevantLabel> talentList = new ArrayList<>();
    private View v_version_show;
    private boolean isRefreshDalent;

    private boolean isFirstComeIn = true;//定义是否第一次进入
    /**
     * Adds the "达人信息" tab and keeps the page out of the no-data state even when all counts are
     * zero.
     */
    private boolean hasTalent = false;

    /**
     * Packs userId and type into the arguments so onCreate can read them back, including after the
     * system recreates the fragment.
     */
    public static FragmentSelf newInstance(String userId, String type) {
        FragmentSelf fragment = new FragmentSelf();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscriber methods below stay active for
        // the whole fragment lifetime, not only while the view exists.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        // Sets the image loader for the full-screen avatar preview before any view exists, so the
        // first avatar tap already has one.
        ZoomMediaLoader.getInstance().init(new ZoomPreviewGlidePhoto());
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = getArguments().getString("userId");
            type = getArguments().getString("type");
        } else {
            // Without arguments the page shows the signed-in user's own profile in main-tab mode.
            userId = Constant.mUserData.id;
            type = "1";
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the root of fragment_self are not
        // resolved against a container.
        return inflater.inflate(R.layout.fragment_self, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView fills every view field that initTabLayout, getInfo's callbacks
        // and initAppBar use. getInfo only queues the request, and its response arrives later.
        initView(view);
        initTabLayout();
        getInfo();
        initAppBar();
    }

    /**
     * AppBar监听，此处处理下拉刷新
     */
    private void initAppBar() {
        // Pull-to-refresh is enabled only while the app bar is fully expanded. verticalOffset is 0
        // when expanded and negative as it collapses, for example -120 after 120 px of scroll, so
        // a downward drag in scrolled content cannot start a refresh.
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    mSwip.setEnabled(true);
                } else {
                    mSwip.setEnabled(false);
                }
            }
        });
        mSwip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reruns the whole profile request. This file stops the spinner on failure, on
                // error, and when the profile has no tabs; in other cases only the public
                // closeSwip stops it.
                getInfo();
            }
        });
    }

    /**
     * findViewById
     *
     * @param view
     */
    private void initView(View view) {

        //头部信息
        avatarView = (ImageView) view.findViewById(R.id.self_people_info_avatar);
        certification = (ImageView) view.findViewById(R.id.self_people_info_certification);
        tabLayout = (TabLayout) view.findViewById(R.id.self_people_three_tab);
        viewPager = (ViewPager) view.findViewById(R.id.self_people_three_viewpager);
        // Both static fields are overwritten by every new view, while the instance copies below
        // keep this page's own references.
        swip = (VpSwipeRefreshLayout) view.findViewById(R.id.rl_allview);
        appbar = (AppBarLayout) view.findViewById(R.id.fragment_self_appbar);
        mSwip = swip;
        mAppbar = appbar;
        self_drawer = (ImageView) view.findViewById(R.id.self_drawer);
        rl_drawer = (RelativeLayout) view.findViewById(R.id.rl_drawer);
        v_version_show = view.findViewById(R.id.v_version_show);
        self_drawer.setOnClickListener(this);
        // Shows the update dot from the signed-in user's stored flag; the own/other branch below
        // may hide it again.
        if (!TextUtils.isEmpty(Constant.mUserData.getIsNewVersion()) && Constant.mUserData.getIsNewVersion().equals("1")) {
            v_version_show.setVisibility(View.VISIBLE);
        } else {
            v_version_show.setVisibility(View.GONE);
        }
        search = (ImageView) view.findViewById(R.id.self_search);
        iv_scan = (ImageView) view.findViewById(R.id.iv_scan);
        iv_scan.setOnClickListener(this);
        search.setOnClickListener(this);
        share = (ImageView) view.findViewById(R.id.self_share);
        edite = (TextView) view.findViewById(R.id.self_edite);
        editeTotal = (RelativeLayout) view.findViewById(R.id.self_edite_total);
        grade = (TextView) view.findViewById(R.id.self_grade);
        location = (TextView) view.findViewById(R.id.self_location);
        ivlocation = (ImageView) view.findViewById(R.id.iv_location);
        fellow = (TextView) view.findViewById(R.id.self_fellow);
        fans = (TextView) view.findViewById(R.id.self_fans);
        praise = (TextView) view.findViewById(R.id.self_prasie);
        tv_praise = (TextView) view.findViewById(R.id.tv_praise);
        publish = (TextView) view.findViewById(R.id.self_publish);
        userName = (TextView) view.findViewById(R.id.self_name);
        talentLable = (ImageView) view.findViewById(R.id.self_talent_lable);
        talentContent = (TextView) view.findViewById(R.id.self_talent_text);
        chatAndFellow = (RelativeLayout) view.findViewById(R.id.other_chat_fellow);
        prompt = (TextView) view.findViewById(R.id.self_title_prompt);
        userFellow = (TextView) view.findViewById(R.id.other_fellow);
        chat = (TextView) view.findViewById(R.id.other_chat);
        pinbi = (TextView) view.findViewById(R.id.pinbi);
        otherPinbi = (TextView) view.findViewById(R.id.pinbi_other);
        fellowTotal = (LinearLayout) view.findViewById(R.id.self_fellow_total);
        fanTotal = (LinearLayout) view.findViewById(R.id.self_fans_total);
        publishTotal = (LinearLayout) view.findViewById(R.id.self_publish_total);
        nodata = (LinearLayout) view.findViewById(R.id.self_nodata);

        // The own profile hides the chat/follow row. Another user's profile hides the edit area
        // (INVISIBLE, so its space stays), search, scan and the update dot, and shows a back icon.
        if (userId.equals(Constant.mUserData.id)) {

            // The own profile opened outside main-tab mode acts as a detail page: back icon, and
            // no prompt, scan or update dot.
            if (!type.equals("1")) {
                prompt.setVisibility(View.GONE);
                self_drawer.setImageResource(R.drawable.ic_details_back);
                v_version_show.setVisibility(View.GONE);
                iv_scan.setVisibility(View.GONE);
            }
            chatAndFellow.setVisibility(View.GONE);
            tv_praise.setText("赞我");
        } else {

            editeTotal.setVisibility(View.INVISIBLE);
            prompt.setVisibility(View.GONE);
            self_drawer.setImageResource(R.drawable.ic_details_back);
            search.setVisibility(View.GONE);
            v_version_show.setVisibility(View.GONE);
            tv_praise.setText("赞Ta");
            iv_scan.setVisibility(View.GONE);
        }
        praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
    }

    /**
     * tabLayout数据适配，设置offscreenPageLimit
     */
    private void initTabLayout() {
        // The adapter gets fragmentList and labelList while both are still empty; getLabelList
        // later refills these same list objects before notifyDataSetChanged.
        tabPagerAdapter = new CircleHomePagerAdapter(getChildFragmentManager(),
                fragmentList, labelList);
        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // There are at most four tabs, so the farthest page is three away, inside the limit of 4.
        // No page leaves the retained range when swiped.
        viewPager.setOffscreenPageLimit(4);
        // Posted to the view's queue, so the indicator is adjusted after the tabs made by
        // setupWithViewPager are in place.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                PinyinUtil.setIndicator(tabLayout, 15, 25);
            }
        });
    }

    /**
     * TabLayout数据更新
     */
    private void initTabData() {
        // Same empty test as in getInfo: with every count at zero and no talent data, the no-data
        // view replaces the pager.
        if (artNum <= 0 && goodsTotal <= 0 && cir_num <= 0 && !hasTalent) {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
        }
        // Titles and pages are rebuilt before notifyDataSetChanged so the adapter reads the new
        // lists.
        getLabelList();
        tabPagerAdapter.notifyDataSetChanged();//文本数据改变
    }

    /**
     * 获取Fragment列表和Tab列表
     */
    private void getLabelList() {
        // All four lists are rebuilt together in one fixed order: hot, circle, store, talent.
        // oldTab ends up equal to the newTab that getInfo just built, and the next compare checks
        // against it.
        labelList.clear();
        newTab.clear();
        oldTab.clear();
        fragmentList.clear();
        if (artNum > 0) {
            labelList.add("热点 " + artNum);
            newTab.add("热点 " + artNum);
            oldTab.add("热点 " + artNum);
            // Created only once, and later builds reuse the instance, so its constructor arguments
            // come from the first response that had posts.
            if (article == null) {
                article = FragmentSelfPublishTopic.newInstance(
                        userId, String.valueOf(0));
                article.setFrome(2);
                Log.e("selftab","--article---creat--------");
            }
            fragmentList.add(article);
        }
        if (cir_num > 0) {
            labelList.add("圈子 " + cir_num);
            newTab.add("圈子 " + cir_num);
            oldTab.add("圈子 " + cir_num);
            if (circle == null) {
                circle = OtherThreeCircleFragment.newInstance(userId, type);
                Log.e("selftab","--circle---creat--------");
            }

            fragmentList.add(circle);
        }
        // The store tab title stays "店铺 ", but its key joins the three counts as text. For
        // example, goodNum 2, goodthings 0 and distribution 5 give "店铺 205", so a change in one
        // count changes the key and forces a rebuild.
        if (goodsTotal > 0) {
            labelList.add("店铺 ");
            newTab.add("店铺 " + String.valueOf(goodNum)
                    + String.valueOf(userinformationBean.getData().getGoodthings_count())
                    + String.valueOf(userinformationBean.getData().getDistributiongoods_count()));
            oldTab.add("店铺 " + String.valueOf(goodNum)
                    + String.valueOf(userinformationBean.getData().getGoodthings_count())
                    + String.valueOf(userinformationBean.getData().getDistributiongoods_count()));
            if (goods == null) {

                // Receives the counts and the taster/seeker flags only at creation; getInfo has
                // already zeroed those counts for non-taster or non-seeker users.
                goods = FragmentSelfStores.newInstance(
                        userId,
                        goodNum,
                        userinformationBean.getData().getGoodthings_count(),
                        userinformationBean.getData().getDistributiongoods_count(),
                        userinformationBean.getData().getIs_taster(),
                        userinformationBean.getData().getIs_seeker());
                Log.e("selftab","--goods---creat--------");
            }

            fragmentList.add(goods);
        }
        if (hasTalent) {
            labelList.add("达人信息");
            newTab.add("达人信息");
            oldTab.add("达人信息");
            // Takes the talent fields from the response that first had talent data; later values
            // reach it only through refresh in refreshContent.
            if (fragmentDarenLetter == null) {
                fragmentDarenLetter = FragmentDarenLetter.newInstance(
                        talentIntroduce,
                        talentSignature,
                        talentCooperation,
                        talentList
                );
                Log.e("selftab","--fragmentDarenLetter---creat--------");
            }

            fragmentList.add(fragmentDarenLetter);
        }

    }


    /**
     * Fragment数据刷新
     */
    private void refreshContent() {
        // Refreshes only the page on screen. It runs only when the tab keys are unchanged, so
        // fragmentList still matches the pager's pages, is not empty, and getCurrentItem indexes
        // into it.
        if (fragmentList.get(viewPager.getCurrentItem()) == article) {
            article.refresh();
            Log.e("tag", "--article---refresh--------");
        } else if (fragmentList.get(viewPager.getCurrentItem()) == circle) { //圈子
            circle.refresh();
            Log.e("tag", "--circle---refresh--------");
        } else if (fragmentList.get(viewPager.getCurrentItem()) == goods) {// 店铺
            goods.refresh();
            Log.e("tag", "--goods---refresh--------");
        } else if (fragmentList.get(viewPager.getCurrentItem()) == fragmentDarenLetter) {
            // The talent page is the only child handed data directly, here the fields just read
            // from the response.
            fragmentDarenLetter.refresh(
                    talentIntroduce,
                    talentSignature,
                    talentCooperation,
                    talentList);
                Log.e("tag", "--fragmentDarenLetter---refresh--------");
        }
    }


    @Override
    public void onClick(View v) {

        // Only scan, drawer and search reach this listener; they are registered in initView.
        switch (v.getId()) {
            case R.id.iv_scan:
                Intent customizeCapture = new Intent(getActivity(), CustomizeCaptureActivity.class);
                startActivity(customizeCapture);
                break;
            case R.id.self_drawer:
                // In main-tab mode the parent must be FragmentMain, whose drawer is opened; in any
                // other mode the hosting activity is closed.
                if (type.equals("1")) {
                    ((FragmentMain) FragmentSelf.this.getParentFragment()).initDrawer();
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.self_search:
                Intent intent = new Intent(getActivity(), ActivitySearch.class);
                // Tells the search screen which page the user came from. A hidden pager, which
                // means the no-data state, sends "user".
                if (viewPager.getVisibility() == View.VISIBLE) {
                    if (fragmentList.get(viewPager.getCurrentItem()) == article) {
                        intent.putExtra("from","home");
                    } else if (fragmentList.get(viewPager.getCurrentItem()) == circle) {
                        intent.putExtra("from","circle");
                    } else if (fragmentList.get(viewPager.getCurrentItem()) == goods) {
                        intent.putExtra("from","shop");
                    } else if (fragmentList.get(viewPager.getCurrentItem()) == fragmentDarenLetter) {
                        intent.putExtra("from","user");
                    }
                } else {
                    intent.putExtra("from","user");
                }
                mContext.startActivity(intent);
                break;

        }

    }

    /**
     * Fills the header from one response and rebinds the avatar, share and follow listeners.
     * getInfo calls it after setting isContact, artNum and isCertification from the same response.
     */
    private void setDate(final BeanUserinformation bean) {
        String avatar = bean.getData().getUser_avatar();
        // Keeps the signed-in user's stored certification flag in step with the latest own-profile
        // response.
        if (userId.equals(Constant.mUserData.id)) {
            Constant.mUserData.is_certification = isCertification;
        }

        // The chat button style follows isContact, which getInfo set just before this call.
        if (isContact == 0) {
            chat.setText("申请私聊");
            chat.setTextColor(Color.parseColor("#ffffff"));
            chat.setBackgroundResource(R.drawable.frame_ffffff);
        } else if (isContact == 1) {
            chat.setText("聊天");
            chat.setTextColor(Color.parseColor("#ffffff"));
            chat.setBackgroundResource(R.drawable.frame_ffffff);
        } else if (isContact == 2) {
            chat.setText("等待通过");
            chat.setTextColor(Color.parseColor("#777777"));
            chat.setBackgroundResource(R.drawable.frame_777777);
        }

        pinbi.setText("  " + bean.getData().getPinbi());
        otherPinbi.setText("  " + bean.getData().getPinbi());
        Log.e("tag", "----------avatar--------" + bean.getData().getUser_avatar());
        // Certification "0" shows no badge and loads the avatar only when its url is non-empty.
        // "1" shows the certification badge and a 72dp avatar with a 1dp "#FED430" border. Any
        // other value shows the ordinary badge and a plain 75dp avatar.
        if (bean.getData().getIs_certification().equals("0")) {
            certification.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(avatar)) {
                GlideUtils.loadCircleImage(
                        mContext,
                        bean.getData().getUser_avatar(),
                        avatarView,
                        "",
                        UtilDpOrPx.dip2px(mContext, 75),
                        UtilDpOrPx.dip2px(mContext, 75));

            }

        } else if (bean.getData().getIs_certification().equals("1")) {

            certification.setImageResource(R.drawable.ic_user_certification);
            certification.setVisibility(View.VISIBLE);

            GlideUtils.loadBorderCircleImg(
                    mContext,
                    avatar,
                    avatarView,
                    null,
                    UtilDpOrPx.dip2px(mContext, 72),
                    UtilDpOrPx.dip2px(mContext, 72),
                    UtilDpOrPx.dip2px(mContext, 1),
                    "#FED430");

        } else {
            certification.setVisibility(View.VISIBLE);
            certification.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(mContext, bean.getData().getUser_avatar(),
                    avatarView, "", UtilDpOrPx.dip2px(mContext, 75), UtilDpOrPx.dip2px(mContext, 75));
        }

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the avatar from userinformationBean at tap time, so it uses the latest
                // response rather than the one that set this listener.
                list.clear();
                list.add(new BeanFullScreen(userinformationBean.getData().getUser_avatar()));
                GPreviewBuilder.from(getActivity())
                        .setData(list)
                        .setCurrentIndex(0)
                        .setDrag(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();//启动
            }
        });
        {
            //头像设置
            img_hearUrl = bean.getData().getUser_avatar();

            //昵称设置
            userName.setText(bean.getData().getUser_name());
            //位置设置
            String provinceStr = bean.getData().getProvince_name();
            String cityStr = bean.getData().getCity_name();
            // Location shows "province,city", or only the province when the city is empty. It is
            // hidden with its icon when the province is empty.
            if (!TextUtils.isEmpty(provinceStr)) {
                location.setVisibility(View.VISIBLE);
                ivlocation.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(cityStr)) {
                    location.setText(provinceStr + "," + cityStr);
                } else {
                    location.setText(provinceStr);
                }
            } else {
                location.setVisibility(View.GONE);
                ivlocation.setVisibility(View.GONE);
            }
            //等级设置
            grade.setText("Lv " + bean.getData().getExperience_lv());
            //关注、粉丝、发布、被赞
            fellow.setText(String.valueOf(bean.getData().getFollow_total()));
            fans.setText(String.valueOf(bean.getData().getFans_total()));
            publish.setText(String.valueOf(bean.getData().getSend_content_total()));
            praise.setText(String.valueOf(bean.getData().getObtain_praise_total()));

        }

        //分享
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text reads artNum at tap time, but the praise count, name, url and
                // avatar come from the response that set this listener.
                String title = "ta在品圈发布" + artNum + "篇内容，被赞" + String.valueOf(bean.getData().getObtain_praise_total())
                        + "次，开启了自己品牌旅程";
                String desc = bean.getData().getUser_name() + "的品圈主页";
                ShareContent shareContent = new ShareContent();
                shareContent.setUrl(bean.getData().getShare_url());
                shareContent.setTitle(title);
                shareContent.setDescription(desc);
                shareContent.setAvatar(bean.getData().getUser_avatar());
                shareContent.setActivity(getActivity());
                shareContent.share(v);

            }
        });

        //关注按钮
        if (bean.getData().getFollow_user_relationship() == 0) {
            userFellow.setText("+ 关注");
            userFellow.setTextColor(Color.parseColor("#ffffff"));
            userFellow.setBackgroundResource(R.drawable.frame_ffffff);
        } else {
            userFellow.setText("已关注");
            userFellow.setTextColor(Color.parseColor("#777777"));
            userFellow.setBackgroundResource(R.drawable.frame_777777);
        }

        // Picks follow or unfollow from the button's current text, which followAndCancle changes
        // on success. Status 0 follows and 1 cancels, so a successful tap flips the next action.
        userFellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userFellow.getText().toString().equals("+ 关注")) {
                    followAndCancle(bean.getData().getId(), 0, userFellow);
                } else {

                    followAndCancle(bean.getData().getId(), 1, userFellow);

                }

            }
        });
    }

    // [个人信息接口]
    private BeanUserinformation userinformationBean;


    //获取个人信息
    private void getInfo() {
        // Sends the profile owner's id and the signed-in user's id. The callbacks write the page
        // state that setDate, getLabelList and refreshContent read.
        VolleyResponseListener<BeanUserinformation> mResponseListener = new VolleyResponseListener<BeanUserinformation>() {
            @Override
            public void configParams(Map<String, String> params) {

                params.put("user_id", userId);
                params.put("login_user_id", Constant.mUserData.id);
                Log.e("wqq", "他人主页 configParams " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserinformation bean) {
                // Stores the whole response globally before any field is read from it, on the
                // signed-in user's own profile only.
                if (userId.equals(Constant.mUserData.id)) {
                    Constant.setmUserinfor(bean);
                }

                // Counts and talent fields are stored before the tab decision below, which reads
                // them.
                isContact = bean.getData().getUser_contact();
                artNum = bean.getData().getSend_image_content_total();
                goodNum = bean.getData().getSend_goods_content_total();
                cir_num = bean.getData().getUser_relevant_encircle_total();

                talentIntroduce = bean.getData().getMaster_introduce();
                talentSignature = bean.getData().getSignature();
                talentCooperation = bean.getData().getCooperation_resources();
                talentList.clear();
                talentList.addAll(bean.getData().getUser_relevant_label_list());

                // hasTalent is false only when all three texts are empty and the label list is
                // empty.
                if (TextUtils.isEmpty(talentIntroduce) &&
                        TextUtils.isEmpty(talentCooperation) &&
                        TextUtils.isEmpty(talentSignature) &&
                        talentList.size() <= 0) {
                    hasTalent = false;
                } else {
                    hasTalent = true;
                }

                if (bean != null) {

                    userinformationBean = bean;
                    // A user who is not a taster gets the distribution count forced to 0, and one
                    // who is not a seeker gets the goodthings count forced to 0. Both changes land
                    // on the stored bean before goodsTotal and the store page read it.
                    if (bean.getData().getIs_taster() == 0) {
                        userinformationBean.getData().setDistributiongoods_count(0);
                    }
                    if (bean.getData().getIs_seeker() == 0) {
                        userinformationBean.getData().setGoodthings_count(0);
                    }
                    isCertification = bean.getData().getIs_certification();
                    setDate(bean);
                    // Rebinds the edit, grade, pinbi, chat and count listeners after each
                    // response; they read userinformationBean, which is set just above.
                    onclick();
                }
                // newTab is built with the same rules as getLabelList so it can be compared with
                // oldTab, the keys of the last tab build.
                newTab.clear();

                if (artNum > 0) {
                    newTab.add("热点 " + artNum);
                }
                if (cir_num > 0) {
                    newTab.add("圈子 " + cir_num);
                }
                // goodsTotal must be set here, before the store key and before initTabData reads
                // it. Example: goodNum 3, goodthings 0 after zeroing and distribution 2 give 5.
                goodsTotal = goodNum
                        + userinformationBean.getData().getGoodthings_count()
                        + userinformationBean.getData().getDistributiongoods_count();
                Log.e("selftab", "=========ggg========" + goodsTotal);
                if (goodsTotal > 0) {
                    newTab.add("店铺 " + String.valueOf(goodNum)
                            + String.valueOf(userinformationBean.getData().getGoodthings_count())
                            + String.valueOf(userinformationBean.getData().getDistributiongoods_count()));
                }
                if (hasTalent) {
                    newTab.add("达人信息");
                }
                // For an empty profile the no-data view replaces the pager and the spinner stops;
                // oldTab and fragmentList keep their previous contents.
                if (artNum <= 0 && goodsTotal <= 0 && cir_num <= 0 && !hasTalent) {
                    tabLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    if (mSwip != null){
                        mSwip.setRefreshing(false);
                    }
                } else {
                    // Example: the last build had ["热点 3", "圈子 1"] and the new response gives ["热点
                    // 4", "圈子 1"]; the first entry differs, so titles and pages are rebuilt. On
                    // the first response oldTab is empty, so any non-empty newTab causes a
                    // rebuild.
                    if (!compare(oldTab,newTab)) {
                        initTabData();
                        Log.e("selftab","-----compare------false-");
                    } else {
                        refreshContent();
                        Log.e("selftab","-----compare-----true--");
                    }
                }

                // The app bar is shown after every successful response, with or without tabs.
                mAppbar.setVisibility(View.VISIBLE);

                if (bean.getData().getMaster_label().equals("")) {
                    talentLable.setVisibility(View.GONE);
                } else {
                    talentLable.setVisibility(View.VISIBLE);
                    talentContent.setText(bean.getData().getMaster_label());
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failure and error both stop the spinner and leave the previous data on screen.
                if (mSwip != null && mSwip.isRefreshing()) {
                    mSwip.setRefreshing(false);
                }
                Log.e("wqq", "他人主页 onFailResponse " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (mSwip != null && mSwip.isRefreshing()) {
                    mSwip.setRefreshing(false);
                }
                Log.e("wqq", "他人主页 onErrorResponse " + error.getMessage());
                // A response that cannot be parsed is reported to the user as a deregistered
                // account.
                if (error instanceof ParseError) {
                    UtilsToast.showToast(context, "该用户已注销");
                }
            }
        };

        // Queues the request; the callbacks above run when it completes.
        VolleyRequestManager.add(mContext, BeanUserinformation.class, mResponseListener).setTag(mContext);
    }

    /**
     * Pages in pager order, refilled in place by getLabelList.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab keys from the latest response, built in getInfo and rebuilt the same way by getLabelList
     * when tabs change.
     */
    private List<String> newTab = new ArrayList<>();
    /**
     * Tab keys of the last tab build; comparing them with newTab decides between a rebuild and a
     * refresh.
     */
    private List<String> oldTab = new ArrayList<>();
    /**
     * True only when both lists have the same size and equal elements at each index, compared with
     * equals. Two empty lists count as equal, and a reordering counts as a change.
     */
    public synchronized <T extends Comparable<T>> boolean compare(List<T> ls1,List<T> ls2) {
        if (ls1.size() == ls2.size()) {
            for (int i = 0; i < ls1.size(); i++) {
                if (!ls1.get(i).equals(ls2.get(i))) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * EventBus回调
     * @param busBean
     */
    @Subscribe
    public void setRefreshInfo(GarmeZaEventBusBean busBean) {
        // Only events of type "4" reload the profile; other types are ignored.
        if (busBean.getType().equals("4")) {
            getInfo();
        }
    }

    /**
     * 版本升级小红点EventBus
     * @param showBean
     */
    @Subscribe
    public void onEventHomeVersionShow(VersionShowBean showBean) {
        Log.e("tag", "------eventbus---find------" + showBean.getType());
        // The update dot appears only on the signed-in user's own profile in main-tab mode, and
        // only for events of type "1".
        if (userId.equals(Constant.mUserData.id)) {
            if (type.equals("1")) {
                if (showBean.getType().equals("1")) {
                    v_version_show.setVisibility(View.VISIBLE);
                } else {
                    v_version_show.setVisibility(View.GONE);
                }
            } else {
                v_version_show.setVisibility(View.GONE);
            }
        } else {
            v_version_show.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a follow (status 0) or unfollow (status 1) from the signed-in user to user_id. The
     * button changes only on success, so a failed request leaves its text, and with it the next
     * action, unchanged.
     */
    public void followAndCancle(final String user_id, final int status, final TextView view) {
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {

            @Override
            public void configParams(Map<String, String> params) {

                //关注 0 取消关注 1
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", user_id);
                params.put("is_cancel_follow", String.valueOf(status));
                Log.e("tag", "-------chrngon-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {

                if (status == 0) {
                    view.setText("已关注");
                    view.setTextColor(Color.parseColor("#777777"));
                    view.setBackgroundResource(R.drawable.frame_777777);
                } else {
                    view.setText("+ 关注");
                    view.setTextColor(Color.parseColor("#ffffff"));
                    view.setBackgroundResource(R.drawable.frame_ffffff);
                }
                Log.e("tag", "-------chrngon--ssss-----");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "-------chrngon--fff-----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "-------chrngon--ee-----" + error);
            }
        };
        // Tagged with this fragment, while the profile request is tagged with the context.
        VolleyRequestManager.add(mContext, BeanAttentionUser.class, mResponseListener).setTag(this);
    }

    //点击监听
    private void onclick() {
        edite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalEditTextActivity.JumpTo(mContext, null);
            }
        });
        grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grade and pinbi open the grade screen only on the signed-in user's own profile;
                // on another user's profile the tap does nothing.
                if (userinformationBean.getData().getId().equals(Constant.mUserData.id)) {
                    Intent gradeMain = new Intent(mContext, ActivityGrade.class);
                    gradeMain.putExtra("user_id", userinformationBean.getData().getId());
                    startActivity(gradeMain);
                }
            }
        });
        pinbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userinformationBean.getData().getId().equals(Constant.mUserData.id)) {
                    Intent gradeMain = new Intent(mContext, ActivityGrade.class);
                    gradeMain.putExtra("user_id", userinformationBean.getData().getId());
                    startActivity(gradeMain);
                }
            }
        });
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action follows isContact, and any value outside 0 to 2 makes the tap do
                // nothing.
                if (isContact == 0) { // 当用户关系为0时，申请私聊
                    requestEstablishContact();
                } else if (isContact == 1) { //当用户关系为1时，聊天
                    chat.setTextColor(Color.parseColor("#ffffff"));
                    GarmeZaConversationActivity.startConverstaion(mContext, userId, 0,
                            userinformationBean.getData().getUser_name()
                    );
                } else if (isContact == 2) { // 当用户关系为2时，等待通过
                    UtilsToast.showToast(mContext, "您已经申请了！");
                }
            }
        });
        fellowTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityPersonalFollows.class);
                // The follows and fans screens get the id under "userId", while the publish list
                // below uses "user_id".
                intent.putExtra("userId", userinformationBean.getData().getId());
                mContext.startActivity(intent);
            }
        });
        fanTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityPersonalFans.class);
                intent.putExtra("userId", userinformationBean.getData().getId());
                mContext.startActivity(intent);
            }
        });
        publishTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivitySelfPublishList.class);
                intent.putExtra("user_id", userinformationBean.getData().getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 申请私聊网络请求
     */
    private void requestEstablishContact() {
        VolleyResponseListener<EstablishContactBean> mResponseListener = new VolleyResponseListener<EstablishContactBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Both ids are sent only when userId is non-empty; otherwise the request goes out
                // without parameters.
                if (!TextUtils.isEmpty(userId)) {
                    params.put("accept_user_id", userId);
                    params.put("login_user_id", Constant.mUserData.id);
                }
            }

            @Override
            public void onSuccessResponse(Context context, EstablishContactBean bean) {

                if (bean != null) {
                    chat.setText("等待通过");
                    // With isContact at 2, the next chat tap shows the already-applied toast
                    // instead of sending another request, until a later profile response sets
                    // isContact again.
                    isContact = 2;
                    chat.setTextColor(Color.parseColor("#777777"));
                    chat.setBackgroundResource(R.drawable.frame_777777);


                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.d(TAG, "-------------onFailResponse" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.d(TAG, "-------------onErrorResponse" + error);
            }
        };
        VolleyRequestManager.add(mContext, EstablishContactBean.class, mResponseListener).setTag(TAG);
    }

    /**
     * 关闭下拉刷新
     */
    public static void closeSwip(){
        // Stops the spinner of whichever page last bound or resumed, and does nothing once that
        // page's view is destroyed.
        if (swip != null) {
            swip.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming takes over the static reference, so after switching between two profile pages
        // closeSwip acts on the one on screen.
        swip = mSwip;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static fields are cleared only if they still hold this page's views, so destroying
        // an older page leaves a newer page's references in place.
        if (swip == mSwip) {
            swip = null;
        }
        if (appbar == mAppbar) {
            appbar = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
