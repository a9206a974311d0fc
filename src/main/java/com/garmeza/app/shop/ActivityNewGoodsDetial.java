/*
 * Shows one product's detail screen and lets the viewer act on it. getIntents reads the content id
 * and caller context, then the views are bound and getData fetches the detail over Volley. Its
 * single response, kept in detailBean, fills a header, a bottom bar and two panes that are
 * inflated once and swapped in and out of a FrameLayout by the tab bars. Actions such as collect,
 * like, follow, add to cart, buy, share and delete each send their own tagged request and, on
 * success, update detailBean's flags and the views together. Item removals are reported to the
 * caller through setResult with the list position, and onDestroy cancels every request tagged with
 * this activity.
 */
package com.garmeza.app.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.garmeza.R;
import com.garmeza.activity.detail.ApprovedActivity;
import com.garmeza.adapter.detail.ApprovedAdapter;
import com.garmeza.adapter.home.AdapterDetailAboutGood;
import com.garmeza.adapter.home.AdapterGoodAttribute;
import com.garmeza.adapter.home.AdapterGoodPhotos;
import com.garmeza.adapter.home.AdapterGoodPraise;
import com.garmeza.adapter.shop.AdapterExperienceImageV4;
import com.garmeza.adapter.shoppingadapter.AdapterGoodsDetailLike;
import com.garmeza.app.ActivityGoodsDetailPraise;
import com.garmeza.app.ActivityUseExperienceList;
import com.garmeza.app.activity.ConfirmOrderActivity;
import com.garmeza.app.circle.ActivityCircleReport;
import com.garmeza.app.circle.ActivityFullScreen;
import com.garmeza.app.circle.Activity_Product_details_promecnService;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.login.LoginUtils;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.personal.ActivityPersonalResponse;
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.bean.BeanAddGoodWant;
import com.garmeza.bean.BeanDeleteGoods;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.ShareStatistics;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanCollectionDetail;
import com.garmeza.bean.http.BeanContentDetailRecommend;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.feature.BeanContentPraise;
import com.garmeza.bean.http.feature.BeanContentPraiseCancle;
import com.garmeza.bean.http.home.BeanDetail0210;
import com.garmeza.bean.http.home.BeanGoodsDetailV4;
import com.garmeza.bean.http.shoppingbean.BeanAddToCart;
import com.garmeza.bean.http.shoppingbean.BeanSetDistribution;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.customview.CircleImageView;
import com.garmeza.customview.FullyGridLayoutManager;
import com.garmeza.customview.FullyLinearLayoutManager;
import com.garmeza.customview.PileLayout;
import com.garmeza.dialog.DialogWithYesOrNoUtils;
import com.garmeza.pinyiim.activity.GarmeZaConversationActivity;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.MVPConfig;
import com.garmeza.util.SnackBarUtils;
import com.garmeza.util.StatusBarUtil;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowPopup;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.garmeza.view.tagview.TfFlowLayoutManager;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * v4 接口 商品详情
 */
public class ActivityNewGoodsDetial extends BaseActivity {
    /**
     * Cached view behind the system status bar, located by identifier in initStatusBar. It stays
     * null until the lookup finds it, so every later call retries the lookup until it succeeds.
     */
    private View statusBarView;
    private ImageView userImg;//头像
    private ImageView userIsCert;//认证
    private TextView userName;//名字
    private TextView grade;//等级
    private TextView tv_bg_sold_out;
    private TextView tv_sold_out;
    private ImageView mainImg;//主要图片
    private TextView title;//标题
    private TextView head_recommend;
    private TextView price;//网上销售价格
    private TextView headPhotos;//图片数量
    private TextView oldPrice;//原价
    private ImageView collectionIv;//收藏图片
    private TextView collectionNum;//收藏数量
    private LinearLayout collection;
    private TextView buyTv;//购买
    private RelativeLayout rl_buy;
    private LinearLayout ll_buy_goods;
    private ImageView shareImag;

    private View goodsContent;
    private View goodsAttribute;
    private LinearLayout attributeTotal;//规格栏
    private TextView attributeLine;//规格线条
    private RelativeLayout photos;
    private ImageView back;
    private ImageView more;
    private ImageView share;
    private CoordinatorLayout mCoordinatorLayout;
    private LinearLayout serviceLinear;
    private TextView fellow;//关注

    private RecyclerView attributeRv;//规格的recyclerView
    private AdapterGoodAttribute adapterGoodAttribute;
    /**
     * Attribute key of the spec most recently tapped in the spec popup. It is written only by that
     * popup's selection listener.
     */
    private String attributeContent;

    private ImageView bottomAvatar;//底部头像栏的头像
    private ImageView bottomCert;//是否认证
    private TextView experience;//体验
    private ImageView peigou;
    private ImageView praise;
    private TextView prasaleTime;//预售时间
    /**
     * Price of the current choice. showAttribute sets it to the base price when the popup opens,
     * and the spec listener overwrites it with the tapped spec's price.
     */
    private String goodsPrice;// 商品的价格
    /**
     * Promotional price that goes with goodsPrice. It is set and overwritten at the same two
     * points.
     */
    private String ogrPrice;//原价格


    private RelativeLayout goodsContentDetail;//商品信息的布局
    private RelativeLayout goodsContentAttribute;//属性的布局
    private RelativeLayout probar;
    private RelativeLayout goodsInfoBar;
    private RelativeLayout experienceBar;
    private RelativeLayout attributeBar;
    private NestedScrollView nestedScrollView;
    private TextView goodsInfText;
    private TextView goodsInfLine;
    private TextView experienceText;
    private TextView experienceLine;
    private TextView attributeTest;
    private TextView attributeBarLine;
    private TextView experienceL;//体验bar 下面的线
    /*************************切换**************************/
    private FrameLayout contentView;

    /*****************商品content************************/
    private RecyclerView contentPhoteRecycler;
    private AdapterGoodPhotos adapterGoodPhotos;
    private AdapterGoodPraise adapterGoodPraise;
    private RecyclerView praiseRecycler;
    private TextView praiseNum;
    private PileLayout pileLayout;//堆积布局显示喜欢
    private RelativeLayout aboutpileLayout;
    private LinearLayout aboutGoods;  //关于商品喜欢
    private ImageView praiseMore;//更多
    private ImageView firstPraise;//第一个头像
    private TextView goodsDes;
    private RatingBar ratingBar;//评分
    /**********************心得*********************/
    private TextView experienceNum;
    private ImageView experienceAvatar;
    private ImageView experienceCert;
    private TextView experienceName;
    private TextView experienceTime;
    private TextView experienceDes;
    private LinearLayout experienceTotal;
    /**
     * Differs from experienceTotal only in letter case. This one lives in the attribute pane
     * (goodsAttribute), while experienceTotal lives in the product-info pane (goodsContent), and
     * initContentData shows or hides both together.
     */
    private LinearLayout ExperienceTotal;
    private RecyclerView experienceRecycler;
    private RatingBar topRating;// topbar上的rating
    private RatingBar firstRating;//心得的rating bar
    private AdapterExperienceImageV4 experienceImage;
    /**********************圈子，猜你喜欢，解的评估********************************/
    private TextView circleNum;
    private TextView circleName;
    private RelativeLayout toCircle;
    private LinearLayout guessLikeLayout;
    private LinearLayout toCircleLine;
    private EasyRecyclerView likeRecycler;
    private LinearLayout likeTotal;
    private EasyRecyclerView guesslikeRecyclerView;

    private RecyclerView approvedRv;
    private ApprovedAdapter mApprovedAdapter;


    /******************************规格********************************/
    private LinearLayout usedLayout;
    private TextView experienceMore;//查看全部
    private ImageView userImage;
    private ImageView userCert;
    private TextView userTitle;
    private TextView propertyTexture;
    private TextView propertyOther;
    private TextView userLasttime;
    private TextView userReport;
    private RatingBar usedRatingbar;
    private RatingBar usedRatingbar2;
    private TextView userIntroduce;
    private EasyRecyclerView userRecyclerView;//recyclerview

    //商品属性圈子图标
    private TextView propertyCircleNum;
    private TextView propertyCircleName;
    private RelativeLayout propertyToCircle;
    private LinearLayout line;

    //题材其他
    private LinearLayout textureLayout;
    private LinearLayout otherLayout;
    private LinearLayout sina_share;
    private LinearLayout qq_zoon_share;
    private LinearLayout friends_surise_share;
    private LinearLayout qq_share;
    private LinearLayout wx_share;

    //属性
    private TextView brand;
    private TextView area;
    private TextView weight;
    private TextView time;
    private LinearLayout brandLayout;
    private LinearLayout areaLayout;
    private LinearLayout weightLayout;
    private LinearLayout daysLayout;
    private LinearLayout populationLayout;

    /**
     * Static, so one timestamp is shared by every instance of this activity. isFastClicl compares
     * against it, and the one-second window therefore carries over between instances.
     */
    private static long lastClickTime;
    //
    private List<BeanGoodsDetailV4.DataBean.CommentImageInfoBean> commentList = new ArrayList<>();//用户图片list
    /**
     * Quantity shown when the spec popup opens. It is not reassigned in this class, so every popup
     * starts at "1".
     */
    private String numTotal = "1";//选择的总数量
    /**
     * Last successful detail response. It is null until getData succeeds, and initTopData,
     * initContentData and every listener they install read it. The like, collect and praise
     * handlers flip its flags so that later clicks branch on the new state.
     */
    private BeanGoodsDetailV4 detailBean;
    private Context mContext;
    private String contentId;
    /**
     * Index of this item in the caller's list, or -1 when launched through start(). It is echoed
     * back in the "remove" extra when the item is uncollected from the collection list or deleted.
     */
    private int list_position = -1;
    /**
     * Image paths for the full-screen viewer. The main image comes first, followed by each
     * multi-angle picture, and the header shows the list's size as the photo count.
     */
    private List<String> photosList = new ArrayList<>();
    /**
     * Reused for each add-to-cart request. It is cleared and given exactly one GoodsInfo, which
     * Gson serialises into the attribute_id parameter.
     */
    private List<GoodsInfo> goodsInfos = new ArrayList<>();
    private Gson gson = new Gson();

    /**
     * Spec list shared by the spec popup's adapter and its click handlers. Each element's select
     * flag holds "yes" or "no", and the add-to-cart and buy handlers locate the chosen spec by
     * scanning for "yes".
     */
    private List<BeanGoodsDetailV4.DataBean.ContentGoodsInfoBean.AttributeListBean> attributes = new ArrayList<>();

    /**
     * Backing lists for adapters. getData clears and refills them in place instead of replacing
     * them, because the adapters were created with these exact list objects.
     */
    private List<BeanGoodsDetailV4.DataBean.DetailBean> contentPhotos = new ArrayList<>();
    private List<BeanGoodsDetailV4.DataBean.PraiseUserInfoBean> praiseList = new ArrayList<>();
    private List<BeanGoodsDetailV4.DataBean.ApprovedInfoBean> approvedList = new ArrayList<>();

    private AdapterGoodsDetailLike adapterGoodsDetailLike;
    /**
     * Used as the source content id in the cart request, but only when fromWhich is non-null.
     */
    private String contenSourseId;

