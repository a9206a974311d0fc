/*
 * Shows one goods listing, fetched by content id, and lets the viewer buy it, add it to the cart,
 * like, collect, share, report, delete or comment on it. onCreate binds the views, reads the
 * launch extras and sets up three horizontal lists. It then queues the detail, recommendation and
 * first-page comment requests back to back, without waiting on each other. The detail response
 * fills the header, picks the buy bar or the want bar, and starts the seller-posts and
 * coin-discount requests. Most actions are Volley requests whose listeners write into shared
 * fields such as beanDetailsBody, isPraised, mPraiseNumber, isCollect and the reply state
 * (isComment, parentId, relay_id, order_id), and many handlers read beanDetailsBody or mUserId, so
 * they assume the detail response has already arrived.
 */
package com.garmeza.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.garmeza.R;
import com.garmeza.adapter.home.AdapterDetailsAttributes;
import com.garmeza.adapter.home.AdapterGoodsDetailsPraise;
import com.garmeza.adapter.home.AdapterItemDetailsRecycler;
import com.garmeza.adapter.home.AdapterPublishRecycler;
import com.garmeza.app.circle.ActivityCircleReport;
import com.garmeza.app.circle.ActivityFullScreen;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetailCommen;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.home.GetUserInformation;
import com.garmeza.app.login.LoginUtils;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.personal.ActivityPersonalResponse;
import com.garmeza.bean.BeanAddGoodWant;
import com.garmeza.bean.BeanDeleteGoods;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.ShareStatistics;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanCollectionDetail;
import com.garmeza.bean.http.BeanCommentSpcContent;
import com.garmeza.bean.http.BeanContentDetailRecommend;
import com.garmeza.bean.http.BeanContentDetailRecommendItem;
import com.garmeza.bean.http.BeanGetCommentList;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.BeanUserPinBi;
import com.garmeza.bean.http.BeanUserPutContent;
import com.garmeza.bean.http.BeanUserPutContentItem;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.feature.BeanCommentContent;
import com.garmeza.bean.http.feature.BeanContentPraise;
import com.garmeza.bean.http.feature.BeanContentPraiseCancle;
import com.garmeza.bean.http.home.BeanDeleteComment;
import com.garmeza.bean.http.home.BeanDetailsBody;
import com.garmeza.bean.http.shoppingbean.BeanAddToCart;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.customview.FullyLinearLayoutManager;
import com.garmeza.customview.MyscrollviewRv;
import com.garmeza.dialog.DialogWithYesOrNoUtils;
import com.garmeza.pinyiim.activity.GarmeZaConversationActivity;
import com.garmeza.util.GlideCircleTransform;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsPhoneAuthority;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityGoodsDetial extends BaseContentActivity {
    /**
     * Two bottom bars inflated in initBottomView. The detail response adds exactly one of them to
     * goodsDetailBuy: forSale (the want button) when the item is not on sale, sale (buy and add to
     * cart) when it is.
     */
    private View forSale;
    private View sale;
    private TextView want;
    private RelativeLayout peigou;
    private RelativeLayout circle;
    private RelativeLayout comment;
    private TextView pinbi;
    private UMImage umImage;
    /**
     * Local like state. likeDisplay seeds it from the server's is_praised, and clickLike flips it
     * before the server answers, so it can briefly run ahead of the request result.
     */
    private boolean isPraised;
    private Context context;
    private ImageView mButton;

    private RelativeLayout goods_details_title;
    private LinearLayout ll_you_like;
    private TextView mAll;
    private ImageView mHeader;
    private TextView myName;
    private TextView mAttribute;
    private TextView mPhotoSize;
    private RelativeLayout mRlAttribute;
    private TextView myDescription;
    private View viewDescription;
    private RecyclerView mPublish;
    private LinearLayout myRlBottom;
    @Bind(R.id.good_detail_comment_content)
    EditText goodDetailCommentContent;
    /**
     * Id of the chosen goods attribute. The detail response presets it to the first attribute and
     * a pick in the attribute popup replaces it. While it is still null, the cart payload sends
     * "0" instead.
     */
    private String attributeId;
    private PopupWindow mPopWindow;
    private ImageView goods_details_more_icon;
    private MyscrollviewRv goods_details_scrollowl;
    private RelativeLayout rlPoplist;
    private TextView buy;
    private TextView addShop;
    private TextView all_comment_list;
    /**
     * Display size in pixels, read again each time an attribute or circle popup is built. It sets
     * the popup width (width minus 100).
     */
    private int mheight;
    private int mywidth;
    private ListView listView;
    private PopupWindow window;
    @Bind(R.id.details_main_image)
    ImageView detailsMainImage;
    @Bind(R.id.activity_goods_content_pro)
    ProgressBar activityGoodsContentPro;
    /**
     * Never reassigned, so sendComment always posts content_type "1" from this screen.
     */
    private boolean isGoods = true;
    private View view_bottom;
    /**
     * The "fromDetails" extra. Null means a direct visit, and requestAddToCart then sends "0" for
     * every source field. Any other value sends the source ids, and "circle" also adds
     * source_encircle_id.
     */
    private String fromWhich;
    /**
     * Comment page number. Nothing here changes it, so every refresh after a send or delete
     * reloads page 1.
     */
    private int pageIndexs = 1;

    @Bind(R.id.tv_delivery_place)
    TextView mDeliveryPlace;
    @Bind(R.id.tv_description)
    TextView mDescription;
    @Bind(R.id.tv_origin)
    TextView mOrigin;
    @Bind(R.id.details_like_rv)
    RecyclerView detailsLikeRv;
    @Bind(R.id.iv_attention)
    ImageView mAttention;
    @Bind(R.id.view_bottom)
    View viewBottom;
    @Bind(R.id.goods_detail_bottom)
    LinearLayout goodsDetailBottom;
    @Bind(R.id.goods_detail_buy)
    LinearLayout goodsDetailBuy;
    @Bind(R.id.good_detail_comment_send_total)
    LinearLayout goodDetailCommentSendTotal;
    @Bind(R.id.rl_oncreate)
    RelativeLayout rlOncreate;
    @Bind(R.id.tv_name)
    TextView mName;
    @Bind(R.id.goodsDetail_send_comment)
    ImageView goodsDetailSendComment;
    @Bind(R.id.cart_buy)
    RelativeLayout buttonCart;
    @Bind(R.id.goods_details_praise)
    ImageView goodsDetailsPraise;
    @Bind(R.id.goods_details_share)
    ImageView goodsDetailsShare;
    @Bind(R.id.goodsDetails_soft_comment)
    EditText goodsDetailsSoftComment;
    @Bind(R.id.goodsDetailsCommentLayout)
    LinearLayout goodsDetailsCommentLayout;
    @Bind(R.id.good_details_praise_member)
    RecyclerView goodDetailsPraiseMember;
    @Bind(R.id.goods_details_total)
    RelativeLayout goodsDetailsTotal;

    /**
     * Display width in pixels from getScreen. It is the target width for the main image and is
     * handed to both horizontal list adapters, so getScreen has to run before initAdapter.
     */
    private float mWith;
    private boolean anminationStatus;
    /**
     * Whole detail response; beanDetailsBody holds its data part. Both stay null until initDetail
     * succeeds, and the like requests write their results back into it.
     */
    private BeanDetailsBody beanTotal;
    private AdapterItemDetailsRecycler adapterItemDetailsRecycler;
    private String mDouble;
    private String mTitle;
    private List<BeanContentDetailRecommendItem> list = new ArrayList<>();
    /**
     * True while the description is collapsed. The tv_all case in clickListener flips it and
     * switches the text between the two-line and the full form.
     */
    boolean flag = true;
    private List<BeanUserPutContentItem> mBeanUserPutContentItem = new ArrayList<>();
    private AdapterPublishRecycler adapterPublishRecycler;
    private float mHeight;
    private String send_user_name;

    /**
     * True means the next send is a top-level comment. Tapping a comment or reply sets it false.
     * Sending a comment or closing the keyboard sets it back to true.
     */
    private boolean isComment=true;
    /**
     * Order id of the comment being replied to. Any value other than "0" sends the reply through
     * sendCommentSpc instead of sendComment.
     */
    private String order_id="0";
    /**
     * Reply target: parentId is the parent comment id, and relay_id is the id of the user being
     * answered. Both are set by taps in inflateCommentList.
     */
    private String parentId;
    private String relay_id;
    private final String SENDUSER="senduser";
    @Bind(R.id.goodsDetails_comment_list)
    LinearLayout goodsDetailsCommentList;
    // Views bound by ActivityGoodsDetial$$ViewBinder.
    TextView goodsDetailsTitle, goodDetailCommentSend, goodsDetailPeigou, goodsDetailCircle, goodsDetailComment;
    ImageView goodsDetailPeigouAvatar, goodsDetailCircleAvatar, goodsDetailCommentAvatar;
    LinearLayout goodsDetailsSendCommentLayout;

    private AdapterGoodsDetailsPraise adapterGoodsDetailsPraise;
    /**
     * The "circleId" extra. It is sent as source_encircle_id only when fromWhich is "circle".
     */
    private String fromeCircleId;
    @Bind(R.id.praise_member_more)
    ImageView praiseMemberMore;
    private List<BeanDetailsBody.DataBean.DetailBean> listContent = new ArrayList<>();
    private List<String> photos = new ArrayList<String>();
    private List<BeanDetailsBody.DataBean.ContentGoodsInfoBean.Attribute> attributes = new ArrayList<>();
    private AdapterDetailsAttributes adapterDetailsAttributes;
    /**
     * Cart mode for requestAddToCart. "1" is buy now and opens the shopping screen after success;
     * "2" only shows a success toast.
     */
    private String fast="1";
    /**
     * The caller's list position from the "position" extra, or -1 when none was given. It is
     * returned in the "remove" extra after an uncollect or a delete, so the caller can drop that
     * row.
     */
    private int position=-1;
    private boolean mLikeStatus;
    /**
     * Users who liked the item. The list is shared with adapterGoodsDetailsPraise; clickLike
     * inserts into it and removes from it directly, then notifies the adapter.
     */
    private List<BeanDetailsBody.DataBean.PraiseUserInfoBean> mPraiseData = new ArrayList<>();
    /**
     * Like count shown in praiseNumber. It is parsed from the detail response, then moved by one
     * locally on each like or unlike.
     */
    private int mPraiseNumber;
    @Bind(R.id.praise_number)
    TextView praiseNumber;

    private LinearLayout wx_share;
    private LinearLayout qq_share;
    private LinearLayout friends_surise_share;
    private LinearLayout qq_zoon_share;
    private LinearLayout sina_share;
    private PopupWindow windowMyCircle;


    private Gson gson;
    /**
     * One-element list that is cleared and refilled on every cart request, then serialized by gson
     * into the attribute_id parameter.
     */
    private List<GoodsInfo> goodsInfos;
    private String circleId;
    /**
     * Source content id and sending user from the launch extras. They go into the cart payload
     * when fromWhich is set, and sendUser is also passed to the shopping screen.
     */
    private String contenSourseId;
    private  String sendUser;
    private RelativeLayout lll_rrr;
    private String contentId;
    /**
     * Target width and height of the main image as decimal strings. The detail response sets them,
     * and getImageParams parses them back.
     */
    private String mMainImageWith;
    private String mMainImageHeight;


    private static final String GOODS_DETAIL = "goods_detail";
    private static final String COMMEND_LIST = "commend_list";
    private static final String GAUST_YOU_LIKE = "gaust_you_like";

    /**
     * Collection flag from the detail response: 0 means not collected, anything else means
     * collected. It is flipped only after a successful collect request.
     */
    private int isCollect;
    private String mMainImageAbsolute;
    @Bind(R.id.tv_price)
    TextView mPrice;

    private BeanDetailsBody.DataBean beanDetailsBody;
    /**
     * Id of the user who posted the goods, set by the detail response. It is compared with the
     * logged-in user to hide the follow button, offer deletion and choose where an avatar tap
     * leads.
     */
    public String mUserId;
    private String mFrom;
    /**
     * Circle linked to the goods. It is set only when the response carries an encircle id; while
     * it is null, the circle button shows a toast instead of opening a circle.
     */
    private String mCircleId;
    /**
     * Static, so the isFastClicl debounce is shared by every guarded button and by every instance
     * of this activity.
     */
    private static long lastClickTime;

    /**
     * Opens the detail without a list position, so any "remove" result carries -1.
     */
    public static void start(Context context, String contentId) {
        start(context, contentId, -1);
    }

    public static void start(Context context, String contentId, int pos) {
        start(context, contentId, pos, null, null, null, null, null);
    }
    public static void startByFragment(Fragment context, String contentId, int pos) {
        startByFragment(context, contentId, pos, null, null, null, null, null);
    }

    /**
     * The context must be an Activity because of the cast. The screen is started for a result with
     * request code 3000. It may finish with result 1002 after an uncollect opened from the
     * collection list, or 3001 after a delete, each with the "remove" position extra.
     */
    public static void start(Context context, String contentId, int pos, String sendUser, String contenSourseId, String fromDetails, String circleId, String from) {
        Intent intent = new Intent(context, ActivityGoodsDetial.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("position", pos);
        intent.putExtra("sendUser", sendUser);
        intent.putExtra("contenSourseId", contenSourseId);
        intent.putExtra("fromDetails", fromDetails);
        intent.putExtra("circleId", circleId);
        intent.putExtra("from", from);
        ((Activity) context).startActivityForResult(intent, 3000);
    }

    /**
     * Same extras as start, but the result goes to the fragment's onActivityResult.
     */
    public static void startByFragment(Fragment context, String contentId, int pos, String sendUser, String contenSourseId, String fromDetails, String circleId, String from) {
        Intent intent = new Intent(context.getActivity(), ActivityGoodsDetial.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("position", pos);
        intent.putExtra("sendUser", sendUser);
        intent.putExtra("contenSourseId", contenSourseId);
        intent.putExtra("fromDetails", fromDetails);
        intent.putExtra("circleId", circleId);
        intent.putExtra("from", from);
        context.startActivityForResult(intent, 3000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Binding must come before initView, which attaches listeners to bound fields such as
        // buttonCart, mAttention and detailsMainImage.
        ButterKnife.bind(this);
        context = this;
        // Loading overlay. The coin-discount response hides it, and so do a failed detail request
        // and a not-on-sale detail response.
        rlOncreate.setVisibility(View.VISIBLE);
        initView();
        // getScreen must run before initAdapter, because the adapters receive mWith when they are
        // constructed.
        getScreen();
        // Extras are read before any request is queued, since every request's parameters use
        // contentId.
        initIntent();
        initAdapter();
        // The recommendation, detail and first comment page requests are queued without waiting on
        // each other and may answer in any order.
        getLikeData();
        initDetail();
        // Both bars are inflated now but attached only inside the detail response, once is_sell is
        // known.
        initBottomView();
        requestCommentList(contentId, pageIndexs,false);
        lisenterKeyInput();
        // gson and goodsInfos are used only by requestAddToCart, which runs later from a click.
        if (gson==null) {
            gson = new Gson();
        }

        if (goodsInfos==null) {
            goodsInfos = new ArrayList<>();
        }
    }

    /**
     * Inflates both bottom bars with MATCH_PARENT params and sends their buttons to clickListener.
     * Buy and add to cart live in the sale bar, want in the forSale bar.
     */
    private void initBottomView() {
        forSale = LayoutInflater.from(context).inflate(R.layout.goods_detail_forsales, null);
        sale = LayoutInflater.from(context).inflate(R.layout.goods_details_sale, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        sale.setLayoutParams(params);
        forSale.setLayoutParams(params);
        addShop = (TextView) sale.findViewById(R.id.goods_detail_addshop);
        buy = (TextView) sale.findViewById(R.id.goods_detail_buy);
        want = (TextView) forSale.findViewById(R.id.goods_detail_want);
        addShop.setOnClickListener(clickListener);
        buy.setOnClickListener(clickListener);
        want.setOnClickListener(clickListener);
    }


    /**
     * Requests the goods detail. This listener is the only place that fills beanDetailsBody,
     * mUserId, the header fields, the attribute list and the photos, and it then starts the
     * seller-posts and coin-discount requests.
     */
    private void initDetail() {
        VolleyResponseListener<BeanDetailsBody> mResponseListener = new VolleyResponseListener<BeanDetailsBody>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Guests send an empty login_user_id, so the request still goes out for them.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                } else {
                    params.put("login_user_id", "");
                }
                params.put("content_id", contentId);
                params.put("is_phone", "1");
                Log.e("tag", "----内容--goods-pa------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDetailsBody bean) {
                // A missing body or data part is treated as a deleted item: a toast is shown and
                // the screen closes before any field is read.
                if (bean==null||bean.getData()==null){
                    UtilsToast.showToast(ActivityGoodsDetial.this,"该商品已被删除");
                    finish();
                    return;
                }
                beanTotal = bean;
                beanDetailsBody = bean.getData();


                // Detail blocks are appended to listContent rather than replacing it.
                listContent.addAll(bean.getData().getDetail());
                mUserId = beanDetailsBody.getUser_info().getId();
                UtilDpOrPx.dip2px(context, 15);
                int with = (int) mWith;
                // Scales the server's image height to the screen width with integer math. For
                // example, a 750×1000 image on a 1080-pixel screen gives 1000*1080/750 = 1440.
                // Both sizes must parse as integers, and a width of 0 ends in an
                // ArithmeticException.
                int heigh = ((Integer.parseInt(bean.getData().getMain_image_height()) * with) / (Integer.parseInt(bean.getData().getMain_image_width())));
                mMainImageWith = with + "";
                mMainImageHeight = heigh + "";
                mMainImageAbsolute = beanDetailsBody.getMain_image().getAbsolute_path();
                mTitle = beanDetailsBody.getTitle();
                isCollect = beanDetailsBody.getIs_collect();
                if (bean.getData().getEncircle_info()!=null&&bean.getData().getEncircle_info().getId()!=null){
                    mCircleId=bean.getData().getEncircle_info().getId();
                }
                // initTopData reads mTitle, mMainImageWith, mMainImageHeight and
                // mMainImageAbsolute, so those must be assigned first.
                initTopData();
                // Needs mUserId, which was set a few lines above.
                requestHttpFoUserPutList();
                if (Constant.mUserData != null && Constant.mUserData.id.equals(mUserId)) {
                    mAttention.setVisibility(View.INVISIBLE);
                }
                // Attributes are appended to the list shared by the attribute popup and the
                // default selection below.
                if (bean.getData().getContent_goods_info().getAttribute_list()!=null){
                    attributes.addAll(bean.getData().getContent_goods_info().getAttribute_list());
                }

                if (!bean.getData().isIs_sell()){

                }

                // Not on sale: the overlay is dropped now, the want bar is shown and the like
                // count is visible. On sale: the buy bar is shown and the count is hidden.
                if (!bean.getData().isIs_sell()) {
                    rlOncreate.setVisibility(View.INVISIBLE);
                    goodsDetailBuy.addView(forSale);
                    praiseNumber.setVisibility(View.VISIBLE);
                } else {
                    goodsDetailBuy.addView(sale);
                    praiseNumber.setVisibility(View.INVISIBLE);
                }
                // The price is forwarded so the server can say whether coins can discount it; that
                // listener is what hides the overlay in the on-sale case.
                getUserPinBi(bean.getData().getContent_goods_info().getPrice());
                // The first attribute is preselected, so a cart add made without opening the popup
                // still sends a real attribute id.
                if (attributes.size() != 0) {
                    mRlAttribute.setVisibility(View.VISIBLE);
                    mAttribute.setText(attributes.get(0).getAttribute_key());
                    attributeId = attributes.get(0).getId();
                } else {
                    mRlAttribute.setVisibility(View.GONE);
                }
                mPrice.setText("￥"+bean.getData().getContent_goods_info().getPrice());
                // An empty description hides the text, its label, the expand button and the
                // divider together.
                if (bean.getData().getDescription().equals("")) {
                    mDescription.setVisibility(View.GONE);
                    myDescription.setVisibility(View.GONE);
                    mAll.setVisibility(View.GONE);
                    viewDescription.setVisibility(View.GONE);
                } else {
                    mDescription.setText(bean.getData().getDescription());
                }
                // A null place of origin hides both the origin text and the delivery-place label.
                if (bean.getData().getContent_goods_info().getPlace_origin() == null) {
                    mOrigin.setVisibility(View.GONE);
                    mDeliveryPlace.setVisibility(View.GONE);
                } else {
                    mOrigin.setText(bean.getData().getContent_goods_info().getPlace_origin());
                }

                // Photo list for the full-screen viewer: the main image first, then each
                // multi-angle picture in server order. For example, one main image and three
                // angles give 4, and the label shows "4张".
                photos.clear();
                photos.add(beanDetailsBody.getMain_image().getAbsolute_path());
                for (int i1 = 0; i1 < bean.getData().getMultiangle_pictures().size(); i1++) {
                    photos.add(bean.getData().getMultiangle_pictures().get(i1).getAbsolute_path());
                }

                if (photos.size() != 0) {
                    mPhotoSize.setText("          " + photos.size() + "张");
                    // Replaces the clickListener that initView set on this view; that switch has
                    // no case for the main image.
                    detailsMainImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ActivityFullScreen.class);
                            intent.putStringArrayListExtra("photos", (ArrayList<String>) photos);
                            startActivity(intent);
                        }
                    });
                } else {
                    mPhotoSize.setVisibility(View.GONE);
                }
                // Replaces the clickListener that initView set on this row; that switch has no
                // attribute case either.
                mRlAttribute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAttribute(attributes);
                    }
                });

                // Seeds the icon and isPraised from the server flag before any local toggles
                // happen.
                likeDisplay(beanTotal.getData().getIs_praised());
                mPraiseData.addAll(bean.getData().getPraise_user_info());
                adapterGoodsDetailsPraise.notifyDataSetChanged();
                mPraiseNumber = Integer.parseInt(bean.getData().getPraise());
                // The "more likers" arrow appears from 5 likes up: a count of 4 hides it, a count
                // of 5 shows it.
                if (mPraiseNumber >= 5) {
                    praiseMemberMore.setVisibility(View.VISIBLE);
                } else {
                    praiseMemberMore.setVisibility(View.INVISIBLE);
                }
                praiseNumber.setText("已有" + mPraiseNumber + "人认可");
                // Runs last, because it reads is_follow and mUserId from this response.
                attention();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "onFailResponse:+++内容+++fff+++++++++" + failMsg);
                rlOncreate.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "onErrorResponse:+++内容+++eeee+++++++++" + error);
                rlOncreate.setVisibility(View.GONE);
                // A ParseError is read as a deleted item and closes the screen; any other error
                // only drops the overlay.
                if (error instanceof ParseError) {
                    UtilsToast.showToast(ActivityGoodsDetial.this, "该商品已被删除");
                    finish();
                }
            }
        };
        // Tagged with the activity, so onDestroy can ask VolleyManager to cancel it.
        VolleyRequestManager.add(context,BeanDetailsBody.class,mResponseListener).setTag(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity: the detail, recommendations, comment
        // list, seller posts and comment deletes. The other requests carry no tag.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }

    /**
     * Builds a fresh popup on every open, dims the window to 25% while it shows and restores it on
     * dismiss. A row tap sets the label and attributeId from the same index of attributes, which
     * is the list the detail response passes in.
     */
    private void showAttribute(List<BeanDetailsBody.DataBean.ContentGoodsInfoBean.Attribute> list) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mywidth = wm.getDefaultDisplay().getWidth();
        mheight = wm.getDefaultDisplay().getHeight();
        View popupView = getLayoutInflater().inflate(R.layout.pop_list, null);
        listView = (ListView) popupView.findViewById(R.id.pop_lv);
        window = new PopupWindow(popupView, mywidth - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        // Centered on the screen, shifted 40 pixels down.
        window.showAtLocation(mRlAttribute, Gravity.CENTER, 0, 40);
        if (window.isShowing()) {
            backgroundAlpha(0.25f);
        }
        adapterDetailsAttributes = new AdapterDetailsAttributes(list, this);
        listView.setAdapter(adapterDetailsAttributes);
        adapterDetailsAttributes.notifyDataSetChanged();
        window.setOnDismissListener(new poponDismissListener());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAttribute.setText(attributes.get(position).getAttribute_key());
                window.dismiss();
                attributeId = attributes.get(position).getId();
            }
        });
    }

    /**
     * Missing extras stay null, except position, which falls back to -1.
     */
    private void initIntent() {
        Intent intent = getIntent();
        contentId = intent.getStringExtra("contentId");
        fromeCircleId = intent.getStringExtra("circleId");
        position = intent.getIntExtra("position",-1);
        fromWhich = intent.getStringExtra("fromDetails");
        contenSourseId = intent.getStringExtra("contenSourseId");
        sendUser = intent.getStringExtra("sendUser");
        mFrom = intent.getStringExtra("from");
    }

    /**
     * Asks whether coins can discount this price. Parameters are added only for a logged-in user,
     * and the address price is always sent as 0.
     */
    private void getUserPinBi(final String price) {
        VolleyRequestManager.add(context, BeanUserPinBi.class, new VolleyResponseListener<BeanUserPinBi>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("pay_price", ""+price);
                    params.put("address_price", 0 + "");
                    Log.e("tag", "-----------品币-------" + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserPinBi response) {
                // A pin_probability of "0" hides the coin hint. Any other value, including an
                // empty one, shows it. Both branches of a non-null response hide the loading
                // overlay.
                if (response!=null) {
                    mDouble = response.getDataBean().getPin_probability();
                    if (mDouble != null && !TextUtils.isEmpty(mDouble)) {
                        if (mDouble.equals("0")) {
                            pinbi.setVisibility(View.INVISIBLE);
                        } else {
                            pinbi.setText("(可用品币抵扣)");
                        }
                        rlOncreate.setVisibility(View.GONE);
                        Log.e("tag", "-----------品币--ssss-----");
                    } else {
                        pinbi.setText("(可用品币抵扣)");
                        rlOncreate.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                rlOncreate.setVisibility(View.GONE);
                Log.e("tag", "-----------品币--fff-----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                rlOncreate.setVisibility(View.GONE);
                Log.e("tag", "-----------品币--eeee-----" + error);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window: 0.25 dims it behind a popup, 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Dismiss listener shared by the attribute and overflow popups, so closing either one undoes
     * the dimming.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    private void initTopData() {
        // Sizes the main image to the screen width before Glide loads it, so the layout already
        // has the final height while the picture is loading.
        mName.setText(mTitle);
            detailsMainImage.setLayoutParams(getImageParams(mMainImageWith, mMainImageHeight));
        // Caches both the source and the resized image on disk.
        Glide.with(context).load(mMainImageAbsolute).diskCacheStrategy(DiskCacheStrategy.ALL).into(detailsMainImage);

    }


    /**
     * Hides the follow button when the poster is already followed, or when the logged-in user is
     * the poster. For a guest, the visibility set by the layout is left as it is.
     */
    private void attention() {
        if (1 == beanDetailsBody.getIs_follow()) {
            mAttention.setVisibility(View.INVISIBLE);
        } else {
            if (Constant.mUserData!=null) {
                if (Constant.mUserData.id.equals(mUserId)) {
                    mAttention.setVisibility(View.INVISIBLE);
                } else {
                    mAttention.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //设置点赞图标
    public void likeDisplay(int isPraise) {
        // 0 means not liked; any other value counts as liked.
        if (isPraise==0) {
            goodsDetailsPraise.setImageResource(R.drawable.ic_details_like1);
            isPraised = false;
        } else {
            goodsDetailsPraise.setImageResource(R.drawable.ic_details_like_select);
            isPraised = true;
        }
    }


    //构建点赞动画
    private void setAnimationHeart() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.4f, 0, 1.4f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(false);

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF,0
                ,Animation.RELATIVE_TO_SELF, -1.5f);
        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(false);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,0.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(false);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

    }

    private void initView() {
        // Must run after ButterKnife.bind, because several views wired here are bound fields.
        // Every click below goes to clickListener; the send button is handled separately by
        // onClick through @OnClick.
        mButton = (ImageView) findViewById(R.id.ib_back);
        mAll = (TextView) findViewById(R.id.tv_all);
        mPublish = (RecyclerView) findViewById(R.id.rv_publish);
        myName = (TextView) findViewById(R.id.tv_name_one);
        mHeader = (ImageView) findViewById(R.id.iv_header);
        mAttribute = (TextView) findViewById(R.id.tv_attribute);
        mRlAttribute = (RelativeLayout) findViewById(R.id.rl_attribute);
        mPhotoSize = (TextView) findViewById(R.id.tv_size);
        ll_you_like = (LinearLayout) findViewById(R.id.ll_you_like);
        myDescription = (TextView) findViewById(R.id.description);
        viewDescription = findViewById(R.id.view_descrption);
        myRlBottom = (LinearLayout) findViewById(R.id.myRlBottom);
        circle = (RelativeLayout) findViewById(R.id.goods_detail_circle);
        peigou = (RelativeLayout) findViewById(R.id.goods_detail_peigou);
        comment = (RelativeLayout) findViewById(R.id.goods_detail_comment);
        pinbi = (TextView) findViewById(R.id.pinbi);
        lll_rrr = (RelativeLayout) findViewById(R.id.lll_rrr);
        goods_details_more_icon = (ImageView) findViewById(R.id.goods_details_more_icon);
        goods_details_scrollowl = (MyscrollviewRv) findViewById(R.id.goods_details_scrollow);
        all_comment_list = (TextView) findViewById(R.id.all_comment_list);
        goods_details_title = (RelativeLayout) findViewById(R.id.goods_details_title);
        view_bottom = findViewById(R.id.view_bottom);
        mButton.setOnClickListener(clickListener);
        mAll.setOnClickListener(clickListener);
        mHeader.setOnClickListener(clickListener);
        circle.setOnClickListener(clickListener);
        peigou.setOnClickListener(clickListener);
        comment.setOnClickListener(clickListener);
        buttonCart.setOnClickListener(clickListener);
        mAttention.setOnClickListener(clickListener);
        detailsMainImage.setOnClickListener(clickListener);
        mRlAttribute.setOnClickListener(clickListener);
        all_comment_list.setOnClickListener(clickListener);
        goods_details_more_icon.setOnClickListener(clickListener);
        goodsDetailsPraise.setOnClickListener(clickListener);
        praiseMemberMore.setOnClickListener(clickListener);
        goodsDetailsShare.setOnClickListener(clickListener);
        goods_details_scrollowl.setOnScrollListener(new MyscrollviewRv.OnScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title bar turns white once the page has scrolled 150 pixels down and turns
                // transparent again above that.
                if (scrollY >= 150) {
                    goods_details_title.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    goods_details_title.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });


        goodsDetailsSoftComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send icon switches between the active and inactive drawables depending on
                // whether the field has any text.
                if (s.length()!=0) {
                    goodsDetailSendComment.setImageResource(R.drawable.ic_details_send_comment);
                }else{
                    goodsDetailSendComment.setImageResource(R.drawable.ic_details_nosend_comment);
                }
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the cart button and closes UtilsShowWindow's shared share popup if it is
        // still open, for example after coming back from a share app.
        buttonCart.setClickable(true);
        if (UtilsShowWindow.mPopupWindow!=null&&UtilsShowWindow.mPopupWindow.isShowing()){
            UtilsShowWindow.dismissPop();
        }
    }

    /**
     * Rebuilds the overflow menu on each open, so the delete row and the collect label reflect the
     * current poster and isCollect.
     */
    private void showPop() {
        View popupView = getLayoutInflater().inflate(R.layout.popup_details_creatcircle, null);
        TextView want_talk = (TextView) popupView.findViewById(R.id.want_talk);
        TextView collect= (TextView) popupView.findViewById(R.id.tv_collection_circle);
        TextView tv_delete= (TextView) popupView.findViewById(R.id.tv_delete);
        TextView report= (TextView) popupView.findViewById(R.id.tv_report);
        View v_delete= popupView.findViewById(R.id.view_want_delete);
        // Deletion is offered only to the poster. This compares against mUserId, which is set by
        // the detail response.
        if (Constant.mUserData != null && mUserId.equals(Constant.mUserData.id)) {
            v_delete.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopWindow.dismiss();
                    deteleGoods();
                }
            });
        }else{
            v_delete.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
        }

        // 0 offers collect; any other value offers uncollect.
        if (isCollect==0) {
            collect.setText("收藏");
        } else {
            collect.setText("取消收藏");
        }
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the progress bar before the request; each listener callback hides it
                // again.
                activityGoodsContentPro.setVisibility(View.VISIBLE);
                collectDetails();
                mPopWindow.dismiss();
            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(context, ActivityCircleReport.class);
                intent.putExtra("contentId", contentId);
                context.startActivity(intent);
            }
        });
        want_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityGoodsDetial.this, ActivityPersonalResponse.class);
                startActivity(intent);
            }
        });
        // Transparent background and focusable, so an outside tap or the back key dismisses the
        // menu and poponDismissListener restores the window alpha.
        mPopWindow = new PopupWindow(popupView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.showAsDropDown(goods_details_more_icon);
        if (mPopWindow.isShowing()) {
            backgroundAlpha(0.25f);
        }
        mPopWindow.setOnDismissListener(new poponDismissListener());
    }

    /**
     * The same request is sent for both collect and uncollect. The local isCollect picks the
     * message and is flipped only on success, so a failure leaves the menu label unchanged.
     */
    private void collectDetails(){
        Class c= BeanCollectionDetail.class;
        VolleyResponseListener<BeanCollectionDetail> mResponseListener = new VolleyResponseListener<BeanCollectionDetail>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("content_id",contentId);
                Log.e("tag", " -------collect------- params -- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCollectionDetail bean) {
                activityGoodsContentPro.setVisibility(View.INVISIBLE);
                // Opened from the collection list and currently collected: reports the removal
                // with result 1002 and the list position, then closes instead of flipping
                // isCollect.
                if (mFrom!=null&&mFrom.equals("collection")&&isCollect==1){
                    UtilsToast.showToast(ActivityGoodsDetial.this,"取消成功");
                    Intent intent =new Intent();
                    intent.putExtra("remove", position);
                    setResult(1002, intent);
                    finish();
                }else if (isCollect==0){
                    isCollect=1;
                    UtilsToast.showToast(ActivityGoodsDetial.this,"收藏成功");
                }else{
                    isCollect=0;
                    UtilsToast.showToast(ActivityGoodsDetial.this,"取消成功");
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                activityGoodsContentPro.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                activityGoodsContentPro.setVisibility(View.INVISIBLE);
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }

    /**
     * Asks for confirmation first; only the confirm callback sends the delete request.
     */
    private void deteleGoods() {
        DialogWithYesOrNoUtils.getInstance().showDialog(this, "确认删除?", "取消", "删除", new DialogWithYesOrNoUtils.DialogCallBack() {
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
        // Shows the overlay during the request; success returns result 3001 with the "remove"
        // position and closes the screen.
        rlOncreate.setVisibility(View.VISIBLE);
        Class c = BeanDeleteGoods.class;
        VolleyResponseListener<BeanDeleteGoods> mResponseListener = new VolleyResponseListener<BeanDeleteGoods>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("content_id", contentId);
                Log.e("wqq", "需要删除的商品的 -- configParams -- "+ params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteGoods bean) {
                rlOncreate.setVisibility(View.GONE);
                UtilsToast.showToast(context, "删除成功");
                Intent intent =new Intent();
                intent.putExtra("remove", position);
                setResult(3001, intent);
                finish();
                if (bean != null) {
                    Log.e("wqq", "需要删除的商品的 -- onSuccessResponse -- "+ bean);
                } else {
                    Log.e("wqq", "需要删除的商品的 -- onSuccessResponse -- "+ bean);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                rlOncreate.setVisibility(View.GONE);
                Log.e("wqq", "需要删除的商品的 -- onFailResponse -- "+ failMsg);
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                rlOncreate.setVisibility(View.GONE);
                Log.e("wqq", "需要删除的商品的 -- onErrorResponse -- "+ error);
                UtilsToast.showToast(context, "操作失败");
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }


    /**
     * Builds the share link as DOMAIN, then the goods path, then the content id, then
     * "&user_id=<id>" for a logged-in user. Without a cached goods path in ShareUrl, it fetches
     * the template and keeps only the part before the first "{". For example, "p?id={id}" becomes
     * "p?id=", and content 42 for user 7 gives "p?id=42&user_id=7". Empty titles and descriptions
     * fall back to fixed texts.
     */
    public void share1(final SHARE_MEDIA display, final String name, final String describing) {
        if (ShareUrl.getGoods()==null){
            Class c = BeanGetShareUrl.class;
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {
                @Override
                public void configParams(Map<String, String> params) {
                }

                @Override
                public void onSuccessResponse(Context context, BeanGetShareUrl bean) {
                    String shareId;
                    // Guests share a link without a user id.
                    if (Constant.mUserData==null) {
                        shareId="";
                    } else {
                        shareId="&user_id=" + Constant.mUserData.id;
                    }

                    // The goods' main image is used as the share preview.
                    umImage= new UMImage(context, beanDetailsBody.getMain_image().getAbsolute_path());
                    new ShareAction((Activity) context).setPlatform(display)
                            .withTargetUrl(URLConstant.DOMAIN + bean.getData().getShare().getGoods().getUrl().split("\\{")[0] + beanDetailsBody.getId()+shareId)
                            .withTitle(TextUtils.isEmpty(name) ? "您有消息哦" : name)
                            .withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing)
                            .withMedia(umImage)
                            .setCallback(umShareListener).share();
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "------------fffffffffff" + failMsg);
                    UtilsToast.showToast(context, failMsg);
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "------------eeeeeeeeeeeeeeee" + error);
                    UtilsToast.showToast(context, "操作失败");
                }
            };

            VolleyRequestManager.add(this, c, mResponseListener);
        }else{
            String shareId;
            if (Constant.mUserData==null) {
                shareId="";
            } else {
                shareId="&user_id=" + Constant.mUserData.id;
            }

            // A cached goods path is used as is, with no "{" trimming.
            umImage= new UMImage(context, beanDetailsBody.getMain_image().getAbsolute_path());
            new ShareAction((Activity) context).setPlatform(display)
                    .withTargetUrl(URLConstant.DOMAIN + ShareUrl.getGoods() + beanDetailsBody.getId()+shareId)
                    .withTitle(TextUtils.isEmpty(name) ? "您有消息哦" : name)
                    .withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing)
                    .withMedia(umImage)
                    .setCallback(umShareListener).share();
        }
    }

    /**
     * Returns true when called within ClickIntervalTime ms of the last accepted click; a rejected
     * click does not move lastClickTime. With 1000, clicks at 5000, 5600 and 6100 give false,
     * true, false, because 6100 is measured from 5000.
     */
    public static boolean isFastClicl(long ClickIntervalTime) {
        long ClickingTime = System.currentTimeMillis();
        if ((ClickingTime - lastClickTime) < ClickIntervalTime) {
            return true;
        }
        lastClickTime = ClickingTime;
        return false;
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only a completed share is counted in ShareStatistics, with this content id and
            // platform.
            ShareStatistics.statisticsShareCount(ActivityGoodsDetial.this, contentId, platform);
            Toast.makeText(context, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


// 关注用户
    public void circleAttentionUser(){
        // Follows the poster with is_cancel_follow "0". Success hides the follow button; failures
        // and errors are ignored. The click handler checks the login before calling.
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", mUserId);
                params.put("is_cancel_follow", "0");
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                mAttention.setVisibility(View.INVISIBLE);
                UtilsToast.showToast(ActivityGoodsDetial.this,"关注成功");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };
        VolleyRequestManager.add(context, BeanAttentionUser.class, mResponseListener);
    }

    /**
     * Updates the icon, the count, the liker list and isPraised straight away, then sends the
     * request, so the screen does not wait for the server. The broadcast uses the content id as
     * its action and carries praise 0 or 1, so receivers registered for this item can update.
     */
    public void clickLike() {
        if (isPraised) {
            goodsDetailsPraise.setImageResource(R.drawable.ic_details_like1);
            Intent intent = new Intent();
            intent.setAction(contentId);
            intent.putExtra("praise", 0);
            sendBroadcast(intent);
            isPraised = false;
            noLike(contentId);
            mPraiseNumber--;
            praiseNumber.setText("已有" + mPraiseNumber + "人认可");
            // With more than 5 likers loaded, only the first 5 entries are searched for the
            // viewer. A fresh local like is inserted at index 0, inside that range.
            if (mPraiseData.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    if (mPraiseData.get(i).getId().equals(Constant.mUserData.id)) {
                        mPraiseData.remove(i);
                        adapterGoodsDetailsPraise.notifyDataSetChanged();
                    }
                    Log.e("tag", "------111------" + mPraiseData.get(i).getId().equals(Constant.mUserData.id));
                }
            } else {
                for (int i = 0; i < mPraiseData.size(); i++) {
                    if (mPraiseData.get(i).getId().equals(Constant.mUserData.id)) {
                        mPraiseData.remove(i);
                        adapterGoodsDetailsPraise.notifyDataSetChanged();
                    }
                }
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setAnimationHeart();
                }
            });
            goodsDetailsPraise.setImageResource(R.drawable.ic_details_like_select);
            Intent intent = new Intent();
            intent.setAction(contentId);
            intent.putExtra("praise", 1);
            sendBroadcast(intent);
            isPraised = true;
            doLike(contentId);
            mPraiseNumber++;
            praiseNumber.setText("已有" + mPraiseNumber + "人认可");
            // A local liker entry built from the logged-in user's avatar and id goes to the front
            // of the list.
            BeanDetailsBody.DataBean.PraiseUserInfoBean bean = new BeanDetailsBody.DataBean.PraiseUserInfoBean();
            bean.setUser_avatar(Constant.mUserData.user_avatar);
            bean.setId(Constant.mUserData.id);
            mPraiseData.add(0, bean);
            adapterGoodsDetailsPraise.notifyDataSetChanged();
        }
    }

    /**
     * On success, mirrors the unlike in beanTotal by setting is_praised to 0 and lowering the
     * praise string, for example "12" to "11". Only this cancel request sends is_goods "1".
     */
    public void noLike(String contentId){
        VolleyResponseListener<BeanContentPraiseCancle> mResponseListener = new VolleyResponseListener<BeanContentPraiseCancle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("is_goods", "1");
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentPraiseCancle bean) {
                beanTotal.getData().setIs_praised(0);
                beanTotal.getData().setPraise("" + (Integer.parseInt(beanTotal.getData().getPraise()) - 1));
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "" + error);
            }
        };
        VolleyRequestManager.add(context, BeanContentPraiseCancle.class, mResponseListener);
    }

    /**
     * On success, sets is_praised to 1 and raises the stored praise string, for example "12" to
     * "13". A failure shows the server message but leaves the local toggle in place.
     */
    public void doLike(String contentId){
        VolleyResponseListener<BeanContentPraise> mResponseListener = new VolleyResponseListener<BeanContentPraise>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentPraise bean) {
                beanTotal.getData().setIs_praised(1);
                beanTotal.getData().setPraise("" + (Integer.parseInt(beanTotal.getData().getPraise()) + 1));
            }
            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "" + error);
            }
        };
        VolleyRequestManager.add(context, BeanContentPraise.class, mResponseListener);
    }

    public void doLikeOne(String contentId) {
        VolleyResponseListener<BeanContentPraise> mResponseListener = new VolleyResponseListener<BeanContentPraise>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentPraise bean) {
                beanDetailsBody.setIs_praised(1);
                beanDetailsBody.setPraise(String.valueOf((beanDetailsBody.getIs_praised() + 1)));
                UtilsToast.showToast(ActivityGoodsDetial.this, "已加入您的喜欢列表");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // The failure message depends on whether beanDetailsBody is already marked as
                // liked.
                if (beanDetailsBody.getIs_praised() == 1) {
                    UtilsToast.showToast(context, "已经在您的喜欢列表啦~~~");
                } else {
                    UtilsToast.showToast(context, "加入喜欢列表失败了，请重试");
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "加入喜欢列表异常,请检查您的网络连接");
            }
        };
        VolleyRequestManager.add(context, BeanContentPraise.class, mResponseListener);
    }

    /**
     * Fills the recommendation row under the goods. A failure response hides the whole section; a
     * network error only logs.
     */
    public void getLikeData() {
        VolleyResponseListener<BeanContentDetailRecommend> mResponseListener = new VolleyResponseListener<BeanContentDetailRecommend>() {
            @Override
            public void configParams(Map<String, String> params) {
                // With a null contentId, no parameters are sent at all.
                if (contentId != null) {
                    params.put("content_id", contentId);
                    if (Constant.mUserData!=null) {
                        params.put("login_user_id", Constant.mUserData.id);
                    } else {
                        params.put("login_user_id", "");
                    }

                }
                Log.e("tag", "--------goodsdetail---猜你喜欢---" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentDetailRecommend bean) {
                // Appends to the list the adapter already holds, so notifyDataSetChanged is enough
                // to show the new items.
                list.addAll(bean.mBeanList);
                adapterItemDetailsRecycler.notifyDataSetChanged();
                Log.e("tag", "0-----猜你喜欢---sssssssss-----");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                ll_you_like.setVisibility(View.GONE);
                Log.e("tag", "0-----猜你喜欢----ffffffffff-----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "0------猜你喜欢---errr-----" + error);
            }
        };
        VolleyRequestManager.add(context, BeanContentDetailRecommend.class, mResponseListener).setTag(this);
    }

    /**
     * Sends content_id only when contentId is set, and the login id only for a logged-in user; a
     * guest is sent to the login screen from configParams. All response callbacks are empty.
     */
    private void addToWant() {
        VolleyResponseListener<BeanAddGoodWant> mResponseListener = new VolleyResponseListener<BeanAddGoodWant>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (contentId != null) {
                    params.put("content_id", contentId);
                    if (Constant.mUserData != null) {
                        params.put("login_user_id", Constant.mUserData.id);
                    } else {
                        LoginUtils.goToLogin(context);
                    }
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanAddGoodWant bean) {
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        VolleyRequestManager.add(context, BeanAddGoodWant.class, mResponseListener);
    }

    // 设置适配器
    private void initAdapter() {
        // Both horizontal lists use FullyLinearLayoutManager and hold list objects that later
        // responses fill in place. That is why the adapters are created in onCreate before any
        // response can arrive.
        adapterPublishRecycler = new AdapterPublishRecycler(context, mBeanUserPutContentItem, mWith);
        adapterItemDetailsRecycler = new AdapterItemDetailsRecycler(context, list, mWith);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(context);
        FullyLinearLayoutManager mangerOne = new FullyLinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        detailsLikeRv.setLayoutManager(manager);
        detailsLikeRv.setAdapter(adapterItemDetailsRecycler);
        mangerOne.setOrientation(OrientationHelper.HORIZONTAL);
        mPublish.setLayoutManager(mangerOne);
        mPublish.setAdapter(adapterPublishRecycler);
        // The praise adapter is bound to mPraiseData, which the detail response and clickLike edit
        // directly.
        adapterGoodsDetailsPraise = new AdapterGoodsDetailsPraise(context, mPraiseData);
        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        goodDetailsPraiseMember.setLayoutManager(manager1);
        goodDetailsPraiseMember.setAdapter(adapterGoodsDetailsPraise);

    }

    public void getScreen() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Width and height of the default display in pixels; the detail response later scales the
        // main image by this width.
        mWith= wm.getDefaultDisplay().getWidth();
        mHeight= wm.getDefaultDisplay().getHeight();
    }
    public RelativeLayout.LayoutParams getImageParams(String with,String height){
        // mWith is a float, so the ratio is computed in floating point. For example, width "1080"
        // and height "1440" on a 1080-pixel screen give 1.0 and 1440 pixels. The detail response
        // already passes the screen width, so the ratio stays close to 1.
        double proportion = mWith / Integer.parseInt(with);
        double photoHeight=Integer.parseInt(height) * proportion;
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int)photoHeight);
    }

    /**
     * A single switch serves every button wired in initView and initBottomView; ids without a case
     * do nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_header:
                    // Your own avatar opens the profile editor; anyone else's opens their public
                    // page.
                    if (Constant.mUserData != null && mUserId.equals(Constant.mUserData.id)) {
                        Intent edite = new Intent(ActivityGoodsDetial.this, ActivitySelf.class);
                        startActivity(edite);
                    } else {
                        OtherPeopleActivity.startOtherPeopleActivity(ActivityGoodsDetial.this,mUserId);
                    }
                    break;
                case R.id.praise_member_more:
                    Intent sPraise = new Intent(context, ActivityGoodsDetailPraise.class);
                    sPraise.putExtra("content_id", contentId);
                    context.startActivity(sPraise);
                    break;
                case R.id.goods_details_praise:
                    anminationStatus = true;
                    // Guests go to the login screen instead of toggling the like.
                    if (Constant.mUserData == null) {
                        LoginUtils.goToLogin(context);
                    } else {
                        clickLike();
                    }
                    break;
                case R.id.tv_all:
                    // Expanding removes the ellipsis and the single-line mode and shows the full
                    // text. Collapsing caps the text at 2 lines with an end ellipsis.
                    if (flag) {
                        flag = false;
                        mDescription.setEllipsize(null);
                        mDescription.setSingleLine(flag);
                        mDescription.setText(beanDetailsBody.getDescription());
                        mAll.setText("隐藏");
                    } else {
                        flag = true;
                        mDescription.setEllipsize(TextUtils.TruncateAt.END);
                        mDescription.setMaxLines(2);
                        mAll.setText("查看全文");
                    }
                    break;
                case R.id.all_comment_list:
                    Intent intent = new Intent(ActivityGoodsDetial.this, ActivityDetailCommen.class);
                    intent.putExtra("fromwhich", 1);
                    intent.putExtra("contentId", contentId);
                    startActivity(intent);
                    break;
                case R.id.iv_attention:
                    // Debounced to one accepted tap per second, sharing the same clock as the
                    // share buttons.
                    if (!isFastClicl(1000)) {
                        if (Constant.mUserData == null) {
                            LoginUtils.goToLogin(context);
                        } else {
                            circleAttentionUser();
                        }
                    }
                    break;
                case R.id.ib_back:
                    finish();
                    break;
                case R.id.goods_details_more_icon:
                    showPop();
                    break;
                case R.id.goods_details_share:
                    // Checks the storage permission before sharing, then shows the platform picker
                    // in UtilsShowWindow's shared popup; dismissing it also removes that helper's
                    // mask view.
                    UtilsPhoneAuthority.isGrantExternalRW((Activity) context);
                    View inflate = LayoutInflater.from(context).inflate(R.layout.home_share, null);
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
                    UtilsShowWindow.showNoticePop(context, inflate, v, "#ffffff", ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            UtilsShowWindow.removeMaskView();
                        }
                    });
                    break;
                    case R.id.goods_detail_peigou:
                        // Opens a chat with the poster. send_user_name comes from the seller-posts
                        // response and is null until that response arrives.
                        GarmeZaConversationActivity.startConverstaion(ActivityGoodsDetial.this, mUserId,1,send_user_name);
                    break;
                case R.id.goods_detail_circle:
                    if (mCircleId!=null&&!TextUtils.isEmpty(mCircleId)) {
                        Intent toCircle = new Intent(context, CircleHomeActivity.class);
                        toCircle.putExtra("id", mCircleId);
                        context.startActivity(toCircle);
                    }else{
                        UtilsToast.showToast(ActivityGoodsDetial.this,"无相关联的圈子");
                    }
                    break;
                case R.id.goods_detail_comment:
                    // When blacklistAuthority returns false, the keyboard is toggled; the global
                    // layout listener then swaps in the comment bar, and the hint marks a
                    // top-level comment.
                    if (!GetUserInformation.blacklistAuthority(context)){
                        ((InputMethodManager) ActivityGoodsDetial.this.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        goodDetailCommentContent.setHint("评论商品");
                    }
                    break;
                case R.id.goods_detail_buy:
                    // "1" marks buy now, so a successful cart add opens the shopping screen.
                    fast="1";
                    if (Constant.mUserData==null){
                        LoginUtils.goToLogin(context);
                    }else{
                        requestAddToCart();
                    }
                    break;
                case R.id.cart_buy:
                    // "2" adds to the cart and only shows a toast.
                    fast="2";
                    if (Constant.mUserData == null) {
                        LoginUtils.goToLogin(context);
                    } else {
                        requestAddToCart();
                    }
                    break;
                case R.id.goods_detail_want:
                    // The want button first shows a notice dialog; only its confirm button calls
                    // addToWant.
                    final Dialog dialog = new Dialog(ActivityGoodsDetial.this);
                    final View view = LayoutInflater.from(ActivityGoodsDetial.this).inflate(R.layout.text_dialog, null);
                    dialog.setContentView(view);
                    dialog.show();
                    final TextView know = (TextView) view.findViewById(R.id.shop_share_dialog_know);
                    know.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addToWant();
                            dialog.dismiss();
                        }
                    });
                    break;
                case R.id.goods_detail_addshop:
                    fast="2";
                    if (Constant.mUserData != null) {
                        requestAddToCart();
                    } else {
                        LoginUtils.goToLogin(context);
                    }
                    break;
            }
        }
    };

    View.OnClickListener MyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Read on each tap, so the share text is the loaded goods' title and description; this
            // needs the detail response to have arrived.
            String title = beanDetailsBody.getTitle();
            String description = beanDetailsBody.getDescription();
            switch (v.getId()) {
                case R.id.wx_share:
                    if (!isFastClicl(1000))
                        share1(SHARE_MEDIA.WEIXIN, title, description);
                    break;
                case R.id.qq_share:
                    if (!isFastClicl(1000))
                        share1(SHARE_MEDIA.QQ, title, description);
                    break;
                case R.id.friends_surise_share:
                    if (!isFastClicl(1000))
                        share1(SHARE_MEDIA.WEIXIN_CIRCLE, title, description);
                    break;
                case R.id.qq_zoon_share:
                    if (!isFastClicl(1000))
                        share1(SHARE_MEDIA.QZONE, title, description);
                    break;
                case R.id.sina_share:
                    if (!isFastClicl(1000))
                        share1(SHARE_MEDIA.SINA, title, description);
                    break;
            }
        }
    };


    /**
     * Posts a plain comment, or a reply when parent_id and relay_id are given; empty ids are left
     * out. Nothing is added for guests. Success reloads comment page 1.
     */
    private void sendComment(final String content_id, final String comment, final  String parent_id,final String relay_id) {
        VolleyRequestManager.add(context, BeanCommentContent.class, new VolleyResponseListener<BeanCommentContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("content_id", content_id);
                    params.put("comment", comment);
                    params.put("content_type", isGoods ? "1" : "0");
                    params.put("user_id", Constant.mUserData.id);
                    if (!TextUtils.isEmpty(parent_id)) {
                        params.put("parent_id", parent_id);
                        Log.e("wqq", "这里上传的数据：parent_id不为空：" + parent_id);
                    }
                    if (!TextUtils.isEmpty(relay_id)) {
                        params.put("reply_to_user_id", relay_id);
                    }
                }
            }
            @Override
            public void onSuccessResponse(Context context, BeanCommentContent response) {
                if (response != null) {
                    requestCommentList(contentId,pageIndexs,false);
                    Log.e("tag", "----pinglun-----sssss-----------");
                }
            }
            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("TAG", "回复评论列表失败" + failMsg);
                UtilsToast.showToast(ActivityGoodsDetial.this, "评论失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "回复评论列表错误" + error);
                UtilsToast.showToast(ActivityGoodsDetial.this, "评论失败");
            }
        });
    }

    /**
     * Sends replies under comments whose order id is not "0". The comment body goes out as JSON
     * from CommentDataBean, with the content id converted to an Integer, so content_id must be
     * numeric here. Success reloads page 1 and shows a toast.
     */
    private void sendCommentSpc(final String content_id, final String comment, final String parent_id, final String relay_id) {
        VolleyRequestManager.add(context, BeanCommentSpcContent.class, new VolleyResponseListener<BeanCommentSpcContent>() {
            @Override
            public void configParams(Map<String, String> params) {

                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("order_id", order_id);
                    if (!TextUtils.isEmpty(parent_id)) {
                        params.put("parent_id", parent_id);
                        Log.e("wqq", "这里上传的数据：parent_id不为空：" + parent_id);
                    }
                    if (!TextUtils.isEmpty(relay_id)) {
                        params.put("reply_to_user_id", relay_id);
                    }
                    params.put("comment_data", new BeanCommentSpcContent.CommentDataBean(Integer.valueOf(content_id), comment).toJson());
                    Log.e("wqq", " ---- params ------ " + params.toString());
                }
            }
            @Override
            public void onSuccessResponse(Context context, BeanCommentSpcContent response) {
                if (response != null) {
                    requestCommentList(contentId,pageIndexs,false);
                    Log.e("tag", "----pinglun-----sssss-----------");
                    UtilsToast.showToast(ActivityGoodsDetial.this, "评论成功");
                }
            }
            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("TAG", "回复评论列表失败" + failMsg);
                UtilsToast.showToast(ActivityGoodsDetial.this, "评论失败");
            }
            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "回复评论列表错误" + error);
                UtilsToast.showToast(ActivityGoodsDetial.this, "评论失败");
            }
        });

    }


    /**
     * Sends the cart add with a one-item JSON array in attribute_id. Without a fromDetails extra,
     * every source field is "0". Otherwise the fields take contenSourseId and sendUser, and
     * "circle" also adds source_encircle_id. The value of fast decides what a success does.
     */
    private void requestAddToCart() {
        com.rentarex.jsonreader.VolleyRequestManager.add(this, BeanAddToCart.class, new VolleyResponseListener<BeanAddToCart>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    if (fromWhich==null) {
                        params.put("login_user_id", Constant.mUserData.id);
                        params.put("content_id", contentId);
                        goodsInfos.clear();
                        GoodsInfo goodsInfo = new GoodsInfo();
                        goodsInfo.content_id = contentId;
                        goodsInfo.source_content_id = "0";
                        goodsInfo.source_content_layered_user_id = "0";
                        goodsInfo.source_send_content_user_id = "0";
                        // No chosen attribute is sent as "0".
                        if (attributeId == null) {
                            goodsInfo.attribute_id = "0";
                        } else {
                            goodsInfo.attribute_id = attributeId;
                        }
                        goodsInfos.add(goodsInfo);
                        params.put("attribute_id", gson.toJson(goodsInfos));
                    }else{
                        params.put("login_user_id", Constant.mUserData.id);
                        params.put("content_id", contentId);
                        if (fromWhich.equals("circle")){
                            params.put("source_encircle_id", fromeCircleId);
                        }
                        goodsInfos.clear();
                        GoodsInfo goodsInfo = new GoodsInfo();
                        goodsInfo.content_id = contentId;
                        goodsInfo.source_content_id = contenSourseId;
                        goodsInfo.source_content_layered_user_id = sendUser;
                        goodsInfo.source_send_content_user_id = sendUser;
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
            public void onSuccessResponse(Context context, BeanAddToCart response) {
                if (response != null) {
                    // Buy now passes sendUser and the content id on to the shopping screen; "2"
                    // only confirms with a toast.
                    if (fast.equals("1")){
                        Intent intent = new Intent(ActivityGoodsDetial.this, ShoppingMainActivity.class);
                        intent.putExtra("sendUser", sendUser);
                        intent.putExtra("sendContentId", contentId);
                        startActivity(intent);
                    }else{
                        UtilsToast.showToast(ActivityGoodsDetial.this,"加入购物车成功");
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "onFailResponse: "+failMsg );
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "onErrorResponse: "+error);
            }
        });
    }

    /**
     * Top-level comments from the last load: replaced on a fresh load, appended to when loadMore
     * is true.
     */
    private List<BeanGetCommentList.DataBean.CommentListBean> comment_list;

    /**
     * The request is tagged with this activity. The page parameter starts at 1.
     */
    private void requestCommentList(final String content_id, final int pageIndex,final boolean loadMore) {
        VolleyRequestManager.add(getApplicationContext(), BeanGetCommentList.class, new VolleyResponseListener<BeanGetCommentList>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", content_id);
                params.put("page", String.valueOf(pageIndex));
                Log.e("tag", "----评论列表------params--------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetCommentList response) {
                // A missing or empty list hides the whole comment block, including after the last
                // comment is deleted.
                List<BeanGetCommentList.DataBean.CommentListBean> lists = response != null ? response.getData().getComment_list() : null;
                if (response != null && lists != null && lists.size() > 0) {
                    if (loadMore) {
                        comment_list.addAll(lists);
                    } else {
                        comment_list = lists;
                    }
                    goodsDetailsCommentLayout.setVisibility(View.VISIBLE);
                    // Only the first 3 of these comments are drawn.
                    inflateCommentList(getApplicationContext(), comment_list);
                    Log.e("tag", "----评论列表------ssss--------");
                } else {
                    goodsDetailsCommentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                goodsDetailsCommentLayout.setVisibility(View.GONE);
                Log.e("tag", "----评论列表------ff--------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                goodsDetailsCommentLayout.setVisibility(View.GONE);
                Log.e("tag", "----评论列表------ee--------" + error);
            }
        }).setTag(this);
    }

    /**
     * Rebuilds the comment preview from scratch: at most 3 top-level comments, each with all of
     * its replies. Tapping an entry stores the reply target in parentId, relay_id, order_id and
     * isComment for the send button. A long press on your own entry offers to delete it.
     */
    private void inflateCommentList( Context context, List<BeanGetCommentList.DataBean.CommentListBean> comment_list) {
        goodsDetailsCommentList.removeAllViews();
        for (int i = 0; i < comment_list.size() && i < 3; i++) {
            final BeanGetCommentList.DataBean.CommentListBean itemBean = comment_list.get(i);
            View group = View.inflate(context, R.layout.item_comment_group, null);
            ImageView groupHeader = (ImageView) group.findViewById(R.id.groupHeader);
            TextView groupName = (TextView) group.findViewById(R.id.groupName);
            TextView groupTime = (TextView) group.findViewById(R.id.groupTime);
            TextView groupCotent = (TextView) group.findViewById(R.id.groupCotent);
            LinearLayout commentReply = (LinearLayout) group.findViewById(R.id.commentReply);
            LinearLayout commentItem= (LinearLayout) group.findViewById(R.id.commentItem);
            Glide.with(getApplicationContext()).load(itemBean.getUser_avatar()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(context)).placeholder(R.drawable.default_header).error(R.drawable.default_header).into(groupHeader);


            commentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reply to a top-level comment uses that comment's id as the parent and its
                    // author as the addressee.
                    parentId=itemBean.getId();
                    relay_id=itemBean.getUser_id();
                    isComment=false;
                    order_id=itemBean.getOrder_id();
                    goodDetailCommentContent.setHint("回复："+itemBean.getUser_name());
                    if (!GetUserInformation.blacklistAuthority(context)) {
                        ((InputMethodManager) ActivityGoodsDetial.this.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            });

            commentItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only the author of a comment gets the delete dialog. Returning false leaves
                    // the long press unconsumed.
                    if (Constant.mUserData.id.equals(itemBean.getUser_id())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityGoodsDetial.this);
                        builder.setMessage("确认删除吗");
                        builder.setTitle("提示");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteComment(itemBean.getId());
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                    return false;
                }
            });

            groupHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemBean.getUser_id().equals(Constant.mUserData.id)) {
                        Intent edite = new Intent(ActivityGoodsDetial.this, ActivitySelf.class);
                        startActivity(edite);
                    } else {
                        OtherPeopleActivity.startOtherPeopleActivity(ActivityGoodsDetial.this,itemBean.getUser_id());
                    }
                }
            });

            // Comments tied to an order get a red "【买过】" prefix. The span covers only the prefix,
            // which is 4 characters, so the name keeps the default colour.
            if (!itemBean.getOrder_id().equals("0")) {
                String moderator = "【买过】";
                groupName.setText(moderator + itemBean.getUser_name());
                SpannableStringBuilder builder = new SpannableStringBuilder(groupName.getText().toString());
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                builder.setSpan(redSpan, 0, moderator.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                groupName.setText(builder);
            } else {
                groupName.setText(itemBean.getUser_name());
            }
            groupTime.setText(itemBean.getFormat_time());
            groupCotent.setText(itemBean.getComment());
            // Each reply row shows its own author and, as the addressee, the name of the top-level
            // commenter.
            if (!itemBean.getChild_list().isEmpty()) {
                int len = itemBean.getChild_list().size();
                for (int j = 0; j < len; j++) {
                    final BeanGetCommentList.DataBean.CommentListBean.ChildListBean reply = itemBean.getChild_list().get(j);
                    View child = View.inflate(context, R.layout.item_comment_child, null);
                    ImageView childHeader = (ImageView) child.findViewById(R.id.childHeader);
                    TextView childName = (TextView) child.findViewById(R.id.childName);
                    TextView replyName = (TextView) child.findViewById(R.id.replyName);
                    TextView childCotent = (TextView) child.findViewById(R.id.childCotent);
                    LinearLayout childReplay=(LinearLayout)child.findViewById(R.id.child_replay);
                    Glide.with(context).load(reply.getUser_avatar()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(context)).placeholder(R.drawable.default_header).error(R.drawable.default_header).into(childHeader);
                    childName.setText(reply.getUser_name());
                    replyName.setText(itemBean.getUser_name());
                    childCotent.setText(reply.getComment());
                    commentReply.addView(child);

                    childReplay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A reply to a reply keeps the reply's parent id, so it stays under
                            // the same top-level comment, and it addresses the reply's author.
                            // order_id still comes from the top-level comment.
                            parentId=reply.getParent_id();
                            relay_id=reply.getUser_id();
                            isComment=false;
                            order_id=itemBean.getOrder_id();
                            goodDetailCommentContent.setHint("回复："+reply.getUser_name());
                            if (!GetUserInformation.blacklistAuthority(context)){
                                ((InputMethodManager) ActivityGoodsDetial.this.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    });

                    childReplay.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick( View v) {
                            if (Constant.mUserData.id.equals(reply.getUser_id())) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setMessage("确认删除吗");
                                builder.setTitle("提示");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteComment(reply.getId());
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                            return false;
                        }
                    });

                    childHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (reply.getUser_id().equals(Constant.mUserData.id)) {
                                Intent edite = new Intent(ActivityGoodsDetial.this, ActivitySelf.class);
                                startActivity(edite);
                            } else {
                                OtherPeopleActivity.startOtherPeopleActivity(ActivityGoodsDetial.this,reply.getUser_id());
                            }
                        }
                    });
                }
            } else {
                // A comment without replies hides its reply container.
                commentReply.setVisibility(View.GONE);
            }
            goodsDetailsCommentList.addView(group);
        }
    }

    /**
     * Loads page 1 of the poster's type-1 posts into the horizontal row. Each item also rewrites
     * the header name, the avatar and its background colour, so the last item's values are the
     * ones that stay. With no items, the header keeps its layout defaults.
     */
    private void requestHttpFoUserPutList() {
        Class c = BeanUserPutContent.class;
        VolleyResponseListener<BeanUserPutContent> mResponseListener = new VolleyResponseListener<BeanUserPutContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", mUserId);
                params.put("page", "1");
                params.put("type", "1");
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                } else {
                    params.put("login_user_id", "");
                }
                Log.e("wqq", "configParams: " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserPutContent bean) {
                mBeanUserPutContentItem.clear();
                mBeanUserPutContentItem.addAll(bean.mBeanList);
                for (int i = 0; i < mBeanUserPutContentItem.size(); i++) {
                    send_user_name = mBeanUserPutContentItem.get(i).mUserInfo.user_name;
                    myName.setText(mBeanUserPutContentItem.get(i).mUserInfo.user_name);
                    String user_avatar_rgb = mBeanUserPutContentItem.get(i).getmMainImage().getRgb_image();
                    // The cast requires mHeader's background to be a GradientDrawable.
                    GradientDrawable background = (GradientDrawable) mHeader.getBackground();
                    Glide.with(ActivityGoodsDetial.this).load(mBeanUserPutContentItem.get(i).mUserInfo.user_avatar).transform(new GlideCircleTransform(ActivityGoodsDetial.this)).diskCacheStrategy(DiskCacheStrategy.ALL).into(mHeader);
                    // The item's main-image rgb gets a "#" prefix when it has none, for example
                    // "ff8800" becomes "#ff8800" before Color.parseColor.
                    if (user_avatar_rgb.contains("#")) {
                        background.setColor(Color.parseColor(user_avatar_rgb));
                    } else {
                        background.setColor(Color.parseColor("#" + user_avatar_rgb));
                    }
                }
                adapterPublishRecycler.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "onFailResponse: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "onErrorResponse: " + error);
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener).setTag(this);
    }

    //发送评论
    @OnClick({R.id.good_detail_comment_send})
    public void onClick(View view) {
        // Picks the request from the reply state. When isComment is true, a top-level comment is
        // sent. Otherwise the flag is reset and the reply goes to sendCommentSpc for an
        // order-linked comment (order_id not "0") or to sendComment for any other. The keyboard is
        // toggled after sending.
        switch (view.getId()) {
            case R.id.good_detail_comment_send:
                if (goodDetailCommentContent.getText().length() != 0) {
                    String comment = goodDetailCommentContent.getText().toString().trim();
                    if (isComment){
                        sendComment(contentId, comment, null,null);
                    }else {
                        isComment=true;
                        if (!order_id.equals("0")) {
                            sendCommentSpc(contentId, comment, parentId,relay_id);
                        }else {
                            sendComment(contentId, comment, parentId,relay_id);
                        }
                    }
                    goodsDetailsSoftComment.setText("");
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    UtilsToast.showToast(context, "请输入评论内容");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI, which needs it to finish share callbacks for
        // some platforms.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void showMyCircle() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mywidth = wm.getDefaultDisplay().getWidth();
        mheight = wm.getDefaultDisplay().getHeight();
        View popupView = getLayoutInflater().inflate(R.layout.pop_list, null);
        listView = (ListView) popupView.findViewById(R.id.pop_lv);
        windowMyCircle = new PopupWindow(popupView, mywidth - 100, mheight - 300);
        windowMyCircle.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        windowMyCircle.setFocusable(true);
        windowMyCircle.setOutsideTouchable(true);
        windowMyCircle.update();
        windowMyCircle.showAtLocation(lll_rrr, Gravity.CENTER, 0, 40);
        if (windowMyCircle.isShowing()) {
            backgroundAlpha(0.25f);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, hides the keyboard when the focused view is an EditText and the touch lies
        // above or below it. Other actions go straight to the window and fall back to
        // onTouchEvent, the same dispatch Activity does by default.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        return getWindow().superDispatchTouchEvent(ev) ? true : onTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v     当前focus的view
     * @param event 用户点击的位置
     * @return
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean isShould = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取EditText当前位置
            v.getLocationInWindow(leftTop);

            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Only the vertical bounds are compared, so a tap beside the field on the same row
            // keeps the keyboard. For example, a field at top 800 with height 120 keeps it for y
            // strictly between 800 and 920.
            if (event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                isShould = false;
            } else {
                isShould = true;
            }
        } else if (v != null && v == goodDetailCommentContent) {
        }

        return isShould;
    }
    private void lisenterKeyInput() {
        goodsDetailsTotal.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The keyboard is detected from the gap between the root view's height and
                        // goodsDetailsTotal's height; for example, a 1920-pixel root with the
                        // layout shrunk to 1100 gives 820.
                        int heightDiff = goodsDetailsTotal.getRootView().getHeight() - goodsDetailsTotal.getHeight();
                        if (heightDiff > 400) { // 高度差超过400时，视为虚拟键盘已显示
                            //输入键盘展开
                            myRlBottom.setVisibility(View.GONE);
                            goodDetailCommentSendTotal.setVisibility(View.VISIBLE);
                            goodDetailCommentContent.setFocusable(true);
                            goodDetailCommentContent.requestFocus();
                        } else {
                            //输入键盘收起
                            goodDetailCommentContent.setText("");
                            goodDetailCommentSendTotal.setVisibility(View.GONE);
                            myRlBottom.setVisibility(View.VISIBLE);
                            isComment = true;
                        }
                    }
                });
    }

    /**
     * Deletes one comment by id for the logged-in user and reloads page 1 on success; failures and
     * errors are silent.
     */
    public void deleteComment(final String commentId ){
        VolleyResponseListener<BeanDeleteComment> mResponseListener = new VolleyResponseListener<BeanDeleteComment>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("content_id", contentId);
                params.put("comment_id", commentId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteComment bean) {
                requestCommentList(contentId, pageIndexs, false);
                UtilsToast.showToast(context, "删除成功");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        VolleyRequestManager.add(context, BeanDeleteComment.class, mResponseListener).setTag(this);
    }

}
