/*
 * Shows one circle's home screen and runs its actions: a header with a blurred banner, a two-page
 * details pager, a notice strip, a rolling viewer list and a tabbed pager of content fragments.
 * getNetworkData fires the detail and notice requests. A detail success runs setCircleInfo,
 * startLoopView and initData in that order, and the role code type that setCircleInfo derives then
 * decides which buttons, menu entries and tabs appear. EventBus events and activity results re-run
 * the same requests. Join, exit, disband, publish and share flows start from popups that all reuse
 * the single commonPopupWindow field.
 */
package com.garmeza.app.circle.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.base.util.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garmeza.R;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.activity.PhotoPublishEditActivity;
import com.garmeza.app.circle.ActivityCircleNotice;
import com.garmeza.app.circle.ActivityCreateAndEditCircles;
import com.garmeza.app.circle.ActivityFullScreen;
import com.garmeza.app.circle.ActivityPublishGoods;
import com.garmeza.app.circle.Bean.BeanCircleNotice;
import com.garmeza.app.circle.Bean.BeanContentPublish;
import com.garmeza.app.circle.Bean.BeanEditeVision;
import com.garmeza.app.circle.Bean.BeanNoticePublish;
import com.garmeza.app.circle.InviteFriendsPopup;
import com.garmeza.app.circle.MemberListActivity;
import com.garmeza.app.circle.ShareCircleCallback;
import com.garmeza.app.circle.adapter.CircleHomePagerAdapter;
import com.garmeza.app.circle.adapter.CustomPagerAdapter;
import com.garmeza.app.circle.fragment.CircleHomeItemGoodsFragment;
import com.garmeza.app.circle.fragment.CircleHomeItemsFragment;
import com.garmeza.app.circle.fragment.CircleHomeMoreFragment;
import com.garmeza.app.home.GetUserInformation;
import com.garmeza.app.home.UserCertifiedActivity;
import com.garmeza.app.video.ActivityVideoRecord;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.bean.PublishMessageBean;
import com.garmeza.bean.ShareStatistics;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.BeanUserRegiste;
import com.garmeza.bean.http.circle.BeanCircleDetail;
import com.garmeza.bean.http.circle.BeanDisbandedCircle;
import com.garmeza.bean.http.circle.BeanExitCircle;
import com.garmeza.bean.http.circle.BeanJoinCircle;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.customview.CircleImageView;
import com.garmeza.customview.FastBlur;
import com.garmeza.customview.PileLayout;
import com.garmeza.customview.ProgressBar;
import com.garmeza.customview.VpSwipeRefreshLayout;
import com.garmeza.dialog.DialogWithYesOrNoUtils;
import com.garmeza.pay.PayMoneyToCircleActivity;
import com.garmeza.pinyiim.activity.GarmeZaConversationActivity;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.SnackBarUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsPhoneAuthority;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.garmeza.view.MainScrollUpAdvertisementView;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.functions.Consumer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The swipe layout set up in initSwip calls back into onRefresh on this class, because initSwip
 * registers the activity itself as the listener.
 */