    /**
     * Launches the screen for a result with request code 3000. The context is cast to Activity, so
     * it must be one. No position extra is sent, so list_position becomes -1.
     */
    public static void start(Context context, String contentId, String contenSourseId, String fromDetails, String from) {
        Intent intent = new Intent(context, ActivityNewGoodsDetial.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("contenSourseId", contenSourseId);
        intent.putExtra("fromDetails", fromDetails);
        intent.putExtra("from", from);
        ((Activity) context).startActivityForResult(intent, 3000);
    }

    /**
     * Same as start, but also passes the caller's list position, which comes back in the "remove"
     * extra when the item is removed.
     */
    public static void startPosition(Context context, String contentId, int pos, String contenSourseId, String fromDetails, String from) {
        Intent intent = new Intent(context, ActivityNewGoodsDetial.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("contenSourseId", contenSourseId);
        intent.putExtra("fromDetails", fromDetails);
        intent.putExtra("position", pos);
        intent.putExtra("from", from);
        ((Activity) context).startActivityForResult(intent, 3000);
    }

    /**
     * Starts through the Fragment, so the result with request code 3000 is delivered to that
     * fragment's onActivityResult rather than to its host activity.
     */
    public static void startByFragment(Fragment context, String contentId, int pos, String contenSourseId, String fromDetails, String from) {
        Intent intent = new Intent(context.getActivity(), ActivityNewGoodsDetial.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("position", pos);
        intent.putExtra("contenSourseId", contenSourseId);
        intent.putExtra("fromDetails", fromDetails);
        intent.putExtra("from", from);
        context.startActivityForResult(intent, 3000);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //设置 白透明状态栏
        if (isStatusBarLight()) {
            StatusBarUtil.setStatusBarLightMode(getWindow());
        }
        //设置全屏沉浸
        if (isStatusBar()) {
            initStatusBar();
            getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    initStatusBar();
                }
            });
        }
        super.onCreate(savedInstanceState);
        // Initialisation order matters. getIntents must run first because initContentView passes
        // contentId to an adapter and getLikeData. The success handler of getData notifies
        // mApprovedAdapter, which initAdapter creates only after getData returns, so it relies on
        // the response arriving after onCreate has finished.
        setContentView(R.layout.activity_new_goods_detial);
        mContext = this;
        getIntents();
        initView();
        initContentView();
        getData();
        initAdapter();
    }

    //表态列表Adapter
    private void initAdapter() {
        // Binds the approvals list to a vertical RecyclerView. The adapter holds approvedList
        // itself, so getData only needs to refill that list and call notifyDataSetChanged.
        mApprovedAdapter = new ApprovedAdapter(R.layout.item_approved, approvedList, mContext);
        LinearLayoutManager manager3 = new LinearLayoutManager(mContext);
        manager3.setOrientation(LinearLayoutManager.VERTICAL);
        approvedRv.setLayoutManager(manager3);
        approvedRv.setAdapter(mApprovedAdapter);
    }

    private void initView() {
        //头部布局
        userImg = (ImageView) findViewById(R.id.head_user_avatar);
        userName = (TextView) findViewById(R.id.head_user_name);
        userIsCert = (ImageView) findViewById(R.id.drawer_certification);
        grade = (TextView) findViewById(R.id.head_grade);
        tv_bg_sold_out = (TextView) findViewById(R.id.tv_bg_sold_out);//已售完
        tv_sold_out = (TextView) findViewById(R.id.tv_sold_out);//已售完
        mainImg = (ImageView) findViewById(R.id.head_mainImg);
        title = (TextView) findViewById(R.id.head_title);
        head_recommend = (TextView) findViewById(R.id.head_recommend);
        price = (TextView) findViewById(R.id.head_price);
        headPhotos = (TextView) findViewById(R.id.head_photos);
        oldPrice = (TextView) findViewById(R.id.head_old_price);
        collectionIv = (ImageView) findViewById(R.id.head_goods_detail_issell);
        collectionNum = (TextView) findViewById(R.id.head_goods_detail_collection_num);
        collection = (LinearLayout) findViewById(R.id.head_goods_detail_collection);
        buyTv = (TextView) findViewById(R.id.head_goods_detail_buy_tv);
        rl_buy = (RelativeLayout) findViewById(R.id.rl_buy);
        ll_buy_goods = (LinearLayout) findViewById(R.id.ll_buy_goods);
        attributeTotal = (LinearLayout) findViewById(R.id.head_attribute_total);
        attributeLine = (TextView) findViewById(R.id.head_attribute_line);
        photos = (RelativeLayout) findViewById(R.id.head_photos_total);
        shareImag = (ImageView) findViewById(R.id.goods_detail_head_share);

        //back more share
        back = (ImageView) findViewById(R.id.good_detail_v4_back);
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.good_detail_v4_coordinator);
        prasaleTime = (TextView) findViewById(R.id.head_presale_time);
        contentView = (FrameLayout) findViewById(R.id.activity_new_goodsdetail_content_view);
        more = (ImageView) findViewById(R.id.good_detail_v4_more);
        share = (ImageView) findViewById(R.id.good_detail_v4_share);

        //底部栏
        bottomAvatar = (ImageView) findViewById(R.id.goods_detail_botton_user_avatar);
        bottomCert = (ImageView) findViewById(R.id.goods_detail_botton_drawer_certification);
        experience = (TextView) findViewById(R.id.goods_detail_v4_experience);
        peigou = (ImageView) findViewById(R.id.goods_detail_v4_peigou);
        praise = (ImageView) findViewById(R.id.goods_detail_v4_praise);

        //bar
        goodsContentDetail = (RelativeLayout) findViewById(R.id.good_v4_goods_detail);
        goodsContentAttribute = (RelativeLayout) findViewById(R.id.good_v4_goods_attribute);
        probar = (RelativeLayout) findViewById(R.id.goods_new_details_progress);
        goodsInfoBar = (RelativeLayout) findViewById(R.id.good_v4_goods_detail);
        experienceBar = (RelativeLayout) findViewById(R.id.good_v4_goods_experience);
        attributeBar = (RelativeLayout) findViewById(R.id.good_v4_goods_attribute);
        nestedScrollView = (NestedScrollView) findViewById(R.id.goods_details_nestscroll);
        goodsInfText = (TextView) findViewById(R.id.good_v4_goods_info_prompt);
        goodsInfLine = (TextView) findViewById(R.id.good_v4_goods_info_line);
        experienceText = (TextView) findViewById(R.id.good_v4_goods_experienc_prompt);
        experienceLine = (TextView) findViewById(R.id.good_v4_goods_experienc_line);
        attributeTest = (TextView) findViewById(R.id.good_v4_goods_attribute_prompt);
        attributeBarLine = (TextView) findViewById(R.id.good_v4_goods_attribute_line);
        experienceL = (TextView) findViewById(R.id.experience_line);
        serviceLinear = (LinearLayout) findViewById(R.id.new_goods_detail_linear);
        fellow = (TextView) findViewById(R.id.user_fellow);

        approvedRv = (RecyclerView) findViewById(R.id.approvedRv);

        // Closes the screen without calling setResult itself.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initContentView() {
        // Both panes are inflated once without a parent and kept in fields. Switching tabs only
        // detaches and re-attaches them, so their data and adapters survive the switch without
        // another request.
        goodsContent = LayoutInflater.from(mContext).inflate(R.layout.activity_goods_details_content_detail, null);
        goodsAttribute = LayoutInflater.from(mContext).inflate(R.layout.activity_product_property, null);

        //商品信息的耦合和视图
        firstPraise = (ImageView) goodsContent.findViewById(R.id.head_praise_image);
        praiseMore = (ImageView) goodsContent.findViewById(R.id.head_praise_more);
        contentPhoteRecycler = (RecyclerView) goodsContent.findViewById(R.id.goods_content_detail_recycler);
        contentPhoteRecycler.setNestedScrollingEnabled(false);
        goodsDes = (TextView) goodsContent.findViewById(R.id.goods_content_detail_des);
        ratingBar = (RatingBar) goodsContent.findViewById(R.id.goods_detail_experience_ratingbar);
        pileLayout = (PileLayout) goodsContent.findViewById(R.id.pile_layout);
        aboutpileLayout = (RelativeLayout) goodsContent.findViewById(R.id.about_pilelayouts);
        aboutGoods = (LinearLayout) goodsContent.findViewById(R.id.about_goods);

        // Taken from the attribute pane, unlike its neighbours, which come from the product-info
        // pane.
        ExperienceTotal = (LinearLayout) goodsAttribute.findViewById(R.id.product_property_experience_total);
        experienceNum = (TextView) goodsContent.findViewById(R.id.goods_content_detail_experience_num);
        experienceAvatar = (ImageView) goodsContent.findViewById(R.id.experience_avatar);
        experienceCert = (ImageView) goodsContent.findViewById(R.id.experience_certification);
        experienceName = (TextView) goodsContent.findViewById(R.id.experience_name);
        experienceTime = (TextView) goodsContent.findViewById(R.id.experience_times);
        experienceDes = (TextView) goodsContent.findViewById(R.id.experience_description);
        experienceTotal = (LinearLayout) goodsContent.findViewById(R.id.goods_content_detail_experience_total);
        //进入圈子话题动态
        circleNum = (TextView) goodsContent.findViewById(R.id.goods_content_detail_circle_name);
        circleName = (TextView) goodsContent.findViewById(R.id.goods_content_detail_circle_mun);
        //底边栏的布局
        toCircle = (RelativeLayout) goodsContent.findViewById(R.id.goods_content_detail_circle);
        toCircleLine = (LinearLayout) goodsContent.findViewById(R.id.goods_content_detail_circle_line);
        //底边栏猜你喜欢布局
        likeRecycler = (EasyRecyclerView) goodsContent.findViewById(R.id.goods_content_detail_like_recycler);
        likeTotal = (LinearLayout) goodsContent.findViewById(R.id.goods_content_detail_like_total);
        //用户秘籍的平分
        experienceRecycler = (RecyclerView) goodsContent.findViewById(R.id.experience_recycler);
        //top rating
        LinearLayout contentLinear = (LinearLayout) goodsContent.findViewById(R.id.content_top);

        // Same view id as ratingBar above, so topRating and ratingBar refer to one RatingBar.
        topRating = (RatingBar) goodsContent.findViewById(R.id.goods_detail_experience_ratingbar);
        firstRating = (RatingBar) goodsContent.findViewById(R.id.experience_rating_bar);
        praiseNum = (TextView) goodsContent.findViewById(R.id.goods_content_detail_praise);

        //商品属性的bar
        //属性布局
        brand = (TextView) goodsAttribute.findViewById(R.id.product_property_brand);
        area = (TextView) goodsAttribute.findViewById(R.id.product_property_area);
        weight = (TextView) goodsAttribute.findViewById(R.id.product_property_weight);
        time = (TextView) goodsAttribute.findViewById(R.id.product_property_time);

        usedLayout = (LinearLayout) goodsAttribute.findViewById(R.id.product_details_used);
        usedRatingbar = (RatingBar) goodsAttribute.findViewById(R.id.attr_goods_detail_experience_ratingbar);
        experienceMore = (TextView) goodsAttribute.findViewById(R.id.attr_experience_num);
        userImage = (ImageView) goodsAttribute.findViewById(R.id.product_property_image);
        userCert = (ImageView) goodsAttribute.findViewById(R.id.product_property_certification);
        userTitle = (TextView) goodsAttribute.findViewById(R.id.product_property_title);
        userLasttime = (TextView) goodsAttribute.findViewById(R.id.product_property_lasttime);
        userReport = (TextView) goodsAttribute.findViewById(R.id.product_property_report);
        usedRatingbar2 = (RatingBar) goodsAttribute.findViewById(R.id.goods_detail_experience_ratingbar2);
        userIntroduce = (TextView) goodsAttribute.findViewById(R.id.goods_detail_experience_introduce);
        userRecyclerView = (EasyRecyclerView) goodsAttribute.findViewById(R.id.goods_detail_experience_recyclerview);

