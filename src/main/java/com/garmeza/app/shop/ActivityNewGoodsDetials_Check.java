/*
 * Shows one goods listing for a circle owner to review and approve or reject for sale. onCreate
 * reads the intent extras, binds the header views, inflates a detail pane and an attribute pane
 * that take turns in one FrameLayout, then requests the detail data and a recommendation list over
 * Volley. The detail response is stored in detailBean, and nearly every later click handler reads
 * it, so most listeners are wired only after that response has been bound. The agree and disagree
 * buttons post the sale decision and close the screen on success. Further helpers build share,
 * attribute picker, distribution, collect, praise, cart and delete requests; each fills its
 * parameters in configParams and updates detailBean and the views in its success callback.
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
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.home.AdapterGoodAttribute;
import com.garmeza.adapter.home.AdapterGoodPhotos;
import com.garmeza.adapter.home.AdapterGoodPraise;
import com.garmeza.adapter.shop.AdapterExperienceImageV4;
import com.garmeza.adapter.shoppingadapter.AdapterGoodsDetailLike;
import com.garmeza.app.ActivityGoodsDetailPraise;
import com.garmeza.app.ActivityUseExperienceList;
import com.garmeza.app.ShoppingMainActivity;
import com.garmeza.app.activity.ConfirmOrderActivity;
import com.garmeza.app.circle.ActivityCircleReport;
import com.garmeza.app.circle.ActivityFullScreen;
import com.garmeza.app.circle.Activity_Product_details_promecnService;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.login.LoginUtils;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.personal.ActivityPersonalResponse;
import com.garmeza.bean.BeanAddGoodWant;
import com.garmeza.bean.BeanDeleteGoods;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.ShareStatistics;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanAgreeGoodSell;
import com.garmeza.bean.http.BeanCollectionDetail;
import com.garmeza.bean.http.BeanContentDetailRecommend;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.feature.BeanContentPraise;
import com.garmeza.bean.http.feature.BeanContentPraiseCancle;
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
import com.garmeza.util.GlideUtils;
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
import java.util.List;
import java.util.Map;

public class ActivityNewGoodsDetials_Check extends BaseActivity {
    /**
     * Static, so it is shared by every instance of this activity; isFastClicl reads it and updates
     * it to debounce the share buttons.
     */
    private static long lastClickTime;
    private ImageView userImg;
    private TextView userName;
    private TextView grade;
    private ImageView mainImg;
    private TextView title;
    private TextView price;
    private TextView oldPrice;

    // 收藏
    private ImageView collectionIv;
    /**
     * Shows the collect count, the collected label or the want count, depending on whether the
     * goods are for sale and already collected.
     */
    private TextView  collectionNum;
    private LinearLayout collection;
    // 购买
    private ImageView buyIv;
    private TextView  buyTv;
    private LinearLayout buy;

    private ImageView share;
    private ImageView shareImag;
    private ImageView bottomAvatar;
    private TextView circleNum;
    private TextView circleName;
    private RelativeLayout  toCircle;
    private RatingBar topRating;
    private RatingBar ratingBar;

    /**
     * Sent as source_encircle_id in the cart request, but only when fromWhich equals "circle".
     */
    private String mCircleId;

    private EasyRecyclerView likeRecycler;
    private LinearLayout likeTotal;

    private RatingBar firstRating;
    private ImageView firstPraise;
    private ImageView praise;

    private RecyclerView experienceRecycler;
    private LinearLayout experienceTotal;
    private AdapterExperienceImageV4 experienceImage;
    /**
     * Backing list of experienceImage, an adapter that is attached to two recyclers. The list is
     * changed in place and then the adapter is notified, so the list instance must never be
     * replaced.
     */
    private List<BeanGoodsDetailV4.DataBean.CommentImageInfoBean> commentList = new ArrayList<>();
    private TextView experienceNum;

    private  LinearLayout ExperienceTotal;
    private TextView experienceMore;
    private TextView experienceDes;
    private TextView experience_divide;
    private Context mContext;
    private String contentId;
    /**
     * Source content id from the caller; the cart request copies it into
     * GoodsInfo.source_content_id when fromWhich is set.
     */
    private String contenSourseId;
    /**
     * Starting quantity text for the attribute popup. The popup only reads it and keeps its own
     * count in the num view.
     */
    private String numTotal = "1";
    /**
     * The default of -1 is also used when the caller passed no position, and it is sent back as
     * the "remove" extra on delete or uncollect.
     */
    private int     list_position = -1;//当前列表的position 用来删除数据
    /**
     * The main image path comes first, followed by the multi-angle pictures. The list is handed to
     * the full-screen viewer, and its size drives the photo count in the header.
     */
    private List<String> photosList = new ArrayList<>();
    /**
     * Reused for every cart request and cleared first, so when it is serialized it always holds
     * exactly one GoodsInfo.
     */
    private List<GoodsInfo> goodsInfos = new ArrayList<>();

    private Gson gson = new Gson();

    private TextView agree;
    private TextView disAgree;

    private LinearLayout serviceLinear;
    /**
     * Inflated once in initContentView; the tab listeners swap this pane and goodsAttribute in and
     * out of contentView without inflating them again.
     */
    private View goodsContent;
    private View goodsAttribute;

    private EasyRecyclerView guesslikeRecyclerView;
    private LinearLayout guessLikeLayout;
    private TextView propertyCircleName;

    private ImageView praiseMore;
    private ImageView experienceAvatar;
    private TextView experienceName;
    private TextView experienceTime;

    private TextView propertyCircleNum;

    private RelativeLayout attributeBar;
    private RelativeLayout        goodsInfoBar;
    private RelativeLayout experienceBar;

    /**
     * Selection state lives on these beans as the strings "yes" and "no", and the attribute
     * popup's buy and cart handlers scan for "yes".
     */
    private List<BeanGoodsDetailV4.DataBean.ContentGoodsInfoBean.AttributeListBean> attributes = new ArrayList<>();
    /**
     * Backing list of adapterGoodPhotos, filled from the detail response.
     */
    private List<BeanGoodsDetailV4.DataBean.DetailBean> contentPhotos = new ArrayList<>();
    /**
     * Filled from the detail response; its size picks how many avatars go into pileLayout.
     */
    private List<BeanGoodsDetailV4.DataBean.PraiseUserInfoBean> praiseList = new ArrayList<>();
    private RecyclerView contentPhoteRecycler;
    private TextView goodsDes;

    private EasyRecyclerView userRecyclerView;
    private  TextView userTitle;
    private TextView userLasttime;
    private RatingBar usedRatingbar2;
    private TextView userIntroduce;
    private TextView userReport;
    private PileLayout pileLayout;
    private  TextView praiseNum;
    private ImageView userImage;

    //命令返回来的数据
    private BeanGoodsDetailV4 detailBean;
    private AdapterGoodPhotos adapterGoodPhotos;
    private AdapterGoodPraise  adapterGoodPraise;
    private RecyclerView praiseRecycler;
    private TextView area;
    private TextView weight;
    private TextView time;


    // true ->有属性 可有多条属性 false -> 只有一条属性无需选择
    private boolean hasAttribute;
    /**
     * Shows the average score in the attribute pane, as parsed from the detail response.
     */
    private RatingBar      usedRatingbar;
    private ImageView      more;
    private RecyclerView   attributeRv;
    private TextView       headPhotos;
    /**
     * Created on each showMorePop call and dismissed in onResume or by the menu items.
     */
    private PopupWindow    mPopWindow;
    /**
     * The "fromDetails" extra. When it is non-null, the cart request carries source ids; when it
     * equals "circle", it also carries the circle id.
     */
    private String fromWhich;
    private AdapterGoodsDetailLike adapterGoodsDetailLike;
    private TextView brand;
    private RelativeLayout aboutpileLayout;
    /**
     * The "from" extra. The value "collection" makes an uncollect send a removal result back and
     * close the screen.
     */
    private String mFrom;
    private RelativeLayout propertyToCircle;
    private LinearLayout usedLayout;
    private TextView experienceL;
    private TextView experienceLine;
    private TextView experienceText;
    private TextView goodsInfText;
    private TextView goodsInfLine;
    private TextView attributeBarLine;
    private TextView attributeTest;
    private RelativeLayout probar;
    private LinearLayout friends_surise_share;
    private TextView attributeLine;
    private LinearLayout attributeTotal;
    private RelativeLayout goodsContentDetail;
    private RelativeLayout goodsContentAttribute;
    private RelativeLayout photos;
    /**
     * Set in initTopData from the detail's isIs_sell. It decides how a collect toggle redraws the
     * header button and whether the more menu shows its collect item.
     */
    private boolean isSell;//是否出售
    private LinearLayout aboutGoods;
    private NestedScrollView nestedScrollView;
    private ImageView back;
    /**
     * Holds a single pane at a time, because both tab listeners call removeAllViews before adding
     * their pane.
     */
    private FrameLayout   contentView;//内容显示区域

    /**
     * @param context
     * @param contentId 详情id
     */
    public static void start(Context context, String contentId, String contenSourseId, String fromDetails,String from) {
        Intent intent = new Intent(context, ActivityNewGoodsDetial.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("contenSourseId", contenSourseId);
        intent.putExtra("fromDetails", fromDetails);
        intent.putExtra("from", from);
        ((Activity) context).startActivityForResult(intent,3000);
    }

    //传入position
    public static void startPosition(Context context, String contentId , int pos,String contenSourseId, String fromDetails,String from) {
        Intent intent = new Intent(context, ActivityNewGoodsDetial.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("contenSourseId", contenSourseId);
        intent.putExtra("fromDetails", fromDetails);
        intent.putExtra("position",pos);
        intent.putExtra("from", from);
        ((Activity)context).startActivityForResult(intent,3000);
    }

    //传入position
    public static void startByFragment(Fragment context, String contentId , int pos,String contenSourseId, String fromDetails,String from) {
        Intent intent = new Intent(context.getActivity(), ActivityNewGoodsDetial.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("position",pos);
        intent.putExtra("contenSourseId", contenSourseId);
        intent.putExtra("fromDetails", fromDetails);
        intent.putExtra("from", from);
        context.startActivityForResult(intent,3000);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_goods_detail_check);
        mContext = this;
        getIntents();
        initView();
        initContentView();
        getData();

    }

    /**
     * Binds the header, tab bar and service views from the activity layout; content panes are
     * handled separately in initContentView.
     */
    private void initView() {

        userImg = (ImageView) findViewById(R.id.head_user_avatar1);
        userName = (TextView) findViewById(R.id.head_user_name1);
        grade = (TextView) findViewById(R.id.head_grade1);
        mainImg = (ImageView) findViewById(R.id.head_mainImg1);
        title = (TextView) findViewById(R.id.head_title1);
        price = (TextView) findViewById(R.id.head_price1);
        headPhotos = (TextView) findViewById(R.id.head_photos1);
        oldPrice = (TextView) findViewById(R.id.head_old_price1);
        collectionIv = (ImageView) findViewById(R.id.head_goods_detail_issell1);
        collectionNum = (TextView) findViewById(R.id.head_goods_detail_collection_num1);
        collection = (LinearLayout) findViewById(R.id.head_goods_detail_collection1);
        buyIv = (ImageView) findViewById(R.id.head_goods_detail_isbuy1);
        buyTv = (TextView) findViewById(R.id.head_goods_detail_buy_tv1);
        buy = (LinearLayout) findViewById(R.id.head_goods_detail_buy1);

        attributeTotal = (LinearLayout) findViewById(R.id.head_attribute_total1);
        attributeLine = (TextView) findViewById(R.id.head_attribute_line1);
        photos = (RelativeLayout) findViewById(R.id.head_photos_total1);

        shareImag = (ImageView) findViewById(R.id.goods_detail_head_share1);

         back = (ImageView) findViewById(R.id.good_detail_v4_back1);
        agree = (TextView) findViewById(R.id.goods_detail_publish_experience_agree);
        disAgree = (TextView) findViewById(R.id.goods_detail_publish_experience_disagree);
         contentView = (FrameLayout) findViewById(R.id.activity_new_goodsdetail_content_view1);
        experience_divide = (TextView) findViewById(R.id.goods_detail_publish_experience_divide);

       more  = (ImageView)findViewById(R.id.good_detail_v4_more1);
       share = (ImageView)findViewById(R.id.good_detail_v4_share1);
       // goodsContentDetail and goodsInfoBar are looked up with the same id, so both fields refer
       // to one view.
       goodsContentDetail = (RelativeLayout) findViewById(R.id.good_v4_goods_detail1);
        goodsContentAttribute = (RelativeLayout) findViewById(R.id.good_v4_goods_attribute1);
        probar = (RelativeLayout) findViewById(R.id.goods_new_details_progress1);
         goodsInfoBar = (RelativeLayout) findViewById(R.id.good_v4_goods_detail1);
        experienceBar = (RelativeLayout) findViewById(R.id.good_v4_goods_experience1);
         attributeBar = (RelativeLayout) findViewById(R.id.good_v4_goods_attribute1);
        nestedScrollView = (NestedScrollView) findViewById(R.id.goods_details_nestscroll1);
        goodsInfText = (TextView) findViewById(R.id.good_v4_goods_info_prompt1);
        goodsInfLine = (TextView) findViewById(R.id.good_v4_goods_info_line1);
        experienceText = (TextView) findViewById(R.id.good_v4_goods_experienc_prompt1);
        experienceLine = (TextView) findViewById(R.id.good_v4_goods_experienc_line1);
        attributeTest = (TextView) findViewById(R.id.good_v4_goods_attribute_prompt1);
        attributeBarLine = (TextView) findViewById(R.id.good_v4_goods_attribute_line1);
        experienceL = (TextView) findViewById(R.id.experience_line1);
        serviceLinear = (LinearLayout) findViewById(R.id.new_goods_detail_linear1);
        // The experience tab starts hidden, and no shown code makes it visible again.
        experienceBar.setVisibility(View.GONE);


         // finish is called without setResult, so the caller receives RESULT_CANCELED for request
         // code 3000.
         back.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 finish();
             }
         });

        serviceLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityNewGoodsDetials_Check.this, Activity_Product_details_promecnService.class));
            }
        });

    }

    /**
     * Inflates both panes, binds their child views into fields, sets up adapters, starts the
     * recommendation request, shows the detail pane by default and wires the two tab buttons.
     */
    private void initContentView() {
        goodsContent  = LayoutInflater.from(mContext).inflate(R.layout.activity_goods_details_content_detail, null);
        goodsAttribute = LayoutInflater.from(mContext).inflate(R.layout.activity_product_property, null);
        firstPraise = (ImageView) goodsContent.findViewById(R.id.head_praise_image);
        praiseMore    = (ImageView) goodsContent.findViewById(R.id.head_praise_more);
        contentPhoteRecycler = (RecyclerView) goodsContent.findViewById(R.id.goods_content_detail_recycler);
        // With nested scrolling off, the photo list scrolls along with the outer NestedScrollView
        // instead of handling the gesture itself.
        contentPhoteRecycler.setNestedScrollingEnabled(false);
        goodsDes = (TextView) goodsContent.findViewById(R.id.goods_content_detail_des);
        ratingBar = (RatingBar) goodsContent.findViewById(R.id.goods_detail_experience_ratingbar);
        pileLayout = (PileLayout) goodsContent.findViewById(R.id.pile_layout);
        aboutpileLayout =(RelativeLayout) goodsContent.findViewById(R.id.about_pilelayouts);
        aboutGoods = (LinearLayout) goodsContent.findViewById(R.id.about_goods);
         // ExperienceTotal comes from the attribute pane and experienceTotal from the detail pane.
         // The two are separate views, and initContentData hides or wires both.
         ExperienceTotal = (LinearLayout) goodsAttribute.findViewById(R.id.product_property_experience_total);
        experienceNum   = (TextView) goodsContent.findViewById(R.id.goods_content_detail_experience_num);
        experienceAvatar = (ImageView) goodsContent.findViewById(R.id.experience_avatar);
        experienceName =(TextView) goodsContent.findViewById(R.id.experience_name);
        experienceTime   = (TextView) goodsContent.findViewById(R.id.experience_times);
        experienceDes    = (TextView) goodsContent.findViewById(R.id.experience_description);
         experienceTotal  = (LinearLayout) goodsContent.findViewById(R.id.goods_content_detail_experience_total);
        experienceTotal.setVisibility(View.GONE);
        // circleNum is bound to the view with the _name id and circleName to the _mun id;
        // initContentData writes the visitor count into circleNum and the circle name into
        // circleName.
        circleNum = (TextView) goodsContent.findViewById(R.id.goods_content_detail_circle_name);
        circleName = (TextView) goodsContent.findViewById(R.id.goods_content_detail_circle_mun);
        toCircle = (RelativeLayout) goodsContent.findViewById(R.id.goods_content_detail_circle);
        likeRecycler     =(EasyRecyclerView) goodsContent.findViewById(R.id.goods_content_detail_like_recycler);
        likeTotal         = (LinearLayout) goodsContent.findViewById(R.id.goods_content_detail_like_total);
        experienceRecycler  =(RecyclerView) goodsContent.findViewById(R.id.experience_recycler);

        LinearLayout layout = (LinearLayout) goodsContent.findViewById(R.id.content_top);
        // topRating and ratingBar resolve to the same RatingBar, so setting either one changes
        // that single view.
        topRating = (RatingBar) goodsContent.findViewById(R.id.goods_detail_experience_ratingbar);
        firstRating     = (RatingBar) goodsContent.findViewById(R.id.experience_rating_bar);
        praiseNum = (TextView) goodsContent.findViewById(R.id.goods_content_detail_praise);

        brand = (TextView) goodsAttribute.findViewById(R.id.product_property_brand);
        area  = (TextView) goodsAttribute.findViewById(R.id.product_property_area);
        weight = (TextView) goodsAttribute.findViewById(R.id.product_property_weight);
        time   = (TextView) goodsAttribute.findViewById(R.id.product_property_time);

        usedLayout = (LinearLayout) goodsAttribute.findViewById(R.id.product_details_used);
        usedRatingbar = (RatingBar) goodsAttribute.findViewById(R.id.attr_goods_detail_experience_ratingbar);
        experienceMore = (TextView) goodsAttribute.findViewById(R.id.attr_experience_num);
        userImage   = (ImageView) goodsAttribute.findViewById(R.id.product_property_image);
        userTitle = (TextView) goodsAttribute.findViewById(R.id.product_property_title);
        userLasttime = (TextView) goodsAttribute.findViewById(R.id.product_property_lasttime);
        userReport = (TextView) goodsAttribute.findViewById(R.id.product_property_report);
        usedRatingbar2 = (RatingBar) goodsAttribute.findViewById(R.id.goods_detail_experience_ratingbar2);
        userIntroduce  = (TextView) goodsAttribute.findViewById(R.id.goods_detail_experience_introduce);
        userRecyclerView = (EasyRecyclerView) goodsAttribute.findViewById(R.id.goods_detail_experience_recyclerview);
        guessLikeLayout = (LinearLayout) goodsAttribute.findViewById(R.id.product_details_guess_liner);
        guessLikeLayout.setVisibility(View.GONE);
        guesslikeRecyclerView = (EasyRecyclerView) goodsAttribute.findViewById(R.id.guessyourlike_recyclerview);
        propertyCircleNum = (TextView) goodsAttribute.findViewById(R.id.goods_content_detail_circle_name2);
        propertyCircleName = (TextView) goodsAttribute.findViewById(R.id.goods_content_detail_circle_mun2);
        propertyToCircle = (RelativeLayout) goodsAttribute.findViewById(R.id.goods_content_detail_circle2);

        // The adapters must exist before getLikeData, because its success callback adds items to
        // adapterGoodsDetailLike.
        initContentAdapter();
        getLikeData();
        // The detail pane is the default. The attribute pane is attached only when its tab is
        // tapped.
        contentView.addView(goodsContent);
        usedLayout.setVisibility(View.GONE);
        likeTotal.setVisibility(View.GONE);

        // Highlights the attribute tab, dims the others and replaces whatever contentView holds
        // with the attribute pane.
        goodsContentAttribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        goodsContentDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsInfText.setTextColor(Color.parseColor("#161616"));
                goodsInfLine.setVisibility(View.VISIBLE);
                attributeTest.setTextColor(Color.parseColor("#777777"));
                attributeBarLine.setVisibility(View.INVISIBLE);
                experienceText.setTextColor(Color.parseColor("#777777"));
                experienceLine.setVisibility(View.INVISIBLE);
                contentView.removeAllViews();
                contentView.addView(goodsContent);
                // Jumps back to the top only when returning to the detail tab; switching to the
                // attribute tab keeps the scroll position.
                nestedScrollView.scrollTo(0,0);
            }
        });

    }

    /**
     * Creates the list adapters. experienceImage serves both the detail pane's image grid and the
     * attribute pane's user grid, and adapterGoodsDetailLike serves both horizontal recommendation
     * lists. Data therefore only has to be added once for both panes.
     */
    private void initContentAdapter() {
        new FullyLinearLayoutManager(mContext);
        adapterGoodPraise = new AdapterGoodPraise(mContext,praiseList);
        adapterGoodPhotos = new AdapterGoodPhotos(mContext,contentPhotos);
        LinearLayoutManager manager = new FullyLinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        contentPhoteRecycler.setLayoutManager(manager);
        contentPhoteRecycler.setAdapter(adapterGoodPhotos);
        experienceImage = new AdapterExperienceImageV4(mContext, commentList);
        experienceImage.setContentiId(contentId);
        // Three columns; the Fully* managers are the project's own classes, used for lists placed
        // inside the scrolling page.
        FullyGridLayoutManager expereinceManager = new FullyGridLayoutManager(mContext, 3);
        experienceRecycler.setLayoutManager(expereinceManager);
        experienceRecycler.setAdapter(experienceImage);
        adapterGoodsDetailLike = new AdapterGoodsDetailLike(mContext);
        LinearLayoutManager likeManager = new LinearLayoutManager(mContext);
        likeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        likeRecycler.setHorizontalScrollBarEnabled(false);
        likeRecycler.setLayoutManager(likeManager);
        likeRecycler.setAdapter(adapterGoodsDetailLike);

        FullyGridLayoutManager expereinceManager1 = new FullyGridLayoutManager(mContext, 3);
        userRecyclerView.setLayoutManager(expereinceManager1);
        userRecyclerView.setAdapter(experienceImage);

        LinearLayoutManager likeManager1 = new LinearLayoutManager(mContext);
        likeManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        likeRecycler.setHorizontalScrollBarEnabled(false);
        guesslikeRecyclerView.setLayoutManager(likeManager1);
        guesslikeRecyclerView.setAdapter(adapterGoodsDetailLike);


    }

    /**
     * Reads the id from the "content_id" key. position defaults to -1 when absent, and the
     * remaining extras are null when absent.
     */
    public void getIntents() {
        Intent intent = getIntent();
        contentId = intent.getStringExtra("content_id");
        list_position = intent.getIntExtra("position", -1);
        fromWhich = intent.getStringExtra("fromDetails");
        contenSourseId = intent.getStringExtra("contenSourseId");
        mFrom = intent.getStringExtra("from");
    }

    /**
     * Loads the goods detail. On success it fills the backing lists, then binds the header and the
     * content panes. A server failure shows the message and closes the screen, while a network
     * error only hides the progress indicator.
     */
    public void getData() {
        VolleyResponseListener<BeanGoodsDetailV4> mResponseListener = new VolleyResponseListener<BeanGoodsDetailV4>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without a logged-in user, an empty login_user_id is sent rather than leaving the
                // key out.
                if (Constant.mUserData == null){
                    params.put("login_user_id", "");
                } else {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("content_id", contentId);
                params.put("is_phone",String.valueOf(1));
                Log.e("wqq", "-----hotTopicparams------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanGoodsDetailV4 bean) {
                probar.setVisibility(View.GONE);
                detailBean = bean;

                // Appends to the existing lists and then notifies the photo adapter, so the
                // adapter redraws from the same list instance it was given.
                contentPhotos.addAll(bean.getData().getDetail());
                adapterGoodPhotos.notifyDataSetChanged();
                // For example, with two multi-angle pictures photosList ends up with 3 paths, and
                // initTopData shows "3张".
                photosList.add(bean.getData().getMain_image().getAbsolute_path());
                for (int i = 0; i < bean.getData().getMultiangle_pictures().size(); i++) {
                    photosList.add(bean.getData().getMultiangle_pictures().get(i).getAbsolute_path());
                }

                // The attribute list is copied only when the goods info and its list are both
                // non-null and non-empty, so attributes stays empty otherwise.
                if (bean.getData().getContent_goods_info() != null && bean.getData().getContent_goods_info().getAttribute_list() != null) {
                    if (bean.getData().getContent_goods_info().getAttribute_list().size() > 0) {
                        attributes.addAll(bean.getData().getContent_goods_info().getAttribute_list());
                    }
                }
                // initTopData runs before initContentData; both dereference detailBean, which is
                // assigned just above.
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
                Log.e("wqq", "=======eeee===details===========: " + error);

            }
        };
        // Tagged with the activity instance itself, and that is the tag onDestroy cancels.
        VolleyRequestManager.add(mContext, BeanGoodsDetailV4.class, mResponseListener).setTag(this);
    }

    //底部数据更新
    public void getLikeData() {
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
                // An empty list hides both recommendation containers; otherwise the items go into
                // the adapter shared by both lists.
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
        // Tagged with TAG rather than with this, so the cancel call in onDestroy does not cover
        // it.
        VolleyRequestManager.add(mContext, BeanContentDetailRecommend.class, mResponseListener).setTag(TAG);
    }

    /**
     * Binds the detail pane and the attribute pane from detailBean: praise avatars, description,
     * the first experience comment, circle info and goods attributes.
     */
    private void initContentData() {

        //内容相关布局
        praiseNum.setText(detailBean.getData().getPraise()+"人喜欢此商品");

        praiseList.addAll(detailBean.getData().getPraise_user_info());
        // More than 10 praisers gives the first 10 avatars plus a trailing more icon; 15 praisers,
        // for example, yields 11 views. From 1 to 10, every avatar is shown, the more arrow is
        // hidden and tapping the pile opens the praise list. Zero hides the related sections.
        if (praiseList.size() > 10) {
            // 采用LayoutInflater的inflate函数添加行布局
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < 10; i++) {
                CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.item_praise, pileLayout, false);
                // Each avatar is loaded as a circle of 26dp square, converted to pixels for the
                // current density.
                GlideUtils.loadCircleImage(mContext, praiseList.get(i).getUser_avatar(), imageView, "", UtilDpOrPx.dip2px(mContext,26),UtilDpOrPx.dip2px(mContext,26));
                pileLayout.addView(imageView);
            }
            CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.item_praise, pileLayout, false);
            Glide.with(this).load(R.drawable.ic_praise_more).into(imageView);
            pileLayout.addView(imageView);
            adapterGoodPraise.notifyDataSetChanged();
        } else if (praiseList.size() > 0 && praiseList.size() <= 10) {
            praiseMore.setVisibility(View.GONE);
            praiseMore.setVisibility(View.GONE);
            // 采用LayoutInflater的inflate函数添加行布局
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < praiseList.size(); i++) {
                CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.item_praise, pileLayout, false);
                GlideUtils.loadCircleImage(mContext, praiseList.get(i).getUser_avatar(), imageView,"", UtilDpOrPx.dip2px(mContext,26), UtilDpOrPx.dip2px(mContext,26));
                pileLayout.addView(imageView);
            }

            pileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ActivityGoodsDetailPraise.class);
                    intent.putExtra("content_id", contentId);
                    startActivity(intent);
                }
            });


        } else if (praiseList.size() == 0) {
            aboutGoods.setVisibility(View.GONE);
            aboutpileLayout.setVisibility(View.GONE);
        }
        //商品描述
        goodsDes.setText(detailBean.getData().getDescription());


        // A comment id of "0" means there is no experience comment, so every experience section in
        // both panes is hidden and no experience listeners are set.
        if (detailBean.getData().getComment_info().getId().equals("0")) {
            experienceTotal.setVisibility(View.GONE);
            ExperienceTotal.setVisibility(View.GONE);
            usedLayout.setVisibility(View.GONE);
            experienceLine.setVisibility(View.GONE);
            experienceBar.setVisibility(View.GONE);
            experienceL.setVisibility(View.GONE);
        } else {
            experienceTotal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUseExperienceList.start(mContext, contentId, detailBean.getData().getDescription(), detailBean.getData().getTitle(),detailBean.getData().getMain_image().getAbsolute_path());
                }
            });

            ExperienceTotal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUseExperienceList.start(mContext, contentId, detailBean.getData().getDescription(), detailBean.getData().getTitle(),detailBean.getData().getMain_image().getAbsolute_path());
                }
            });

            GlideUtils.loadCircleImage(mContext, detailBean.getData().getComment_info().getUser_info().getUser_avatar(),experienceAvatar,"", UtilDpOrPx.dip2px(mContext,28),UtilDpOrPx.dip2px(mContext,28));
            experienceNum.setText("查看全部" + detailBean.getData().getComment_count() + "条");
            experienceName.setText(detailBean.getData().getComment_info().getUser_info().getUser_name());
            experienceTime.setText(detailBean.getData().getComment_info().getFormat_time());
            experienceDes.setText(detailBean.getData().getComment_info().getComment());
            // Float.valueOf throws NumberFormatException if the score string is not numeric, and
            // null input throws as well.
            topRating.setRating(Float.valueOf(detailBean.getData().getAvg_pin_point()));
            firstRating.setRating(Float.valueOf(detailBean.getData().getComment_info().getPin_point()));
            // No comment images means the image grid is hidden; otherwise the adapter gets the
            // goods image, description and title before the images are added.
            if (detailBean.getData().getComment_image_info().size() == 0) {
                experienceRecycler.setVisibility(View.GONE);
            } else {
                experienceImage.setUtl(detailBean.getData().getMain_image().getAbsolute_path(),detailBean.getData().getDescription(), detailBean.getData().getTitle());
                commentList.addAll(detailBean.getData().getComment_image_info());
                experienceImage.notifyDataSetChanged();
            }
            experienceAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the user's own page when the commenter is the logged-in user;
                    // otherwise it opens that commenter's profile.
                    if (Constant.mUserData != null && detailBean.getData().getComment_info().getUser_id().equals(Constant.mUserData.id)) {
                        Intent edite = new Intent(mContext, ActivitySelf.class);
                        startActivity(edite);
                    } else {
                        OtherPeopleActivity.startOtherPeopleActivity(mContext,detailBean.getData().getComment_info().getUser_id());
                    }
                }
            });
            GlideUtils.loadCircleImage(mContext, detailBean.getData().getComment_info().getUser_info().getUser_avatar(), userImage,"", UtilDpOrPx.dip2px(mContext,28),UtilDpOrPx.dip2px(mContext,28));
            userTitle.setText(detailBean.getData().getComment_info().getUser_info().getUser_name());
            userLasttime.setText(detailBean.getData().getComment_info().getFormat_time());
            userIntroduce.setText(detailBean.getData().getComment_info().getComment());
            experienceMore.setText("查看全部"+detailBean.getData().getComment_count()+"条");
            Log.e("tag","-------getAvg_pin_point----------" + detailBean.getData().getAvg_pin_point());
            usedRatingbar.setRating(Float.valueOf(detailBean.getData().getAvg_pin_point()));
            usedRatingbar2.setRating(Float.valueOf(detailBean.getData().getComment_info().getPin_point()));

            // This second block clears commentList before adding, so the list ends with each image
            // once. For example, with 3 images, the first addAll gives 3, the clear gives 0 and
            // this addAll gives 3 again.
            if (detailBean.getData().getComment_image_info().size() == 0) {
                experienceRecycler.setVisibility(View.GONE);
                userRecyclerView.setVisibility(View.GONE);
            } else {
                experienceImage.setUtl(detailBean.getData().getMain_image().getAbsolute_path(),detailBean.getData().getDescription(), detailBean.getData().getTitle());
                commentList.clear();
                commentList.addAll(detailBean.getData().getComment_image_info());
                experienceImage.notifyDataSetChanged();
            }
        }



        //用户头像跳转
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.mUserData != null && detailBean.getData().getComment_info().getUser_id().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(mContext, ActivitySelf.class);
                    startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(mContext,detailBean.getData().getComment_info().getUser_id());
                }
            }
        });


        // Both panes show the same circle name, visitor count and tap-through to the circle home
        // page.
        circleName.setText("来自“"+detailBean.getData().getEncircle_info().getName()+"”圈子");
        circleNum.setText("有"+detailBean.getData().getEncircle_info().getAccess_count()+"个小伙伴浏览过~");
        toCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleHomeActivity.start(mContext,detailBean.getData().getEncircle_info().getId());
            }
        });

        propertyCircleName.setText("来自“"+detailBean.getData().getEncircle_info().getName()+"”圈子");
        propertyCircleNum.setText("有"+detailBean.getData().getEncircle_info().getAccess_count()+"个小伙伴浏览过~");
        propertyToCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CircleHomeActivity.start(mContext,detailBean.getData().getEncircle_info().getId());
            }
        });

        // Fills the attribute pane's brand, origin, weight and delivery-time rows.
        brand.setText(detailBean.getData().getContent_goods_info().getBrand());
        area.setText(detailBean.getData().getContent_goods_info().getPlace_origin());
        weight.setText(detailBean.getData().getContent_goods_info().getGoods_weight());
        time.setText(detailBean.getData().getContent_goods_info().getFormat_delivery_time());

    }

    /**
     * Binds the header from detailBean: poster avatar and name, a main image sized to the screen,
     * title, price, the sharing-split text, attribute visibility, the approve buttons, the service
     * row and the collect or want button.
     */
    private void initTopData() {

        // 负责人头像
        GlideUtils.loadCircleImage(mContext, detailBean.getData().getUser_info().getUser_avatar(), userImg,"", UtilDpOrPx.dip2px(mContext,30),UtilDpOrPx.dip2px(mContext,30));
        userName.setText(detailBean.getData().getUser_info().getUser_name());

        // 主图动态调整宽高
        int screenW = WindowUtils.getScreenWith(mContext);
        double pr = 1.1347305389221556;
        // Height is the screen width divided by pr, truncated by the int cast; a 1080px-wide
        // screen, for example, gives 1080/1.1347… ≈ 951.8, so the image is 1080×951.
        double imageH = screenW/pr;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenW, (int) imageH);
        mainImg.setLayoutParams(params);
        GlideUtils.loadImage(mContext, detailBean.getData().getMain_image().getAbsolute_path(), mainImg,"",screenW, (int) imageH);
        headPhotos.setText(photosList.size()+"张");

        title.setText(detailBean.getData().getTitle());
        // Price text is the yuan sign followed by the price string as received.
        price.setText("￥"+detailBean.getData().getContent_goods_info().getPrice());
        // Only the strike-through paint flag is set on oldPrice.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        grade.setText("Lv "+String.valueOf(detailBean.getData().getUser_info().getLv()));
        experience_divide.setText("圈主得分成"+detailBean.getData().getContent_goods_info().getEncircle_moderator_rebate()+"%,分享者的分成"+detailBean.getData().getContent_goods_info().getContributor_rebate()+"%");

        // Is_sell "1" shows the attribute row. The check below can still hide it: for example,
        // Is_sell "1" with an empty or null attribute list ends hidden.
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

        // Agree sends "1" and disagree sends "0", each with the circle id and contentId;
        // agreeSellGood closes the screen on success.
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeSellGood(detailBean.getData().getEncircle_info().getId(),contentId,String.valueOf(1));
            }
        });

        disAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeSellGood(detailBean.getData().getEncircle_info().getId(),contentId,String.valueOf(0));
            }
        });

        //服务保障
        if (detailBean.getData().getUser_info().getGuarantee() == 0){
            serviceLinear.setVisibility(View.GONE);
        } else {
            serviceLinear.setVisibility(View.VISIBLE);
        }

        userImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the poster id with the logged-in user to choose between the user's own
                // page and the poster's profile.
                if (Constant.mUserData != null && detailBean.getData().getSend_user().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(mContext, ActivitySelf.class);
                    startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(mContext,detailBean.getData().getSend_user());
                }
            }
        });

        photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityFullScreen.class);
                // The cast works because photosList was created as an ArrayList.
                intent.putStringArrayListExtra("photos", (ArrayList<String>) photosList);
                startActivity(intent);
            }
        });

        mainImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ActivityFullScreen.class);
                intent.putStringArrayListExtra("photos", (ArrayList<String>) photosList);
                startActivity(intent);
            }
        });

        // When the goods are not for sale, the button shows the want count and the "请求销售" label.
        // When they are for sale, it reflects is_collect: 0 shows the count with the collect icon,
        // and anything else shows the collected style.
        if (!detailBean.getData().isIs_sell()) {
            isSell = false ;
            collectionIv.setVisibility(View.GONE);
            collectionNum.setText(detailBean.getData().getWant_count()+"人 想要");
            buyIv.setVisibility(View.GONE);
            buyTv.setText("请求销售");
        } else {
            isSell = true;
            // 顶部收藏显示
            if (detailBean.getData().getIs_collect() == 0) {
                collectionIv.setVisibility(View.VISIBLE);
                collectionNum.setText(detailBean.getData().getCount_collect()+ "人收藏");
                collectionNum.setTextColor(Color.parseColor("#ffffff"));
                collection.setBackgroundResource(R.drawable.frame_ffae00);
            } else {
                collectionNum.setText("已收藏");
                //设置顶部收藏button 的颜色
                collectionNum.setTextColor(Color.parseColor("#777777"));
                collection.setBackgroundResource(R.drawable.frame_dfe3e9);
                collectionIv.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Shows a share popup anchored to v, with five share buttons that all use MyOnClickListener.
     * When the popup is dismissed, the mask view added by UtilsShowWindow is removed.
     */
    private void shareCentent(View v) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.home_share, null);
        wx_share = (LinearLayout) inflate.findViewById(R.id.wx_share);
        qq_share = (LinearLayout) inflate.findViewById(R.id.qq_share);
        friends_surise_share = (LinearLayout) inflate.findViewById(R.id.friends_surise_share);
        qq_zoon_share       = (LinearLayout) inflate.findViewById(R.id.qq_zoon_share);
        sina_share         = (LinearLayout) inflate.findViewById(R.id.sina_share);
        wx_share.setOnClickListener(MyOnClickListener);
        qq_share.setOnClickListener(MyOnClickListener);
        friends_surise_share.setOnClickListener(MyOnClickListener);
        qq_zoon_share.setOnClickListener(MyOnClickListener);
        sina_share.setOnClickListener(MyOnClickListener);
        UtilsShowWindow.showNoticePop(mContext, inflate, v, "#ffffff", ViewGroup.LayoutParams.WRAP_CONTENT, true);
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();
            }
        });
    }

    private LinearLayout wx_share;
    private LinearLayout qq_share;
    private LinearLayout qq_zoon_share;
    private LinearLayout sina_share;
    /**
     * Dispatches on the tapped share button's id to the matching SHARE_MEDIA platform. Each branch
     * is gated by isFastClicl(1000), and detailBean must already be loaded, because the title and
     * description are read from it first.
     */
    View.OnClickListener MyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String drtle = detailBean.getData().getTitle();
            String s = detailBean.getData().getDescription();

            switch (v.getId()) {
                case R.id.wx_share:
                    if (!isFastClicl(1000)) {
                        share1(SHARE_MEDIA.WEIXIN, drtle, s);
                    }
                    break;
                case R.id.qq_share:
                    if (!isFastClicl(1000)) {
                        share1(SHARE_MEDIA.QQ, drtle, s);
                    }
                    break;
                case R.id.friends_surise_share:
                    if (!isFastClicl(1000)) {
                        share1(SHARE_MEDIA.WEIXIN_CIRCLE, drtle, s);
                    }
                    break;
                case R.id.qq_zoon_share:
                    if (!isFastClicl(1000)) {
                        share1(SHARE_MEDIA.QZONE, drtle, s);
                    }
                    break;
                case R.id.sina_share:
                    if (!isFastClicl(1000)) {
                        share1(SHARE_MEDIA.SINA, drtle, s);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns true if less than the interval has passed since the last accepted click, and in that
     * case does not move lastClickTime. With last = 10000, a call at 10500 returns true; a call at
     * 11200 returns false and sets last to 11200. The first call returns false because
     * lastClickTime starts at 0.
     */
    public static boolean isFastClicl(long ClickIntervalTime) {
        long ClickingTime = System.currentTimeMillis();
        if (ClickingTime - lastClickTime < ClickIntervalTime) {
            return true;
        }
        lastClickTime = ClickingTime;
        return false;
    }


    private UMImage umImage;

    /**
     * Shares the goods through ShareAction. If no goods share path is cached in ShareUrl, the
     * share-URL config is requested first. The link is DOMAIN, then the path, then the goods id,
     * then an optional user_id. An empty name falls back to the description as the title, and an
     * empty description falls back to a fixed phrase as the text.
     */
    public void share1(final SHARE_MEDIA display, final String name, final String describing) {
        if (ShareUrl.getGoods() == null) {
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {
                @Override
                public void configParams(Map<String, String> params) {

                }

                @Override
                public void onSuccessResponse(final Context context, BeanGetShareUrl bean) {
                    String baseId;
                    // user_id is added to the link only for a logged-in user; anonymous shares end
                    // at the goods id.
                    if (Constant.mUserData == null) {
                        baseId = "";
                    } else {
                        baseId = "&user_id=" + Constant.mUserData.id;
                    }
                    umImage = new UMImage(context, detailBean.getData().getMain_image().getAbsolute_path());
                    // split("\\{")[0] keeps the text before the first brace, so a template like
                    // "goods?id={id}" becomes "goods?id=" and the goods id is then appended to it.
                    new ShareAction((Activity) context).setPlatform(display)
                            .withTargetUrl(URLConstant.DOMAIN +
                                    bean.getData().getShare().getGoods().getUrl().split("\\{")[0] + detailBean.getData().getId() + baseId)
                            .withTitle(TextUtils.isEmpty(name) ? describing : name)
                            .withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing)
                            .withMedia(umImage)
                            .setCallback(umShareListener).share();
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

            VolleyRequestManager.add(mContext, BeanGetShareUrl.class, mResponseListener).setTag(TAG);
        } else {
            String baseId;
            if (Constant.mUserData == null) {
                baseId = "";
            } else {
                baseId = "&user_id=" + Constant.mUserData.id;
            }
            Log.e("tag", "------baseId-------" + ShareUrl.getGoods());
            umImage = new UMImage(mContext, detailBean.getData().getMain_image().getAbsolute_path());
            // The cached path is used as it is, with no brace trimming, before the goods id and
            // user part are appended.
            new ShareAction((Activity) mContext).setPlatform(display)
                    .withTargetUrl(URLConstant.DOMAIN + ShareUrl.getGoods() + detailBean.getData().getId() + baseId)
                    .withTitle(TextUtils.isEmpty(name) ? describing : name)
                    .withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing)
                    .withMedia(umImage)
                    .setCallback(umShareListener).share();

        }
    }

    /**
     * A successful share reports the platform for contentId through ShareStatistics and shows a
     * toast; an error or a cancel only shows a toast.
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
     * 属性选择的popupWindow
     */
    private void showAttribute() {
        // A one-element array, so the item click listener can record the chosen attribute id while
        // the local stays effectively final for the inner classes.
        final String[] attribute = {null};
        final WindowManager systemService = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        View popupView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.good_detail_attribute_popup, null);
        attributeRv = (RecyclerView) popupView.findViewById(R.id.good_attribute_recycler);
        final AdapterGoodAttribute adapterGoodAttribute = new AdapterGoodAttribute(mContext);
        TfFlowLayoutManager manager = new TfFlowLayoutManager();
        attributeRv.setAdapter(adapterGoodAttribute);
        attributeRv.setLayoutManager(manager);
        adapterGoodAttribute.addAll(attributes);

        final TextView title = (TextView) popupView.findViewById(R.id.good_attribute_title);
        TextView des = (TextView) popupView.findViewById(R.id.good_attribute_des);
        TextView textView = (TextView) popupView.findViewById(R.id.good_attribute_text);
        TextView price = (TextView) popupView.findViewById(R.id.good_attribute_price);
        ImageView image = (ImageView) popupView.findViewById(R.id.good_attribute_imag);

        TextView remove = (TextView) popupView.findViewById(R.id.good_attribute_remove);
        TextView add = (TextView) popupView.findViewById(R.id.good_attribute_add);
        TextView addshop = (TextView) popupView.findViewById(R.id.good_attribute_addshop);

        TextView buy = (TextView) popupView.findViewById(R.id.good_attribute_buy);

        final TextView num = (TextView) popupView.findViewById(R.id.good_attribute_num);
        if (!hasAttribute) {
            textView.setVisibility(View.GONE);
            attributeRv.setVisibility(View.GONE);
        }
        UtilsShowPopup.showBottomPopup(mContext, getWindow(), popupView, findViewById(R.id.new_good_detail_total1));
        num.setText(numTotal);
        title.setText(detailBean.getData().getTitle());
        des.setText(detailBean.getData().getDescription());
        price.setText("￥" + detailBean.getData().getContent_goods_info().getPrice());
        GlideUtils.loadImage(mContext, detailBean.getData().getMain_image().getAbsolute_path(), image,"",UtilDpOrPx.dip2px(mContext,80),UtilDpOrPx.dip2px(mContext,80));
        adapterGoodAttribute.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Marks every attribute "no", then the tapped one "yes", and reloads the adapter
                // from attributes so the highlight changes; the quantity resets to 1.
                for (int i = 0; i < adapterGoodAttribute.getAllData().size(); i++) {
                    attributes.get(i).setSelect("no");
                }
                attributes.get(position).setSelect("yes");
                attribute[0] = attributes.get(position).getId();
                adapterGoodAttribute.clear();
                adapterGoodAttribute.addAll(attributes);
                num.setText(String.valueOf(1));
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the quantity shown in num and adds 1 to it.
                num.setText(String.valueOf(Integer.parseInt(num.getText().toString())+1));
            }
        });
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements only from 2 upwards, so the quantity never falls below 1; at 1 a
                // toast is shown instead.
                if (Integer.parseInt(num.getText().toString()) >= 2){
                    num.setText(String.valueOf(Integer.parseInt(num.getText().toString())-1));
                } else {
                    UtilsToast.showToast(mContext, "不能再减了");
                }

            }
        });
        addshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans for the item marked "yes"; if several were marked, the last one wins. It
                // stays -1 when nothing is selected.
                int position= -1;
                for (int i = 0; i < adapterGoodAttribute.getAllData().size(); i++) {
                    if (attributes.get(i).getSelect() != null) {
                        if (attributes.get(i).getSelect().equals("yes")) {
                            position= i;
                        }
                    }

                }

                if (!hasAttribute) {
                    if (Integer.parseInt(num.getText().toString()) <= 0) {
                        UtilsToast.showToast(mContext,"请填写数量");
                    } else {
                        Log.e("tag", "------num--------" + num.getText().toString());
                        // Without attributes, a null attribute id is passed, and requestAddToCart
                        // turns it into "0".
                        requestAddToCart(null,num.getText().toString());
                    }
                } else {
                   if (position != -1) {
                       if (Integer.parseInt(num.getText().toString()) <= 0) {
                           UtilsToast.showToast(mContext,"请填写数量");
                       } else {
                           Log.e("tag", "------num--------" + num.getText().toString());
                           // The cart request uses the selected item's attribute_key, while the
                           // buy path uses the id stored in attribute[0].
                           requestAddToCart(attributes.get(position).getAttribute_key(),num.getText().toString());
                       }
                   }else {
                        UtilsToast.showToast(mContext, "请选择规格");
                    }

                }

            }
        });

        // Same selection and quantity checks as the cart button, but it opens ConfirmOrderActivity
        // with NowPay true, passing an empty attribute_id when the goods have no attributes.
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position= -1;
                for (int i = 0; i < adapterGoodAttribute.getAllData().size(); i++) {
                    if (attributes.get(i).getSelect() != null) {
                        if (attributes.get(i).getSelect().equals("yes")) {
                            position= i;
                        }
                    }

                }

                if (!hasAttribute) {
                    if (Integer.parseInt(num.getText().toString()) <= 0) {
                        UtilsToast.showToast(mContext,"请填写数量");
                    } else {
                        Log.e("tag", "------num--------" + num.getText().toString());
                        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                        intent.putExtra("goodsId",detailBean.getData().getId());
                        intent.putExtra("attribute_id","");
                        intent.putExtra("number",num.getText().toString());
                        intent.putExtra("NowPay",true);
                        mContext.startActivity(intent);
                    }
                } else {
                    if (position != -1) {
                        if (Integer.parseInt(num.getText().toString()) <= 0) {
                            UtilsToast.showToast(mContext,"请填写数量");
                        } else {
                            Log.e("tag", "------num--------" + num.getText().toString());
                            // attribute[0] holds the id of the item tapped most recently in this
                            // popup.
                            String attributeGoodId = attribute[0];
                            Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                            intent.putExtra("goodsId",detailBean.getData().getId());
                            intent.putExtra("attribute_id",attributeGoodId);
                            intent.putExtra("number",num.getText().toString());
                            intent.putExtra("NowPay",true);
                            mContext.startActivity(intent);
                        }
                    }else {
                        UtilsToast.showToast(mContext, "请选择规格");
                    }

                }
            }
        });


    }
    //收藏
    private void collection() {
        View view  = LayoutInflater.from(mContext).inflate(R.layout.distribution_popupview, null);
        ImageView close = (ImageView) view.findViewById(R.id.distribution_close);
        ImageView image = (ImageView) view.findViewById(R.id.distribution_image);
        TextView  wantNum = (TextView) view.findViewById(R.id.distribution_want_num);
        TextView  finish =(TextView) view.findViewById(R.id.distribution_finish);
        final EditText num =(EditText) view.findViewById(R.id.distribution_num);
        wantNum.setText(detailBean.getData().getWant_count());

        // 主图动态调整宽高
        int imageW = WindowUtils.getScreenWith(mContext)-UtilDpOrPx.dip2px(mContext,20);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageW, imageW);
        image.setLayoutParams(params);
        UtilsShowPopup.showBottomPopup(mContext, ((Activity) mContext).getWindow(), view, buy);
        GlideUtils.loadImage(mContext,detailBean.getData().getMain_image().getAbsolute_path(),image,"",imageW,imageW);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowPopup.popupWindow != null ) {
                    UtilsShowPopup.popupWindow.dismiss();
                }
            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only checks that the field is not empty; the text is sent unparsed.
                if (num.getText().length()>0) {
                    setDistribution(contentId,num.getText().toString());
                } else {
                    UtilsToast.showToast(mContext, "请输入分销数量");
                }
            }
        });
    }

    /**
     * Posts the estimated count for contentId. Parameters are added only when contentId is
     * non-null, and this requires a logged-in user because mUserData.id is read without a check.
     * Every outcome dismisses the shared bottom popup.
     */
    private void setDistribution(final String contentId, final String num) {
        VolleyResponseListener<BeanSetDistribution> mResponseListener = new VolleyResponseListener<BeanSetDistribution>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (contentId != null) {
                    params.put("content_id",contentId);
                    params.put("login_user_id",Constant.mUserData.id);
                    params.put("estimate_count",num);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanSetDistribution bean) {
                if (UtilsShowPopup.popupWindow != null ) {
                    UtilsShowPopup.popupWindow.dismiss();
                }
                // After a successful distribution, uncollected goods are collected first, and that
                // request's success shows the dialog; already-collected goods show the dialog at
                // once.
                if (detailBean.getData().getIs_collect() == 0) {
                    collectDetailsFrom();
                } else {
                    collectionPopUps();
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(mContext,failMsg);
                if (UtilsShowPopup.popupWindow != null ) {
                    UtilsShowPopup.popupWindow.dismiss();
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (UtilsShowPopup.popupWindow != null ) {
                    UtilsShowPopup.popupWindow.dismiss();
                }
            }
        };
        VolleyRequestManager.add(mContext,BeanSetDistribution.class,mResponseListener).setTag(TAG);
    }

    /**
     * 进入请求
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
        VolleyRequestManager.add(mContext, BeanCollectionDetail.class, mResponseListener).setTag(TAG);
    }


    //收藏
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
                // 通过个人中心进入-》取消收藏 ，返回上一页面
                if (mFrom != null &&  mFrom.equals("collection") && detailBean.getData().getIs_collect() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("remove", list_position);
                    setResult(1002, intent);
                    finish();
                }else {
                    // For goods that are for sale, the header button is redrawn in its new state.
                    // Otherwise only the flag flips, with a toast when it becomes collected.
                    if (isSell) {
                        if (detailBean.getData().getIs_collect() == 1) {
                            detailBean.getData().setIs_collect(0);
                            collectionIv.setVisibility(View.VISIBLE);
                            collectionNum.setText(detailBean.getData().getCount_collect() + "人收藏");
                            collectionNum.setTextColor(Color.parseColor("#ffffff"));
                            collection.setBackgroundResource(R.drawable.frame_ffae00);

                        } else {
                            UtilsToast.showToast(mContext, "已收藏到个人中心");
                            detailBean.getData().setIs_collect(1);
                            collectionNum.setText("已收藏");
                            //设置顶部收藏button 的颜色
                            collectionNum.setTextColor(Color.parseColor("#777777"));
                            collection.setBackgroundResource(R.drawable.frame_dfe3e9);
                            collectionIv.setVisibility(View.GONE);

                        }
                    }else {
                        if (detailBean.getData().getIs_collect() == 0) {
                            detailBean.getData().setIs_collect(1);
                            UtilsToast.showToast(mContext, "已收藏到个人中心");
                        } else {
                            detailBean.getData().setIs_collect(0);
                        }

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
        VolleyRequestManager.add(mContext, BeanCollectionDetail.class, mResponseListener).setTag(TAG);
    }

    //收藏弹框
    private void collectionPopUps() {
        final Dialog dialog = new Dialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.text_dialog, null);
        dialog.setContentView(view);
        TextView title  = (TextView) view.findViewById(R.id.shop_share_dialog_title);
        TextView  know = (TextView) view.findViewById(R.id.shop_share_dialog_know);
        title.setText("商品已收藏到个人中心，开售了会通知你哦");
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    //取消点赞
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
        VolleyRequestManager.add(mContext, BeanContentPraiseCancle.class, mResponseListener).setTag(TAG);
    }

    //点赞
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
        VolleyRequestManager.add(mContext, BeanContentPraise.class, mResponseListener).setTag(TAG);
    }

    /**
     * 添加想要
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
                // Shows the server's want count plus one; for example, "7" becomes "8人 想要".
                // detailBean's count is not changed.
                collectionNum.setText(Integer.parseInt(detailBean.getData().getWant_count())+1+"人 想要");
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
        VolleyRequestManager.add(mContext, BeanAddGoodWant.class, mResponseListener).setTag(TAG);
    }

    /**
     * 添加购物车
     */
    private void requestAddToCart(final String attributeId, final String num) {
        VolleyResponseListener<BeanAddToCart> mResponseListener = new VolleyResponseListener<BeanAddToCart>() {
            @Override
            public void configParams(Map<String, String> params) {

                if (Constant.mUserData != null) {
                    // When fromWhich is set, the source ids come from this content and its poster,
                    // and source_encircle_id is added only when fromWhich is "circle". When
                    // fromWhich is null, every source field is "0".
                    if (fromWhich != null) {
                        params.put("login_user_id", Constant.mUserData.id);
                        params.put("content_id",contentId);
                        if (fromWhich.equals("circle")) {
                            params.put("source_encircle_id",mCircleId);
                        }
                        goodsInfos.clear();
                        GoodsInfo goodsInfo = new GoodsInfo();
                        goodsInfo.content_id = contentId;
                        goodsInfo.number = num;
                        goodsInfo.source_content_id = contenSourseId;
                        goodsInfo.source_content_layered_user_id = detailBean.getData().getUser_info().getId();
                        goodsInfo.source_send_content_user_id = detailBean.getData().getUser_info().getId();
                        if (attributeId == null) {
                            goodsInfo.attribute_id ="0";
                        } else {
                            goodsInfo.attribute_id = attributeId;
                        }
                        goodsInfos.add(goodsInfo);
                        params.put("attribute_id", gson.toJson(goodsInfos));
                    }  else {
                        params.put("login_user_id", Constant.mUserData.id);
                        params.put("content_id",contentId);
                        goodsInfos.clear();
                        GoodsInfo goodsInfo = new GoodsInfo();
                        goodsInfo.content_id = contentId;
                        goodsInfo.number = num;
                        goodsInfo.source_content_id = "0";
                        goodsInfo.source_content_layered_user_id = "0";
                        goodsInfo.source_send_content_user_id = "0";
                        if (attributeId == null) {
                            goodsInfo.attribute_id ="0";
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


                // A non-null response opens the cart screen with the poster id and content id.
                if (bean != null) {
                    Intent intent = new Intent(mContext, ShoppingMainActivity.class);
                    intent.putExtra("sendUser",detailBean.getData().getUser_info().getId());
                    intent.putExtra("sendContentId",contentId);
                    startActivity(intent);
                }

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
        VolleyRequestManager.add(mContext, BeanAddToCart.class, mResponseListener).setTag(TAG);
    }

    //更多的popup_view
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
            v_delete.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopWindow.dismiss();
                    deteleGoods();
                }
            });
        } else {
            v_delete.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
        }
        // The label follows is_collect: 0 shows collect and any other value shows uncollect.
        if (detailBean.getData().getIs_collect() == 0) {
            collect.setText("收藏");
        } else {
            collect.setText("取消收藏");
        }

        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectDetails();
                mPopWindow.dismiss();
            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(mContext, ActivityCircleReport.class);
                intent.putExtra("contentId",contentId);
                mContext.startActivity(intent);
            }
        });

        want_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ActivityPersonalResponse.class);
                startActivity(intent);
            }
        });
        mPopWindow = new PopupWindow(popupView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.showAsDropDown(more);

        // The window is dimmed only if the popup actually appeared.
        if (mPopWindow.isShowing()) {
            backgroundAlpha(0.25f);
        }
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Asks for confirmation; the delete request is sent only from executeEvent, which the dialog
     * utility runs on the confirm button.
     */
    private void deteleGoods() {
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

    /**
     * Deletes the content for the logged-in user. On success it returns result 3001 with the list
     * position under "remove", so the caller can drop that row, and closes.
     */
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
                UtilsToast.showToast(context, "删除成功");
                Intent intent = new Intent();
                intent.putExtra("remove",list_position);
                setResult(3001, intent);
                ActivityNewGoodsDetials_Check.this.finish();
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
        VolleyRequestManager.add(mContext, BeanDeleteGoods.class, mResponseListener).setTag(TAG);
    }

    /**
     * Changes the alpha of this activity's whole window; 1f restores the normal look.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UtilsShowPopup.popupWindow != null) {
            UtilsShowPopup.popupWindow.dismiss();
        }

        if (UtilsShowWindow.mPopupWindow != null) {
            if(UtilsShowWindow.mPopupWindow.isShowing()) {
                UtilsShowWindow.dismissPop();
            }
        }

        if (mPopWindow != null) {
            if (mPopWindow.isShowing()) {
                mPopWindow.dismiss();
            }
        }

    }

    /**
     * 同意卖 接口请求
     *
     * @param encircleId
     * @param contentId
     */
    private void agreeSellGood(
    final String encircleId,
    final String contentId,
     final String isAgree) {

        // Posts the approve or reject decision; isAgree is "1" or "0" from the two buttons.
        // Parameters are filled only for a logged-in user, and success shows a toast and closes
        // the screen.
        VolleyRequestManager.add(mContext, BeanAgreeGoodSell.class, new VolleyResponseListener<BeanAgreeGoodSell>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id",Constant.mUserData.id);
                    params.put("encircle_id",encircleId);
                    params.put("content_id",contentId);
                    params.put("is_agerr",isAgree);

                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanAgreeGoodSell response) {
                UtilsToast.showToast(mContext, "操作成功");
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(mContext, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(mContext, error.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 7001 && resultCode == 7002){
            getData();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
