/*
 * Shows the home page of one circle. The page has a collapsing header with the circle's banner,
 * avatar, name, introduction, member strip and partner strip, and below it a five-tab ViewPager of
 * content lists. onViewCreated reads the circle id from the fragment arguments and requests the
 * circle detail. Each successful response is stored in mCircleData and mapped to the viewer's role
 * in type, and that role decides what the header, the management popup, the member and partner
 * strips and the join button offer. The tab pages are built only on the first successful response.
 * Join, exit, disband, invite and share each send their own Volley request, and all of them share
 * one loading dialog. EventBus publish events switch to and refresh the matching tab, and activity
 * results with request code 3000 are passed to the current tab.
 */
package com.garmeza.app.circle.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.base.app.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.adapter.CircleHomePagerAdapter;
import com.garmeza.adapter.pincircle.AdapterCircleMemberRecycler;
import com.garmeza.adapter.pincircle.AdapterCirclePartnerRecycler;
import com.garmeza.app.ActivityInviePartner;
import com.garmeza.app.ActivityPartner;
import com.garmeza.app.CircleLetterActivity;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.circle.ActivityCreateAndEditCircles;
import com.garmeza.app.circle.ActivityMembersList;
import com.garmeza.app.circle.Bean.BeanContentPublish;
import com.garmeza.app.circle.Bean.BeanMycircleManagerPeople;
import com.garmeza.app.circle.Bean.BeanPartnerList;
import com.garmeza.app.circle.InviteFriendsPopup;
import com.garmeza.app.circle.ShareCircleCallback;
import com.garmeza.app.circle.adapter.AdapterCircleGoods;
import com.garmeza.app.circle.adapter.AdapterCircleImgText;
import com.garmeza.app.circle.adapter.AdapterTopic;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.circle.BeanCircleDetail;
import com.garmeza.bean.http.circle.BeanCreateInvitationEncircle;
import com.garmeza.bean.http.circle.BeanDisbandedCircle;
import com.garmeza.bean.http.circle.BeanExitCircle;
import com.garmeza.bean.http.circle.BeanJoinCircle;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.customview.MyScrollview;
import com.garmeza.dialog.DialogWithYesOrNoUtils;
import com.garmeza.pay.PayMoneyToCircleActivity;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.RefreshLayout;
import com.garmeza.util.SnackBarUtils;
import com.garmeza.util.UtilsPhoneAuthority;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.garmeza.view.CircleShowMsgDialog;
import com.garmeza.view.InvitationLettersPop;
import com.garmeza.view.MainScrollUpAdvertisementView;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * describe: 圈子首页Fragment，承载了一个Viewpager，里面有图文，商品啥的
 */