        guessLikeLayout = (LinearLayout) goodsAttribute.findViewById(R.id.product_details_guess_liner);
        guesslikeRecyclerView = (EasyRecyclerView) goodsAttribute.findViewById(R.id.guessyourlike_recyclerview);//猜你喜欢
        //商品相关圈子
        propertyCircleNum = (TextView) goodsAttribute.findViewById(R.id.goods_content_detail_circle_name2);
        propertyCircleName = (TextView) goodsAttribute.findViewById(R.id.goods_content_detail_circle_mun2);
        propertyToCircle = (RelativeLayout) goodsAttribute.findViewById(R.id.goods_content_detail_circle2);

        //答谢下的属性数据
        propertyOther = (TextView) goodsAttribute.findViewById(R.id.product_property_other);
        propertyTexture = (TextView) goodsAttribute.findViewById(R.id.product_property_texture);

        brandLayout = (LinearLayout) goodsAttribute.findViewById(R.id.brand_layout);
        areaLayout = (LinearLayout) goodsAttribute.findViewById(R.id.area_layout);
        weightLayout = (LinearLayout) goodsAttribute.findViewById(R.id.weight_layout);
        daysLayout = (LinearLayout) goodsAttribute.findViewById(R.id.days_layout);
        textureLayout = (LinearLayout) goodsAttribute.findViewById(R.id.texture_layout);
        otherLayout = (LinearLayout) goodsAttribute.findViewById(R.id.other_layout);
        populationLayout = (LinearLayout) goodsAttribute.findViewById(R.id.population_layout);

        line = (LinearLayout) goodsAttribute.findViewById(R.id.goods_content_detail_line);

        // Adapters must exist before getLikeData's response arrives, because its success handler
        // adds items to adapterGoodsDetailLike.
        initContentAdapter(); //初始化adapter
        getLikeData();//猜你喜欢

        // The product-info pane is attached by default, matching the info tab's initial highlight.
        contentView.addView(goodsContent);

        // Attribute tab. It darkens its own label and shows its underline, greys the other two
        // tabs and hides their underlines, then swaps the attribute pane into contentView. Unlike
        // the other tabs it does not change the scroll position.
        goodsContentAttribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attributeTest.setTextColor(Color.parseColor("#161616"));
                attributeBarLine.setVisibility(View.VISIBLE);
                goodsInfText.setTextColor(Color.parseColor("#777777"));
                goodsInfLine.setVisibility(View.INVISIBLE);
                experienceText.setTextColor(Color.parseColor("#777777"));
                experienceLine.setVisibility(View.INVISIBLE);