public class CircleHomeActivity extends GarmeZaBaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    private static final String TAG = "CircleHomeActivity";


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.circle_home_tab_line)
    ImageView circleHomeTabLine;
    @Bind(R.id.circle_home_share)
    ImageView circleHomeShare;
    @Bind(R.id.circle_home_more)
    ImageView circleHomeMore;
    @Bind(R.id.circle_home_toolbar)
    Toolbar circleHomeToolbar;
    @Bind(R.id.circle_home_background)
    ImageView circleHomeBackground;
    @Bind(R.id.circle_home_collapsingtoolbarlayout)
    CollapsingToolbarLayout circleHomeCollapsingtoolbarlayout;


    @Bind(R.id.circle_home_include)
    View homeInclude;

    @Bind(R.id.newcircle_home_notice)
    TextView newcircleHomeNotice;

    @Bind(R.id.rbtn_all)
    RadioButton rbtnAll;
    @Bind(R.id.rbtn_essence)
    RadioButton rbtnEssence;
    @Bind(R.id.rbtn_goods)
    RadioButton rbtnGoods;
    @Bind(R.id.rbtn_toolbox)
    RadioButton rbtnToolbox;
    @Bind(R.id.rbtn_attention)
    RadioButton rbtnAttention;


    @Bind(R.id.circle_home_viewpager)
    ViewPager circleHomeViewpager;
    @Bind(R.id.circle_home_radiogroup)
    RadioGroup circleHomeRadiogroup;
    /**
     * Static so other classes can reach the current screen's app bar and refresh layout through
     * the getters below. setInit and onResume reassign them, so they point at the views of the most
     * recently shown instance.
     */
    public static AppBarLayout circleHomeAppbarlayout;
    public static VpSwipeRefreshLayout vsrlRoot;
    @Bind(R.id.circle_home_coordinator)
    CoordinatorLayout circleHomeCoordinator;
    @Bind(R.id.circle_home_join)
    TextView circleHomeJoin;
    @Bind(R.id.circle_home_publish)
    ImageView circleHomePublish;



    @Bind(R.id.relativeLayout3)
    RelativeLayout relativeLayout3;

    @Bind(R.id.circle_home_loading)
    TextView circleHomeLoading;

    @Bind(R.id.rl_layer)
    RelativeLayout rlLayer;
    @Bind(R.id.layer_chat)
    ImageView layerChat;
    @Bind(R.id.layer_serve)
    ImageView layerServe;
    @Bind(R.id.layer_know)
    ImageView layerKnow;
    @Bind(R.id.layer_join)
    ImageView layerJoin;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.msc_view)
    MainScrollUpAdvertisementView mscView;
    @Bind(R.id.iv_page_one)
    ImageView ivPageOne;
    @Bind(R.id.iv_page_two)
    ImageView ivPageTwo;
    @Bind(R.id.vp_circle_details)
    ViewPager vpCircleDetails;

    /**
     * Found by id in setInit rather than through the bound vpCircleDetails field. Both resolve the
     * same layout id, and this reference is the one that gets the two-page details adapter and the
     * arrow click handlers.
     */
    private ViewPager vp_circle_details;
    private TextView tv_garmeza_coin;
    private LayoutInflater layoutInflater;
    /**
     * Holds the two inflated details pages, view1 at index 0 and view2 at index 1. setImagePage
     * relies on that order to light the matching page dot, and the right and left arrows jump to
     * these two indices.
     */
    private List<View> detailViewList;
    private CircleHomePagerAdapter pagerAdapter;
    /**
     * Index of the content tab last selected in the main pager. initAdapter restores it after each
     * rebuild of the fragment list. When a rebuild drops the goods tab, a stored 3 points past the
     * end, and ViewPager clamps it to the last page.
     */
    private int currentPoint = 0;
    private ImageView rightArrow, leftArrow;
    private ImageView userImage;
    private ImageView typeImage1, typeImage2, typeImage3, typeImage4;
    private TextView homeInvite;
    private RelativeLayout chat;
    private PileLayout pileLayout;
    /**
     * Filled from the detail response in setCircleInfo. initTab passes several of them (joinUrl,
     * the avatar and banner urls, the introduction, the name) into the fragments, so setCircleInfo
     * has to run before initTab for the fragments to get current values.
     */
    private String circleId, name, avatar, groupid, pay_price, circleName, circleIntroduction, headAvatarUrl, headBigPhotoUrl, main_image;
    /**
     * Mirrors the response's is_clear_history_messages flag. It starts at "0" so that onResume
     * clears no chat history before the first detail response arrives.
     */
    private String clearHistoryMessages = "0";
    private TextView tvHostName, tv_circle_home_des;
    private TextView userName, tvMember, tvShare;
    private ImageView chatPrompt;
    private String description, title;
    private TextView MpopupCircleMyVision, MpopupCircleMyCircle, MpopupCircleMyRule, mPopupCircleMyDisbanded, mPopupCircleExit, MpopupCircleManagerName, mPopupCircleSetting;
    private CommonPopupWindow commonPopupWindow;
    private TextView mPopupCircleCancle;
    /**
     * Content pages in display order: all, essence, goods only when the circle has goods, then the
     * more page. initData clears it before initTab refills it, so a repeated detail request does
     * not stack duplicate tabs.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    public BeanCircleDetail mCircleData;
    /**
     * The card's position in the caller's list (the "position" extra), -1 when no list started
     * this screen.
     */
    private int position = -1, contentId;
    /**
     * Role code derived in setCircleInfo from encircle_position: 3 gives 4, 2 gives 1, 1 gives 2,
     * 4 gives 5, and anything else gives 3. Type 3 is the only value that shows the join button.
     * Types 1, 2, 4 and 5 get chat, the invite tile and publishing, and types 4 and 5 also get the
     * invite button.
     */
    private int type;
    /**
     * True when initTab added the goods fragment. The toolbox button and page 2 mean different
     * pages depending on it: toolbox is page 3 with goods and page 2 without.
     */
    private boolean hasGoodsTab = true;
    /**
     * Avatar urls for the pile layout. getIntentParameters creates it empty, setCircleInfo
     * replaces it with the response's user list, and setPileLayout draws from it.
     */
    private ArrayList<String> view_user;
    /**
     * Share targets chosen on the publish screen, read from the activity result. sharePlat maps
     * codes 1 to 5 to WeChat, WeChat moments, Sina, QQ and QZone.
     */
    private List<Integer> typeList = new ArrayList<>();
    private String encircleType;
    /**
     * Static so that other classes can read the latest circle's guide link, rules and vision text.
     * setCircleInfo overwrites them on every detail response, and joinUrl changes only when the
     * guide list has more than two entries.
     */
    public static String joinUrl, encircle_rules, encircle_opinion_vision, mycircleUrl;
    /**
     * Read by the join button: 1 opens the paid-join notice, and any other value joins directly
     * through joinCircle.
     */
    private int Encircle_pay_type;
    /**
     * Guide entries from the response. Only index 2 is read, both for joinUrl and for the rules
     * web page, and both reads first check that the size is above 2.
     */
    private List<BeanCircleDetail.DataBean.MyEncircleBean> mEncircle_Guide_List;
    public int circle_type;
    public int is_certification;
    public int mrchant_auth_type;
    private int count_ShowPublishType;
    private RxPermissions rxPermissions;
    /**
     * Id used as the conversation target when a type 4 or 5 user taps the invite button in
     * setCircleInfo.
     */
    private int encircle_worker_id;


    /**
     * Copies every extra of the given intent into a fresh intent aimed at this screen. Passing
     * null starts the screen with no extras, so circleId stays null and position stays -1.
     */
    public static void JumpTo(Context context, Intent extras) {
        Intent intent = new Intent(context, CircleHomeActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Starts the screen with only the circle id. Without JumpCircleType, no welcome popup appears,
     * and position stays -1.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CircleHomeActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    /**
     * Returns null once the instance that last assigned the field is destroyed and no newer
     * instance has reassigned it, so callers must check the result before using it.
     */
    public static VpSwipeRefreshLayout getSwipeRefreshLayout() {
        return vsrlRoot;

    }

    public static AppBarLayout getAppBarLayout() {
        return circleHomeAppbarlayout;

    }

    /**
     * Drives the chained share after a publish. Every outcome (success, error or cancel) advances
     * index and calls sharePlat, so the next chosen platform opens as soon as the previous one
     * finishes. A success is also counted through ShareStatistics.
     */
    private UMShareListener umReShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享成功啦", Toast.LENGTH_SHORT).show();
            ShareStatistics.statisticsShareCount(mContext, BeanUserRegiste.id, platform);
            index++;
            sharePlat();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
            index++;
            sharePlat();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
            index++;
            sharePlat();

        }
    };

    /**
     * Refreshes both the circle detail and the notice only when the event type is "1". Other types
     * are ignored.
     */
    @Subscribe
    public void publishSuccess(BeanEditeVision bean) {

        Log.e("tag", "-----sub-----------");
        if (bean.getType().equals("1")) {
            getCircleRequest(1, false);
            getCircleNotice();
        }

    }

    @Subscribe
    public void ChoiceViewpager(BeanContentPublish bean) {

        Log.e("tag", "---------bean.getType-----------" + bean.getType());

    }

    /**
     * Any notice event, whatever its type, re-fetches the notice strip so that a newly published
     * bulletin shows at once.
     */
    @Subscribe
    public void RefreshNotice(BeanNoticePublish bean) {
        String beanType = bean.getType();
        Log.e("tag", "------------------beannoticetype" + beanType);

        getCircleNotice();
    }


    /**
     * Runs on the main thread because it toggles the progress bar and shows snackbars.
     * "publish_ing" shows the bar, the three finishing messages hide it, and only ok and no show
     * feedback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublish(PublishMessageBean event) {
        String msg = event.getMessage();
        Log.e("tag", "---publish msg--------" + msg);
        switch (msg) {
            case "publish_ing":
                progress.setVisibility(View.VISIBLE);
                break;
            case "publish_ok":
                progress.setVisibility(View.GONE);
                SnackBarUtils.showNormalColorSnackBar(vsrlRoot, "发布成功", "#ffffff", "#00a69a");
                break;
            case "publish_no":
                progress.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(vsrlRoot, "发布失败");
                break;
            case "save_ok":
                progress.setVisibility(View.GONE);
                break;

        }

    }

    /**
     * "circle_refresh" re-fetches the circle detail, which rebuilds the header and the tabs. Other
     * types are logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventNotice(GarmeZaEventBusBean event) {
        String type = event.getType();
        Log.e("tag", "GarmeZaEventBusBean--------" + type);

        switch (type) {
            case "circle_refresh":
                getCircleRequest(1, false);

                break;

        }
    }

    private String jumpCircleType;
    /**
     * Reads the launch extras: JumpCircleType chooses the welcome popup in onWindowFocusChanged,
     * id is the circle every request uses, and position is echoed back in exit and disband
     * results.
     */
    private void getIntentParameters() {

        Intent intent = getIntent();
        jumpCircleType = intent.getStringExtra("JumpCircleType");
        circleId = intent.getStringExtra("id");
        position = intent.getIntExtra("position", -1);

        view_user = new ArrayList<>();

    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_circle_home;

    }

    /**
     * Extras and the permission helper are set up here because recorderVideo later calls request
     * on rxPermissions when the video entry is tapped.
     */
    @Override
    protected void data() {
        getIntentParameters();
        rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
    }


    /**
     * The order matters. layoutInflater must exist before setInit inflates the details pages, and
     * setInit must assign vsrlRoot and the app bar before initSwip attaches listeners to them.
     * Registering with EventBus here is paired with unregistering in onDestroy.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        layoutInflater = LayoutInflater.from(this);
        setInit();
        initSwip();

    }

    @Override
    protected void setListener() {

    }

    /**
     * Starts the detail and notice requests side by side. The notice strip does not depend on the
     * detail response.
     */
    @Override
    protected void getNetworkData() {
        getCircleRequest(1, false);
        getCircleNotice();
    }

    @Override
    public void onClick(View v) {
    }




    private boolean isPopView = false;
    /**
     * The welcome popup waits for window focus so that the anchor view is attached to a window,
     * which showAtLocation needs. isPopView is set on the first focus even when no popup was
     * chosen, so later focus changes, such as returning from another screen, never show it again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && !isPopView) {
            if (!TextUtils.isEmpty(jumpCircleType)) {
                if (jumpCircleType.equals("0")) {
                    showCircle(vsrlRoot, Constant.mUserData.user_avatar, "恭喜您成功加入圈子", "赶紧开始有趣的圈子之旅吧~", "参与动态讨论互动；\n分享有趣的相关经验；\n通过成员列表查看自己的圈贡献；\n通过群聊时时探讨最新圈子热门。");
                } else if (jumpCircleType.equals("1")) {
                    showCircle(vsrlRoot, Constant.mUserData.user_avatar, "恭喜您成功创建圈子", "赶紧开始有趣的圈子之旅吧~", "邀请好友和你共同管理；\n发动动态分享；\n通过成员列表查看自己的圈贡献；\n通过群聊时时探讨最新圈子热门。");
                } else if (jumpCircleType.equals("2")) {
                    showCreateCircle(vsrlRoot, "", "恭喜您成功创建商家圈子", "赶紧开始有趣的圈子之旅吧！", "邀请好友和你共同管理\n发布关于品牌动态\n与圈成员讨论最新圈子信息");

                }
            }
            isPopView = true;
        }
    }

    /**
     * A result without data is ignored for every request code. Request 10 with result 10 carries a
     * fresh post and the platforms to share it to. Request 1007 with result 1001 re-fetches the
     * circle.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data==null){
            return;
        }

        switch (requestCode) {
            case 10:
                if (resultCode == 10) {
                    title = data.getStringExtra("title");
                    description = data.getStringExtra("description");
                    main_image = data.getStringExtra("main_image");
                    contentId = data.getIntExtra("contentId", 0);
                    // typeList is cleared and index reset before the new list is added, so a new
                    // chain starts at the first chosen platform. For [1, 4], WeChat opens first
                    // and QQ opens when WeChat reports back.
                    typeList.clear();
                    index = 0;
                    typeList.addAll((ArrayList<Integer>) data.getSerializableExtra("typeList"));
                    Log.e("click===find===", "--login_user_id=" + Constant.mUserData.id + "--main_image==" + main_image + "--title==" + title + "--description=" + description + "--detail==" + description+"--typeList=="+typeList.size());
                    sharePlat();
                }
                break;
            case 1007:
                if (resultCode == 1001) {
                    getCircleRequest(1, false);

                }
                break;

        }
    }

    /**
     * Position in typeList of the platform being shared. The share callbacks and the share-url
     * failure paths increment it.
     */
    private int index = 0;

    /**
     * Shares to the platform at index if one is left. A code outside 1 to 5 matches no case, so no
     * share starts, no callback fires, and the chain stops there. For typeList [2] the chain opens
     * WeChat moments once, then index 1 equals the size and nothing more happens.
     */
    private void sharePlat() {
        int size = typeList.size();
        if (size > 0 && index < size) {
            switch (typeList.get(index)) {
                case 1:
                    share1Publish(SHARE_MEDIA.WEIXIN, title, description, main_image, contentId);
                    break;
                case 2:
                    share1Publish(SHARE_MEDIA.WEIXIN_CIRCLE, title, description, main_image, contentId);
                    break;
                case 3:
                    share1Publish(SHARE_MEDIA.SINA, title, description, main_image, contentId);
                    break;
                case 4:
                    share1Publish(SHARE_MEDIA.QQ, title, description, main_image, contentId);
                    break;
                case 5:
                    share1Publish(SHARE_MEDIA.QZONE, title, description, main_image, contentId);
                    break;
            }


        }
    }

    /**
     * Builds the share for a published post. An empty or null avatar falls back to the app icon.
     * The cached share url is used only when ShareUrl has both more_image and goods; otherwise it
     * is fetched first. The target url is DOMAIN + base + id, plus "&user_id=" and the user id
     * when a user is logged in.
     */
    public void share1Publish(SHARE_MEDIA display, final String name, final String describing, String avatar, final int id) {
        if (avatar != null&&!avatar.equals("")) {
            umReImage = new UMImage(mContext, avatar);
        } else {
            umReImage = new UMImage(mContext, R.drawable.ic_app);
            Log.e("tag","-----umReImage---1111----");
        }
        Log.e("tag","-----umReImage-------"+umReImage);
        if (ShareUrl.getMore_image() != null && ShareUrl.getGoods() != null) {
            String baseId = ShareUrl.getMore_image();
            String shareId;
            if (Constant.mUserData == null) {
                shareId = "";
            } else {
                shareId = "&user_id=" + Constant.mUserData.id;
            }

            // The title falls back to the description field when name is empty, and the text falls
            // back to a fixed platform line when the description is empty.
            new ShareAction((Activity) mContext).setPlatform(display).withTargetUrl(URLConstant.DOMAIN + baseId + id + shareId).withTitle(TextUtils.isEmpty(name) ? description : name).withText(TextUtils.isEmpty(description) ? "来自品圈平台" : description).withMedia(umReImage).setCallback(umReShareListener).share();
        } else {
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {
                @Override
                public void configParams(Map<String, String> params) {
                }

                @Override
                public void onSuccessResponse(final Context context, final BeanGetShareUrl bean) {

                    // Keeps the server template up to the first "{". For "share/item?id={id}" the
                    // base is "share/item?id=", and appending id 57 gives "share/item?id=57".
                    String baseId = bean.getData().getShare().getMore_image().getUrl().split("\\{")[0];
                    String shareId;
                    if (Constant.mUserData == null) {
                        shareId = "";
                    } else {
                        shareId = "&user_id=" + Constant.mUserData.id;
                    }

                    new ShareAction((Activity) context).setPlatform(display).withTargetUrl(URLConstant.DOMAIN + baseId + id + shareId).withTitle(TextUtils.isEmpty(name) ? describing : name).withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing).withMedia(umReImage).setCallback(umReShareListener).share();

                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    // A failed url fetch still advances index, so one failure skips that platform
                    // instead of halting the whole chain.
                    Log.i("log", "------------fffffffffff" + failMsg);
                    UtilsToast.showToast(mContext, failMsg);
                    index++;
                    sharePlat();
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "------------eeeeeeeeeeeeeeee" + error);
                    UtilsToast.showToast(mContext, "操作失败");
                    index++;
                    sharePlat();
                }
            };
            VolleyRequestManager.add(mContext, BeanGetShareUrl.class, mResponseListener).setTag(this);
        }
    }

    /**
     * Shows the first-run guide overlay and places its arrows next to the chat entry, the member
     * pile and the invite button. Window coordinates include the status bar, so its height (looked
     * up by resource name, 0 if absent) is subtracted. A tap anywhere on the overlay hides it.
     */
    private void setLayer() {
        rlLayer.setVisibility(View.VISIBLE);
        layerChat.setVisibility(View.VISIBLE);
        layerServe.setVisibility(View.VISIBLE);
        layerKnow.setVisibility(View.VISIBLE);
        layerJoin.setVisibility(View.VISIBLE);
        int statusBarHeight = 0;
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }


        int[] positionChat = new int[2];
        chat.getLocationInWindow(positionChat);
        int[] positionJoin = new int[2];
        pileLayout.getLocationInWindow(positionJoin);
        int[] positionServe = new int[2];
        homeInvite.getLocationInWindow(positionServe);

        RelativeLayout.LayoutParams chetParams = (RelativeLayout.LayoutParams) layerChat.getLayoutParams();
        RelativeLayout.LayoutParams joinParams = (RelativeLayout.LayoutParams) layerJoin.getLayoutParams();
        RelativeLayout.LayoutParams serveParams = (RelativeLayout.LayoutParams) layerServe.getLayoutParams();

        chetParams.leftMargin = positionChat[0] - layerChat.getWidth() / 2;
        // Places the chat hint just under the chat view. With the chat at window y 400, height 60
        // and a status bar of 72, the top margin becomes 400 + 60 - 72 = 388.
        chetParams.topMargin = positionChat[1] + chat.getHeight() - statusBarHeight;
        layerChat.setLayoutParams(chetParams);

        joinParams.leftMargin = 0;
        joinParams.topMargin = positionJoin[1]  - statusBarHeight;
        layerJoin.setLayoutParams(joinParams);

        // Centres the hint horizontally on the invite button. Its top is set one hint height plus
        // one button height above the button's adjusted y, so the hint sits above the button
        // rather than covering it.
        serveParams.leftMargin = positionServe[0] + homeInvite.getWidth() / 2 - layerServe.getWidth() / 2;
        serveParams.topMargin = positionServe[1] - statusBarHeight - layerServe.getHeight() - homeInvite.getHeight();
        layerServe.setLayoutParams(serveParams);


        rlLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlLayer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps checked ids to pages with the same goods rule as onViewClicked. Without a goods tab the
     * last tab sits at page 2 instead of 3.
     */
    private void initRadioGroup() {
        circleHomeRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {


                    case R.id.circle_home_creater:
                        Log.e("tag", "-----radiogroup-----00000----");
                        circleHomeViewpager.setCurrentItem(0);
                        break;

                    case R.id.circle_home_member:
                        Log.e("tag", "-----radiogroup-----1111----");
                        circleHomeViewpager.setCurrentItem(1);

                        break;
                    case R.id.circle_home_goods:
                        Log.e("tag", "-----radiogroup-----2222----");
                        circleHomeViewpager.setCurrentItem(2);

                        break;
                    case R.id.circle_home_more:
                        if (!hasGoodsTab) {
                            Log.e("tag", "-----radiogroup-----2----");

                            circleHomeViewpager.setCurrentItem(2);

                        } else {
                            Log.e("tag", "-----radiogroup-----33333----");

                            circleHomeViewpager.setCurrentItem(3);
                            break;
                        }
                }

            }
        });
    }

    /**
     * Attaches a new adapter over the just-rebuilt fragmentList and returns to the previously
     * selected page without animation. The tab underline starts with the width and x of the "all"
     * button, and onPageSelected moves it from then on.
     */
    private void initAdapter() {
        circleHomeViewpager.setAdapter(new CustomPagerAdapter(getSupportFragmentManager(), fragmentList));
        circleHomeViewpager.setCurrentItem(currentPoint, false);
        // The limit equals the page count, so every tab stays built while the user switches
        // between them. With four tabs the limit is 4.
        circleHomeViewpager.setOffscreenPageLimit(fragmentList.size());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) circleHomeTabLine.getLayoutParams();
        lp.width = rbtnAll.getWidth();
        lp.leftMargin = (int) rbtnAll.getX();
        circleHomeTabLine.setLayoutParams(lp);
        circleHomeTabLine.requestLayout();
        circleHomeViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positsion, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) circleHomeTabLine.getLayoutParams();
                int lift = 0;
                int tabW = 0;
                if (position == 0) {

                    lift = (int) rbtnAll.getX();
                    tabW = rbtnAll.getWidth();

                }
                if (position == 1) {

                    lift = (int) rbtnEssence.getX();
                    tabW = rbtnEssence.getWidth();

                }
                if (position==2){
                    if (!hasGoodsTab){
                        lift = (int) rbtnToolbox.getX();
                        tabW = rbtnToolbox.getWidth();
                        Log.e("tag","-----Viewpager-----11111----"+lift);
                    }else {
                        lift = (int) rbtnGoods.getX();
                        tabW = rbtnGoods.getWidth();
                        Log.e("tag","-----Viewpager-----2222----"+lift);

                    }

                }
                if (position == 3) {

                    lift = (int) rbtnToolbox.getX();
                    tabW = rbtnToolbox.getWidth();

                }

                lp.leftMargin = lift;

                lp.width = tabW;

                circleHomeTabLine.setLayoutParams(lp);
                // Recorded so that the next initAdapter call, after a refresh, reopens this page.
                currentPoint = position;
                Log.e("tag","-----Viewpager-----00000----"+position);

                switch (position) {
                    case 0:
                        Log.e("tag","-----Viewpager-----00000----");

                        rbtnAll.setChecked(true);

                        break;
                    case 1:
                        Log.e("tag","-----Viewpager-----1111----");

                        rbtnEssence.setChecked(true);
                        break;
                    case 2:
                        if (!hasGoodsTab){
                            Log.e("tag","-----Viewpager-----3----");

                            rbtnToolbox.setChecked(true);
                    }else {
                            Log.e("tag","-----Viewpager-----2----");

                            rbtnGoods.setChecked(true);
                    }
                    break;
                    case 3:
                        Log.e("tag","-----Viewpager-----33333----");

                        rbtnToolbox.setChecked(true);
                        break;
                }
                Log.d("CircleHomeActivity", "select:====1111===== " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onRefresh() {


    }

    @OnClick({2131689755, 2131689965, 2131689967, 2131689968, 2131689971, 2131689972, 2131689973, 2131689974, 2131689975, 2131689984, 2131690984, 2131689978, 2131689969})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.circle_home_share:
                shareInfo(vsrlRoot);
                break;
            case R.id.circle_home_more:
                initPopupWindow();
                break;
            case R.id.circle_home_include:
                ActivityCircleNotice.start(mContext, circleId, type);
                break;
            case R.id.rbtn_all:
                circleHomeViewpager.setCurrentItem(0);
                break;
            case R.id.rbtn_essence:
                circleHomeViewpager.setCurrentItem(1);
                break;
            case R.id.rbtn_attention:
                circleHomeViewpager.setCurrentItem(0);
                break;
            case R.id.rbtn_goods:
                circleHomeViewpager.setCurrentItem(2);
                break;
            case R.id.rbtn_toolbox:
                if (!hasGoodsTab) {
                    Log.e("tag", "-----radiogroup-----2----");

                    circleHomeViewpager.setCurrentItem(2);

                } else {
                    Log.e("tag", "-----radiogroup-----33333----");

                    circleHomeViewpager.setCurrentItem(3);
                    break;
                }
                break;
            case R.id.circle_home_publish:
                showCirclePublishPopup();
                break;
        }
    }

    /**
     * Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0). Any collapse
     * gives a negative offset and turns it off, so a downward scroll inside the collapsed header
     * is not taken as a refresh.
     */
    private void initSwip() {
        vsrlRoot.setColorSchemeResources(R.color.default_theme_background);
        vsrlRoot.setOnRefreshListener(this);
        circleHomeAppbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    vsrlRoot.setEnabled(true);
                } else {
                    vsrlRoot.setEnabled(false);

                }
            }

        });
    }

    /**
     * Builds the two-page details pager by hand, because its pages live in separately inflated
     * layouts and not in the activity layout. The view references found here are filled in by
     * setCircleInfo later, so this method must run before any detail response arrives.
     */
    private void setInit() {

        detailViewList = new ArrayList<>();
        circleHomeAppbarlayout = (AppBarLayout) findViewById(R.id.circle_home_appbarlayout);
        vsrlRoot = (VpSwipeRefreshLayout) findViewById(R.id.vsrl_root);
        vp_circle_details = (ViewPager) findViewById(R.id.vp_circle_details);

        vp_circle_details = (ViewPager) findViewById(R.id.vp_circle_details);
        // The pages are inflated without a parent. The pager adapter adds them to the pager when
        // it instantiates each page.
        View view1 = layoutInflater.inflate(R.layout.circle_home_details ,null);
        View view2 = layoutInflater.inflate(R.layout.circle_home_des ,null);

        tv_garmeza_coin = (TextView) view1.findViewById(R.id.tv_garmeza_coin);
        rightArrow = (ImageView) view1.findViewById(R.id.iv_right_arrow);
        userImage = (ImageView) view1.findViewById(R.id.newcircle_home_headimage);
        typeImage1 = (ImageView) view1.findViewById(R.id.newcircle_home_usertypeimage1);
        typeImage2 = (ImageView) view1.findViewById(R.id.newcircle_home_usertypeimage2);
        typeImage3 = (ImageView) view1.findViewById(R.id.newcircle_home_usertypeimage3);
        typeImage4 = (ImageView) view1.findViewById(R.id.newcircle_home_usertypeimage4);
        homeInvite = (TextView) view1.findViewById(R.id.newcircle_home_invite);
        chat = (RelativeLayout) view1.findViewById(R.id.chat);
        chatPrompt = (ImageView) view1.findViewById(R.id.chat_prompt);
        userName = (TextView) view1.findViewById(R.id.tv_circle_home_name);
        tvMember = (TextView) view1.findViewById(R.id.tv_circle_home_member);
        tvShare = (TextView) view1.findViewById(R.id.tv_circle_home_share);
        tvHostName = (TextView) view1.findViewById(R.id.tv_circle_host_name);
        pileLayout = (PileLayout) view1.findViewById(R.id.newcircle_home_pilelayout);
        tv_circle_home_des = (TextView)view2.findViewById(R.id.tv_circle_home_des);
        leftArrow = (ImageView) view2.findViewById(R.id.iv_left_arrow);

        detailViewList.add(view1);
        detailViewList.add(view2);

        pagerAdapter = new CircleHomePagerAdapter(detailViewList);
        vp_circle_details.setAdapter(pagerAdapter);
        vp_circle_details.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setImagePage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opening the group chat hides the unread dot right away. getUnReadCount sets it again on
        // the next detail response.
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatPrompt.setVisibility(View.INVISIBLE);
                // groupid, name and avatar come from the last detail response. Before that
                // response they are still null.
                GarmeZaConversationActivity.startConverstaion(mContext, groupid, 2, name, avatar, circleId);
            }
        });
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp_circle_details.setCurrentItem(1);
            }
        });
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp_circle_details.setCurrentItem(0);
            }
        });

    }


    /**
     * Lights the dot for the shown details page and dims the other one. Only positions 0 and 1
     * exist, matching the two pages in detailViewList.
     */
    private void setImagePage(int position) {
        switch (position) {
            case 0:
                ivPageOne.setImageResource(R.drawable.ic_point_ok);
                ivPageTwo.setImageResource(R.drawable.ic_point_no);
                break;
            case 1:
                ivPageTwo.setImageResource(R.drawable.ic_point_ok);
                ivPageOne.setImageResource(R.drawable.ic_point_no);
                break;
        }
    }

    /**
     * Shows the loading dialog on every call, and cancels through the tag on onDestroy.
     */
    public void getCircleRequest(final int page, final boolean isRefresh) {
        comShowDialog();
        VolleyResponseListener<BeanCircleDetail> mResponseListener = new VolleyResponseListener<BeanCircleDetail>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                params.put("status", String.valueOf(1));
                params.put("is_get_encircle_letter_not_read_count", String.valueOf(0));
                params.put("page", String.valueOf(page));
                Log.e(TAG, "请求的结果 :configParams- " + params);
            }

            @Override
            public void onSuccessResponse(final Context context, final BeanCircleDetail response) {
                // The refresh spinner and the loading dialog are both stopped before parsing, so
                // they stop even when the response carries no data.
                if (vsrlRoot.isRefreshing()) {
                    vsrlRoot.setRefreshing(false);
                }
                comDissDialog();
                // A response without data leaves the screen as it was. The three steps run in
                // order so that initTab receives the role code and the urls that setCircleInfo
                // just stored.
                if (response != null && response.getData() != null) {
                    setCircleInfo(response);
                    startLoopView(response);
                    initData(response);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e(TAG, "请求的结果 :onFailResponse- " + failMsg);
                UtilsToast.showToast(mContext,"圈子信息为空");
                comDissDialog();
                // A failure reply closes the screen, because nothing useful can be shown without
                // the circle detail.
                finish();
                if (vsrlRoot.isRefreshing()) {
                    vsrlRoot.setRefreshing(false);
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e(TAG, "请求的结果 :onErrorResponse- " + error);
                // Every error stops the loading, and only a ParseError gets a toast.
                if (error instanceof TimeoutError) {
                    Log.e(TAG, "请求的结果 :onErrorResponse-我好像超时 -- ");
                    comDissDialog();
                    vsrlRoot.setRefreshing(false);
                } else if (error instanceof NoConnectionError) {
                    Log.e(TAG, "请求的结果 :onErrorResponse-我好像被打断 -- ");
                    comDissDialog();
                    vsrlRoot.setRefreshing(false);
                } else {
                    if (error instanceof ParseError) {
                        UtilsToast.showToast(mContext,"圈子信息为空");
                    }
                    comDissDialog();
                    if (vsrlRoot.isRefreshing()) {
                        vsrlRoot.setRefreshing(false);
                    }

                }

            }
        };
        VolleyRequestManager.add(mContext, BeanCircleDetail.class, mResponseListener).setTag(this);
    }

    /**
     * Resets the avatar list, the fragments and the pager's views before initTab rebuilds the tabs
     * from this response, then fills the share count and the host name.
     */
    private void initData(BeanCircleDetail response) {
        Log.e("tag","-------groupid-------"+groupid);
        view_user.clear();
        fragmentList.clear();
        circleHomeViewpager.removeAllViews();
        initTab(response);
        fragmentRefre = true;
        Log.e("tag","-------groupid--mmmmm-----");
        tvShare.setText(response.getData().getContent_info_total().getContent_total() + "");
        tvHostName.setText(response.getData().getCreate_user_name());
    }

    /**
     * The first two fragments are always the all and essence lists. The goods fragment is added
     * only when goods_total is above 0, and the more fragment always comes last. With 3 goods the
     * list has four pages; with 0 goods it has three.
     */
    private void initTab(BeanCircleDetail response) {

        BeanCircleDetail.DataBean.ContentInfoTotalBean total = response.getData().getContent_info_total();
        fragmentList.add(CircleHomeItemsFragment.getCircleHomeItemFragment(circleId, "0", "0", type));
        fragmentList.add(CircleHomeItemsFragment.getCircleHomeItemFragment(circleId, "2", "1", type));

        if (total.getGoods_total() > 0) {

            hasGoodsTab = true;
            rbtnGoods.setVisibility(View.VISIBLE);
            fragmentList.add(CircleHomeItemGoodsFragment.getCircleHomeItemGoodsFragment(circleId, "1"));

            Log.e("tag","-------groupid--ggggggg-----");
        } else {

            hasGoodsTab = false;
            rbtnGoods.setVisibility(View.GONE);
        }
        fragmentList.add(CircleHomeMoreFragment.getCircleHomeMoreFragment(joinUrl, headAvatarUrl, headBigPhotoUrl, circleIntroduction, circleId, circleName, type, response.getData().getEncircle_business_cooperation()));


        initAdapter();
        initRadioGroup();
    }

    /**
     * Copies the response into fields, the header and the details page, and derives type, which
     * every later visibility choice reads. It also starts the banner blur, any chat history
     * clearing and the unread-count lookup.
     */
    private void setCircleInfo(BeanCircleDetail response) {
        mCircleData = response;

        //初始化 头像
        view_user = (ArrayList<String>) response.getData().getEncircle_user_list();
        headBigPhotoUrl = response.getData().getBanner_image();
        headAvatarUrl = response.getData().getImage();
        circleName = response.getData().getName();
        circleIntroduction = response.getData().getDscribing_content();
        encircleType = response.getData().getEncircle_type();

        // Loads the banner as a bitmap, blurs it with radius 10, and uses the result as the
        // collapsed toolbar scrim. The sharp banner is drawn separately into circleHomeBackground
        // further down.
        Glide.with(mContext).
                load(headBigPhotoUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Bitmap bitmap = FastBlur.doBlur(resource, 10, true);
                circleHomeCollapsingtoolbarlayout.setContentScrim(new BitmapDrawable(bitmap));
            }
        });
        encircle_opinion_vision = response.getData().getEncircle_opinion_vision();
        encircle_rules = response.getData().getEncircle_rules();
        Encircle_pay_type = response.getData().getEncircle_pay_type();
        mEncircle_Guide_List = response.getData().getMy_encircle();
        encircle_worker_id = response.getData().getEncircle_worker_id();
        if (mEncircle_Guide_List != null && mEncircle_Guide_List.size() > 2) {
            joinUrl = mEncircle_Guide_List.get(2).getUrl();
        }
        Log.e(TAG, "请求的结果 :=== " + response.toString());

        name = response.getData().getName();
        groupid = response.getData().getGroup_id();
        pay_price = response.getData().getEncircle_pay_type_info().getPay_price();
        // The three codes are parsed only when config_category is non-empty. A value that is not
        // numeric makes Integer.valueOf throw NumberFormatException. When the category is empty,
        // the three fields keep their previous values.
        if (response.getData().getConfig_category() != null && !TextUtils.isEmpty(response.getData().getConfig_category())) {
            circle_type = Integer.valueOf(response.getData().getConfig_category());
            is_certification = Integer.valueOf(response.getData().getIs_certification());
            mrchant_auth_type = Integer.valueOf(response.getData().getMrchant_auth_type());

        }

        Log.e("wqq","获取圈子的类别是："+circle_type);

        if (response.getData().getEncircle_position() == 3){
            type = 4;
        }else if (response.getData().getEncircle_position() == 2){

            type = 1;
        }else if (response.getData().getEncircle_position() == 1){
            type = 2;
        }else if (response.getData().getEncircle_position() == 4){
            type = 5;
        }else {
            type = 3;
        }

        // The guide overlay is shown once per install for type 4. The preference is set right
        // after the first showing.
        if (type == 4) {
            boolean isshow = SharedPreferencesUtil.getBooleanValue(mContext, "isShowLayer");
            if (!isshow) {
                setLayer();
                SharedPreferencesUtil.put(mContext, "isShowLayer", true);
            }
        }

        // Types 1, 2, 4 and 5 get the publish button and, if the server allows it, the chat entry.
        // Only types 4 and 5 get the invite button, which opens a private conversation by
        // encircle_worker_id. Type 3 loses the more menu, chat and invite.
        if (type == 1 || type == 4 || type == 2||type == 5) {
            circleHomePublish.setVisibility(View.VISIBLE);

            if (type == 4 || type == 5) {
                homeInvite.setVisibility(View.VISIBLE);
                homeInvite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GarmeZaConversationActivity.startConverstaion(mContext, String.valueOf(encircle_worker_id), 0, "圈秘书");
                    }
                });
            } else {
                homeInvite.setVisibility(View.GONE);
            }
            if (response.getData().getIs_open_chat().equals("1")) {

                chat.setVisibility(View.VISIBLE);
            } else {
                chat.setVisibility(View.GONE);

            }
        } else {
            homeInvite.setVisibility(View.GONE);
            circleHomeMore.setVisibility(View.GONE);
            chat.setVisibility(View.GONE);
            circleHomePublish.setVisibility(View.GONE);


        }

        // When the flag is "1", the group's messages are deleted locally and on the server. The
        // stored flag makes onResume repeat the deletion each time the screen returns.
        clearHistoryMessages = response.getData().getIs_clear_history_messages();
        if (response.getData().getIs_clear_history_messages().equals("1")) {
            RongIMClient.getInstance().deleteMessages(Conversation.ConversationType.GROUP, groupid, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
            RongIMClient.getInstance().cleanRemoteHistoryMessages(Conversation.ConversationType.GROUP, groupid, 0, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
        if (!TextUtils.isEmpty(headBigPhotoUrl)) {

            // The banner is decoded at screen width by 280 dp, and the avatar below at 88 dp
            // square, so that full-size images are not kept in memory.
            GlideUtils.loadImage(mContext, headBigPhotoUrl, circleHomeBackground, "", WindowUtils.getScreenWith(mContext), UtilDpOrPx.dip2px(mContext, 280));
        }
        if (!TextUtils.isEmpty(headAvatarUrl)) {
            if (circle_type==3&&mCircleData.getData().getMrchant_auth_type().equals("2")){
                tvMember.setText(response.getData().getEncircle_user_count() + "");

            }else if (circle_type==3&&mCircleData.getData().getMrchant_auth_type().equals("1")){
                tvMember.setText(response.getData().getEncircle_user_count() + "");

            }else {

                tvMember.setText(response.getData().getEncircle_user_count() + "");
            }

            setPileLayout();
            GlideUtils.loadImage(mContext, headAvatarUrl, userImage, "", UtilDpOrPx.dip2px(mContext, 88), UtilDpOrPx.dip2px(mContext, 88));
            // The full-screen viewer receives a one-item list holding the avatar url, opened at
            // position 0.
            final List<String> list = new ArrayList<>();
            list.add(headAvatarUrl);
            userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityFullScreen.class);
                    intent.putExtra("position", 0);
                    intent.putStringArrayListExtra("photos", (ArrayList<String>) list);
                    mContext.startActivity(intent);
                }
            });
        }

        if (!TextUtils.isEmpty(circleName)) {
            userName.setText(circleName);
        }
        if (!TextUtils.isEmpty(circleIntroduction)) {
            tv_circle_home_des.setText(circleIntroduction);
        }
        // Type 3 is the only branch that changes the join button. A pending application (join type
        // 1) shows the pending text and just repeats a toast when tapped.
        if (type == 2 || type == 4 || type == 1||type == 5) {
            circleHomeJoin.setVisibility(View.INVISIBLE);
        } else if (type == 3) {

            if (response.getData().getEncircle_join_type()==1){
                circleHomeJoin.setText("申请中");
                circleHomeJoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilsToast.showToast(mContext,"您已申请加入过品圈");
                    }
                });
            }else {
                circleHomeJoin.setText("加入");
                circleHomeJoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("wqq", "点击加入品群 -- " +Encircle_pay_type);
                        // Pay type 1 opens the price notice that leads to payment. Any other value
                        // swaps the button for the loading text and joins at once.
                        if (Encircle_pay_type == 1) {
                            showJoinNotice(vsrlRoot, pay_price, "1.此圈子需付费加入，付费成功后，您的圈内互动都将计入圈贡献统计，并有机会获得圈主打赏。 \n\n2.付费后，虚拟商品原则上不予退款。\n\n3.发现违反法律法规的圈子，请勿加入，并举报。");
                        } else {
                            circleHomeLoading.setVisibility(View.VISIBLE);
                            circleHomeJoin.setVisibility(View.GONE);
                            joinCircle(circleId);
                        }
                    }
                });
            }

        }

        // Type 3 also gets the publish button, so every role code ends up with it visible.
        if (type == 3 ) {
            circleHomePublish.setVisibility(View.VISIBLE);
        }
        tv_garmeza_coin.setText(String.valueOf(response.getData().getPinbi()));
        getUnReadCount(groupid);

    }

    /**
     * Posts the join for the given circle. A failure or error restores the join button and shows a
     * snackbar.
     */
    public void joinCircle(final String id) {

        VolleyResponseListener<BeanJoinCircle> mResponseListener = new VolleyResponseListener<BeanJoinCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", id);
                params.put("login_user_id", Constant.mUserData.id);
                Log.e("wqq", "加入圈子 ------ joinCircle ------ ");
            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCircle response) {
                Log.e("wqq", "加入圈子 ------ onSuccessResponse ------ " + response.mResponseMsg);
                // Success is decided by comparing the server message with an exact text. On a
                // match the screen re-fetches the detail, which re-derives type and the tabs, and
                // shows the welcome popup. Any other message counts as an application waiting for
                // review.
                if (response.mResponseMsg.equals("加入品圈成功")) {
                    circleHomeLoading.setVisibility(View.GONE);
                    chat.setVisibility(View.VISIBLE);

                    circleHomeMore.setVisibility(View.VISIBLE);
                    view_user.clear();
                    fragmentRefre = false;
                    getCircleRequest(1,false);
                    showCircle(vsrlRoot,Constant.mUserData.user_avatar , "恭喜您成功加入圈子", "赶紧开始有趣的圈子之旅吧~", "参与动态讨论互动；\n分享有趣的相关经验；\n通过成员列表查看自己的圈贡献；\n通过群聊时时探讨最新圈子热门。");

                } else {
                    SnackBarUtils.showTopSnackBar(findViewById(R.id.newcircle_home_coordinator), "申请成功，待审核", 3000, "#ffffff", "#73b98d");
                    circleHomeLoading.setVisibility(View.GONE);
                    circleHomeJoin.setVisibility(View.VISIBLE);
                    circleHomeJoin.setText("申请中");
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "加入圈子 ------ onFailResponse ------ " + failMsg);
                circleHomeLoading.setVisibility(View.GONE);
                circleHomeJoin.setVisibility(View.VISIBLE);
                SnackBarUtils.showTopSnackBar(findViewById(R.id.circle_home_all), failMsg, 3000, "#ffffff", "#dac43c");

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "加入圈子 ------ onErrorResponse ------ " + error);
                circleHomeLoading.setVisibility(View.GONE);
                circleHomeJoin.setVisibility(View.VISIBLE);
                SnackBarUtils.showTopSnackBar(findViewById(R.id.circle_home_all), "申请失败，请重试", 3000, "#ffffff", "#ca6649");

            }
        };
        VolleyRequestManager.add(mContext, BeanJoinCircle.class, mResponseListener).setTag(this);
    }

    /**
     * Shows the chat dot only for an unread count above 0. An error hides it.
     */
    private void getUnReadCount(String groudId) {
        RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.GROUP, groudId, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (integer > 0) {
                    chatPrompt.setVisibility(View.VISIBLE);
                } else {

                    chatPrompt.setVisibility(View.INVISIBLE);
                }
                Log.e("tag", "请求圈子群聊的未读数成功：" + integer + ",group_id:" + groudId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                chatPrompt.setVisibility(View.INVISIBLE);
                Log.e("tag", "请求圈子群聊的未读数失败：" + errorCode + ",group_id:" + groudId);
            }
        });
    }

    /**
     * Takes back the static app bar and refresh references, because another instance of this
     * screen may have overwritten them while this one was in the background. It then restarts the
     * viewer loop that onPause stopped and repeats any history clearing requested by the last
     * response.
     */
    @Override
    protected void onResume() {
        super.onResume();
        circleHomeAppbarlayout = (AppBarLayout) findViewById(R.id.circle_home_appbarlayout);
        vsrlRoot = (VpSwipeRefreshLayout) findViewById(R.id.vsrl_root);
        if (mCircleData != null) {
            startLoopView(mCircleData);
        }
        if (clearHistoryMessages.equals("1")) {
            RongIMClient.getInstance().deleteMessages(Conversation.ConversationType.GROUP, groupid, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
            RongIMClient.getInstance().cleanRemoteHistoryMessages(Conversation.ConversationType.GROUP, groupid, 0, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }

    }

    /**
     * Rebuilds the member pile from scratch. It draws at most 5 avatars, then an invite tile for
     * types 1, 2, 4 and 5. For 8 members and type 4 the pile holds 6 children. A tap on the pile
     * itself opens the member list with the circle id, name and type.
     */
    private void setPileLayout() {

        pileLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        int n = view_user.size();
        if (n >= 5)
            n = 5;
        for (int i = 0; i < n; i++) {
            CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.item_praise, pileLayout, false);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            GlideUtils.loadImage(mContext, view_user.get(i), imageView, "", UtilDpOrPx.dip2px(mContext, 26), UtilDpOrPx.dip2px(mContext, 26));
            pileLayout.addView(imageView);

        }

        if (type == 2 || type == 4 || type == 1||type == 5) {
            CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.item_praise, pileLayout, false);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(R.drawable.newcircle_home_invite)
                    .error(R.drawable.ic_default).into(imageView);
            pileLayout.addView(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The invite tile opens the invite popup with the circle's id, name and type.
                    // A platform picked there is shared through InviteFriendsPopup.shareCircle.
                    InviteFriendsPopup.showPopup(v, circleId, circleName, mContext, (Activity) mContext, String.valueOf(0), null, null, String.valueOf(type), null, new InviteFriendsPopup.ThreeShare() {
                        @Override
                        public void join(SHARE_MEDIA share_media) {

                            InviteFriendsPopup.shareCircle(share_media, mContext);

                        }

                    });
                }
            });
        }
        pileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, MemberListActivity.class);
                it.putExtra("encircle_id", circleId);
                it.putExtra("encircleName", circleName);
                it.putExtra("type", type);

                startActivity(it);
            }
        });
    }

    /**
     * Only the first bulletin's title is shown, and the notice strip is hidden for a null or empty
     * list.
     */
    public void getCircleNotice() {
        VolleyResponseListener<BeanCircleNotice> mResponseListener = new VolleyResponseListener<BeanCircleNotice>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                Log.e(TAG, "请求的结果 :configParams- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCircleNotice response) {
                // A reply that fails or errors leaves the strip in its last state. Only a
                // ParseError shows a toast.
                if (response.getData() == null || response.getData().isEmpty()) {
                    homeInclude.setVisibility(View.GONE);

                } else {
                    homeInclude.setVisibility(View.VISIBLE);
                    newcircleHomeNotice.setText(response.getData().get(0).getBulletin_title()+"");
                }


            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "请求的结果 :onFailResponse- " + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "请求的结果 :onErrorResponse- " + error);
                if (error instanceof TimeoutError) {
                    Log.e(TAG, "请求的结果 :onErrorResponse-我好像超时 -- ");
                } else if (error instanceof NoConnectionError) {
                    Log.e(TAG, "请求的结果 :onErrorResponse-我好像被打断 -- ");
                } else if (error instanceof ParseError) {
                    UtilsToast.showToast(mContext,"公告信息为空");
                }
            }
        };
        VolleyRequestManager.add(mContext, BeanCircleNotice.class, mResponseListener).setTag(this);
    }

    /**
     * The scrolling viewer list is stopped in onPause and started again in onResume.
     */
    private void startLoopView(BeanCircleDetail response) {
        // A missing viewer list leaves the loop view untouched, and a later response or onResume
        // can still start it.
        if (response.getData().getView_user() == null) {
            return;
        }
        mscView.setData((ArrayList) response.getData().getView_user());
        mscView.start();
    }



    private boolean fragmentRefre;

    /**
     * Builds the more menu for the current role code. Types 4 and 5 get settings and rules and no
     * exit, and type 5 also loses disband. Types 1 and 2 keep only exit. Type 3 keeps neither exit
     * nor settings. The my-circle and vision entries and two dividers are hidden for every type.
     */
    private void initPopupWindow() {

        View upView = LayoutInflater.from(this).inflate(R.layout.circle_manager, null);
        mPopupCircleCancle = (TextView) upView.findViewById(R.id.pop_circle_manager_cancle);
        mPopupCircleSetting = (TextView) upView.findViewById(R.id.pop_circle_setting);
        MpopupCircleManagerName = (TextView) upView.findViewById(R.id.pop_circle_manager_name);
        mPopupCircleMyDisbanded = (TextView) upView.findViewById(R.id.pop_circle_disbanded);
        mPopupCircleExit = (TextView) upView.findViewById(R.id.pop_circle_exit);
        MpopupCircleMyCircle = (TextView) upView.findViewById(R.id.pop_mycircle);
        MpopupCircleMyVision = (TextView) upView.findViewById(R.id.pop_circle_vision);
        MpopupCircleMyRule = (TextView) upView.findViewById(R.id.pop_circle_rule);
        View view_1 = upView.findViewById(R.id.view_1);
        View view_2 = upView.findViewById(R.id.view_2);
        View view_3 = upView.findViewById(R.id.view_3);
        View disbandedLine = upView.findViewById(R.id.pop_circle_disbanded_line);
        View exitLine = upView.findViewById(R.id.pop_circle_exit_line);
        if (!TextUtils.isEmpty(circleName)) {
            MpopupCircleManagerName.setText(circleName);
        }

        if (type == 4 || type == 5) {
            if (type == 5) {
                mPopupCircleMyDisbanded.setVisibility(View.GONE);

            }
            mPopupCircleExit.setVisibility(View.GONE);
            exitLine.setVisibility(View.GONE);
        } else{
            Log.e("tag","---qqqq---------0000-------"+type);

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
        MpopupCircleMyCircle.setVisibility(View.GONE);
        MpopupCircleMyVision.setVisibility(View.GONE);
        view_1.setVisibility(View.GONE);
        view_2.setVisibility(View.GONE);
        MpopupCircleMyRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rules entry opens the join-method page only for types 4 and 5, and only when
                // the guide list has a third entry. The menu closes only in that guarded path.
                if (mEncircle_Guide_List != null && mEncircle_Guide_List.size() > 2) {

                    if (type == 4 || type == 5) {
                        Intent intent = new Intent(mContext, WebViewActivtity.class);
                        intent.putExtra("h5_title", "加入方式");
                        intent.putExtra("h5_url", CommonUtils.getH5Url(mEncircle_Guide_List.get(2).getUrl(),Constant.mUserData.id,Integer.valueOf(circleId)));
                        startActivity(intent);
                    }
                    commonPopupWindow.dismiss();
                }
            }
        });
        mPopupCircleSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The encircle_type from the response picks one of two editors: "0" opens the
                // create-and-edit screen, "1" opens EditCircleActivity. Other values open nothing
                // but still close the menu.
                if (encircleType.equals("0")) {
                    ActivityCreateAndEditCircles.startEditCircle(mContext, circleName, headAvatarUrl, circleIntroduction, headBigPhotoUrl, circleId);
                } else if (encircleType.equals("1")) {
                    EditCircleActivity.startEditCircle(mContext, circleName, headAvatarUrl, circleIntroduction, headBigPhotoUrl, circleId);

                }
                commonPopupWindow.dismiss();
            }
        });
        mPopupCircleMyDisbanded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disbanding runs only after the confirm button of the dialog. The menu closes and
                // the loading dialog appears before the request, and the response handlers dismiss
                // it.
                DialogWithYesOrNoUtils.getInstance().showDialog(mContext, "圈子解散后，圈内所有成员和消息将会被清空", "取消", "解散", new DialogWithYesOrNoUtils.DialogCallBack() {
                    @Override
                    public void executeEvent() {
                        commonPopupWindow.dismiss();
                        comShowDialog();
                        disbandedCircle();
                    }

                    @Override
                    public void executeEditEvent(String content) {
                    }
                });

            }
        });
        mPopupCircleExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogWithYesOrNoUtils.getInstance().showDialog(mContext, "要退出此品圈吗？\n\n退出后你发布的内容仍会在该品圈及个人中心显示。", "取消", "退出", new DialogWithYesOrNoUtils.DialogCallBack() {
                    @Override
                    public void executeEvent() {
                        commonPopupWindow.dismiss();
                        comShowDialog();
                        exitCircle();
                    }

                    @Override
                    public void executeEditEvent(String content) {
                    }
                });
            }
        });
        // Reassigning commonPopupWindow here means share and dialog code that dismisses the field
        // now closes this menu. onDestroy dismisses only whichever popup was assigned last.
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(upView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.AnimUp)
                .create();
        commonPopupWindow.showAtLocation(vsrlRoot, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Position is echoed back in the disband and exit results so the caller can remove that entry;
     * it stays -1 when the screen was not started from a list.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * On success, the caller gets result code 1002 with the list position under "removeCircle" and
     * this screen finishes. A failure keeps the screen open and shows the server text.
     */
    private void disbandedCircle() {
        VolleyResponseListener<BeanDisbandedCircle> mResponseListener = new VolleyResponseListener<BeanDisbandedCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                Log.e("wqq", "---jiesan---  -- configParams -- " + params);

            }

            @Override
            public void onSuccessResponse(Context context, final BeanDisbandedCircle response) {

                comDissDialog();
                UtilsToast.showToast(mContext, "解散圈子成功");
                Intent intent = new Intent();
                intent.putExtra("removeCircle", position);
                setResult(1002, intent);
                finish();
            }

            @Override
            public void onFailResponse(Context context, String response) {
                comDissDialog();
                UtilsToast.showToast(context, response);
                Log.e("wqq", "---jiesan--- -- onFailResponse -- " + response);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                comDissDialog();
                UtilsToast.showToast(context, "操作失败");
                Log.e("wqq", " ---jiesan--- onErrorResponse -- " + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanDisbandedCircle.class, mResponseListener);
    }

    /**
     * Same flow as disbandedCircle, but it reports result 1003 with the position under
     * "exitCircle".
     */
    private void exitCircle() {
        VolleyResponseListener<BeanExitCircle> mResponseListener = new VolleyResponseListener<BeanExitCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                Log.e("wqq", "---exitCircle---  -- configParams -- " + params);

            }

            @Override
            public void onSuccessResponse(Context context, final BeanExitCircle response) {

                comDissDialog();
                UtilsToast.showToast(mContext, "退出圈子成功");
                Intent intent = new Intent();
                intent.putExtra("exitCircle", position);
                setResult(1003, intent);
                finish();
            }

            @Override
            public void onFailResponse(Context context, String response) {
                comDissDialog();
                UtilsToast.showToast(context, response);

                Log.e("wqq", "---exitCircle--- -- onFailResponse -- " + response);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                comDissDialog();
                UtilsToast.showToast(context, "操作失败");

                Log.e("wqq", " ---exitCircle--- onErrorResponse -- " + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanExitCircle.class, mResponseListener);
    }

    /**
     * Offers article, video and goods publishing. Goods appears only for type 4 in a circle whose
     * encircle_type is "1". The video entry is wired through recorderVideo so that permissions are
     * asked on tap, not when the popup opens.
     */
    private void showCirclePublishPopup() {
        View publishView = LayoutInflater.from(mContext).inflate(R.layout.popup_circle_publish, null);
        RelativeLayout article = (RelativeLayout) publishView.findViewById(R.id.circle_publish_article);
        RelativeLayout video = (RelativeLayout) publishView.findViewById(R.id.circle_publish_video);
        RelativeLayout goods = (RelativeLayout) publishView.findViewById(R.id.circle_publish_goods);
        ImageView cancle = (ImageView) publishView.findViewById(R.id.circle_publish_cancle);

        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(publishView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackGroundLevel(0.5f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.AnimUp)
                .create();


        if (type == 4 && encircleType.equals("1")) {
            goods.setVisibility(View.VISIBLE);
        } else {
            goods.setVisibility(View.GONE);
        }
        goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPopupWindow.dismiss();
                // Users the blacklist check reports do nothing. Otherwise, a personal or merchant
                // business flag of 1 opens the goods publisher, and without either flag the user
                // is sent to certification.
                if (!GetUserInformation.blacklistAuthority(mContext)) {
                    if (mCircleData.getData().getIs_personal_business() == 1||mCircleData.getData().getIs_merchant_business() == 1){
                        Intent intent = new Intent(mContext, ActivityPublishGoods.class);

                        intent.putExtra("circleId", circleId);
                        intent.putExtra("type", type);
                        startActivity(intent);
                        commonPopupWindow.dismiss();

                    }else {
                        Intent intent = new Intent(mContext, UserCertifiedActivity.class);
                        startActivity(intent);

                    }
                }
            }
        });
        recorderVideo(video);
        article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPopupWindow.dismiss();


                Intent intent = new Intent();
                intent.putExtra("fromFLAG",  "1");
                intent.putExtra("CircleID", circleId);
                intent.putExtra("CircleNAME", circleName);
                PhotoPublishEditActivity.ResultJumpTo(mContext, intent);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPopupWindow.dismiss();
            }
        });
        commonPopupWindow.showAtLocation(vsrlRoot, Gravity.BOTTOM, 0, 0);
    }

    private void recorderVideo(View publishVideo) {
        boolean[] permission = new boolean[1];
        permission[0] = false;
        permission = new boolean[1];
        permission[0] = false;
        publishVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RxPermissions emits a single true only when both camera and storage are granted.
                // A denial of either shows a toast and leaves the popup open.
                rxPermissions
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent(mContext, ActivityVideoRecord.class);
                                    intent.putExtra("fromFLAG",  "1");
                                    intent.putExtra("CircleID", circleId);
                                    intent.putExtra("CircleNAME", circleName);
                                    startActivity(intent);
                                    commonPopupWindow.dismiss();
                                } else {
                                    UtilsToast.showToast(mContext, "未获得手机权限,将无法发布内容");
                                }
                            }
                        });

            }


        });
    }


    /**
     * Asks for storage access through UtilsPhoneAuthority before showing the share sheet. Each of
     * the five buttons goes through shareListener, which throttles repeated taps.
     */
    private void shareInfo(final View v) {
        UtilsPhoneAuthority.isGrantExternalRW((Activity) mContext);
        View shareItemView = LayoutInflater.from(mContext).inflate(R.layout.home_share, null);
        shareItemView.findViewById(R.id.wx_share).setOnClickListener(shareListener);
        shareItemView.findViewById(R.id.qq_share).setOnClickListener(shareListener);
        shareItemView.findViewById(R.id.friends_surise_share).setOnClickListener(shareListener);
        shareItemView.findViewById(R.id.qq_zoon_share).setOnClickListener(shareListener);
        shareItemView.findViewById(R.id.sina_share).setOnClickListener(shareListener);
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(shareItemView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.AnimUp)
                .create();
        commonPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }

    private UMImage umImage, umReImage;
    /**
     * Used for sharing the circle itself, as opposed to umReShareListener for posts. A success is
     * reported through ShareCircleCallback, and every outcome closes the current popup.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ShareCircleCallback.shareCallback(mContext, circleId, platform);
            Toast.makeText(mContext, " 分享成功啦", Toast.LENGTH_SHORT).show();
            if (commonPopupWindow != null) {
                commonPopupWindow.dismiss();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (commonPopupWindow != null) {
                commonPopupWindow.dismiss();
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
            if (commonPopupWindow != null) {
                commonPopupWindow.dismiss();
            }

        }
    };

    /**
     * Shares the circle page. The url is DOMAIN + encircle_info_share up to the first "{" +
     * circleId, plus "?login_user_id=" and the user id when a user is logged in. The cached
     * ShareUrl is used only when its goods entry is non-null; otherwise the urls are fetched
     * first.
     */
    public void share1(final SHARE_MEDIA display, final String name, final String describing) {
        if (ShareUrl.getGoods() == null) {
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {
                @Override
                public void configParams(Map<String, String> params) {
                }

                @Override
                public void onSuccessResponse(final Context context, final BeanGetShareUrl bean) {
                    String shareId;

                    if (Constant.mUserData == null) {
                        shareId = "";
                    } else {
                        shareId = "?login_user_id=" + Constant.mUserData.id;
                    }
                    umImage = new UMImage(context, headAvatarUrl);
                    // In this fetched branch an empty name becomes a fixed notice title, whereas
                    // the cached branch below falls back to the description. Both use the circle
                    // avatar as the image.
                    new ShareAction((Activity) context).setPlatform(display).withTargetUrl(URLConstant.DOMAIN + bean.getData().getShare().getEncircle_info_share().getUrl().split("\\{")[0] + circleId + shareId).withTitle(TextUtils.isEmpty(name) ? "您有消息哦" : name).withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing).withMedia(umImage).setCallback(umShareListener).share();
                    Log.e("wqq", "onSuccessResponse: " + URLConstant.DOMAIN + bean.getData().getShare().getEncircle_info_share().getUrl().split("\\{")[0]);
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

        } else {
            String shareId;

            if (Constant.mUserData == null) {
                shareId = "";
            } else {
                shareId = "?login_user_id=" + Constant.mUserData.id;
            }

            umImage = new UMImage(mContext, headAvatarUrl);
            new ShareAction((Activity) mContext).setPlatform(display).withTargetUrl(URLConstant.DOMAIN + ShareUrl.getEncircle_info_share().split("\\{")[0] + circleId + shareId).withTitle(TextUtils.isEmpty(name) ? describing : name).withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing).withMedia(umImage).setCallback(umShareListener).share();

        }
    }


    /**
     * Static, so the throttle is shared by every share button and every instance of this screen.
     */
    private static long lastClickTime;

    /**
     * 是否快速点击
     */
    public static boolean isFastClicl(long ClickIntervalTime) {
        long ClickingTime = System.currentTimeMillis();
        // Only an accepted click updates lastClickTime, so taps in quick succession do not extend
        // the window. With last at 0 ms and a 1000 ms interval, a tap at 400 is rejected and a tap
        // at 1100 is accepted and becomes the new last.
        if (ClickingTime - lastClickTime < ClickIntervalTime) {
            return true;
        }
        lastClickTime = ClickingTime;
        return false;
    }

    View.OnClickListener shareListener = new View.OnClickListener() {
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

            }

        }
    };

    public void showCircle(View view, String headUrl,String title,String desc,String youcan) {
        View upView = LayoutInflater.from(this).inflate(R.layout.pop_circle_join_create, null);
        ImageView head = (ImageView) upView.findViewById(R.id.iv_header);
        TextView tvTitle = (TextView) upView.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) upView.findViewById(R.id.tv_desc);
        TextView tvYouCan = (TextView) upView.findViewById(R.id.tv_you_can);
        // The popup is sized to the measured size of its content view, so the view has to be
        // measured before the builder runs.
        CommonUtils.measureWidthAndHeight(upView);
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(upView)
                .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .create();

        GlideUtils.loadRoundImage(mContext, headUrl, head, "", UtilDpOrPx.dip2px(mContext, 60), UtilDpOrPx.dip2px(mContext, 60), 3);
        tvTitle.setText(title);
        tvDesc.setText(desc);
        tvYouCan.setText(youcan);
        upView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPopupWindow.dismiss();
            }
        });
        commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);


    }

    /**
     * The join button shows the price with the currency sign and opens payment for this circle.
     * The popup closes after starting payment, not after payment completes.
     */
    public void showJoinNotice(View view, String price,String youcan) {
        View upView = LayoutInflater.from(this).inflate(R.layout.pop_circle_join_notice, null);
        TextView tvJoin = (TextView) upView.findViewById(R.id.tv_join);
        TextView tvYouCan = (TextView) upView.findViewById(R.id.tv_you_can);

        CommonUtils.measureWidthAndHeight(upView);
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(upView)
                .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .create();
        tvYouCan.setText(youcan);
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

                PayMoneyToCircleActivity.startPayMoneyToCircleActivity(mContext, circleId);
                commonPopupWindow.dismiss();

            }
        });
        commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    /**
     * Uses the same sizing approach as showCircle. headUrl is not loaded into the header image
     * here.
     */
    public void showCreateCircle(View view, String headUrl,String title,String desc,String youcan) {

        View upView = LayoutInflater.from(this).inflate(R.layout.pop_create_circle, null);
        ImageView view1 = (ImageView) upView.findViewById(R.id.iv_header);
        TextView tvTitle = (TextView) upView.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) upView.findViewById(R.id.tv_desc);
        TextView tvYouCan = (TextView) upView.findViewById(R.id.tv_you_can);
        CommonUtils.measureWidthAndHeight(upView);
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(upView)
                .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .create();

        tvTitle.setText(title);
        tvDesc.setText(desc);
        tvYouCan.setText(youcan);
        upView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPopupWindow.dismiss();
            }
        });
        commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Stops the viewer loop while the screen is hidden. onResume starts it again from mCircleData.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mscView.stop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the popup assigned last can be dismissed here, because every popup method
        // overwrites the same field.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            commonPopupWindow.dismiss();
        }
        // Cancels the detail, notice, join and post-share-url requests, which are tagged with this
        // activity, so their callbacks do not touch views that have been unbound.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
        // The statics are cleared only when they still point at this instance's views, so a newer
        // instance that reassigned them in setInit or onResume keeps its references.
        if (circleHomeAppbarlayout == findViewById(R.id.circle_home_appbarlayout)) {
            circleHomeAppbarlayout = null;
        }
        if (vsrlRoot == findViewById(R.id.vsrl_root)) {
            vsrlRoot = null;
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }
}