public class CircleHomeFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = CircleHomeFragment.class.getSimpleName();

    private Context mContext;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private ButtonBarLayout circleButtonBar;
    private TabLayout circleHomeTabLayout;
    private ViewPager circleHomeViewPager;
    private ImageView headAvatar, headBigPhotoView, circleToolTopView;
    private TextView circleNameTextView, circleIntroductionTextView;
    private CardView cardView;
    private ScaleAnimation scaleAnimation;
    private ImageView circleHomeTopManagerView;
    private ImageView circleHomeTopShareView;
    private RecyclerView memberRecycleView;
    private ImageView addMemberTextView;
    private RefreshLayout headRefreshLayout;
    private MyScrollview headScrollView;
    private NestedScrollView nestedScrollView;
    private CircleHomePagerAdapter tabPagerAdapter;
    /**
     * Holds the last successful circle-detail response. It is assigned before setCircleInfo runs,
     * because setCircleInfo, initMember and initPopupWindow read merchant and certification fields
     * from it. isV, needMerchantCertification and isNeedShowPersonal dereference it directly, so
     * they need at least one loaded detail.
     */
    public BeanCircleDetail mCircleData;
    private String circleId, circleName, headAvatarUrl;
    /**
     * Holds the viewer's role, derived in setCircleInfo from encircle_position: 3 gives 4, 2 gives
     * 1, 1 gives 2, and any other value gives 3. Type 4 gets the owner options (edit, rules,
     * disband, partners). Types 1 and 2 can exit. Type 3 gets the join button instead of
     * membership actions.
     */
    private int type;
    private String circleIntroduction;
    private String headBigPhotoUrl;
    private CircleShowMsgDialog mCircleShowMsgDialog;
    /**
     * Parsed from config_category. The value 3 turns on the merchant badge in the header and the
     * merchant-status checks in initMember and initPopupWindow.
     */
    public int circle_type;
    public int is_certification;
    public int mrchant_auth_type; //1个人商家，2企业商家
    /**
     * Screen width in pixels. getScreen sets it before the first request and initPopupWindow sets
     * it again. It sizes the management popup and is passed to the topic-style tab adapters, so it
     * must be set before initTabLayout runs.
     */
    private int mWith;
    private View managerPopupWindowView;
    private TextView mPopupCircleCancle;
    private TextView MpopupCircleManagerName;
    private TextView mPopupCircleMyDisbanded;
    private TextView mPopupCircleExit;
    private PopupWindow mPopupWindow;
    private TextView mPopupCircleSetting;
    private AdapterCircleMemberRecycler memberAdapter;
    /**
     * The same list instance is handed to the member adapter, so getMemberData clears and refills
     * it in place and then notifies the adapter, without building a new adapter.
     */
    private List<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean> memberList = new ArrayList<>();
    /**列表中索引**/
    private int position = -1;
    /**
     * Stores the index of this circle in the caller's list. The disband and exit results send it
     * back under "removeCircle" or "exitCircle". If it is never set, it stays -1 and the caller
     * receives -1.
     */
    public void setPosition(int position) {
        this.position = position;
    }
    /**
     * Stores circleId in the arguments Bundle rather than in a field, so the value is still
     * available through getArguments when the system recreates the fragment. getParameters reads
     * it back.
     */
    public static CircleHomeFragment getCircleHomeFragment(String circleId) {
        CircleHomeFragment f = new CircleHomeFragment();
        Bundle args = new Bundle();
        args.putString("circleId", circleId);
        f.setArguments(args);
        return f;
    }
    /**
     * With no arguments, circleId stays null and is then sent as-is as encircle_id by every
     * request on this page.
     */
    private void getParameters() {
        Bundle args = getArguments();
        if(args != null) {
            circleId = args.getString("circleId");
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so publishSuccess receives
        // BeanContentPublish events from creation until destruction.
        EventBus.getDefault().register(this);
        Log.e("tag","--------position-----------" +position);
    }
    /**
     * Header positions tracked by the offset listener in initToolState. Keeping the last state
     * lets the toolbar avatar change visibility only when the position category changes, not on
     * every scroll pixel.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
    /**
     * Starts as null, so the first offset callback always counts as a change of state.
     */
    private CollapsingToolbarLayoutState state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and every view is bound here, before onViewCreated starts the
        // first request, because the response callbacks write into these views.
        View view = inflater.inflate(R.layout.fragment_circle_home, container, false);
        initView(view);
        return view;
    }

    private TextView circle_member_count;
    private TextView circle_visitors_guanzhu;
    private TextView circle_partner_count;
    private RecyclerView partnerRecycleView;
    private AdapterCirclePartnerRecycler partnerAdapter;
    private TextView partnerDefault;
    private List<BeanPartnerList.DataBean> partnerList ;
    private ImageView partnerAddParter;
    private LinearLayout partnerRelatveLayout;
    private BeanPartnerList mPartnerListBean;
    private UMImage umImage;
    private TextView tv_loading;
    /**显示的类别是什么**/
    private TextView tv_heared;
    private RelativeLayout rl_heared;
    private View circleHomeLetterDot;
    private MainScrollUpAdvertisementView ms_view;
    /**
     * Binds every header, member, partner and loading view. mContext is taken from the host
     * activity here and later used by all requests and adapters. initToolState and initSwip run
     * last because they attach listeners to appBarLayout and swip, which must already be bound.
     */
    private void initView(View view) {
        mContext = getActivity();
        circleButtonBar = (ButtonBarLayout) view.findViewById(R.id.circle_home_button_bar);
        toolbar = (Toolbar) view.findViewById(R.id.circle_home_toolbar);
        collapsingToolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.circle_home_collapsing_toolbar_layout);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
        swip = (SwipeRefreshLayout) view.findViewById(R.id.sw_iperefreshlayout);
        circleHomeTabLayout = (TabLayout) view.findViewById(R.id.circle_home_tab);
        circleHomeViewPager = (ViewPager) view.findViewById(R.id.circle_home_viewpager);
        circleToolTopView = (ImageView) view.findViewById(R.id.circle_home_bar_avatar);
        headBigPhotoView = (ImageView) view.findViewById(R.id.circle_home_head_big_photo);
        headAvatar = (ImageView) view.findViewById(R.id.circle_home_head_avatar);
        circleNameTextView = (TextView) view.findViewById(R.id.circle_home_head_name);
        circleIntroductionTextView = (TextView) view.findViewById(R.id.circle_home_introduction);
        cardView = (CardView) view.findViewById(R.id.circle_home_head_card_view);
        circleHomeTopShareView = (ImageView) view.findViewById(R.id.circle_home_top_share);
        circleHomeTopShareView.setOnClickListener(this);
        circleHomeTopManagerView = (ImageView) view.findViewById(R.id.circle_home_top_manager);
        circleHomeTopManagerView.setOnClickListener(this);
        circleHomeLetterAll = (RelativeLayout) view.findViewById(R.id.circle_home_letter_all);
        // This listener goes to onClick below, which has no case for the letter entry, so a tap
        // does nothing until setCircleInfo replaces the listener.
        circleHomeLetterAll.setOnClickListener(this);
        circleHomeLetterDot = view.findViewById(R.id.circle_home_letter_dot);
        addMemberTextView = (ImageView) view.findViewById(R.id.circle_home_add_member);
        memberRecycleView = (RecyclerView) view.findViewById(R.id.circle_home_member_recycle_view);
        partnerRelatveLayout = (LinearLayout) view.findViewById(R.id.circle_home_partner_list);
        partnerAddParter = (ImageView) view.findViewById(R.id.circle_home_add_partner);
        partnerRecycleView = (RecyclerView) view.findViewById(R.id.circle_home_partner_recycle_view);
        partnerDefault = (TextView) view.findViewById(R.id.circle_home_partner_default);
        circle_member_count = (TextView) view.findViewById(R.id.circle_member_count);
        circle_partner_count = (TextView) view.findViewById(R.id.circle_partner_count);
        circle_visitors_guanzhu = (TextView) view.findViewById(R.id.circle_visitors_guanzhu);
        tv_loading = (TextView) view.findViewById(R.id.tv_loading);
        tv_heared = (TextView) view.findViewById(R.id.tv_heared);
        rl_heared = (RelativeLayout) view.findViewById(R.id.rl_heared);
        ms_view = (MainScrollUpAdvertisementView) view.findViewById(R.id.ms_view);
        // The cast needs the root element of R.anim.scale_anim to be a scale animation. A set or
        // any other root type would throw ClassCastException here.
        scaleAnimation = (ScaleAnimation)AnimationUtils.loadAnimation(mContext, R.anim.scale_anim);
        initToolState();
        initSwip();
    }


    private SwipeRefreshLayout swip;
    /**下拉刷新，只有头部完全展开时可用*/
    private void initSwip() {
        // Pull-to-refresh only becomes usable after the offset listener below enables it.
        swip.setColorSchemeResources(R.color.default_theme_background);
        swip.setOnRefreshListener(this);
        // AppBarLayout reports 0 when fully expanded and negative offsets as it collapses. For
        // example, -1 already disables the swipe layout, so pulling down refreshes only when the
        // header is fully open and the pull does not compete with collapsing the header.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    CircleHomeFragment.this.swip.setEnabled(true);
                } else {
                    CircleHomeFragment.this.swip.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 of the circle detail. The success and error callbacks of getCircleRequest
        // stop the swipe spinner.
        getCircleRequest(1,false);
    }

    /**
     * 显示圈子管理菜单
     */
    private void initPopupWindow() {
        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        mWith = wm.getDefaultDisplay().getWidth();
        managerPopupWindowView = getActivity().getLayoutInflater()
                .inflate(R.layout.circle_manager, null);
        mPopupCircleCancle = (TextView) managerPopupWindowView.findViewById(R.id.pop_circle_manager_cancle);
        mPopupCircleSetting = (TextView) managerPopupWindowView.findViewById(R.id.pop_circle_setting);
        MpopupCircleManagerName = (TextView) managerPopupWindowView.findViewById(R.id.pop_circle_manager_name);
        mPopupCircleMyDisbanded = (TextView) managerPopupWindowView.findViewById(R.id.pop_circle_disbanded);
        mPopupCircleExit = (TextView) managerPopupWindowView.findViewById(R.id.pop_circle_exit);
        MpopupCircleMyCircle = (TextView) managerPopupWindowView.findViewById(R.id.pop_mycircle);
        MpopupCircleMyVision = (TextView) managerPopupWindowView.findViewById(R.id.pop_circle_vision);
        MpopupCircleMyRule = (TextView) managerPopupWindowView.findViewById(R.id.pop_circle_rule);
        final View view_1 = managerPopupWindowView.findViewById(R.id.view_1);
        final View view_2 = managerPopupWindowView.findViewById(R.id.view_2);
        final View view_3 = managerPopupWindowView.findViewById(R.id.view_3);
        final View disbandedLine = managerPopupWindowView.findViewById(R.id.pop_circle_disbanded_line);
        final View exitLine = managerPopupWindowView.findViewById(R.id.pop_circle_exit_line);

        // With an empty name, the text from the layout stays as it is.
        if (!TextUtils.isEmpty(circleName)) {
            MpopupCircleManagerName.setText(circleName);
        }
        // Owner branch: the exit row and its divider are hidden, and edit, rules and disband stay
        // visible. In the other branch all owner rows are hidden, and the exit row is shown only
        // to types 1 and 2, so a type 3 visitor sees neither exit nor owner entries.
        if (type == 4) {
            mPopupCircleExit.setVisibility(View.GONE);
            exitLine.setVisibility(View.GONE);
            if (circle_type == 3 || mCircleData.getData().getIs_certification().equals("1")) {
                if(mCircleData.getData().getEnterprise_mrchant_auth_status() == 2){

                }
                if(mCircleData.getData().getEnterprise_mrchant_auth_status() != 1 && mCircleData.getData().getPersonal_mrchant_auth_status() == 1 ){

                }
            }
        }else{
            view_1.setVisibility(View.GONE);
            MpopupCircleMyCircle.setVisibility(View.GONE);
            view_2.setVisibility(View.GONE);
            mPopupCircleSetting.setVisibility(View.GONE);
            view_3.setVisibility(View.GONE);
            MpopupCircleMyRule.setVisibility(View.GONE);
            mPopupCircleMyDisbanded.setVisibility(View.GONE);
            disbandedLine.setVisibility(View.GONE);
            if (type == 1 || type == 2) {
                mPopupCircleExit.setVisibility(View.VISIBLE);
                exitLine.setVisibility(View.VISIBLE);
            } else {
                mPopupCircleExit.setVisibility(View.GONE);
                exitLine.setVisibility(View.GONE);
            }
        }
        // Applied after the role branch for every role, so the my-circle and vision rows and their
        // dividers are always hidden. Their click listeners below are still attached.
        MpopupCircleMyCircle.setVisibility(View.GONE);
        MpopupCircleMyVision.setVisibility(View.GONE);
        view_1.setVisibility(View.GONE);
        view_2.setVisibility(View.GONE);
        mPopupWindow = new PopupWindow(managerPopupWindowView);
        // The width leaves 40 px of margin, for example 1080 becomes 1040. A height of -2 is
        // ViewGroup.LayoutParams.WRAP_CONTENT.
        mPopupWindow.setWidth(mWith - 40);
        mPopupWindow.setHeight(-2);
        // A focusable popup with outside touch enabled and a fully transparent background drawable
        // closes on a tap outside it or on back, and that fires the dismiss listener below.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        mPopupWindow.update();
        mPopupWindow.setAnimationStyle(R.style.popupwind_membermanage);
        // The activity layout must contain a view with id circle_home_all, because the popup is
        // anchored to it at the bottom of the screen.
        mPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.circle_home_all), Gravity.BOTTOM, 0, 0);
        if (mPopupWindow.isShowing()) {
            // Dims the activity window to 25% alpha while the menu is open. Both the dismiss
            // listener and the cancel row set it back to 1.0.
            backgroundAlpha(0.25F);// 设置背景图片变暗
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0F);
            }
        });
        mPopupCircleCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });
        /**我的圈子 **/
        MpopupCircleMyCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens guide entry 0 from the detail response's my_encircle list in the web view.
                if(mEncircle_Guide_List != null && mEncircle_Guide_List.size() >= 0){
                    Intent intent = new Intent(getActivity(), WebViewActivtity.class);
                    intent.putExtra("h5_title","如何运营圈子");
                    intent.putExtra("h5_url",mEncircle_Guide_List.get(0).getUrl());
                    startActivity(intent);
                    mPopupWindow.dismiss();
                }
            }
        });
        /**我的愿景**/
        MpopupCircleMyVision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Owners open guide entry 1 as a web page. CommonUtils.getH5Url receives the
                // logged-in user id and circleId parsed with Integer.valueOf, which throws
                // NumberFormatException for a non-numeric id.
                if(type == 4){
                    if(mEncircle_Guide_List == null || mEncircle_Guide_List.size() < 1){
                        return;
                    }
                    Intent intent = new Intent(getActivity(), WebViewActivtity.class);
                    intent.putExtra("h5_title","我的愿景");
                    intent.putExtra("h5_url",CommonUtils.getH5Url(mEncircle_Guide_List.get(1).getUrl(),Constant.mUserData.id,Integer.valueOf(circleId)));
                    startActivity(intent);
                }else{
                    // Non-owners instead see the vision text saved from the last detail response,
                    // or a fixed placeholder when that text is null.
                    showCircleDialog("我的愿景",encircle_opinion_vision == null ? "圈主还没有填写主张/愿景":encircle_opinion_vision);
                }
                mPopupWindow.dismiss();
            }
        });
        /**设定圈子 */
        MpopupCircleMyRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entry 2 is read, so at least three guide entries are required. When there are
                // fewer, the tap does nothing and the popup stays open. Non-owners only close the
                // popup.
                if(mEncircle_Guide_List != null && mEncircle_Guide_List.size() >= 3){
                    if(type == 4){
                        Intent intent = new Intent(getActivity(), WebViewActivtity.class);
                        intent.putExtra("h5_title","设定圈规则");
                        intent.putExtra("h5_url",mEncircle_Guide_List.get(2).getUrl() + circleId);
                        // This putExtra uses the same key as the one above, so it replaces that
                        // value and the activity receives the getH5Url result.
                        intent.putExtra("h5_url",CommonUtils.getH5Url(mEncircle_Guide_List.get(2).getUrl(),Constant.mUserData.id,Integer.valueOf(circleId)));
                        startActivity(intent);
                    }
                    mPopupWindow.dismiss();
                }
            }
        });
        /**编辑圈子*/
        mPopupCircleSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the name, avatar, introduction and banner cached from the last detail
                // response, so the edit screen opens pre-filled with what the header shows.
                ActivityCreateAndEditCircles.startEditCircle(mContext, circleName, headAvatarUrl, circleIntroduction, headBigPhotoUrl, circleId);
                mPopupWindow.dismiss();
            }
        });
        mPopupCircleMyDisbanded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, the menu closes and the shared loading dialog is shown before the
                // request is sent, because every callback of disbandedCircle dismisses that
                // dialog.
                DialogWithYesOrNoUtils.getInstance().showDialog(mContext, "圈子解散后，圈内所有成员和消息将会被清空", "取消", "解散", new DialogWithYesOrNoUtils.DialogCallBack() {
                    @Override
                    public void executeEvent() {
                        mPopupWindow.dismiss();
                        showDialog();
                        disbandedCircle();
                    }
                    @Override
                    public void executeEditEvent(String editText) {

                    }
                });
            }
        });
        /**退出圈子*/
        mPopupCircleExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same confirm, loading and request sequence as disband, but it calls exitCircle,
                // whose success result carries code 1003.
                DialogWithYesOrNoUtils.getInstance().showDialog(mContext, "要退出此品圈吗？\n\n退出后你发布的内容仍会在该品圈及个人中心显示。", "取消", "退出", new DialogWithYesOrNoUtils.DialogCallBack() {
                    @Override
                    public void executeEvent() {
                        mPopupWindow.dismiss();
                        showDialog();
                        exitCircle();
                    }

                    @Override
                    public void executeEditEvent(String editText) {

                    }
                });
            }
        });
    }

    /**
     * On success the host activity gets result 1002, with "removeCircle" set to position, and then
     * finishes. A failure closes the loading dialog and shows a toast.
     */
    private void disbandedCircle() {
        VolleyResponseListener<BeanDisbandedCircle> mResponseListener = new VolleyResponseListener<BeanDisbandedCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                // The server identifies the circle by circleId and the acting user by the global
                // Constant.mUserData, which must be logged in, or this line throws.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                Log.e("dev", "---jiesan---  -- configParams -- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDisbandedCircle response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                UtilsToast.showToast(mContext, "解散圈子成功");
                Intent intent = new Intent();
                intent.putExtra("removeCircle", position);
                getActivity().setResult(1002, intent);
                getActivity().finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                UtilsToast.showToast(mContext, failMsg);
                Log.e("dev", "---jiesan--- -- onFailResponse -- " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                UtilsToast.showToast(mContext, "操作失败");
                Log.e("dev", " ---jiesan--- onErrorResponse -- " + error);
            }
        };
        // Sent without a tag, so the cancel-by-tag call in onDestroy does not cancel this request.
        VolleyRequestManager.add(mContext, BeanDisbandedCircle.class, mResponseListener);
    }

    /**
     * On success it toasts, returns result code 1003 with "exitCircle" set to position, and
     * finishes the host activity. A failure or error dismisses the loading dialog and toasts with
     * the callback's context.
     */
    private void exitCircle() {
        VolleyResponseListener<BeanExitCircle> mResponseListener = new VolleyResponseListener<BeanExitCircle>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                Log.e("dev", "---exitCircle---  -- configParams -- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanExitCircle response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                UtilsToast.showToast(mContext, "退出圈子成功");

                Intent intent = new Intent();
                intent.putExtra("exitCircle", position);
                getActivity().setResult(1003, intent);
                getActivity().finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                UtilsToast.showToast(context, failMsg);
                Log.e("dev", "---exitCircle--- -- onFailResponse -- " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                UtilsToast.showToast(context, "操作失败");
                Log.e("dev", " ---exitCircle--- onErrorResponse -- " + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanExitCircle.class, mResponseListener);
    }
    /**我的愿景*/
    private void showCircleDialog(String title, String content) {
        // Created once and reused. Title and content are reset on every call, so the same dialog
        // can show any message.
        if (mCircleShowMsgDialog == null) {
            mCircleShowMsgDialog = new CircleShowMsgDialog(getActivity());
        }
        mCircleShowMsgDialog.setTitle(title);
        mCircleShowMsgDialog.setContent(content);
        mCircleShowMsgDialog.show();
    }


    /**
     * Sets the activity window's alpha. Exactly 1 clears FLAG_DIM_BEHIND, and any other value sets
     * it. For example, 0.25 dims the page while a popup is open, and 1.0 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }


    private void initToolState() {
        // The back arrow finishes the host activity instead of popping this fragment.
        toolbar.setNavigationIcon(R.drawable.personal_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Color 0 is fully transparent, so the collapsing layout's own title text never shows in
        // either state.
        collapsingToolbarLayout.setCollapsedTitleTextColor(0);
        collapsingToolbarLayout.setExpandedTitleColor(0);
        /** 用户滑动时 展开---》收拢的状态* **/
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Worked example with a total scroll range of 600: offset 0 gives EXPANDED, -600
                // gives COLLAPSED and shows the toolbar avatar, and -300 gives INTERNEDIATE, which
                // hides the avatar only when coming from COLLAPSED. Repeated offsets in the same
                // category change nothing.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        circleToolTopView.setVisibility(View.VISIBLE);
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            circleToolTopView.setVisibility(View.GONE);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the share and manager icons send clicks to this handler. The letter entry gets its
        // own listener in setCircleInfo.
        switch (v.getId()) {
            case R.id.circle_home_top_share:
                shareInfo(v);
                break;
            case R.id.circle_home_top_manager:
                initPopupWindow();
                break;
            default:
        }
    }

    /**
     * 读取参数，然后请求圈子信息
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters here. getParameters must supply circleId before the request, and getScreen
        // must set mWith before the first response builds the tab adapters that receive it.
        super.onViewCreated(view, savedInstanceState);
        getParameters();
        getScreen();
        getCircleRequest(1,false);
        setScroll();
    }

    /**
     * Set to 1 when the tap-to-refresh gesture in setScroll fires.
     */
    private int refresh;
    /**
     * Scroll position read by setScroll. Index 0 must be 0 for the tap-to-refresh gesture to fire.
     */
    private final int[] freshscrollY = new int[1];

    private void setScroll() {
        // Refreshes the header on a finger lift over the collapsing area while freshscrollY[0] is
        // 0. The card plays the scale animation and the detail is reloaded.
        collapsingToolbarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (freshscrollY[0] == 0) {
                            // The 1400 is a raw pixel Y relative to the collapsing layout. A lift
                            // at y = 1500 triggers the refresh, and one at y = 1200 does not.
                            if (event.getY() > 1400) {
                                cardView.startAnimation(scaleAnimation);
                                refresh = 1;
                                getCircleRequest(1,true);
                            }
                        }
                        break;
                }
                // Returning false leaves the touch unconsumed, so scrolling and child clicks still
                // work.
                return false;
            }
        });
    }

    /**
     * 初始化自己的TabLayout
     */
    private void initTabLayout() {
        // Runs only once per fragment, guarded by isFirstRequest in getCircleRequest. The page
        // fragments and labels come from two methods whose orders must match, index for index.
        circleHomeTabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabPagerAdapter = new CircleHomePagerAdapter(getActivity().getSupportFragmentManager(), getFragmentList(), getLabelList());
        circleHomeViewPager.setAdapter(tabPagerAdapter);
        circleHomeTabLayout.setupWithViewPager(circleHomeViewPager);
        circleHomeTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#4A90E2"));
        // With five pages and a limit of 4, every page is within 4 of the current one, so once
        // created, all five stay alive while switching tabs.
        circleHomeViewPager.setOffscreenPageLimit(4);
        // Once this is true, later detail responses no longer rebuild the tabs, and dismissing the
        // loading dialog no longer finishes the activity.
        isFirstRequest = true;
    }

    /**
     * 根据圈子详情设置头部信息
     *
     * @param response
     */
    private void setCircleInfo(BeanCircleDetail response) {
        // The three values are parsed only when config_category is non-empty, and each must be a
        // numeric string, or Integer.valueOf throws NumberFormatException. Otherwise the previous
        // values stay (0 before any load).
        if (response.getData().getConfig_category() != null && !TextUtils.isEmpty(response.getData().getConfig_category())) {
            circle_type = Integer.valueOf(response.getData().getConfig_category());
            is_certification = Integer.valueOf(response.getData().getIs_certification());
            mrchant_auth_type = Integer.valueOf(response.getData().getMrchant_auth_type());
        }
        Log.e("dev", "获取圈子的类别是：" + circle_type);
        headBigPhotoUrl = response.getData().getBanner_image();
        headAvatarUrl = response.getData().getImage();
        circleName = response.getData().getName();
        circleIntroduction = response.getData().getDscribing_content();
        // Maps the server position to the role codes used throughout the page: position 3 gives 4,
        // 2 gives 1, 1 gives 2, and anything else gives 3.
        if (response.getData().getEncircle_position() == 3) {
            type = 4;
        } else if (response.getData().getEncircle_position() == 2) {
            type = 1;
        } else if (response.getData().getEncircle_position() == 1) {
            type = 2;
        } else {
            type = 3;
        }
        if (!TextUtils.isEmpty(headBigPhotoUrl)) {
            // The banner is loaded with a full disk cache. An empty URL leaves the previous or
            // default image.
            Glide.with(CircleHomeFragment.this)
                    .load(headBigPhotoUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(headBigPhotoView);
        }
        if (!TextUtils.isEmpty(headAvatarUrl)) {
            // The merchant badge is decided only when there is an avatar URL. Category 3 with
            // merchant type "2" shows the company badge, with "1" the personal badge, and anything
            // else hides the badge on a white background.
            if (circle_type == 3 && mCircleData.getData().getMrchant_auth_type().equals("2")) {
                tv_heared.setVisibility(View.VISIBLE);
                tv_heared.setText("企业商家");
                tv_heared.setBackgroundResource(R.drawable.bg_renzheng_company_text);
                rl_heared.setBackgroundResource(R.drawable.bg_renzheng_company);
            } else if(circle_type == 3 && mCircleData.getData().getMrchant_auth_type().equals("1")){
                tv_heared.setVisibility(View.VISIBLE);
                tv_heared.setText("个人商家");
                tv_heared. setBackgroundResource(R.drawable.bg_renzheng_person_text);
                rl_heared.setBackgroundResource(R.drawable.bg_renzheng_person);
            }else{
                rl_heared.setBackgroundResource(R.color.cmbkb_white);
                tv_heared.setVisibility(View.GONE);
            }
            // The same avatar is loaded twice with 10 px rounded corners: once into the header and
            // once into the toolbar view that appears when the header is collapsed.
            Glide.with(getActivity())
                    .load(headAvatarUrl)
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(headAvatar);
            Glide.with(getActivity())
                    .load(headAvatarUrl)
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(circleToolTopView);
        }
        if (!TextUtils.isEmpty(circleName)) {
            circleNameTextView.setText(circleName);
        }
        if (!TextUtils.isEmpty(circleIntroduction)) {
            circleIntroductionTextView.setText(circleIntroduction);
        }
        // Members of types 1, 2 and 4 get an invisible join button that keeps its space. Only
        // visitors (type 3) get a label and a click handler.
        if (type == 2 || type == 4 || type == 1) {
            circle_visitors_guanzhu.setVisibility(View.INVISIBLE);
        } else if (type == 3) {
            // Join type 1 shows the pending label, and a tap only shows a toast, so no second
            // application is sent.
            if (response.getData().getEncircle_join_type() == 1) {
                circle_visitors_guanzhu.setText("申请中");
                circle_visitors_guanzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilsToast.showToast(getActivity(), "您已申请加入过品圈");
                    }
                });
            } else {
                circle_visitors_guanzhu.setText("加入");
                circle_visitors_guanzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("dev", "点击加入品群 -- " + Encircle_pay_type);
                        // Paid circles (pay type 1) open the payment notice with the fixed price
                        // "10" and three rule paragraphs. Free circles hide the button, show the
                        // loading text and send joinCircle at once.
                        if (Encircle_pay_type == 1) {
                            showJoinNotice("10", circleId, "1.此圈子需付费加入，付费成功后，您的圈内互动都将计入圈贡献统计，并有机会获得圈主打赏。 \n\n" +
                                    "2.付费后，虚拟商品原则上不予退款。\n\n" +
                                    "3.发现违反法律法规的圈子，请勿加入，并举报。");
                        } else {
                            tv_loading.setVisibility(View.VISIBLE);
                            circle_visitors_guanzhu.setVisibility(View.INVISIBLE);
                            joinCircle(circleId);
                        }
                    }
                });
            }
        }
        // The letter entry is visible to types 1 and 4 only. The listener set below replaces the
        // one from initView, so a tap opens the letters screen for this circle.
        if (type == 1 || type == 4) {
            circleHomeLetterAll.setVisibility(View.VISIBLE);
        } else {
            circleHomeLetterAll.setVisibility(View.GONE);
        }
        circleHomeLetterAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleLetterActivity.startCircleLetterActivity(mContext, circleId);
            }
        });
        // initMember runs last because it needs both type and mCircleData, which are set above.
        initMember(response);
    }

    private void initPartner() {
        // Only owners get the add-partner button and the partner request. The partner container
        // itself is set to GONE in both branches, so its list is filled while hidden.
        if (type == 4) {
            partnerAddParter.setVisibility(View.VISIBLE);
            partnerAddParter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActivityInviePartner.class);
                    intent.putExtra("circle_id", circleId);
                    startActivity(intent);
                }
            });
            partnerRelatveLayout.setVisibility(View.GONE);
            initPartnerRecycle();
            getPartnerDate();
        } else {
            partnerRelatveLayout.setVisibility(View.GONE);
        }
    }

    private void initPartnerRecycle() {
        // The adapter and partnerList are created once and reused on later detail refreshes.
        // getPartnerDate writes into partnerList, so this must run before it.
        if (partnerAdapter == null) {
            partnerList = new ArrayList<>();
            partnerAdapter = new AdapterCirclePartnerRecycler(getActivity(), partnerList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            partnerRecycleView.setLayoutManager(linearLayoutManager);
            partnerRecycleView.setAdapter(partnerAdapter);
            partnerAdapter.setOnItemClickLisenter(new AdapterCirclePartnerRecycler.OnItemClickLisenter() {
                @Override
                public void onItemClick(int pos) {
                    // Opens the full partner screen only after a non-empty partner response is
                    // cached, passing that response along with the id and name of this circle.
                    if (mPartnerListBean != null && mPartnerListBean.getData() != null && !mPartnerListBean.getData().isEmpty()) {
                        Intent intent = new Intent(getActivity(), ActivityPartner.class);
                        intent.putExtra("circle_list", mPartnerListBean);
                        intent.putExtra("circle_id", circleId);
                        intent.putExtra("circle_name", circleName);
                        startActivity(intent);
                    }
                }
            });
        }
    }
    private RelativeLayout circleHomeLetterAll;

    /**
     * Builds a new layout manager and adapter on every detail response. All of them wrap the same
     * memberList, which getMemberData then refills.
     */
    private void initMember(BeanCircleDetail response) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        memberRecycleView.setLayoutManager(linearLayoutManager);
        memberAdapter = new AdapterCircleMemberRecycler(mContext, memberList ,circleId, circleName,type);
        memberRecycleView.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickLisenter(new AdapterCircleMemberRecycler.OnItemClickLisenter() {
            @Override
            public void onItemClick() {
                Intent intent = new Intent(mContext, ActivityMembersList.class);
                intent.putExtra("encircle_id",circleId);
                intent.putExtra("encircleName",circleName);
                intent.putExtra("type",type);
                // Opens the full member list with request code 1, passing the circle id, name and
                // current role.
                startActivityForResult(intent,1);
            }
        });
        // Members of types 1, 2 and 4 get the invite button, and it opens the invite popup with
        // the role as a string. Visitors (type 3) do not see it.
        if (type == 1||type == 4||type == 2) {
            addMemberTextView.setVisibility(View.VISIBLE);
            addMemberTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    InviteFriendsPopup.showPopup(v, circleId, circleName, getActivity(),
                            getActivity(), String.valueOf(0), null, null,
                            String.valueOf(type), null, new InviteFriendsPopup.ThreeShare() {

                                @Override
                                public void join(SHARE_MEDIA share_media) {

                                    InviteFriendsPopup.shareCircle(share_media, mContext);
                                }
                            });
                }
            });
        } else {
            addMemberTextView.setVisibility(View.GONE);
        }
        getMemberData();

        // && binds tighter than ||. The visitor ticker is skipped only when the circle category is
        // 3, the viewer is type 4, and both the personal and enterprise merchant statuses are 0 or
        // 3. For example, personal 0 and enterprise 3 skip it, while personal 1 starts it.
        if(circle_type != 3 || type != 4
                || mCircleData.getData().getPersonal_mrchant_auth_status() != 0 && mCircleData.getData().getPersonal_mrchant_auth_status() != 3
                || mCircleData.getData().getEnterprise_mrchant_auth_status() != 0 && mCircleData.getData().getEnterprise_mrchant_auth_status() != 3){
            startLoopView(response);
        }
    }
    private boolean isFirLunBo;
    /**滚动显示访问过的用户*/
    private void startLoopView(BeanCircleDetail response) {
        // Feeds the scrolling ticker only once per fragment, and only when view_user is non-empty.
        // Later refreshes keep the first data.
        if (!isFirLunBo && response.getData().getView_user() != null && response.getData().getView_user().size() > 0) {
            isFirLunBo = true;
            ms_view.setData((ArrayList) response.getData().getView_user());
            ms_view.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticker while the page is not visible. onResume restarts it only if
        // startLoopView has already given it data.
        ms_view.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirLunBo) {
            ms_view.start();
        }
    }

    public boolean isNeedShowPersonal() {
        // Returns false when the personal merchant status is 1 or 2, and true for any other
        // status, including 0 and 3.
        return !(mCircleData.getData().getPersonal_mrchant_auth_status() == 2 || mCircleData.getData().getPersonal_mrchant_auth_status() == 1);
    }

    /**
     * Creates an invitation with the given inviter name, text and banner color (the type
     * parameter), then shares it to the chosen platform. The shared value is the first element of
     * the response data, turned into a string.
     */
    private void requestThreeParam(final String in_name, final String in_content, final int type, final SHARE_MEDIA share_media) {
        showDialog();
        VolleyResponseListener<BeanCreateInvitationEncircle> mResponseListener = new VolleyResponseListener<BeanCreateInvitationEncircle>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                params.put("type", String.valueOf(0));
                params.put("is_send_invitation", String.valueOf(1));
                params.put("inviter_name", in_name);
                params.put("invitation", in_content);
                params.put("banner_color", String.valueOf(type));
                Log.e("dev", "传递的绑定第三方的 -- configParams -- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCreateInvitationEncircle response) {
                // The loading dialog was shown at the start of this method, so every callback
                // dismisses it.
                dialog.dismiss();
                if (response != null && response.getData() != null) {
                    Log.e("dev", "传递的绑定第三方的 -- onSuccessResponse -- " + response);
                    InviteFriendsPopup.shareTo(share_media, context, String.valueOf(response.getData().get(0)));
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("dev", "传递的绑定第三方的 -- onFailResponse -- " + failMsg);
                dialog.dismiss();

                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("dev", "传递的绑定第三方的 -- onErrorResponse -- " + error);
                dialog.dismiss();
                UtilsToast.showToast(context, "操作失败");
            }
        };
        VolleyRequestManager.add(mContext, BeanCreateInvitationEncircle.class, mResponseListener);
    }

    /**
     * Tab titles in page order. getFragmentList must return its pages in the same order, because
     * the pager adapter pairs them by index.
     */
    private List<String> getLabelList() {
        List<String> labelList = new ArrayList<>();
        labelList.add("图文");
        labelList.add("话题");
        labelList.add("问答");
        labelList.add("愿望");
        labelList.add("商店");
        return labelList;
    }

    private List<Fragment> getFragmentList() {
        // Pages in tab order, each given its own content code: index 0 gets "0", 1 gets "2", 2
        // gets "3", 3 gets "4" and 4 gets "1". publishSuccess maps a published type to the index
        // holding the same code, so reordering pages means updating that method too.
        List<Fragment> fragmentList = new ArrayList<>();
        //图文
        fragmentList.add(FragmentHomeTxtImg.getInstance(new AdapterCircleImgText(mContext, type, CircleHomeFragment.this, circleId, circleName), String.valueOf(0), circleId, type));
        //话题
        fragmentList.add(FragmentHotTopic.newInstance(new AdapterTopic(mContext, 2, mWith, getActivity().getWindow(), type, circleId,CircleHomeFragment.this), String.valueOf(2), circleId, type));
        //问答
        fragmentList.add(FragmentHomeBase.getInstance(new AdapterTopic(mContext, 3, mWith, getActivity().getWindow(), type, circleId,CircleHomeFragment.this), String.valueOf(3), circleId));
        //愿望
        fragmentList.add(FragmentHomeBase.getInstance(new AdapterTopic(mContext, 1, mWith, getActivity().getWindow(), type, circleId,CircleHomeFragment.this), String.valueOf(4), circleId));
        //商店
        fragmentList.add(FragmentHomeBase.getInstance(new AdapterCircleGoods(mContext, type, CircleHomeFragment.this, circleId), String.valueOf(1), circleId));
        return fragmentList;
    }

    private boolean isFirstRequest;
    /**
     * Guide entries from the first successful detail response. The management popup reads indexes
     * 0, 1 and 2, and page 0 receives the list as its footer.
     */
    private List<BeanCircleDetail.DataBean.MyEncircleBean> mEncircle_Guide_List;

    /**
     * 请求圈子详情
     */
    public void getCircleRequest(int page,boolean isRefresh) {
        // Shows the shared loading dialog. Before the tabs exist, dismissing that dialog finishes
        // the host activity.
        showDialog();
        VolleyResponseListener<BeanCircleDetail> mResponseListener = new VolleyResponseListener<BeanCircleDetail>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                params.put("status", String.valueOf(1));
                params.put("is_get_encircle_letter_not_read_count", String.valueOf(0));
                // Only page is taken from the caller. Status and the unread-letter count flag are
                // fixed.
                params.put("page", String.valueOf(page));
                Log.e(TAG,"请求的结果 :configParams- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCircleDetail response) {
                Log.e(TAG,"请求的结果 :onSuccessResponse- " + response);
                // Stops the pull-to-refresh spinner, if any, before the response is applied.
                if(swip.isRefreshing()){
                    swip.setRefreshing(false);
                }
                dialog.dismiss();
                if (response != null && response.getData() != null) {
                    // Stored before setCircleInfo, because setCircleInfo and initMember read
                    // merchant fields from mCircleData instead of the response argument.
                    mCircleData = response;
                    setCircleInfo(response);
                    encircle_opinion_vision = response.getData().getEncircle_opinion_vision();
                    Encircle_pay_type = response.getData().getEncircle_pay_type();
                    // The partner strip is set up only when the server sets show_partner to 1, and
                    // inside initPartner only for owners.
                    if (response.getData().getShow_partner() == 1) {
                        initPartner();
                    }
                    // Any unread count above zero shows the dot. Zero or less hides it but keeps
                    // its space.
                    if(response.getData().getEncircle_letter_not_read_count() > 0 ){
                        circleHomeLetterDot.setVisibility(View.VISIBLE);
                    }else{
                        circleHomeLetterDot.setVisibility(View.INVISIBLE);
                    }
                    // The first successful response builds the tabs and saves the guide list.
                    // Footer data goes only to page 0, and only when it really is a
                    // FragmentHomeTxtImg.
                    if (!isFirstRequest) {
                        initTabLayout();
                        mEncircle_Guide_List = response.getData().getMy_encircle();
                        if (tabPagerAdapter != null && tabPagerAdapter.getItem(0) != null && mEncircle_Guide_List != null) {
                            //第一个pager
                            if( tabPagerAdapter.getItem(0) instanceof FragmentHomeTxtImg){
                                FragmentHomeTxtImg pager = (FragmentHomeTxtImg) tabPagerAdapter.getItem(0);
                                pager.setFootList(mEncircle_Guide_List);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On a failure before the first success, the dismiss below still fires the loading
                // dialog's listener while isFirstRequest is false, so the host activity finishes.
                Log.e(TAG,"请求的结果 :onFailResponse- " + failMsg);
                UtilsToast.showToast(mContext, "圈子信息为空");
                dialog.dismiss();
                if(swip.isRefreshing()){
                    swip.setRefreshing(false);
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e(TAG,"请求的结果 :onErrorResponse- " + error);
                // Timeout and no-connection errors are logged separately. Every error ends the
                // request.
                if (error instanceof TimeoutError) {
                    Log.e(TAG,"请求的结果 :onErrorResponse-我好像超时 -- ");
                    dialog.dismiss();
                    swip.setRefreshing(false);
                } else if (error instanceof NoConnectionError) {
                    Log.e(TAG,"请求的结果 :onErrorResponse-我好像被打断 -- ");
                    dialog.dismiss();
                    swip.setRefreshing(false);
                }else{
                    // Only a parse error shows the empty-data toast. Other errors just dismiss the
                    // dialog and stop the spinner.
                    if (error instanceof ParseError) {
                        UtilsToast.showToast(mContext, "圈子信息为空");
                    }
                    dialog.dismiss();
                    if(swip.isRefreshing()){
                        swip.setRefreshing(false);
                    }
                }
            }
        };
        // Tagged with this fragment so onDestroy can cancel it along with the member request.
        VolleyRequestManager.add(mContext, BeanCircleDetail.class, mResponseListener).setTag(this);
    }


    /**
     * Published type codes select the tab with the same content code: "0" and "6" go to index 0,
     * "1" to 4, "2" to 1, "3" to 2 and "4" to 3. Any other code is ignored. The page is selected
     * first, then told to refresh.
     */
    @Subscribe
    public void publishSuccess(BeanContentPublish bean) {
        if (bean.getType().equals("0") || bean.getType().equals("6")) {
            circleHomeViewPager.setCurrentItem(0);
            ((CircleHomePagerAdapter) circleHomeViewPager.getAdapter()).reFreshItem(0);
        } else if (bean.getType().equals("1")) {
            circleHomeViewPager.setCurrentItem(4);
            ((CircleHomePagerAdapter) circleHomeViewPager.getAdapter()).reFreshItem(4);
        } else if (bean.getType().equals("2")) {
            circleHomeViewPager.setCurrentItem(1);
            ((CircleHomePagerAdapter) circleHomeViewPager.getAdapter()).reFreshItem(1);
        } else if (bean.getType().equals("3")) {
            circleHomeViewPager.setCurrentItem(2);
            ((CircleHomePagerAdapter) circleHomeViewPager.getAdapter()).reFreshItem(2);
        } else if (bean.getType().equals("4")) {
            circleHomeViewPager.setCurrentItem(3);
            ((CircleHomePagerAdapter) circleHomeViewPager.getAdapter()).reFreshItem(3);
        }
    }

    /**
     * Loads the member strip with list type 4 and refreshes the adapter built in initMember.
     * Failures and errors leave the strip as it was.
     */
    public void getMemberData() {
        VolleyResponseListener<BeanMycircleManagerPeople> mResponseListener = new VolleyResponseListener<BeanMycircleManagerPeople>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", circleId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("type", String.valueOf(4));
            }

            @Override
            public void onSuccessResponse(Context context, BeanMycircleManagerPeople response) {
                memberList.clear();
                // The list is replaced rather than appended to, so repeated detail refreshes do
                // not duplicate members.
                memberList.addAll(response.getData().getEncircle_user_info());
                memberAdapter.notifyDataSetChanged();
                // The count label shows the server's total user count, not the size of the loaded
                // list, and is hidden when the list is empty.
                if (memberList != null && memberList.size() > 0) {
                    circle_member_count.setVisibility(View.VISIBLE);
                    circle_member_count.setText(response.getData().getEncircle_user_count() + "人");
                } else {
                    circle_member_count.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        VolleyRequestManager.add(mContext, BeanMycircleManagerPeople.class, mResponseListener).setTag(this);
    }

    /**
     * Loads the first 12 partners for owners. partnerList and partnerAdapter must already exist,
     * which initPartner ensures by calling initPartnerRecycle first.
     */
    private void getPartnerDate() {
        VolleyResponseListener<BeanPartnerList> mResponseListener = new VolleyResponseListener<BeanPartnerList>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", circleId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", "1");
                params.put("page_size", "12");
                Log.i("log", "-------circlefriends--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanPartnerList response) {
                if (response != null && response.getData() != null) {
                    int size = response.getData().size();
                    if (size > 0) {
                        // Caches the response only when it is non-empty, so a later empty response
                        // keeps the earlier cache used by the partner click handler.
                        mPartnerListBean = response;
                        partnerList.clear();
                        partnerDefault.setVisibility(View.GONE);
                        partnerList.addAll(response.getData());
                        partnerAdapter.addList(partnerList);
                        if (partnerList != null && partnerList.size() > 0) {
                            // The count is the number of partners returned on this page, so it
                            // never reflects partners beyond the 12 requested.
                            circle_partner_count.setText(String.valueOf(partnerList.size()) + "人");
                        }
                    } else {
                        partnerDefault.setVisibility(View.VISIBLE);
                    }
                } else {
                    partnerDefault.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Any failure or error shows the default partner text.
                partnerDefault.setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                partnerDefault.setVisibility(View.VISIBLE);
            }
        };
        VolleyRequestManager.add(mContext, BeanPartnerList.class, mResponseListener);
    }

    private void getScreen() {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // Reads the display width in pixels into mWith for the popup and the tab adapters.
        mWith = wm.getDefaultDisplay().getWidth();
    }

    /**
     * Static, so the last-click time is shared by every instance of this fragment in the process.
     */
    private static long lastClickTime;

    /**
     * Returns true for a click less than the interval after the last accepted one, and then does
     * not update the timestamp. With an interval of 1000 and a last click at 4500, a click at 5000
     * returns true, and one at 5600 returns false and becomes the new last click.
     */
    public static boolean isFastClicl(long ClickIntervalTime) {
        long ClickingTime = System.currentTimeMillis();
        if (ClickingTime - lastClickTime < ClickIntervalTime) {
            return true;
        } else {
            lastClickTime = ClickingTime;
            return false;
        }
    }

    private LinearLayout wx_share;
    private LinearLayout qq_share;
    private LinearLayout friends_surise_share;
    private LinearLayout qq_zoon_share;
    private LinearLayout sina_share;

    /**
     * Builds the share sheet, asks for storage permission through the helper, and shows the sheet
     * anchored to the tapped icon with a white background. Its dismiss listener goes on the popup
     * that UtilsShowWindow stores statically, so the mask view is removed when the sheet closes.
     */
    private void shareInfo(View v) {
        //申请SD卡读写权限
        UtilsPhoneAuthority.isGrantExternalRW(getActivity());
        //加载布局
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.home_share, null);
        wx_share = (LinearLayout) inflate.findViewById(R.id.wx_share);
        qq_share = (LinearLayout) inflate.findViewById(R.id.qq_share);
        friends_surise_share = (LinearLayout) inflate.findViewById(R.id.friends_surise_share);
        qq_zoon_share = (LinearLayout) inflate.findViewById(R.id.qq_zoon_share);
        sina_share = (LinearLayout) inflate.findViewById(R.id.sina_share);

        wx_share.setOnClickListener(MyOnClickListener);
        qq_share.setOnClickListener(MyOnClickListener);
        friends_surise_share.setOnClickListener(MyOnClickListener);
        qq_zoon_share.setOnClickListener(MyOnClickListener);
        sina_share.setOnClickListener(MyOnClickListener);

        UtilsShowWindow.showNoticePop(mContext, inflate, v, "#ffffff", -2, true);

        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();
            }
        });
    }

    /**
     * Each platform button is debounced to one accepted tap per 1000 ms, then shares the circle's
     * cached name and introduction to that platform.
     */
    View.OnClickListener MyOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wx_share:
                    if (!isFastClicl(1000)) {
                        share1(SHARE_MEDIA.WEIXIN, circleName, circleIntroduction);
                    }
                    break;
                case R.id.qq_share:
                    if (!isFastClicl(1000)) {
                        share1(SHARE_MEDIA.QQ, circleName, circleIntroduction);
                    }
                    break;
                case R.id.friends_surise_share:
                    if (!isFastClicl(1000)) {
                        share1(SHARE_MEDIA.WEIXIN_CIRCLE, circleName, circleIntroduction);
                    }
                    break;
                case R.id.qq_zoon_share:
                    if (!isFastClicl(1000)) {
                        share1(SHARE_MEDIA.QZONE, circleName, circleIntroduction);
                    }
                    break;
                case R.id.sina_share:
                    if (!isFastClicl(1000)) {
                        share1(SHARE_MEDIA.SINA, circleName, circleIntroduction);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    //友盟分享
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ShareCircleCallback.shareCallback(getActivity(),circleId,platform);
            Toast.makeText(mContext, " 分享成功啦", Toast.LENGTH_SHORT).show();
            if(UtilsShowWindow.mPopupWindow != null){
                UtilsShowWindow.mPopupWindow.dismiss();
            }
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if(UtilsShowWindow.mPopupWindow != null){
                UtilsShowWindow.mPopupWindow.dismiss();
            }
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();

            if(UtilsShowWindow.mPopupWindow != null){
                UtilsShowWindow.mPopupWindow.dismiss();
            }
        }
    };
    /**分享圈子信息，没有分享地址时先请求*/
    public void share1(SHARE_MEDIA display, final String name, final String describing) {
        // With no cached share URLs, the share-URL config is requested first and the share goes
        // out from the callback. Otherwise the cached circle-share URL is used at once.
        if (ShareUrl.getGoods() == null) {
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {
                @Override
                public void configParams(Map<String, String> params) {
                }
                @Override
                public void onSuccessResponse(Context context, final BeanGetShareUrl bean) {
                    // A logged-in user appends "?login_user_id=<id>". Without a user the suffix is
                    // empty.
                    StringBuilder sb = null;
                    if(Constant.mUserData == null){
                        sb = new StringBuilder("");
                    }else
                        sb = new StringBuilder("?login_user_id=" + Constant.mUserData.id);
                    umImage = new UMImage(context, headAvatarUrl);
                    // The link is DOMAIN plus the server URL up to its first '{', then circleId,
                    // then the suffix. For example, "/c/{id}" with circle 12 and user 7 gives
                    // DOMAIN + "/c/12?login_user_id=7". An empty name or introduction falls back
                    // to fixed text.
                    new ShareAction((Activity) context).setPlatform(display)
                            .withTargetUrl(URLConstant.DOMAIN + bean.getData().getShare().getEncircle_info_share().getUrl().split("\\{")[0] + circleId + sb)
                            .withTitle(TextUtils.isEmpty(name) ? "您有消息哦" : name)
                            .withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing)
                            .withMedia(umImage)
                            .setCallback(umShareListener)
                            .share();
                    Log.e("dev", "onSuccessResponse: " + URLConstant.DOMAIN + bean.getData().getShare().getEncircle_info_share().getUrl().split("\\{")[0]);
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "------------fffffffffff" + failMsg);
                    UtilsToast.showToast(mContext, failMsg);
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "------------eeeeeeeeeeeeeeee" + error);
                    UtilsToast.showToast(mContext, "操作失败");
                }
            };
            VolleyRequestManager.add(mContext, BeanGetShareUrl.class, mResponseListener);
        }else {
            StringBuilder sb = null;
            if(Constant.mUserData == null){
                sb = new StringBuilder("");
            }else
                sb = new StringBuilder("?login_user_id=" + Constant.mUserData.id);
            // Same link rule as the fetched path, but the title falls back to the introduction
            // instead of a fixed text.
            umImage = new UMImage(mContext, headAvatarUrl);
            new ShareAction((Activity) getActivity()).setPlatform(display)
                    .withTargetUrl(URLConstant.DOMAIN + ShareUrl.getEncircle_info_share().split("\\{")[0]  + circleId + sb)
                    .withTitle(TextUtils.isEmpty(name) ? describing : name)
                    .withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing)
                    .withMedia(umImage)
                    .setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * One loading dialog shared by every request on this page. Each callback dismisses it, and it
     * is created lazily in showDialog.
     */
    Dialog dialog;

    /**
     * @showDialog 显示对话框
     */
    private void showDialog() {
        // Built once and reused. It cannot be closed by an outside tap, and its dismiss listener
        // finishes the activity while the tabs have not yet been built.
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!isFirstRequest) {
                        getActivity().finish();
                    }
                }
            });
        }
        dialog.show();
    }


    public int getType() {
        return type;
    }

    public String getAvatar() {
        return headAvatarUrl;
    }

    public String getCircleName() {
        return circleName;
    }


    public void setType(int type) {
        // Overrides the role. The next detail response computes it again from encircle_position.
        this.type = type;
    }

    /**
     * Vision text from the last detail response. The management popup shows it to non-owners, with
     * a placeholder when it is null.
     */
    private String encircle_opinion_vision;

    /**
     * Pay type from the last detail response. The value 1 makes the join button open the paid
     * notice instead of joining directly.
     */
    private int Encircle_pay_type;

    /**是否认证*/
    public int isV() {
        // Returns 3 when is_certification is exactly "1" and 0 otherwise. It needs a loaded
        // mCircleData.
        if (mCircleData.getData().getIs_certification().equals("1")) {
            return 3;
        }
        return 0;
    }

    /**需要商家认证*/
    public int needMerchantCertification() {
        Log.e("dev", "告诉我类别：个人 - " + mCircleData.getData().getPersonal_mrchant_auth_status() + ",企业-"+mCircleData.getData()
                .getEnterprise_mrchant_auth_status());
        Log.e("tag","------mCircleData---------" + mCircleData.getData().getPersonal_mrchant_auth_status());
        // Returns 1 only when the personal merchant status is 1. The enterprise status is logged
        // but does not affect the result.
        if (mCircleData.getData().getPersonal_mrchant_auth_status() == 1) {
            return 1;
        }
        return 0;
    }

    private CommonPopupWindow commonPopupWindow;
    private InvitationLettersPop mInvitationLettersPop;
    private TextView MpopupCircleMyCircle;
    private TextView MpopupCircleMyVision;
    private TextView MpopupCircleMyRule;

    /**
     * 请求加入圈子 --
     */
    public void joinCircle(String id) {
        VolleyResponseListener<BeanJoinCircle> mResponseListener = new VolleyResponseListener<BeanJoinCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Uses the id passed in rather than the circleId field. The visitor flow passes
                // circleId.
                params.put("encircle_id", id);
                params.put("login_user_id", Constant.mUserData.id);
                Log.e("dev", "加入圈子 ------ joinCircle ------ ");
            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCircle response) {
                Log.e("dev", "加入圈子 ------ onSuccessResponse ------ " + response.mResponseMsg);
                /**修改类型*/
                if (response.mResponseMsg.equals("加入品圈成功")) {
                    circle_visitors_guanzhu.setVisibility(View.INVISIBLE);
                    tv_loading.setVisibility(View.INVISIBLE);
                    type = 2;
                    SnackBarUtils.showTopSnackBar(getActivity().findViewById(R.id.circle_home_all), "加入品圈成功", 3000, "#ffffff", "#73b98d");

                } else {
                    // Any other success message means the application is pending, so the button
                    // returns with the pending label.
                    SnackBarUtils.showTopSnackBar(getActivity().findViewById(R.id.circle_home_all), "申请成功，待审核", 3000, "#ffffff", "#73b98d");
                    tv_loading.setVisibility(View.INVISIBLE);
                    circle_visitors_guanzhu.setVisibility(View.VISIBLE);
                    circle_visitors_guanzhu.setText("申请中");
                }
                // Closes the management popup if one was opened earlier on this page.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("dev", "加入圈子 ------ onFailResponse ------ " + failMsg);
                // Failures and errors hide the loading text and bring the join button back so the
                // user can try again. Only the snackbar color and text differ.
                tv_loading.setVisibility(View.INVISIBLE);
                circle_visitors_guanzhu.setVisibility(View.VISIBLE);
                SnackBarUtils.showTopSnackBar(getActivity().findViewById(R.id.circle_home_all), failMsg, 3000, "#ffffff", "#dac43c");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("dev", "加入圈子 ------ onErrorResponse ------ " + error);
                tv_loading.setVisibility(View.INVISIBLE);
                circle_visitors_guanzhu.setVisibility(View.VISIBLE);
                SnackBarUtils.showTopSnackBar(getActivity().findViewById(R.id.circle_home_all), "申请失败，请重试", 3000, "#ffffff", "#ca6649");
            }
        };
        VolleyRequestManager.add(mContext, BeanJoinCircle.class, mResponseListener);
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, balancing onCreate, and cancels the requests tagged with this
        // fragment (the detail and member loads) before the base teardown.
        EventBus.getDefault().unregister(this);
        VolleyManager.INSTANCE.cancleRequestByTag(this);
        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("dev", "------- onActivityResult ---------basefrg- resultCode :" + resultCode + ",requestCode:" + requestCode + ",name:" + getClass().getSimpleName());
        /**交给当前页的Fragment处理*/
        if (requestCode == 3000) {
            Log.e("dev", "------- onActivityResult ---------requestCode == 3000");
            int cur_item = circleHomeViewPager.getCurrentItem();
            tabPagerAdapter.getItem(cur_item).onActivityResult(requestCode, resultCode, data);
        }
        // Result code 4007, from any request, closes the invite popup.
        if (resultCode == 4007) {
            InviteFriendsPopup.dissmissPop();
        }
    }


    public void showJoinNotice(String price, final String id, String youcan) {
        // Builds and shows the notice only when none is open, so repeated taps do not stack
        // popups. A new popup is built each time it is opened.
        if (commonPopupWindow == null || !commonPopupWindow.isShowing()) {
            View upView = LayoutInflater.from(mContext).inflate(R.layout.pop_circle_join_notice, null);
            TextView tvJoin = (TextView) upView.findViewById(R.id.tv_join);
            TextView tvYouCan = (TextView) upView.findViewById(R.id.tv_you_can);
            //测量View的宽高
            CommonUtils.measureWidthAndHeight(upView);
            // The view is measured first, so the popup can be sized to its content. The background
            // level 0.5 dims the page to half.
            commonPopupWindow = new CommonPopupWindow.Builder(mContext)
                    .setView(upView)
                    .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小越暗
                    .setAnimationStyle(R.style.AnimUp)
                    .create();
            //设置显示的数据
            if (!TextUtils.isEmpty(youcan)) {
                tvYouCan.setText(youcan);
            }
            // The price is shown as given. For example, "10" is shown as "¥10" followed by the
            // join label.
            tvJoin.setText("¥" + price + "/加入圈子");
            upView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonPopupWindow.dismiss();
                }
            });
            upView.findViewById(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent  = new Intent(mContext, PayMoneyToCircleActivity.class);
                    intent.putExtra("circle_id",id);
                    // Opens payment with request code 1009 and closes the notice. onActivityResult
                    // here passes on only code 3000.
                    startActivityForResult(intent,1009);
                    commonPopupWindow.dismiss();
                }
            });
            // Centered over the activity's content root, independent of any tapped view.
            commonPopupWindow.showAtLocation(getActivity().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        }
    }

}