                contentView.removeAllViews();
                contentView.addView(goodsAttribute);
            }
        });

        // Product-info tab. It re-attaches the info pane and scrolls back to the top.
        goodsContentDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsInfText.setTextColor(Color.parseColor("#161616"));
                goodsInfLine.setVisibility(View.VISIBLE);
                attributeTest.setTextColor(Color.parseColor("#777777"));
                attributeBarLine.setVisibility(View.INVISIBLE);
                experienceText.setTextColor(Color.parseColor("#777777"));
                experienceLine.setVisibility(View.INVISIBLE);

                contentView.removeAllViews();
                contentView.addView(goodsContent);
                nestedScrollView.scrollTo(0, 0);
            }
        });

        // Experience tab. It shows the same info pane as the info tab but scrolls down by the
        // height of the content_top block, so the experience section lands at the top. For
        // example, a 600px-high content_top gives scrollTo(0, 600).
        experienceBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                experienceText.setTextColor(Color.parseColor("#161616"));
                experienceLine.setVisibility(View.VISIBLE);
                goodsInfText.setTextColor(Color.parseColor("#777777"));
                goodsInfLine.setVisibility(View.INVISIBLE);
                attributeTest.setTextColor(Color.parseColor("#777777"));
                attributeBarLine.setVisibility(View.INVISIBLE);
                contentView.removeAllViews();
                contentView.addView(goodsContent);
                nestedScrollView.scrollTo(0, contentLinear.getHeight());
                Log.e("tag", "==========goodsContent============" + goodsContent.getHeight());
            }
        });
    }

    /**
     * 初始化adapter
     */

    private void initContentAdapter() {
        new FullyLinearLayoutManager(mContext);
        adapterGoodPraise = new AdapterGoodPraise(mContext, praiseList);
        //content的photo
        adapterGoodPhotos = new AdapterGoodPhotos(mContext, contentPhotos);

        final LinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentPhoteRecycler.setLayoutManager(linearLayoutManager);
        contentPhoteRecycler.setAdapter(adapterGoodPhotos);

        //experience image
        experienceImage = new AdapterExperienceImageV4(mContext, commentList);
        experienceImage.setContentiId(contentId);
        FullyGridLayoutManager experienceLayoutManager = new FullyGridLayoutManager(mContext, 3);
        experienceRecycler.setLayoutManager(experienceLayoutManager);
        experienceRecycler.setAdapter(experienceImage);
        //商品详情相关圈子
        adapterGoodsDetailLike = new AdapterGoodsDetailLike(mContext);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        likeRecycler.setHorizontalScrollBarEnabled(false);
        likeRecycler.setLayoutManager(linearLayoutManager1);
        likeRecycler.setAdapter(adapterGoodsDetailLike);

        //商品属性的adapter
        //用户好评滑动
        FullyGridLayoutManager experienceLayoutManager1 = new FullyGridLayoutManager(mContext, 3);
        userRecyclerView.setLayoutManager(experienceLayoutManager1);
        userRecyclerView.setAdapter(experienceImage);
        //猜你喜欢
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        likeRecycler.setHorizontalScrollBarEnabled(false);
        guesslikeRecyclerView.setLayoutManager(linearLayoutManager2);
        guesslikeRecyclerView.setAdapter(adapterGoodsDetailLike);

    }

    /**
     * 获取from 数据
     */
    public void getIntents() {
        // Missing extras come back as null strings, and a missing position comes back as -1.
        Intent intent = getIntent();
        contentId = intent.getStringExtra("contentId");
        list_position = intent.getIntExtra("position", -1);
        fromWhich = intent.getStringExtra("fromDetails");
        contenSourseId = intent.getStringExtra("contenSourseId");
        mFrom = intent.getStringExtra("from");
    }

    /**
     * Image built from the main image path for each share in share1.
     */
    private UMImage umImage;

    /**
     * Fetches the product detail. A missing user sends an empty login_user_id, and is_phone is
     * always "1".
     */
    public void getData() {
        VolleyResponseListener<BeanGoodsDetailV4> mResponseListener = new VolleyResponseListener<BeanGoodsDetailV4>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData == null) {
                    params.put("login_user_id", "");
                } else {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("content_id", contentId);
                params.put("is_phone", String.valueOf(1));
                Log.e("wqq", "-----hotTopicparams------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanGoodsDetailV4 bean) {
                // The coordinator is made visible before the null check, so it appears even when
                // the screen is about to close on an empty response.
                mCoordinatorLayout.setVisibility(View.VISIBLE);
                // A null bean or null data is treated as a deleted product: a toast is shown and
                // the screen finishes before any view is filled.
                if (bean == null || bean.getData() == null) {
                    UtilsToast.showToast(mContext, "该商品已被删除");
                    finish();
                    return;
                }
                probar.setVisibility(View.GONE);
                detailBean = bean;
                contentPhotos.clear();
                // Refilled in place so the photo adapter, which holds this list, sees the new
                // items on notify.
                contentPhotos.addAll(bean.getData().getDetail());
                adapterGoodPhotos.notifyDataSetChanged();

                photosList.clear();
                // The main image comes first, then each multi-angle picture. For example, three
                // multi-angle pictures give four entries and a header text of "4张".
                photosList.add(bean.getData().getMain_image().getAbsolute_path());
                for (int i = 0; i < bean.getData().getMultiangle_pictures().size(); i++) {
                    photosList.add(bean.getData().getMultiangle_pictures().get(i).getAbsolute_path());
                }
                // The spec list is cleared on every refresh and refilled only when
                // content_goods_info and its attribute_list are both non-null and non-empty.
                // Otherwise it stays empty.
                attributes.clear();
                if (bean.getData().getContent_goods_info() != null) {

                    if (bean.getData().getContent_goods_info().getAttribute_list() != null) {
                        if (bean.getData().getContent_goods_info().getAttribute_list().size() > 0) {
                            attributes.addAll(bean.getData().getContent_goods_info().getAttribute_list());
                        }
                    }
                }
                //好评列表
                approvedList.clear();
                approvedList.addAll(bean.getData().getApproved_info());
                mApprovedAdapter.notifyDataSetChanged();

                // The header must be filled before the content panes. initTopData reads
                // photosList, which was just filled, and both methods read detailBean, assigned
                // above.
                initTopData();
                initContentData();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                probar.setVisibility(View.GONE);
                UtilsToast.showToast(mContext, failMsg);
                finish();
                Log.e("wqq", "========fffff==details===========: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                probar.setVisibility(View.GONE);
                finish();
                UtilsToast.showToast(mContext, "内容不存在");
                Log.e("wqq", "=======eeee===details===========: " + error);
            }
        };
        // Tagged with this activity so that onDestroy can cancel the request.
        VolleyRequestManager.add(mContext, BeanGoodsDetailV4.class, mResponseListener).setTag(this);
    }

    //猜你喜欢
    public void getLikeData() {
        // Fetches the recommendation list shown in both panes. When contentId is null, no
        // parameters are added at all.
        VolleyResponseListener<BeanContentDetailRecommend> mResponseListener = new VolleyResponseListener<BeanContentDetailRecommend>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (contentId != null) {
                    params.put("content_id", contentId);
                    if (Constant.mUserData != null) {
                        params.put("login_user_id", Constant.mUserData.id);
                    } else {
                        params.put("login_user_id", "");
                    }
                }
                Log.e("tag", "--------goodsdetail---猜你喜欢---" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentDetailRecommend bean) {
                // An empty list hides the recommendation blocks in both panes. Otherwise the items
                // go into the shared adapter, which feeds both lists.
                if (bean.mBeanList.size() == 0) {
                    likeTotal.setVisibility(View.GONE);
                    guessLikeLayout.setVisibility(View.GONE);
                } else {
                    adapterGoodsDetailLike.addAll(bean.mBeanList);
                }
                Log.e("tag", "0-----猜你喜欢---sssssssss-----");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "0-----猜你喜欢----ffffffffff-----" + failMsg);
                likeTotal.setVisibility(View.GONE);
                guessLikeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                likeTotal.setVisibility(View.GONE);
                guessLikeLayout.setVisibility(View.GONE);
                Log.e("tag", "0------猜你喜欢---errr-----" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanContentDetailRecommend.class, mResponseListener).setTag(this);
    }

    private void initContentData() {
        // getPraise must be a decimal integer string, because the branch below parses it with
        // Integer.parseInt.
        praiseNum.setText(detailBean.getData().getPraise() + "人喜欢此商品");

        //头部串起布局
        praiseList.clear();
        pileLayout.removeAllViews();
        praiseList.addAll(detailBean.getData().getPraise_user_info());
        // Picks the avatar layout. A total above 10 with at least 10 listed users shows one avatar
        // per user plus a "more" avatar that opens the full praise list. Otherwise, 1 to 10 users
        // are shown with no "more" entry, and none hides both sections. For example, praise "25"
        // with 10 users takes the first branch, while praise "10" with 10 users takes the second,
        // since the total must exceed 10.
        if (Integer.parseInt(detailBean.getData().getPraise()) > 10 && praiseList.size() >= 10) {
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < praiseList.size(); i++) {
                CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.item_praise, pileLayout, false);
                // Each avatar is loaded as a 26dp circle.
                GlideUtils.loadCircleImage(mContext, praiseList.get(i).getUser_avatar(), imageView, "", UtilDpOrPx.dip2px(mContext, 26), UtilDpOrPx.dip2px(mContext, 26));
                pileLayout.addView(imageView);
            }
            CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.item_praise, pileLayout, false);
            Glide.with(this).load(R.drawable.ic_praise_more).into(imageView);
            pileLayout.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityGoodsDetailPraise.class);
                    intent.putExtra("content_id", contentId);
                    startActivity(intent);
                }
            });
            adapterGoodPraise.notifyDataSetChanged();
            //头像大于10个
        } else if (praiseList.size() > 0 && praiseList.size() <= 10) {
            praiseMore.setVisibility(View.GONE);
            praiseMore.setVisibility(View.GONE);
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < praiseList.size(); i++) {
                CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.item_praise, pileLayout, false);
                GlideUtils.loadCircleImage(mContext, praiseList.get(i).getUser_avatar(), imageView, "", UtilDpOrPx.dip2px(mContext, 26), UtilDpOrPx.dip2px(mContext, 26));
                pileLayout.addView(imageView);
            }
        } else if (praiseList.size() == 0) {
            aboutGoods.setVisibility(View.GONE);
            aboutpileLayout.setVisibility(View.GONE);
        }
        goodsDes.setText(detailBean.getData().getDescription());
        //评论
        if (detailBean.getData().getComment_info().getId().equals("0")) {
            experienceTotal.setVisibility(View.GONE);
            ExperienceTotal.setVisibility(View.GONE);
            usedLayout.setVisibility(View.GONE);
            experienceBar.setVisibility(View.GONE);
            experienceL.setVisibility(View.GONE);
        } else {
            experienceTotal.setVisibility(View.VISIBLE);
            ExperienceTotal.setVisibility(View.VISIBLE);
            usedLayout.setVisibility(View.VISIBLE);
            experienceBar.setVisibility(View.VISIBLE);
            experienceL.setVisibility(View.VISIBLE);
            // Both experience blocks open the same full experience list and pass the product's id,
            // description, title and main image.
            experienceTotal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUseExperienceList.start(mContext, contentId, detailBean.getData().getDescription(), detailBean.getData().getTitle(), detailBean.getData().getMain_image().getAbsolute_path());
                }
            });
            ExperienceTotal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUseExperienceList.start(mContext, contentId, detailBean.getData().getDescription(), detailBean.getData().getTitle(), detailBean.getData().getMain_image().getAbsolute_path());
                }
            });
            // Certification value "0" shows no badge. "1" shows the certified badge and draws the
            // avatar with a 1px gold (#FED430) border. Any other value shows the ordinary badge.
            // All avatars here are 28dp circles.
            if (detailBean.getData().getComment_info().getUser_info().getIs_certification().equals("0")) {
                experienceCert.setVisibility(View.INVISIBLE);
                GlideUtils.loadCircleImage(mContext, detailBean.getData().getComment_info().getUser_info().getUser_avatar(), experienceAvatar, "", UtilDpOrPx.dip2px(mContext, 28), UtilDpOrPx.dip2px(mContext, 28));
            } else if (detailBean.getData().getComment_info().getUser_info().getIs_certification().equals("1")) {
                experienceCert.setVisibility(View.VISIBLE);
                experienceCert.setImageResource(R.drawable.ic_user_certification);
                GlideUtils.loadBorderCircleImg(mContext, detailBean.getData().getComment_info().getUser_info().getUser_avatar(), experienceAvatar, null, UtilDpOrPx.dip2px(mContext, 28), UtilDpOrPx.dip2px(mContext, 28), 1, "#FED430");
            } else {
                experienceCert.setVisibility(View.VISIBLE);
                experienceCert.setImageResource(R.drawable.ordinary_certification);
                GlideUtils.loadCircleImage(mContext, detailBean.getData().getComment_info().getUser_info().getUser_avatar(), experienceAvatar, null, UtilDpOrPx.dip2px(mContext, 28), UtilDpOrPx.dip2px(mContext, 28));
            }
            experienceNum.setText("查看全部");
            experienceName.setText(detailBean.getData().getComment_info().getUser_info().getUser_name());
            experienceTime.setText(detailBean.getData().getComment_info().getFormat_time());
            experienceDes.setText(detailBean.getData().getComment_info().getComment());

            // Float.valueOf parses the server's strings. For example, an average of "4.5" sets the
            // top bar to 4.5, and the featured comment's own score goes to firstRating.
            topRating.setRating(Float.valueOf(detailBean.getData().getAvg_pin_point()));
            firstRating.setRating(Float.valueOf(detailBean.getData().getComment_info().getPin_point()));
            // Only the info-pane grid is hidden here. The block further down sets both grids'
            // visibility again from the same condition.
            if (detailBean.getData().getComment_image_info().size() == 0) {
                experienceRecycler.setVisibility(View.GONE);
            } else {
                // Gives the image adapter the product's main image, description and title for the
                // screens it opens.
                experienceImage.setUtl(detailBean.getData().getMain_image().getAbsolute_path(), detailBean.getData().getDescription(), detailBean.getData().getTitle());
                commentList.clear();
                commentList.addAll(detailBean.getData().getComment_image_info());
                experienceImage.notifyDataSetChanged();
            }
            // Tapping the comment author's avatar opens the viewer's own profile when the ids
            // match, and otherwise that user's profile page.
            experienceAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailBean.getData().getComment_info().getUser_id().equals(Constant.mUserData.id)) {
                        Intent edite = new Intent(mContext, ActivitySelf.class);
                        startActivity(edite);
                    } else {
                        OtherPeopleActivity.startOtherPeopleActivity(mContext, detailBean.getData().getComment_info().getUser_id());
                    }
                }
            });
            // Mirrors the certification logic above for the featured-comment avatar in the
            // attribute pane.
            if (detailBean.getData().getComment_info().getUser_info().getIs_certification().equals("0")) {
                userCert.setVisibility(View.INVISIBLE);
                GlideUtils.loadCircleImage(mContext, detailBean.getData().getComment_info().getUser_info().getUser_avatar(), userImage, "", UtilDpOrPx.dip2px(mContext, 28), UtilDpOrPx.dip2px(mContext, 28));
            } else if (detailBean.getData().getComment_info().getUser_info().getIs_certification().equals("1")) {
                userCert.setImageResource(R.drawable.ic_user_certification);
                userCert.setVisibility(View.VISIBLE);
                GlideUtils.loadBorderCircleImg(mContext, detailBean.getData().getComment_info().getUser_info().getUser_avatar(), userImage, null, UtilDpOrPx.dip2px(mContext, 28), UtilDpOrPx.dip2px(mContext, 28), 1, "#FED430");
            } else {
                userCert.setVisibility(View.VISIBLE);
                userCert.setImageResource(R.drawable.ordinary_certification);
                GlideUtils.loadCircleImage(mContext, detailBean.getData().getComment_info().getUser_info().getUser_avatar(), userImage, null, UtilDpOrPx.dip2px(mContext, 28), UtilDpOrPx.dip2px(mContext, 28));
            }
            userTitle.setText(detailBean.getData().getComment_info().getUser_info().getUser_name());
            userLasttime.setText(detailBean.getData().getComment_info().getFormat_time());
            userIntroduce.setText(detailBean.getData().getComment_info().getComment());
            experienceMore.setText("查看全部");
            Log.e("tag", "-------getAvg_pin_point----------" + detailBean.getData().getAvg_pin_point());
            usedRatingbar.setRating(Float.valueOf(detailBean.getData().getAvg_pin_point()));
            usedRatingbar2.setRating(Float.valueOf(detailBean.getData().getComment_info().getPin_point()));
            // Sets both grids from the same check: both are hidden when there are no comment
            // images and both are shown otherwise. The shared adapter is refilled from
            // commentList.
            if (detailBean.getData().getComment_image_info().size() == 0) {
                experienceRecycler.setVisibility(View.GONE);
                userRecyclerView.setVisibility(View.GONE);
            } else {
                experienceRecycler.setVisibility(View.VISIBLE);
                userRecyclerView.setVisibility(View.VISIBLE);
                experienceImage.setUtl(detailBean.getData().getMain_image().getAbsolute_path(), detailBean.getData().getDescription(), detailBean.getData().getTitle());
                commentList.clear();
                commentList.addAll(detailBean.getData().getComment_image_info());
                experienceImage.notifyDataSetChanged();
            }

        }
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean.getData().getComment_info().getUser_id().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(mContext, ActivitySelf.class);
                    startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(mContext, detailBean.getData().getComment_info().getUser_id());
                }
            }
        });
        //圈子
        circleNum.setText("来自「" + detailBean.getData().getEncircle_info().getName() + "」圈子");
        circleName.setText("有" + detailBean.getData().getEncircle_info().getAccess_count() + "个小伙伴浏览过该圈子~");
        //判断是否有圈子名称
        if (TextUtils.isEmpty(detailBean.getData().getEncircle_info().getName()) || detailBean.getData().getEncircle_info().getName().equals("")) {
            toCircle.setVisibility(View.GONE);
            toCircleLine.setVisibility(View.GONE);
        }

        toCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleHomeActivity.start(mContext, detailBean.getData().getEncircle_info().getId());
            }
        });
        //属性下的圈子栏
        if (!TextUtils.isEmpty(detailBean.getData().getEncircle_info().getName()) && !detailBean.getData().getEncircle_info().getName().equals("")) {
            propertyCircleName.setText("有" + detailBean.getData().getEncircle_info().getAccess_count() + "个小伙伴浏览过~");
            propertyCircleNum.setText("来自「" + detailBean.getData().getEncircle_info().getName() + "」圈子");
        } else {
            propertyToCircle.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        //属性中的其他
        //题材
        if (!TextUtils.isEmpty(detailBean.getData().getContent_goods_info().getMaterial())) {
            propertyTexture.setText("" + detailBean.getData().getContent_goods_info().getMaterial());
        } else {
            textureLayout.setVisibility(View.GONE);
        }

        //其他
        if (!TextUtils.isEmpty(detailBean.getData().getContent_goods_info().getOther())) {
            propertyOther.setText("" + detailBean.getData().getContent_goods_info().getOther());
        } else {
            otherLayout.setVisibility(View.GONE);
        }

        //商品的其他属性
        if (!TextUtils.isEmpty(detailBean.getData().getContent_goods_info().getBrand())) {
            brand.setText(detailBean.getData().getContent_goods_info().getBrand());
        } else {
            brandLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detailBean.getData().getContent_goods_info().getPlace_origin())) {
            area.setText(detailBean.getData().getContent_goods_info().getPlace_origin());
        } else {
            areaLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detailBean.getData().getContent_goods_info().getGoods_weight())) {
            weight.setText(detailBean.getData().getContent_goods_info().getGoods_weight());
        } else {
            weightLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detailBean.getData().getContent_goods_info().getFormat_delivery_time())) {
            time.setText(detailBean.getData().getContent_goods_info().getFormat_delivery_time());
        } else {
            daysLayout.setVisibility(View.GONE);
        }
        //属性全为空时隐藏整栏
        if (TextUtils.isEmpty(detailBean.getData().getContent_goods_info().getFormat_delivery_time())
                && TextUtils.isEmpty(detailBean.getData().getContent_goods_info().getGoods_weight())
                && TextUtils.isEmpty(detailBean.getData().getContent_goods_info().getPlace_origin())
                && TextUtils.isEmpty(detailBean.getData().getContent_goods_info().getBrand())
                && TextUtils.isEmpty(detailBean.getData().getContent_goods_info().getOther())
                && TextUtils.isEmpty(detailBean.getData().getContent_goods_info().getMaterial())) {
            populationLayout.setVisibility(View.GONE);
        }

        propertyToCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleHomeActivity.start(mContext, detailBean.getData().getEncircle_info().getId());
            }
        });
    }

    /**
     * The follow button is hidden when the seller is the viewer. Its label starts from is_follow:
     * 0 gives "+ 关注" in teal, and anything else gives "已关注" in grey.
     */
    private void initTopData() {
        //关注 未关注 已关注
        if (detailBean.getData().getUser_info().getId().equals(Constant.mUserData.id)) {
            fellow.setVisibility(View.GONE);
        } else {
            fellow.setVisibility(View.VISIBLE);
        }
        if (detailBean.getData().getIs_follow() == 0) {
            fellow.setText("+ 关注");
            fellow.setTextColor(Color.parseColor("#00a69a"));
        } else {
            fellow.setText("已关注");
            fellow.setTextColor(Color.parseColor("#777777"));
        }


        fellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click decides by the button's current text rather than by detailBean. After
                // followAndCancle swaps the text, the next tap therefore sends the opposite
                // request.
                if (fellow.getText().toString().equals("+ 关注")) {
                    followAndCancle(detailBean.getData().getUser_info().getId(), 0, fellow);
                } else {
                    followAndCancle(detailBean.getData().getUser_info().getId(), 1, fellow);
                }
            }
        });
        userName.setText(detailBean.getData().getUser_info().getUser_name());
        // Same certification rule as the comment avatars, but at 30dp and with a 2px gold border
        // for certified sellers.
        if (detailBean.getData().getUser_info().getIs_certification().equals("0")) {
            GlideUtils.loadCircleImage(mContext, detailBean.getData().getUser_info().getUser_avatar(), userImg, "", UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30));
            userIsCert.setVisibility(View.INVISIBLE);
        } else if (detailBean.getData().getUser_info().getIs_certification().equals("1")) {
            userIsCert.setVisibility(View.VISIBLE);
            userIsCert.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(mContext, detailBean.getData().getUser_info().getUser_avatar(), userImg, null, UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30), 2, "#FED430");
        } else {
            userIsCert.setVisibility(View.VISIBLE);
            userIsCert.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(mContext, detailBean.getData().getUser_info().getUser_avatar(), userImg, "", UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30));

        }
        // The bottom-bar avatar shows the logged-in viewer, not the seller, using the viewer's own
        // certification value.
        if (Constant.mUserData.is_certification.equals("0")) {
            GlideUtils.loadCircleImage(mContext, Constant.mUserData.user_avatar, bottomAvatar, "", UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30));
            bottomCert.setVisibility(View.INVISIBLE);
        } else if (Constant.mUserData.is_certification.equals("1")) {
            GlideUtils.loadBorderCircleImg(mContext, Constant.mUserData.user_avatar, bottomAvatar, null, UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30), 2, "#FED430");
            bottomCert.setVisibility(View.VISIBLE);
            bottomCert.setImageResource(R.drawable.ic_user_certification);
        } else {
            GlideUtils.loadCircleImage(mContext, Constant.mUserData.user_avatar, bottomAvatar, "", UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30));
            bottomCert.setVisibility(View.VISIBLE);
            bottomCert.setImageResource(R.drawable.ordinary_certification);
        }
        // The main image and the sold-out overlay get a square of the screen width. For example, a
        // 1080px-wide screen gives a 1080×1080 image, and the image is loaded at that size.
        int screenW = WindowUtils.getScreenWith(mContext);
        double pr = 1.1347305389221556;
        double d = screenW / pr;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenW, screenW);
        mainImg.setLayoutParams(params);
        tv_bg_sold_out.setLayoutParams(params);
        GlideUtils.loadImage(mContext, detailBean.getData().getMain_image().getAbsolute_path(), mainImg, "", screenW, screenW);
        // The photo count comes from photosList, which getData filled before calling this method.
        headPhotos.setText(photosList.size() + "张");
        title.setText(detailBean.getData().getTitle());
        //圈主推荐
        if (!TextUtils.isEmpty(detailBean.getData().getContent_goods_info().getRecommend_reason())) {
            head_recommend.setVisibility(View.VISIBLE);
            head_recommend.setText("圈主推荐：" + detailBean.getData().getContent_goods_info().getRecommend_reason());
        } else {
            head_recommend.setVisibility(View.GONE);
            head_recommend.setText("");
        }
        // The promotional price is drawn struck through in the oldPrice view next to the main
        // price, and the view is hidden when there is no promotional price.
        price.setText("¥" + detailBean.getData().getContent_goods_info().getPrice());
        if (!TextUtils.isEmpty(detailBean.getData().getContent_goods_info().getPromotional_price())) {
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldPrice.setText("¥" + detailBean.getData().getContent_goods_info().getPromotional_price());
        } else {
            oldPrice.setVisibility(View.GONE);
        }

        grade.setText("Lv " + String.valueOf(detailBean.getData().getUser_info().getLv()));

        // All of the bottom bar, header and popup listeners below are wired only when the string
        // getIs_sell() is non-null. Inside, "1" shows the spec row. A missing or empty
        // attribute_list hides it again regardless.
        if (detailBean.getData().getContent_goods_info().getIs_sell() != null) {
            if (detailBean.getData().getContent_goods_info().getIs_sell().equals("1")) {
                attributeTotal.setVisibility(View.VISIBLE);
                attributeLine.setVisibility(View.VISIBLE);
            } else {
                attributeTotal.setVisibility(View.GONE);
                attributeLine.setVisibility(View.GONE);
            }
            if (detailBean.getData().getContent_goods_info().getAttribute_list() == null || detailBean.getData().getContent_goods_info().getAttribute_list().size() <= 0) {
                attributeTotal.setVisibility(View.GONE);
                attributeLine.setVisibility(View.GONE);
            }
            // The service row opens the service description page. It is visible only when the
            // seller's guarantee value is non-zero.
            serviceLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ActivityNewGoodsDetial.this, Activity_Product_details_promecnService.class));
                }
            });
            // When the viewer is the sender, the chat button is made INVISIBLE, which keeps its
            // space in the bar.
            if (Constant.mUserData.id.equals(detailBean.getData().getSend_user())) {
                peigou.setVisibility(View.INVISIBLE);
            }
            if (detailBean.getData().getUser_info().getGuarantee() == 0) {
                serviceLinear.setVisibility(View.GONE);
            } else {
                serviceLinear.setVisibility(View.VISIBLE);
            }
            //用户头像 去主页
            userImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailBean.getData().getSend_user().equals(Constant.mUserData.id)) {
                        Intent edite = new Intent(mContext, ActivitySelf.class);
                        startActivity(edite);
                    } else {
                        OtherPeopleActivity.startOtherPeopleActivity(mContext, detailBean.getData().getSend_user());
                    }
                }
            });
            //分享
            if (detailBean.getData().getContent_goods_info().getContributor_rebate().equals("0") || TextUtils.isEmpty(detailBean.getData().getContent_goods_info().getContributor_rebate())) {
                shareImag.setVisibility(View.GONE);
            } else {
                shareImag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SnackBarUtils.showTopSnackBar(findViewById(R.id.good_detail_v4_coordinator), "分享此商品产生销售后会给你销售价格的" + detailBean.getData().getContent_goods_info().getContributor_rebate() + "%奖励哦~", 5000, "#ffffff", "#73b98d");
                    }
                });
            }
            // Opens the experience-publishing screen, passing the product id, title, description
            // and main image.
            experience.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityPublishExperience.start(mContext, detailBean.getData().getId(),
                            detailBean.getData().getTitle(), detailBean.getData().getDescription(), detailBean.getData().getMain_image().getAbsolute_path());
                }
            });

            // Opens a chat with the seller, using the seller's id and name.
            peigou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GarmeZaConversationActivity.startConverstaion(mContext, detailBean.getData().getUser_info().getId(), 1, detailBean.getData().getUser_info().getUser_name());
                }
            });
            // The like icon mirrors is_praised. The click branches on the same flag, and doLike
            // and noLike update both the flag and the icon only on success, so a failed request
            // leaves both unchanged.
            if (detailBean.getData().getIs_praised() == 0) {
                praise.setImageResource(R.drawable.ic_good_detail_v4_nopraise);
            } else {
                praise.setImageResource(R.drawable.ic_good_detail_v4_praise);
            }

            praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否点赞
                    if (detailBean.getData().getIs_praised() == 0) {
                        doLike(contentId);
                    } else {
                        noLike(contentId);
                    }
                }
            });

            // The photo-count badge and the main image both open the full-screen viewer with
            // photosList. The cast holds because the field is initialised as an ArrayList.
            photos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(mContext, ActivityFullScreen.class);
                    intent1.putStringArrayListExtra("photos", (ArrayList<String>) photosList);
                    startActivity(intent1);
                }
            });

            mainImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(mContext, ActivityFullScreen.class);
                    intent1.putStringArrayListExtra("photos", (ArrayList<String>) photosList);
                    startActivity(intent1);
                }
            });

            // Shares through the shared sharing helper, passing the product's title, description,
            // id and main image.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GarmezaShareContent garmezaShareContent = new GarmezaShareContent(mContext, detailBean.getData().getTitle(), detailBean.getData().getDescription(), contentId, detailBean.getData().getMain_image().getAbsolute_path(), true);
                    garmezaShareContent.share(v);
                }
            });

            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMorePop();
                }
            });

            // hasAttribute is recomputed from the spec list at each tap, before the popup is
            // built, because showAttribute and its add-to-cart and buy handlers branch on it.
            attributeTotal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailBean.getData().getContent_goods_info().getAttribute_list().size() <= 0) {
                        hasAttribute = false;
                    } else {
                        hasAttribute = true;
                    }
                    showAttribute();
                }
            });
            //没卖
            if (!detailBean.getData().isIs_sell()) {
                //下架
                if (detailBean.getData().getIs_drop().equals("1")) {
                    collectionNum.setText("售罄");
                    collection.setBackgroundResource(R.drawable.frame_999999);
                } else {
                    //未卖
                    rl_buy.setVisibility(View.GONE);
                    collectionIv.setVisibility(View.GONE);
                    // A viewer who has not approved sees the count, for example "3人认可" for three
                    // approvals, and can open the approval screen. A 1002 result for request 1001
                    // makes onActivityResult refetch the detail.
                    if (detailBean.getData().getContent_goods_info().getIs_approved() == 0) {
                        //未认可
                        collectionNum.setText(detailBean.getData().getApproved_info().size() + "人认可");
                        collection.setBackgroundResource(R.drawable.frame_ffae00);
                        collection.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //认可
                                Intent intent = new Intent(mContext, ApprovedActivity.class);
                                intent.putExtra("goodsId", contentId);
                                intent.putExtra("contentImg",detailBean.getData().getMain_image().getAbsolute_path());
                                intent.putExtra("title",detailBean.getData().getTitle());
                                intent.putExtra("des",detailBean.getData().getDescription());
                                startActivityForResult(intent, 1001);
                            }
                        });
                    } else {
                        //认可过
                        collectionNum.setText("已认可");
                        collection.setBackgroundResource(R.drawable.frame_999999);
                        collection.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UtilsToast.showToast(mContext, "您已认可过");
                            }
                        });
                    }
                }
            } else {
                //售卖的商品
                isSell = true;
                // The collect button starts from is_collect: 0 shows the icon and "收藏" on orange,
                // and 1 hides the icon and shows "已收藏" in grey. collectDetails switches between
                // these same two looks.
                if (detailBean.getData().getIs_collect() == 0) {
                    collectionIv.setVisibility(View.VISIBLE);
                    collectionNum.setText("收藏");
                    collectionNum.setTextColor(Color.parseColor("#ffffff"));
                    collection.setBackgroundResource(R.drawable.frame_ffae00);
                } else {
                    collectionIv.setVisibility(View.GONE);
                    collectionNum.setText("已收藏");
                    collectionNum.setTextColor(Color.parseColor("#777777"));
                    collection.setBackgroundResource(R.drawable.frame_dfe3e9);
                }
                collection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collectDetails();
                    }
                });
                //购买和预售
                Date date = new Date(System.currentTimeMillis());
                // Takes the first ten digits of the millisecond clock, which gives whole seconds
                // while that clock has 13 digits; for example, 1700000000123 becomes 1700000000.
                // If that is still before presale_time (seconds, parsed as a Long), the button
                // reads "预售" with the presale date. Otherwise it reads "购买" and the date is
                // hidden.
                Long system = Long.valueOf(String.valueOf(System.currentTimeMillis()).substring(0, 10));
                if (system < Long.valueOf(detailBean.getData().getContent_goods_info().getPresale_time())) {
                    buyTv.setText("预售");
                    prasaleTime.setText(detailBean.getData().getContent_goods_info().getFormat_date_presale_time());
                } else {
                    buyTv.setText("购买");
                    prasaleTime.setVisibility(View.GONE);
                }
                ll_buy_goods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (detailBean.getData().getContent_goods_info().equals("")) {
                            return;
                        } else {
                            // The purchase flow is handed to PurchaseGoods with the content id and
                            // the tapped view, and getGoodsInfo starts it.
                            PurchaseGoods purchaseGoods = new PurchaseGoods(mContext, contentId, v);
                            purchaseGoods.getGoodsInfo();
                        }
                    }
                });
                // A listener with an empty body makes the sold-out label clickable, so taps on it
                // are consumed and do nothing.
                tv_sold_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    /**
     * 分享内容
     */
    private void shareCentent(View v) {
        // Builds the five-target share popup. Every target uses MyOnClickListener, and closing the
        // popup removes the dimming mask that UtilsShowWindow added.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.home_share, null);
        wx_share = (LinearLayout) inflate.findViewById(R.id.wx_share);//微信
        qq_share = (LinearLayout) inflate.findViewById(R.id.qq_share);//QQ
        friends_surise_share = (LinearLayout) inflate.findViewById(R.id.friends_surise_share);//朋友圈
        qq_zoon_share = (LinearLayout) inflate.findViewById(R.id.qq_zoon_share);//QQ空间
        sina_share = (LinearLayout) inflate.findViewById(R.id.sina_share);//微博
        wx_share.setOnClickListener(MyOnClickListener);
        qq_share.setOnClickListener(MyOnClickListener);
        friends_surise_share.setOnClickListener(MyOnClickListener);
        qq_zoon_share.setOnClickListener(MyOnClickListener);
        sina_share.setOnClickListener(MyOnClickListener);
        UtilsShowWindow.showNoticePop(mContext, inflate, v, "#ffffff", LinearLayout.LayoutParams.WRAP_CONTENT, true);
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();
            }
        });
    }

    /**
     * 分享按钮单击事件
     */
    View.OnClickListener MyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Title and description are read from detailBean at click time. Each target is ignored
            // when tapped within one second of the last accepted tap.
            String title = detailBean.getData().getTitle();
            String description = detailBean.getData().getDescription();
            switch (v.getId()) {
                case R.id.wx_share:
                    if (!isFastClicl(1000)) {
                        //微信好友
                        share1(SHARE_MEDIA.WEIXIN, title, description);
                    }
                    break;
                case R.id.qq_share:
                    if (!isFastClicl(1000)) {
                        //QQ
                        share1(SHARE_MEDIA.QQ, title, description);
                    }
                    break;
                case R.id.friends_surise_share:
                    if (!isFastClicl(1000)) {
                        //朋友圈
                        share1(SHARE_MEDIA.WEIXIN_CIRCLE, title, description);
                    }
                    break;
                case R.id.qq_zoon_share:
                    if (!isFastClicl(1000)) {
                        //QQ空间
                        share1(SHARE_MEDIA.QZONE, title, description);
                    }
                    break;
                case R.id.sina_share:
                    if (!isFastClicl(1000)) {
                        //微博
                        share1(SHARE_MEDIA.SINA, title, description);
                    }
                    break;
            }
        }
    };

    /**
     * 判断是否为快速点击
     * @param ClickIntervalTime = 点击的间隔时间:单位为毫秒 ms
     * */
    public static boolean isFastClicl(long ClickIntervalTime){
        boolean flag = false;
        long ClickingTime = System.currentTimeMillis();
        if (ClickingTime - lastClickTime < ClickIntervalTime) {
            flag = true;
        } else {
            lastClickTime = ClickingTime;
        }
        return flag;
    }

    /**
     * 分享的回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ShareStatistics.statisticsShareCount(mContext, contentId, platform);
            Toast.makeText(mContext, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * 友盟分享
     *
     * @param display     要分享的社交媒体对象
     * @param name        分享的标题
     * @param describing  分享的描述
     */
    public void share1(SHARE_MEDIA display, final String name, final String describing) {
        // With no cached goods share path, the URL template is fetched first and the share happens
        // in the callback. On failure or error nothing is shared and a toast is shown.
        if (ShareUrl.getGoods() == null) {
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {
                @Override
                public void configParams(Map<String, String> params) {
                }

                @Override
                public void onSuccessResponse(Context context, BeanGetShareUrl bean) {
                    String str = "";
                    if (Constant.mUserData != null) {
                        str = "&user_id=" + Constant.mUserData.id;
                    }
                    //分享
                    umImage = new UMImage(context, detailBean.getData().getMain_image().getAbsolute_path());
                    new ShareAction((Activity) context).setPlatform(display).
                            withTargetUrl(URLConstant.DOMAIN + bean.getData().getShare().getGoods().getUrl().split("\\{")[0] + detailBean.getData().getId() + str).
                            withTitle(TextUtils.isEmpty(name) ? describing : name).
                            withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing).
                            withMedia(umImage).
                            setCallback(umShareListener).
                            share();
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
            VolleyRequestManager.add(mContext, BeanGetShareUrl.class, mResponseListener).setTag(this);
        } else {
            // The cached goods path is used as-is as the URL prefix, without the "{" split that
            // the fetched template goes through.
            String str = "";
            if (Constant.mUserData != null) {
                str = "&user_id=" + Constant.mUserData.id;
            }
            Log.e("tag", "------baseId-------" + ShareUrl.getGoods());
            //分享
            umImage = new UMImage(mContext, detailBean.getData().getMain_image().getAbsolute_path());
            new ShareAction((Activity) mContext).setPlatform(display).
                    withTargetUrl(URLConstant.DOMAIN + ShareUrl.getGoods() + detailBean.getData().getId() + str).
                    withTitle(TextUtils.isEmpty(name) ? describing : name).
                    withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing).
                    withMedia(umImage).
                    setCallback(umShareListener).
                    share();
        }
    }

    /**
     * 规格
     */
    private void showAttribute() {
        // A one-element array is used so that the anonymous listeners below, which may only
        // capture effectively final locals, can record the chosen spec id that buy reads.
        final String[] attribute = {null};
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater layoutInflater = ((Activity) mContext).getLayoutInflater();
        View popupView = layoutInflater.inflate(R.layout.good_detail_attribute_popup, null);
        attributeRv = (RecyclerView) popupView.findViewById(R.id.good_attribute_recycler);
        //属性属性
        adapterGoodAttribute = new AdapterGoodAttribute(mContext);
        TfFlowLayoutManager manager = new TfFlowLayoutManager();
        attributeRv.setAdapter(adapterGoodAttribute);
        attributeRv.setLayoutManager(manager);
        adapterGoodAttribute.addAll(attributes);

        TextView title = (TextView) popupView.findViewById(R.id.good_attribute_title);//标题
        TextView des = (TextView) popupView.findViewById(R.id.good_attribute_des);//描述
        TextView textView = (TextView) popupView.findViewById(R.id.good_attribute_text);//规格名
        TextView price = (TextView) popupView.findViewById(R.id.good_attribute_price);//售价
        ImageView image = (ImageView) popupView.findViewById(R.id.good_attribute_imag);
        TextView remove = (TextView) popupView.findViewById(R.id.good_attribute_remove);//减
        TextView add = (TextView) popupView.findViewById(R.id.good_attribute_add);//加
        TextView addshop = (TextView) popupView.findViewById(R.id.good_attribute_addshop);//加入购物车
        TextView buy = (TextView) popupView.findViewById(R.id.good_attribute_buy);//购买
        TextView priceold = (TextView) popupView.findViewById(R.id.good_attribute_priceold);//原价
        TextView num = (TextView) popupView.findViewById(R.id.good_attribute_num);//数量

        // Every spec is reset to "no" when the popup opens, so a selection from a previous opening
        // does not carry over.
        for (int i = 0; i < adapterGoodAttribute.getAllData().size(); i++) {
            attributes.get(i).setSelect("no");
        }
        adapterGoodAttribute.notifyDataSetChanged();

        // Without specs, the spec label and list are hidden, and add-to-cart and buy proceed
        // without a selection.
        if (!hasAttribute) {
            textView.setVisibility(View.GONE);
            attributeRv.setVisibility(View.GONE);
        }

        // UtilsShowPopup keeps the window in its static popupWindow, which requestAddToCart,
        // setDistribution and onResume use to dismiss it.
        UtilsShowPopup.showBottomPopup(mContext, getWindow(), popupView, findViewById(R.id.new_good_detail_total));

        num.setText(numTotal);
        title.setText(detailBean.getData().getTitle());
        des.setText(detailBean.getData().getDescription());
        price.setText("¥" + detailBean.getData().getContent_goods_info().getPrice());
        // Until a spec is tapped, the popup shows and records the product's base price and
        // promotional price.
        goodsPrice = detailBean.getData().getContent_goods_info().getPrice();
        ogrPrice = detailBean.getData().getContent_goods_info().getPromotional_price();
        // With no promotional price the old-price text is emptied here, whereas the spec listener
        // hides the view.
        if (TextUtils.isEmpty(detailBean.getData().getContent_goods_info().getPromotional_price())) {
            priceold.setText("");
        } else {
            priceold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceold.setText("¥" + detailBean.getData().getContent_goods_info().getPromotional_price());
        }
        GlideUtils.loadImage(mContext, detailBean.getData().getMain_image().getAbsolute_path(), image, "", UtilDpOrPx.dip2px(mContext, 80), UtilDpOrPx.dip2px(mContext, 80));

        // Tapping a spec marks only that item "yes" and records its id and key. The adapter's data
        // is rebuilt with clear and addAll so the highlight redraws, the price lines switch to
        // that spec, and the quantity resets to 1. For example, tapping position 2 stores
        // attributes.get(2).getId() in attribute[0].
        adapterGoodAttribute.setOnListener(new AdapterGoodAttribute.onListener() {
            @Override
            public void onClick(int position) {
                for (int i = 0; i < adapterGoodAttribute.getAllData().size(); i++) {
                    attributes.get(i).setSelect("no");
                }
                attributes.get(position).setSelect("yes");
                attribute[0] = attributes.get(position).getId();
                attributeContent = attributes.get(position).getAttribute_key();
                adapterGoodAttribute.clear();
                adapterGoodAttribute.addAll(attributes);
                price.setText("¥" + attributes.get(position).getPrice());
                if (TextUtils.isEmpty(attributes.get(position).getPromotional_price())) {
                    priceold.setVisibility(View.GONE);
                } else {
                    priceold.setVisibility(View.VISIBLE);
                    priceold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    priceold.setText("¥" + attributes.get(position).getPromotional_price());
                }
                goodsPrice = attributes.get(position).getPrice();
                ogrPrice = attributes.get(position).getPromotional_price();
                num.setText(String.valueOf(1));


            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is parsed from the label's text each time and has no upper bound.
                num.setText(String.valueOf(Integer.parseInt(num.getText().toString()) + 1));
            }
        });
        final TextView finalNum = num;
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minimum is 1. At 1 the label stays unchanged and a toast is shown.
                if (Integer.parseInt(finalNum.getText().toString()) >= 2) {
                    finalNum.setText(String.valueOf(Integer.parseInt(finalNum.getText().toString()) - 1));
                } else {
                    UtilsToast.showToast(mContext, "不能再减了");
                }
            }
        });

        addshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected spec is found by scanning for "yes". If several were marked, the
                // last one wins, and -1 means none.
                int position = -1;
                for (int i = 0; i < adapterGoodAttribute.getAllData().size(); i++) {
                    if (attributes.get(i).getSelect() != null) {
                        if (attributes.get(i).getSelect().equals("yes")) {
                            position = i;
                        }
                    }
                }
                //没有属性
                if (!hasAttribute) {
                    if (Integer.parseInt(finalNum.getText().toString()) <= 0) {
                        UtilsToast.showToast(mContext, "请填写数量");
                    } else {
                        Log.e("tag", "------num--------" + finalNum.getText().toString());
                        requestAddToCart(null, finalNum.getText().toString());
                    }
                } else if (position != -1) {
                    if (Integer.parseInt(finalNum.getText().toString()) <= 0) {
                        UtilsToast.showToast(mContext, "请填写数量");
                    } else {
                        Log.e("tag", "------num--------" + finalNum.getText().toString());
                        requestAddToCart(attributes.get(position).getId(), finalNum.getText().toString());
                    }
                } else {
                    UtilsToast.showToast(mContext, "请选择规格");
                }
            }
        });

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same selection scan and rules as add-to-cart, but opens order
                // confirmation directly.
                int position = -1;
                for (int i = 0; i < adapterGoodAttribute.getAllData().size(); i++) {
                    if (attributes.get(i).getSelect() != null) {
                        if (attributes.get(i).getSelect().equals("yes")) {
                            position = i;
                        }
                    }

                }
                if (!hasAttribute) {
                    if (Integer.parseInt(finalNum.getText().toString()) <= 0) {
                        UtilsToast.showToast(mContext, "请填写数量");
                    } else {
                        // Without specs, attribute_id is sent as an empty string. With a spec it
                        // is attribute[0], which the spec listener set together with the "yes"
                        // flag.
                        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                        intent.putExtra("goodsId", detailBean.getData().getId());
                        intent.putExtra("attribute_id", "");
                        intent.putExtra("number", finalNum.getText().toString());
                        intent.putExtra("NowPay", true);
                        mContext.startActivity(intent);
                    }
                } else if (position != -1) {
                    if (Integer.parseInt(finalNum.getText().toString()) <= 0) {
                        UtilsToast.showToast(mContext, "请填写数量");
                    } else {
                        Log.e("tag", "------num--------" + finalNum.getText().toString());
                        String attributeGoodId = attribute[0];
                        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                        intent.putExtra("goodsId", detailBean.getData().getId());
                        intent.putExtra("attribute_id", attributeGoodId);
                        intent.putExtra("number", finalNum.getText().toString());
                        intent.putExtra("NowPay", true);
                        mContext.startActivity(intent);
                    }
                } else {
                    UtilsToast.showToast(mContext, "请选择规格");
                }
            }
        });
    }

    /**
     * 分销总金额
     */
    private void collection() {
        // Bottom popup for entering a quantity, showing the current want count. Its image is a
        // square of the screen width minus 20dp; for example, 1080px at density 3 gives 1080 − 60
        // = 1020px.
        View view = LayoutInflater.from(mContext).inflate(R.layout.distribution_popupview, null);
        ImageView close = (ImageView) view.findViewById(R.id.distribution_close);//关闭
        ImageView image = (ImageView) view.findViewById(R.id.distribution_image);
        TextView wantNum = (TextView) view.findViewById(R.id.distribution_want_num);
        TextView finish = (TextView) view.findViewById(R.id.distribution_finish);
        EditText num = (EditText) view.findViewById(R.id.distribution_num);
        wantNum.setText(detailBean.getData().getWant_count());

        int imageW = WindowUtils.getScreenWith(mContext) - UtilDpOrPx.dip2px(mContext, 20);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageW, imageW);
        image.setLayoutParams(params);
        UtilsShowPopup.showBottomPopup(mContext, ((Activity) mContext).getWindow(), view, rl_buy);
        GlideUtils.loadImage(mContext, detailBean.getData().getMain_image().getAbsolute_path(), image, "", imageW, imageW);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowPopup.popupWindow != null) {
                    UtilsShowPopup.popupWindow.dismiss();
                }
            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-empty input is submitted, and the text is sent as entered.
                if (num.getText().length() > 0) {
                    setDistribution(contentId, num.getText().toString());
                } else {
                    UtilsToast.showToast(mContext, "请输入分销数量");
                }

            }
        });
    }

    /**
     * Sends the entered quantity as estimate_count. When contentId is null the request goes out
     * with no parameters.
     */
    private void setDistribution(final String contentId, final String num) {
        VolleyResponseListener<BeanSetDistribution> mResponseListener = new VolleyResponseListener<BeanSetDistribution>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (contentId != null) {
                    params.put("content_id", contentId);
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("estimate_count", num);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanSetDistribution bean) {
                // On success the popup closes. A product not yet collected is collected first and
                // the notice is shown after that request succeeds. An already collected product
                // shows the notice immediately.
                if (UtilsShowPopup.popupWindow != null) {
                    UtilsShowPopup.popupWindow.dismiss();
                }
                if (detailBean.getData().getIs_collect() == 0) {
                    collectDetailsFrom();
                } else {
                    collectionPopUps();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(mContext, failMsg);
                if (UtilsShowPopup.popupWindow != null) {
                    UtilsShowPopup.popupWindow.dismiss();
                }

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (UtilsShowPopup.popupWindow != null) {
                    UtilsShowPopup.popupWindow.dismiss();
                }
            }
        };
        VolleyRequestManager.add(mContext, BeanSetDistribution.class, mResponseListener).setTag(this);
    }

    /**
     * Collects the product as a follow-up to setDistribution. On success it marks detailBean as
     * collected and shows the notice, and it does nothing on failure.
     */
    private void collectDetailsFrom() {
        VolleyResponseListener<BeanCollectionDetail> mResponseListener = new VolleyResponseListener<BeanCollectionDetail>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("content_id", contentId);
                Log.e("tag", " -------collect------- params -- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCollectionDetail bean) {
                detailBean.getData().setIs_collect(1);
                collectionPopUps();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        VolleyRequestManager.add(mContext, BeanCollectionDetail.class, mResponseListener).setTag(this);
    }

    /**
     * The collect endpoint toggles the state, so the success handler branches on the flag as it
     * was before the call and then flips it. Failures change nothing.
     */
    private void collectDetails() {
        VolleyResponseListener<BeanCollectionDetail> mResponseListener = new VolleyResponseListener<BeanCollectionDetail>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("content_id", contentId);
                Log.e("tag", " -------collect------- params -- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCollectionDetail bean) {
                // When opened from the collection list and uncollected there, the screen returns
                // result 1002 with the list position and closes.
                if (mFrom != null && mFrom.equals("collection") && detailBean.getData().getIs_collect() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("remove", list_position);
                    setResult(1002, intent);
                    finish();
                } else if (isSell) {
                    //买的商品
                    if (detailBean.getData().getIs_collect() == 1) {
                        detailBean.getData().setIs_collect(0);
                        collectionIv.setVisibility(View.VISIBLE);
                        collectionNum.setText("收藏");
                        collectionNum.setTextColor(Color.parseColor("#ffffff"));
                        collection.setBackgroundResource(R.drawable.frame_ffae00);

                    } else {
                        UtilsToast.showToast(mContext, "已收藏到个人中心");
                        detailBean.getData().setIs_collect(1);
                        collectionNum.setText("已收藏");
                        collectionNum.setTextColor(Color.parseColor("#777777"));
                        collection.setBackgroundResource(R.drawable.frame_dfe3e9);
                        collectionIv.setVisibility(View.GONE);
                    }
                } else {
                    //图圈商品
                    if (detailBean.getData().getIs_collect() == 0) {
                        detailBean.getData().setIs_collect(1);
                        UtilsToast.showToast(mContext, "已收藏到个人中心");
                    } else {
                        detailBean.getData().setIs_collect(0);
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        VolleyRequestManager.add(mContext, BeanCollectionDetail.class, mResponseListener).setTag(this);
    }

    /**
     * collection pop up
     */
    private void collectionPopUps() {
        // Plain dialog telling the viewer that the product was collected and that they will be
        // notified when it goes on sale. The single button only dismisses it.
        final Dialog dialog = new Dialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.text_dialog, null);
        dialog.setContentView(view);
        TextView title = (TextView) view.findViewById(R.id.shop_share_dialog_title);//标题
        TextView know = (TextView) view.findViewById(R.id.shop_share_dialog_know);//了解
        title.setText("商品已收藏到个人中心，开售了会通知你哦");
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 关注
     */
    public void followAndCancle(final String user_id, final int status, final TextView view) {
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {

                params.put("active_user_id", Constant.mUserData.id);  //主用户ID
                params.put("passive_user_id", user_id);  //被关注用户ID
                params.put("is_cancel_follow", String.valueOf(status));  //是否取消关注（0：直接关注，1：取消关注）

                Log.e("tag", "-------chrngon-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                if (status == 0) {
                    view.setText("已关注");
                    view.setTextColor(Color.parseColor("#777777"));
                } else {
                    view.setText("+ 关注");
                    view.setTextColor(Color.parseColor("#00a69a"));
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
        VolleyRequestManager.add(mContext, BeanAttentionUser.class, mResponseListener).setTag(this);
    }

    /**
     * 收藏
     */
    private void collectDetails(final AdapterDetailAboutGood mAdapterDetailAboutGood, final BeanDetail0210.DataBean.DetailBean aboutGoodsBean, final TextView textView) {
        VolleyResponseListener<BeanCollectionDetail> mResponseListener = new VolleyResponseListener<BeanCollectionDetail>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("content_id", aboutGoodsBean.getId());
                Log.e("tag", " -------collect------- params -- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCollectionDetail bean) {
                if (aboutGoodsBean.getIs_collect() == 1) {
                    textView.setText("收藏");
                    aboutGoodsBean.setIs_collect(0);
                    textView.setTextColor(Color.parseColor("#5b5b5b"));
                } else {
                    textView.setText("已收藏");
                    aboutGoodsBean.setIs_collect(1);
                    textView.setTextColor(Color.parseColor("#777777"));
                }
                mAdapterDetailAboutGood.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        VolleyRequestManager.add(mContext, BeanCollectionDetail.class, mResponseListener).setTag(this);
    }

    /**
     * 访问服务器，取消点赞
     */
    public void noLike(final String contentId) {
        VolleyResponseListener<BeanContentPraiseCancle> mResponseListener = new VolleyResponseListener<BeanContentPraiseCancle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("is_goods", "1");
                Log.e("tag", "-------no--like--------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentPraiseCancle bean) {
                detailBean.getData().setIs_praised(0);
                praise.setImageResource(R.drawable.ic_good_detail_v4_nopraise);
                Log.e("tag", "-----ssss--no--like--------");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, failMsg);
                Log.e("tag", "-----fff--no--like--------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "" + error);
                Log.e("tag", "-----eeee--no--like--------");

            }
        };
        VolleyRequestManager.add(mContext, BeanContentPraiseCancle.class, mResponseListener).setTag(this);
    }

    /**
     * 访问服务器，点赞
     */
    public void doLike(final String contentId) {
        VolleyResponseListener<BeanContentPraise> mResponseListener = new VolleyResponseListener<BeanContentPraise>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("is_goods", "1");
                Log.e("tag", "---------like--------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentPraise bean) {
                Log.e("tag", "------ssss---like--------");

                detailBean.getData().setIs_praised(1);
                praise.setImageResource(R.drawable.ic_good_detail_v4_praise);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, failMsg);
                Log.e("tag", "------fff---like--------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "" + error);
                Log.e("tag", "------eee---like--------");

            }
        };
        VolleyRequestManager.add(mContext, BeanContentPraise.class, mResponseListener).setTag(this);
    }

    /**
     * 想要
     */
    private void wantGoods(final String contentId) {
        VolleyResponseListener<BeanAddGoodWant> mResponseListener = new VolleyResponseListener<BeanAddGoodWant>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (contentId != null) {
                    params.put("content_id", contentId);
                    if (Constant.mUserData != null) {
                        params.put("login_user_id", Constant.mUserData.id);
                    } else {
                        LoginUtils.goToLogin(mContext);
                    }
                }
                Log.i("log", "0-----0pppppp----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAddGoodWant bean) {
                collectionNum.setText("想要");
                Log.i("log", "0-----ssss----ffffffffff-----");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "0---------ffffffffff-----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "0---------errr-----" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanAddGoodWant.class, mResponseListener).setTag(this);
    }

    /**
     * Caller context from the "fromDetails" extra. When it is non-null, the cart request
     * attributes the purchase to the source content and the seller.
     */
    private String fromWhich;
    /**
     * Set by the spec-row click just before showAttribute. The popup's handlers read it to decide
     * whether a spec must be chosen.
     */
    private boolean hasAttribute;

    /**
     * Adds one line to the cart. When no user is logged in, no parameters are sent at all.
     */
    private void requestAddToCart(final String attributeId, final String num) {
        VolleyResponseListener<BeanAddToCart> mResponseListener = new VolleyResponseListener<BeanAddToCart>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    // Without a caller context every source field is "0". With one,
                    // source_content_id is contenSourseId and both source user ids are the
                    // seller's id. A null attributeId becomes "0" in both cases.
                    if (fromWhich == null) {
                        params.put("login_user_id", Constant.mUserData.id);
                        params.put("content_id", contentId);
                        goodsInfos.clear();
                        GoodsInfo goodsInfo = new GoodsInfo();
                        goodsInfo.content_id = contentId;
                        goodsInfo.number = num;
                        goodsInfo.source_content_id = "0";
                        goodsInfo.source_content_layered_user_id = "0";
                        goodsInfo.source_send_content_user_id = "0";
                        if (attributeId == null) {
                            goodsInfo.attribute_id = "0";
                        } else {
                            goodsInfo.attribute_id = attributeId;
                        }
                        goodsInfos.add(goodsInfo);
                        params.put("source_encircle_id", detailBean.getData().getEncircle_info().getId());
                        // attribute_id carries the whole one-element GoodsInfo list as JSON, not a
                        // bare id.
                        params.put("attribute_id", gson.toJson(goodsInfos));
                    } else {
                        params.put("login_user_id", Constant.mUserData.id);
                        params.put("content_id", contentId);
                        params.put("source_encircle_id", detailBean.getData().getEncircle_info().getId());
                        goodsInfos.clear();
                        GoodsInfo goodsInfo = new GoodsInfo();
                        goodsInfo.content_id = contentId;
                        goodsInfo.number = num;
                        goodsInfo.source_content_id = contenSourseId;
                        goodsInfo.source_content_layered_user_id = detailBean.getData().getUser_info().getId();
                        goodsInfo.source_send_content_user_id = detailBean.getData().getUser_info().getId();
                        if (attributeId == null) {
                            goodsInfo.attribute_id = "0";
                        } else {
                            goodsInfo.attribute_id = attributeId;
                        }
                        goodsInfos.add(goodsInfo);
                        params.put("attribute_id", gson.toJson(goodsInfos));

                    }
                    Log.e("wqq", "configParams: " + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanAddToCart bean) {
                UtilsToast.showToast(mContext, "加入购物车成功");
                // Success closes the spec popup through the static reference that showBottomPopup
                // set.
                UtilsShowPopup.popupWindow.dismiss();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(mContext, failMsg);
                Log.e("tag", "0---------ffffffffff-----" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "0---------errr-----" + error);

            }
        };
        VolleyRequestManager.add(mContext, BeanAddToCart.class, mResponseListener).setTag(this);
    }

    /**
     * Rebuilt on every showMorePop call. The menu's handlers dismiss this field's current window.
     */
    private PopupWindow mPopWindow;
    private String mCircleId;
    private boolean isSell; //是否在售卖 true  false为图圈
    private String mFrom;  //我的收藏跳转来的

    /**
     * Builds the overflow menu each time it opens. The collect entry appears only for products not
     * on sale, and the delete entry only when the seller is the viewer. The collect entry reads
     * "收藏" or "取消收藏" according to is_collect at build time.
     */
    private void showMorePop() {
        View popupView = getLayoutInflater().inflate(R.layout.popup_details_creatcircle, null);
        TextView want_talk = (TextView) popupView.findViewById(R.id.want_talk);
        TextView collect = (TextView) popupView.findViewById(R.id.tv_collection_circle);
        View collectLine = popupView.findViewById(R.id.view_collection_circle);
        TextView tv_delete = (TextView) popupView.findViewById(R.id.tv_delete);
        TextView report = (TextView) popupView.findViewById(R.id.tv_report);
        View v_delete = popupView.findViewById(R.id.view_want_delete);

        if (isSell) {
            collect.setVisibility(View.GONE);
            collectLine.setVisibility(View.GONE);
        } else {
            collect.setVisibility(View.VISIBLE);
            collectLine.setVisibility(View.VISIBLE);
        }

        if (detailBean.getData().getUser_info().getId().equals(Constant.mUserData.id)) {
            //我发起的商品，可删除
            v_delete.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes before the delete confirmation opens.
                    mPopWindow.dismiss();
                    deteleGoods();
                }
            });
        } else {
            v_delete.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
        }

        if (detailBean.getData().getIs_collect() == 0) {
            collect.setText("收藏");
        } else {
            collect.setText("取消收藏");
        }
        //收藏
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectDetails();
                mPopWindow.dismiss();
            }
        });
        //我要举报
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(mContext, ActivityCircleReport.class);
                intent.putExtra("contentId", contentId);
                mContext.startActivity(intent);
            }
        });
        //我要求聊
        want_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the response page without closing the menu. onResume closes it on return.
                Intent intent = new Intent(mContext, ActivityPersonalResponse.class);
                startActivity(intent);
            }
        });

        mPopWindow = new PopupWindow(popupView);
        //设置popup窗体界面大小
        mPopWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        //要为popupWindow设置一个背景才有效
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置可以获取焦点
        mPopWindow.setFocusable(true);
        //设置可以触摸弹出框以外的区域
        mPopWindow.setOutsideTouchable(true);
        // 设置弹窗位置
        mPopWindow.showAsDropDown(more);
    }


    private void deteleGoods() {
        // Asks for confirmation before deleting. Only the confirm callback sends the request, and
        // the text-edit callback does nothing here.
        DialogWithYesOrNoUtils.getInstance().showDialog(mContext, "确认删除?", "取消", "删除", new DialogWithYesOrNoUtils.DialogCallBack() {
            @Override
            public void executeEvent() {
                requestDeleteGoods();
            }

            @Override
            public void executeEditEvent(String editText) {

            }
        });
    }

    private void requestDeleteGoods() {
        VolleyResponseListener<BeanDeleteGoods> mResponseListener = new VolleyResponseListener<BeanDeleteGoods>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("content_id", contentId);
                Log.e("wqq", "需要删除的商品的 -- configParams -- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteGoods bean) {
                // On success the screen returns result 3001 with the list position, so the caller
                // can drop the item, then finishes.
                UtilsToast.showToast(context, "删除成功");
                Intent intent = new Intent();
                intent.putExtra("remove", list_position);
                setResult(3001, intent);
                finish();

                if (bean != null) {
                    Log.e("wqq", "需要删除的商品的 -- onSuccessResponse -- " + bean);
                } else {
                    Log.e("wqq", "需要删除的商品的 -- onSuccessResponse -- " + bean);
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "需要删除的商品的 -- onFailResponse -- " + failMsg);
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "需要删除的商品的 -- onErrorResponse -- " + error);

                UtilsToast.showToast(context, "操作失败");
            }
        };
        VolleyRequestManager.add(mContext, BeanDeleteGoods.class, mResponseListener).setTag(this);
    }

    /**
     * 更改屏幕背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    //取消所有弹框
    @Override
    protected void onResume() {
        // Closes every kind of popup when the screen comes back to the front, so a spec or share
        // popup left open before navigating away does not reappear.
        super.onResume();
        if (UtilsShowPopup.popupWindow != null) {
            UtilsShowPopup.popupWindow.dismiss();
        }
        if (UtilsShowWindow.mPopupWindow != null && UtilsShowWindow.mPopupWindow.isShowing()) {
            UtilsShowWindow.dismissPop();
        }
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either result pair reloads the whole detail through getData, which re-runs initTopData
        // and initContentData against the new response.
        if (requestCode == 7001 && resultCode == 7002) {
            getData();
        }
        //在认可界面刷新
        if (requestCode == 1001 && resultCode == 1002) {
            getData();
        }
    }

    /**
     * 自定义方法 设置状态栏背景色
     */
    private void initStatusBar() {
        // The platform's status-bar background view is looked up by name in the android package
        // and cached. If it is not found, nothing is styled and the next call tries again.
        if (statusBarView == null) {
            int resourceId = getResources().getIdentifier("statusBarBackground", "id", "android");
            //状态栏View
            statusBarView = getWindow().findViewById(resourceId);
        }
        if (statusBarView != null) {
            //处理状态栏模式
            if (isStatusBarLight()) {
                //处理背景
                statusBarView.setBackgroundDrawable(null);
            }
            statusBarView.setBackgroundResource(MVPConfig.statusDrawable);
        }
    }

    //是否自定义设置状态栏颜色
    protected boolean isStatusBar() {
        // Delegates to MVPConfig, which decides whether onCreate installs the custom status-bar
        // background.
        return MVPConfig.isStatusBar();
    }

    //是否白透明状态栏 白底黑字
    protected boolean isStatusBarLight() {
        // Delegates to MVPConfig, which decides whether onCreate and initStatusBar use light-mode
        // status-bar styling.
        return MVPConfig.isStatusBarLight;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request that this class tagged with the activity via setTag(this).
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
