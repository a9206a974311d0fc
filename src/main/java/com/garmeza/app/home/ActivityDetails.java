/*
 * Shows one piece of content (a video or pictures, plus text) fetched by its id, together with its
 * author, circle, topic, labels, linked goods, related shares and its first comments. The viewer
 * can like, follow, collect, comment on, share, edit, report or delete the content from this
 * screen. onCreate reads the id from the intent, binds the three lists to their adapters, then
 * fires three independent Volley requests: the body, the comment list and the related shares. Each
 * callback fills its own list or views, and they may arrive in any order. The header and
 * bottom-bar handlers read detailBean, so they are attached in onclick only after the body
 * response has been stored. onActivityResult re-runs the requests after an edit or a new comment,
 * and most requests carry TAG, which onDestroy cancels.
 */
package com.garmeza.app.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.garmeza.R;
import com.garmeza.activity.ActivitySearch;
import com.garmeza.adapter.home.AdapterDetailAboutGood;
import com.garmeza.adapter.home.AdapterDetailAboutShare;
import com.garmeza.adapter.home.AdapterDetailTopImg;
import com.garmeza.app.activity.PhotoPublishEditActivity;
import com.garmeza.app.activity.VideoPublishEditActivity;
import com.garmeza.app.circle.ActivityCircleReport;
import com.garmeza.app.circle.ActivityFullScreen;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.comment.CircleMovementMethod;
import com.garmeza.app.comment.ISpanClick;
import com.garmeza.app.comment.NameClickable;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.personal.ActivityPersonalResponse;
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.app.shop.PurchaseGoods;
import com.garmeza.bean.BeanDeleteGoods;
import com.garmeza.bean.BeanFullScreen;
import com.garmeza.bean.ChooseLabelBean;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.PublishSaveBean;
import com.garmeza.bean.http.BeanCollectionDetail;
import com.garmeza.bean.http.BeanGetCommentList;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.feature.BeanContentPraise;
import com.garmeza.bean.http.feature.BeanContentPraiseCancle;
import com.garmeza.bean.http.home.BeanDeleteComment;
import com.garmeza.bean.http.home.BeanDetail0210;
import com.garmeza.bean.http.home.BeanDetailAboutShare;
import com.garmeza.bean.http.home.BeanGoodsDetailV4;
import com.garmeza.bean.http.shoppingbean.BeanAddToCart;
import com.garmeza.common.AutoNextLineLinearlayout;
import com.garmeza.common.Constant;
import com.garmeza.dialog.DialogWithYesOrNoUtils;
import com.garmeza.fullscreenimageview.ZoomMediaLoader;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.GradientUtils;
import com.garmeza.util.PopupWindow.PopupTools;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowPopup;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.garmeza.util.ZoomPreviewGlidePhoto;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 纯文或图片详情
 */

public class ActivityDetails extends BaseActivity implements View.OnClickListener {


    /**
     * Horizontal strip of pictures, made visible by initData only when the content has more than
     * two pictures.
     */
    private RecyclerView                                                         topPhotoRv;
    private TextView                                                             title;
    private TextView                                                             des;
    /**
     * Video player, shown instead of any picture view when the body carries both a video id and a
     * video URL.
     */
    private JZVideoPlayerStandard                                                jzVideoPlayerStandard;
    /**
     * Vertical list of the body's detail entries whose type is 6, backed by aboutGoodsList.
     */
    private RecyclerView                                                         aboutGoods;
    private TextView                                                             aboutGoodsTitle;
    /**
     * Two-column staggered grid of related shares, backed by aboutShareList.
     */
    private RecyclerView                                                         aboutShare;
    private TextView                                                             aboutShareTile;
    /**
     * Fixed image views that replace topPhotoRv when the content has at most two pictures; each is
     * sized to the screen width and the picture's aspect ratio.
     */
    private ImageView top1;
    private ImageView top2;
    private RelativeLayout bottomTab;
    private AutoNextLineLinearlayout label;
    private ImageView                                    back;
    private TextView                                     praiseNum;
    private ImageView                                    praise;
    private ImageView                                    share;
    private ImageView                                    comment;
    /**
     * Praise count taken from the body as a string; doLike and noLike change it locally after a
     * successful request instead of reloading the body.
     */
    private TextView                                     tv_praise_count;
    private TextView                                     tv_garmeza_coin;
    private AdapterDetailAboutGood mAdapterDetailAboutGood;
    private Context mContext;
    private AdapterDetailAboutShare mAdapterDetailAboutShare;
    private ImageView certification;
    private ImageView more;
    private TextView fellow;
    private TextView userName;
    private TextView fromCircle;
    /**
     * A new instance is built on each showPopup call, and every menu item handler dismisses the
     * current one.
     */
    private PopupWindow                                               mPopWindow;
    /**
     * Row index passed in by the caller, or -1 when none was given. It is returned under the
     * "remove" extra when the content is deleted, or uncollected from the collection screen, so
     * the caller can drop that row.
     */
    private int      position               = -1;
    /**
     * Backing list held by mAdapterDetailAboutGood. The body callback only appends to it, so
     * onActivityResult clears it before reloading.
     */
    private List<BeanDetail0210.DataBean.DetailBean>              aboutGoodsList         = new ArrayList<>();
    /**
     * Backing list held by mAdapterDetailAboutShare; the position passed to doLike and noLike
     * indexes into it. It is appended on each load and cleared before a reload.
     */
    private List<BeanDetailAboutShare.DataBean> aboutShareList         = new ArrayList<>();
    /**
     * Backing list held by AdapterDetailTopImg, filled from the body's pictures by initData and
     * cleared before a reload.
     */
    private List<BeanDetail0210.DataBean.MultianglePicturesBean> topPhotoList           = new ArrayList<>();
    /**
     * Picture paths handed to the full-screen viewer. In the one- or two-picture case initData
     * fills it; in the strip case each tap rebuilds it from topPhotoList.
     */
    private List<String> photos                 = new ArrayList<>() ;
    /**
     * Root scroll view, made visible as soon as the body response arrives.
     */
    private NestedScrollView                                                     total;
    private ImageView userAvatar;
    private RelativeLayout titleTotal;
    private Gson gson = new Gson();
    /**
     * Container that inflateCommentList empties and refills with up to three comment rows.
     */
    private LinearLayout commentTotal;
    private TextView     commentMore;
    /**
     * 以下是接口所用字段
     */
    private String contentId;

    /**
     * mFrom holds the "from" extra; the value "collection" changes what a successful collect()
     * does. parentId and relay_id carry the comment id and user id of the most recent reply
     * target.
     */
    private String       mFrom, goodsPrice, topicName, attributeContent, ogrPrice, topicId, parentId, relay_id, contenSourseId, fromWhich;
    /**
     * Collection state of the content as 0 or 1. It is copied from the body, flipped by a
     * successful collect(), and chooses the collect label in the popup.
     */
    private int          isCollect;
    private TextView     firstComment;
    /**
     * Listener that the Clickable topic span in the description forwards its taps to.
     */
    View.OnClickListener agreement1 = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
		}
	};
	private boolean isComment = true;

    /**
     * Delegates with position -1, so no list row is reported back when this screen closes.
     */
    public static void start(Context context, String contentId) {
        start(context, contentId, -1);
    }
    /**
     * The context is cast to Activity to start for a result with request code 3000, so it must be
     * an Activity or a ClassCastException is thrown.
     */
    public static void start(Context context, String contentId, int position) {
        Intent intent = new Intent(context, ActivityDetails.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("position", position);
        ((Activity)context).startActivityForResult(intent, 3000);
    }

    /**
     * Forwards only contentId and pos to the five-argument overload, with from and circleId set to
     * null.
     */
    public static void startByFragment(Fragment context, String contentId, int pos, String itemType, int type) {
        startByFragment(context, contentId, pos, null, null);
    }

    public static void startByFragment(Fragment context, String contentId, int pos)
    {
        startByFragment(context, contentId, pos, null, null);
    }

    /**
     * Starting through the fragment routes the request-3000 result to the fragment's
     * onActivityResult. The "from" extra becomes mFrom in initIntent.
     */
    public static void startByFragment(Fragment context, String contentId, int pos, String from, String circleId) {
        Intent intent = new Intent(context.getActivity(), ActivityDetails.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("position", pos);
        intent.putExtra("from", from);
        intent.putExtra("circleId", circleId);
        context.startActivityForResult(intent, 3000);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        mContext = this;
        // Registers the Glide-backed preview loader with the zoom media singleton before any
        // picture can be opened.
        ZoomMediaLoader.getInstance().init(new ZoomPreviewGlidePhoto());
        initView();
        initIntent();
        initAdapter();
        getBodyDaxta();
        getCommentData();
        getAboutShare();
    }


 /**
  * Hides the status bar by setting the fullscreen flag on the window's decor view.
  */
 private void initWindow()
    {
		View decorView = getWindow().getDecorView();
		int option = View.SYSTEM_UI_FLAG_FULLSCREEN;
		decorView.setSystemUiVisibility(option);
	}
    /**
     * position defaults to -1. contentId and mFrom are null when their extras are absent, and
     * contentId is then sent as-is by every request.
     */
    private void initIntent() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", -1);
        contentId = intent.getStringExtra("contentId");
        mFrom = intent.getStringExtra("from");

    }

    /**
     * Every other init step and callback dereferences these view fields, so this method must run
     * first.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.detail_back);
        back.setOnClickListener(this);
        topPhotoRv = (RecyclerView) findViewById(R.id.detail_top_photo_rv);
        title = (TextView) findViewById(R.id.detail_title);
        des = (TextView) findViewById(R.id.detail_des);
        aboutGoods = (RecyclerView) findViewById(R.id.detail_aboutgoods_rv);
        aboutShare = (RecyclerView) findViewById(R.id.detail_about_share_rv);
        aboutGoods = (RecyclerView) findViewById(R.id.detail_aboutgoods_rv);
        aboutGoodsTitle = (TextView) findViewById(R.id.detail_aboutgoods_title);
        aboutShareTile = (TextView) findViewById(R.id.detail_about_share_title);
        commentTitle = (RelativeLayout) findViewById(R.id.detail_comment_title);
        top1 = (ImageView) findViewById(R.id.detail_top_photo_1);
        top2 = (ImageView) findViewById(R.id.detail_top_photo_2);
        bottomTab = (RelativeLayout) findViewById(R.id.detail_bottom_tab);
        label = (AutoNextLineLinearlayout) findViewById(R.id.detail_label);
        praiseNum = (TextView) findViewById(R.id.detail_praise_num);
        tv_praise_count = (TextView) findViewById(R.id.tv_praise_count);
        tv_garmeza_coin = (TextView) findViewById(R.id.tv_garmeza_coin);
        commentTotal = (LinearLayout) findViewById(R.id.detail_comment);
        commentMore = (TextView) findViewById(R.id.detail_comment_more);
        userAvatar = (ImageView) findViewById(R.id.detail_avatar);
        userName = (TextView) findViewById(R.id.detail_user_name);
        fromCircle = (TextView) findViewById(R.id.detail_from_circle);
        certification = (ImageView) findViewById(R.id.detail_avatar_certification);
        fellow = (TextView) findViewById(R.id.detail_fellow_user);
        more = (ImageView) findViewById(R.id.detail_more);
        jzVideoPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.detail_video_play);
        total = (NestedScrollView) findViewById(R.id.activity_details);
        firstComment =  (TextView) findViewById(R.id.detail_comment_first);
        praise = (ImageView) findViewById(R.id.detail_praise);
        share = (ImageView) findViewById(R.id.detail_share);
        comment = (ImageView) findViewById(R.id.detail_comment_iv);
        titleTotal = (RelativeLayout) findViewById(R.id.detail_title_total);
        // Draws a gradient behind the title bar, from black at alpha 150 of 255 down to fully
        // transparent (colour 0), so the back and more buttons stay readable over the media.
        GradientUtils.setGradient(titleTotal, Color.argb(150, 0, 0, 0), Color.alpha(0));

    }
	private List<BeanDetail0210.DataBean.DetailBean.AttributeListBean> attributes = new ArrayList<>();
	/**
	 * Rebuilt on every requestAddToCart call as a one-element list, then serialised to JSON.
	 */
	private List<GoodsInfo> goodsInfos = new ArrayList<>();
	private BeanDetail0210.DataBean.DetailBean dataBean;
	private boolean hasAttribute = false;
	private RecyclerView attributeRv;
	private List<BeanGoodsDetailV4.DataBean.ContentGoodsInfoBean
			.AttributeListBean> attrsList;
	/**
	 * The last successful body response. It is null until the first success, which is why the
	 * handlers that read it are attached only from that callback.
	 */
	private BeanDetail0210 detailBean;
	private RelativeLayout commentTitle;


    /**
     * Sets up the related-goods list, the related-shares grid and the picture strip, together with
     * their row and child click handlers.
     */
    private void initAdapter() {
        //About goods
        mAdapterDetailAboutGood = new AdapterDetailAboutGood(R.layout.item_detail_about_good, aboutGoodsList);
        LinearLayoutManager goodsManager = new LinearLayoutManager(mContext);
        goodsManager.setOrientation(LinearLayoutManager.VERTICAL);
        aboutGoods.setLayoutManager(goodsManager);
        aboutGoods.setAdapter(mAdapterDetailAboutGood);
        aboutGoods.setNestedScrollingEnabled(false);
        // A tap on a goods row opens the goods detail screen with that entry's id.
        mAdapterDetailAboutGood.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BeanDetail0210.DataBean.DetailBean aboutGoodsBean = (BeanDetail0210.DataBean.DetailBean) adapter.getData().get(position);
                ActivityNewGoodsDetial.start(mContext, aboutGoodsBean.getId(), null, null, null);
            }
        });
        // Child taps handle collect and buy. View.findViewById returns the view itself when its id
        // matches, so for the collection child textView is the tapped view; for the buy child it
        // is not used.
        mAdapterDetailAboutGood.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final BeanDetail0210.DataBean.DetailBean aboutGoodsBean = (BeanDetail0210.DataBean.DetailBean) adapter.getData().get(position);
                TextView textView = (TextView) view.findViewById(R.id.item_aboutgoods_collection);
                switch (view.getId()) {
                    case R.id.item_aboutgoods_collection:
                        collectDetails((AdapterDetailAboutGood) adapter, aboutGoodsBean, textView);
                        break;

                    case R.id.item_aboutgoods_buy:
                        // Hands the goods id and the tapped view to PurchaseGoods and asks it to
                        // fetch the goods information.
                        PurchaseGoods purchaseGoods = new PurchaseGoods(mContext, aboutGoodsBean.getId(), view);
                        purchaseGoods.getGoodsInfo();
                        break;
                }
            }
        });
        //About Share
        mAdapterDetailAboutShare = new AdapterDetailAboutShare(R.layout.item_detail_about_share, aboutShareList);
        // Gives the adapter a width of the screen minus 45 dp. For example, a 1080 px screen at
        // density 3 gives 1080 - 135 = 945 px.
        mAdapterDetailAboutShare.setScreenW(WindowUtils.getScreenWith(mContext) - UtilDpOrPx.dip2px(mContext, 45));
        // Two columns laid out vertically; nested scrolling is off so the grid scrolls with the
        // outer NestedScrollView.
        StaggeredGridLayoutManager shareManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        aboutShare.setLayoutManager(shareManager);
        aboutShare.setAdapter(mAdapterDetailAboutShare);
        aboutShare.setNestedScrollingEnabled(false);
        // A tap on a share opens another detail screen for it, started for result 3000 from this
        // activity.
        mAdapterDetailAboutShare.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BeanDetailAboutShare.DataBean shareBean = (BeanDetailAboutShare.DataBean) adapter.getData().get(position);
                ActivityDetails.start(mContext, shareBean.getId());
            }
        });
        mAdapterDetailAboutShare.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final BeanDetailAboutShare.DataBean shareBean = (BeanDetailAboutShare.DataBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_aboutshare_avatar:
                    case R.id.item_aboutshare_user_name:
                        // Constant.mUserData must be set here, because its id is read. The
                        // viewer's own posts open ActivitySelf; anyone else's open their profile.
                        if (shareBean.getUser_info().getUser_id().equals(Constant.mUserData.id)) {
                            ActivitySelf.start(mContext);
                            return;
                        } else
                            OtherPeopleActivity.startOtherPeopleActivity(mContext, shareBean.getUser_info().getUser_id());
                        break;
                    case R.id.item_aboutshare_praise:
                        // The row's is_praised flag picks like or unlike. isDetail is false, so on
                        // success only that grid row is updated.
                        if (shareBean.getIs_praised() == 0) {
                            doLike(view, shareBean.getId(),position,false);
                        } else {
                            noLike(view, shareBean.getId(),position,false);
                        }
                        break;
                    case R.id.item_aboutshare_share:
                        // Shares the related post's title, description, id and main image through
                        // the app's share helper.
                        GarmezaShareContent garmezaShareContent = new GarmezaShareContent(mContext, shareBean.getTitle(), shareBean.getDescription(), shareBean.getId(), shareBean.getMain_image(), false);
                        garmezaShareContent.share(view);
                        break;
                    case R.id.item_aboutshare_comment:
                        ActivityDetails.start(mContext, shareBean.getId());
                        break;
                }
            }
        });

        //top photo
        mAdapterDetailTopImg = new AdapterDetailTopImg(R.layout.item_detail_top_img, topPhotoList);
        LinearLayoutManager mPhotoManager = new LinearLayoutManager(mContext);
        mPhotoManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topPhotoRv.setLayoutManager(mPhotoManager);
        topPhotoRv.setAdapter(mAdapterDetailTopImg);
		final ArrayList<BeanFullScreen> list = new ArrayList<>();
        mAdapterDetailTopImg.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
			   list.clear();
               // photos is rebuilt from topPhotoList on every tap, so the viewer receives all
               // pictures in order and opens at the tapped index. For example, tapping the third
               // of five pictures passes position 2.
               photos.clear();
                for (int i = 0; i <topPhotoList.size() ; i++) {
                    photos.add(topPhotoList.get(i).getAbsolute_path());
                }
				 Intent intent1 = new Intent(mContext, ActivityFullScreen.class);
				// The cast holds because photos is created as an ArrayList and is never
				// reassigned.
				intent1.putStringArrayListExtra("photos", (ArrayList<String>) photos);
				intent1.putExtra("position", position);
				startActivity(intent1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.detail_back:
                finish();
                break;
        }
    }

    /**
     * Fetches the content body. A logged-out viewer is sent an empty login_user_id, and is_phone
     * is always 1.
     */
    private void getBodyDaxta() {
        VolleyResponseListener<BeanDetail0210> mResponseListener = new VolleyResponseListener<BeanDetail0210>() {
            @Override
            public void configParams(Map<String, String> params) {
                //content_id  login_user_id
                if(Constant.mUserData == null){
                    params.put("login_user_id", "");
                }else{
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("content_id", contentId);
                params.put("is_phone", String.valueOf(1));
                Log.e("wqq", "-ceshi----hotTopicparams------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, final BeanDetail0210 bean) {
                // The root is revealed before the null check. A null bean or a missing data part
                // shows a toast and closes the screen.
                total.setVisibility(View.VISIBLE);
                if (bean==null || bean.getData() == null) {
                    UtilsToast.showToast(mContext, "该商品已被删除");
                    finish();
                    return;
                }
                detailBean = bean;
                // Keeps only the detail entries of type 6 as related goods. They are appended, so
                // a reload must clear the list first.
                for (int i = 0; i < bean.getData().getDetail().size(); i++) {
                    if (bean.getData().getDetail().get(i).getType() == 6) {
                        aboutGoodsList.add(bean.getData().getDetail().get(i));
                    }
                }
                // With no related goods, only the list is hidden; the title keeps its layout
                // state.
                if (aboutGoodsList.size() <= 0) {
                    aboutGoods.setVisibility(View.GONE);
                } else {
                    aboutGoodsTitle.setVisibility(View.VISIBLE);
                    aboutGoods.setVisibility(View.VISIBLE);
                    mAdapterDetailAboutGood.notifyDataSetChanged();
                }

                // Stored separately so that collect() can flip it without touching detailBean.
                ActivityDetails.this.isCollect = bean.getData().getIs_collect();

                /**
                 * init data
                 */
				initData();


				onclick();


            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(mContext,failMsg);
                finish();
                Log.e("wqq", "========fffff==details===========: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // On a network or parse error the screen also closes, with a fixed message.
                finish();
                UtilsToast.showToast(mContext, "内容不存在");
                Log.e("wqq", "=======eeee===details===========: " + error);
            }
        };
        // Tagged with TAG so that onDestroy cancels it if the screen closes before the reply
        // arrives.
        VolleyRequestManager.add(mContext, BeanDetail0210.class, mResponseListener).setTag(TAG);
    }

	/** 
	 * 获取评论列表
	 */
	public void getCommentData()
	{
		VolleyResponseListener<BeanGetCommentList> mResponseListener = new VolleyResponseListener<BeanGetCommentList>()
		{
			@Override
			public void configParams(Map<String, String> params)
            {
                params.put("content_id", contentId);
				Log.e("tag","--------goodsdetail---猜你喜欢---"+params);
            }
			@Override
			public void onSuccessResponse(Context context, final BeanGetCommentList bean)
			{

				// A non-null bean is assumed to carry non-null data. With no comments, old rows are
				// cleared and the first-comment prompt is shown and opens the composer.
				if(bean!=null && bean.getData().getComment_list()!=null && bean.getData().getComment_list().size()>0){
					commentTotal.setVisibility(View.VISIBLE);
					firstComment.setVisibility(View.GONE);
					inflateCommentList(mContext, bean.getData().getComment_list());
				}else{
					commentTotal.removeAllViews();
					firstComment.setVisibility(View.VISIBLE);

					firstComment.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ActivityCommentReplay.startForResult(ActivityDetails.this,true,contentId,null,null,null);
						}
					});
				}
				Log.e("tag","0---22222--猜你喜欢---sssssssss-----");
			}
			@Override
			public void onFailResponse(Context context, String failMsg)
			{
				Log.e("tag","0-----猜你喜欢----ffffffffff-----"+failMsg);
                // On a failure response the whole comment block is hidden, and the first-comment
                // prompt keeps its current state.
                commentTotal.setVisibility(View.GONE);
			}
			@Override
			public void onErrorResponse(Context context, VolleyError error)
			{
                commentTotal.setVisibility(View.GONE);
				// On a network error the block is hidden, but the prompt is still wired to open
				// the composer.
				firstComment.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityCommentReplay.startForResult(ActivityDetails.this,true,contentId,null,null,null);
					}
				});
				Log.e("tag","0------猜你喜欢---errr-----"+error);
			}
		};
		VolleyRequestManager.add(mContext, BeanGetCommentList.class, mResponseListener).setTag(TAG);
	}

	/**
	 * Rebuilds the comment block from the list: at most three top-level comments are shown, each
	 * with at most two reply lines. Taps reply, long presses delete your own entries, and the
	 * "more" links open the full list.
	 */
	private void inflateCommentList(final Context context, List<BeanGetCommentList.DataBean.CommentListBean> comment_list) {
	    commentTotal.removeAllViews();

		int commentNumber;
		// Example: five comments give three rows and show the "more" link; two comments give two
		// rows and hide it.
		if(comment_list.size()>3){
			commentNumber = 3;
			commentMore.setVisibility(View.VISIBLE);
		}else{
			commentNumber = comment_list.size();
			commentMore.setVisibility(View.GONE);
		}

		// Opens the full comment screen for this content with is_goods false; the child "more"
		// link below starts the same screen.
		commentMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ActivityDetailCommen.class);
				intent.putExtra("fromwhich", "details");
				intent.putExtra("contentId", contentId);
				intent.putExtra("is_goods",false);
				startActivity(intent);
			}
		});
			for (int i = 0; i < commentNumber; i++) {
				final BeanGetCommentList.DataBean.CommentListBean itemBean = comment_list.get(i);
				final View group = View.inflate(context, R.layout.item_details_comment, null);
				ImageView avatar = (ImageView) group.findViewById(R.id.item_comment_avatar);
		TextView name = (TextView) group.findViewById(R.id.item_comment_name);
		TextView time = (TextView) group.findViewById(R.id.item_comment_time);
				final TextView des = (TextView) group.findViewById(R.id.item_comment_des);
		final TextView childMore = (TextView) group.findViewById(R.id.item_comment_child_more);
		final LinearLayout content = (LinearLayout) group.findViewById(R.id.item_comment_content);
				ImageView item1Certification = (ImageView) group.findViewById(R.id.details_comment_certification);
				// A certification of "0" shows no badge and a plain circular avatar, "1" shows one
				// badge and a 1 px #FED430 border, and any other value shows a second badge. The
				// value must be non-null, because equals is called on it.
				if (itemBean.getIs_certification().equals("0")) {
					item1Certification.setVisibility(View.INVISIBLE);
					GlideUtils.loadCircleImage(mContext, itemBean.getUser_avatar(), avatar, "", UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30));
				} else if (itemBean.getIs_certification().equals("1")){
					item1Certification.setVisibility(View.VISIBLE);
					item1Certification.setImageResource(R.drawable.ic_user_certification);
					GlideUtils.loadBorderCircleImg(mContext,itemBean.getUser_avatar(),avatar,null,UtilDpOrPx.dip2px(mContext,30),UtilDpOrPx.dip2px(mContext,30),1,"#FED430");
				}else {
					item1Certification.setVisibility(View.VISIBLE);
					item1Certification.setImageResource(R.drawable.ordinary_certification);
					GlideUtils.loadCircleImage(mContext, itemBean.getUser_avatar(), avatar, "", UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30));
				}
		name.setText(itemBean.getUser_name());
		time.setText(itemBean.getFormat_time());
		des.setText(itemBean.getComment());
		// A tap on the comment body opens a reply to it, with that comment's id as the parent and
		// its author as the reply target. It opens only when GetUserInformation.blacklistAuthority
		// returns false.
		des.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				parentId = itemBean.getId();
				relay_id = itemBean.getUser_id();
				isComment = false;
				if(!(GetUserInformation.blacklistAuthority(context)))
				{
					ActivityCommentReplay.startForResult(ActivityDetails.this, false, contentId, parentId, relay_id, itemBean.getUser_name());
				}
			}
		});
				// The delete dialog appears only for the viewer's own comment, and returning true
				// consumes the long press. For anyone else it returns false, so the event is not
				// consumed. Constant.mUserData must be set.
				des.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if(Constant.mUserData.id.equals(itemBean.getUser_id()))
						{
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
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
							return true;
						}
						return false;
					}
				});
		// The avatar opens ActivitySelf for the viewer's own comment and the author's profile
		// otherwise.
		avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)  {
				if (itemBean.getUser_id().equals(Constant.mUserData.id)) {
					Intent edite = new Intent(mContext, ActivitySelf.class);
					startActivity(edite);
				} else {
					OtherPeopleActivity.startOtherPeopleActivity(mContext, itemBean.getUser_id());
				}

			}
		});
				// The "view all replies" link appears only when there are more than two replies,
				// because only two are inlined below.
				if(itemBean.getChild_list()!=null && itemBean.getChild_list().size()>2){
					childMore.setVisibility(View.VISIBLE);
					childMore.setText("查看全部回复");
				}else {
					childMore.setVisibility(View.GONE);
				}
		childMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 Intent intent = new Intent(context,ActivityDetailCommen.class);
				intent.putExtra("fromwhich","details");
				intent.putExtra("contentId",contentId);
				intent.putExtra("is_goods",false);
				startActivity(intent);
			}
		});
		int number;
				// number is the reply count capped at two. For example, four replies give two
				// lines and one reply gives one line.
				if (itemBean.getChild_list()!=null && itemBean.getChild_list().size()>0) {
					if(itemBean.getChild_list().size()>2){
						number = 2;
					}else {
						number = itemBean.getChild_list().size();
					}
			for (int j = 0; j < number; j++) {
                    final BeanGetCommentList.DataBean.CommentListBean.ChildListBean reply = itemBean.getChild_list().get(j);
							// These are fields, not locals, and each reply in the loop overwrites
							// them. A tap on a comment body, a reply line or a name sets or
							// carries the ids of what was tapped.
							parentId = reply.getParent_id();
							relay_id = reply.getUser_id();
							isComment = false;
							View child = View.inflate(context, R.layout.item_details_comment_child, null);
							TextView childName = (TextView) child.findViewById(R.id.item_comment_child_name);
							SpannableStringBuilder builder = new SpannableStringBuilder();

							// A reply to the comment's own author reads "name: text". A reply to
							// someone else reads "name", the reply word, "target: text". Each name
							// is its own clickable span.
							if (reply.getReply_to_user_name().equals(itemBean.getUser_name()))
							{
								// Position 0 is passed for every name; each span's listener
								// carries its own user id and parent id.
								builder.append(setClickableSpan(reply.getUser_name(),0,reply.getUser_id(),reply.getParent_id()));
                                builder.append(": ");
								builder.append(reply.getComment());
							} else {
                                builder.append(setClickableSpan(reply.getUser_name(),0,reply.getUser_id(),reply.getParent_id()));
                                builder.append("回复");
								builder.append(setClickableSpan(reply.getReply_to_user_name(),0,reply.getReply_to_user_id(),reply.getParent_id()));
								builder.append(": ");
								builder.append(reply.getComment());
							}
					        childName.setText(builder);
                            // Each reply line gets its own movement method object, which the tap
                            // handler below asks whether a tap should go to the plain text.
                            final CircleMovementMethod circleMovementMethod = new CircleMovementMethod();
                            // The line is added to the row's reply container before its listeners
                            // are set; the order does not matter, because the view is not drawn
                            // yet.
                            content.addView(child);
							childName.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    Log.e("tag","-----ffffff--------");
                                    // The reply screen opens only when
                                    // circleMovementMethod.isPassToTv() returns true. The tapped
                                    // reply's parent id and author are used as the reply target.
                                    if (circleMovementMethod.isPassToTv())
                                    {
                                        if(!(GetUserInformation.blacklistAuthority(context)))
                                        {
                                            parentId = reply.getParent_id();
                                            relay_id = reply.getUser_id();
                                            ActivityCommentReplay.startForResult(ActivityDetails.this, false, contentId, parentId, relay_id, reply.getUser_name());
                                        }
                                    }
                                }
                            });
							// As with top-level comments, only the viewer's own reply offers the
							// delete dialog, which deletes by the reply's own id.
							childName.setOnLongClickListener(new View.OnLongClickListener() {
								@Override
								public boolean onLongClick(View v) {
									if(Constant.mUserData.id.equals(reply.getUser_id()))
									{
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
										return true;
									}
									return false;
								}
							});
						}
					} else {
					// Without replies, the reply container is hidden so that the row does not keep
					// its empty space.
					content.setVisibility(View.GONE);
				}
				commentTotal.addView(group);
			}

	}
	
	/**
	 * Deletes one comment or reply by id for the logged-in user. On success the whole comment
	 * block is fetched and rebuilt. This request is tagged with the activity instance instead of
	 * TAG.
	 */
	public void deleteComment(final String commentId)
	{
		VolleyResponseListener<BeanDeleteComment> mResponseListener = new VolleyResponseListener<BeanDeleteComment>()
		{
			@Override
			public void configParams(Map<String, String> params)
			{
				params.put("user_id", Constant.mUserData.id);
				params.put("content_id", contentId);
				params.put("comment_id", commentId);
			}

			@Override
			public void onSuccessResponse(Context context, BeanDeleteComment bean)
			{

					getCommentData();
					UtilsToast.showToast(context, "删除成功");

			}
			@Override
			public void onFailResponse(Context context, String failMsg)
			{
				UtilsToast.showToast(context, failMsg);
			}
			@Override
			public void onErrorResponse(Context context, VolleyError error)
			{
				UtilsToast.showToast(context, "操作失败");
			}
		};
		VolleyRequestManager.add(mContext, BeanDeleteComment.class, mResponseListener).setTag(this);
	}

    /**
     * Fetches the related shares and appends them to aboutShareList. An empty result hides the
     * grid; otherwise the grid and its title are shown.
     */
    private void getAboutShare() {
        VolleyResponseListener<BeanDetailAboutShare> mResponseListener = new VolleyResponseListener<BeanDetailAboutShare>() {
            @Override
            public void configParams(Map<String, String> params) {
                //content_id  login_user_id
                if(Constant.mUserData == null){
                    params.put("login_user_id", "");
                }else{
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("content_id", contentId);
                Log.e("wqq", "-ceshi----hotTopicparams------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, final BeanDetailAboutShare bean) {

                aboutShareList.addAll(bean.getData());


                if (aboutShareList.size() <= 0) {
                    aboutShare.setVisibility(View.GONE);
                } else {
                    aboutShareTile.setVisibility(View.VISIBLE);
                    aboutShare.setVisibility(View.VISIBLE);
                }
                // The grid is notified in both cases so that it matches the list after a reload.
                mAdapterDetailAboutShare.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A failure message is shown as a toast and the grid is hidden. A network error
                // hides the grid silently.
                UtilsToast.showToast(mContext,failMsg);
                aboutShare.setVisibility(View.GONE);
                Log.e("wqq", "========fffff==details===========: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                aboutShare.setVisibility(View.GONE);
                Log.e("wqq", "=======eeee===details===========: " + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanDetailAboutShare.class, mResponseListener).setTag(TAG);
    }

    /**
     * Likes a post. With isDetail true, the main content's praise count string is parsed,
     * incremented and shown, for example "12" becomes "13", and the icon switches to selected.
     * Otherwise only the share row at position is marked as liked. A "+10" popup rises from the
     * tapped view.
     */
    public void doLike(final View view, final String contentId , final int position, final boolean isDetail) {
        VolleyResponseListener<BeanContentPraise> mResponseListener = new VolleyResponseListener<BeanContentPraise>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                Log.e("tag", "---------like--------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentPraise bean) {
                Log.e("tag", "------ssss---like--------");
                if (isDetail) {
					// detailBean is set here, because the main praise button only gets its handler
					// after the body has loaded.
					detailBean.getData().setIs_praised(1);
					String praiseStr = detailBean.getData().getPraise();
					detailBean.getData().setPraise(String.valueOf(Integer.parseInt(praiseStr) + 1));
					tv_praise_count.setText(detailBean.getData().getPraise());
					praise.setImageResource(R.drawable.ic_big_praise_select);
                } else {
                    aboutShareList.get(position).setIs_praised(1);
                    mAdapterDetailAboutShare.notifyItemChanged(position);
                }
                PopupTools.showUpPop(context, view,"+10", true);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, failMsg);
                Log.e("tag", "------fff---like--------"+failMsg);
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
     * Unlikes a post, mirroring doLike. The main count is decremented but never drops below zero:
     * "1" becomes "0", and "0" would become -1 and is clamped to 0. A "-10" popup rises from the
     * view.
     */
    public void noLike(final View view, final String contentId, final int position, final boolean isDetail) {
        VolleyResponseListener<BeanContentPraiseCancle> mResponseListener = new VolleyResponseListener<BeanContentPraiseCancle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                Log.e("tag", "-------no--like--------" + params);
            }

            @Override
            public void onSuccessResponse(Context context,  BeanContentPraiseCancle bean) {
                if (isDetail) {
                    detailBean.getData().setIs_praised(0);
					String praiseStr = detailBean.getData().getPraise();

					int praiseInt = Integer.parseInt(praiseStr) - 1;
                    if ((praiseInt)<=0) {
                        praiseInt = 0;
                    }
                    detailBean.getData().setPraise(String.valueOf(praiseInt));
                    tv_praise_count.setText(detailBean.getData().getPraise());
                    praise.setImageResource(R.drawable.ic_big_praise);
                } else {
                    aboutShareList.get(position).setIs_praised(0);
                    mAdapterDetailAboutShare.notifyItemChanged(position);
                }
                Log.e("tag", "-----ssss--no--like--------");
                PopupTools.showUpPop(context, view,"-10", false);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, failMsg);
                Log.e("tag", "-----fff--no--like--------"+failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "" + error);
                Log.e("tag", "-----eeee--no--like--------");
            }
        };
        VolleyRequestManager.add(mContext, BeanContentPraiseCancle.class, mResponseListener).setTag(TAG);
    }


	/**
	 * Attaches the header and bottom-bar handlers. It runs after each successful body load and
	 * replaces any listeners set earlier.
	 */
	private void onclick() {
		//个人主页
		userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean.getData().getUser_info().getId().equals(Constant.mUserData.id)) {

                    Intent intent = new Intent(mContext, ActivitySelf.class);
                    startActivity(intent);
                } else
                    OtherPeopleActivity.startOtherPeopleActivity(mContext, detailBean.getData().getUser_info().getId());
            }
        });
		//个人主页
        userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean.getData().getUser_info().getId().equals(Constant.mUserData.id)) {
                    Intent intent = new Intent(mContext, ActivitySelf.class);
                    startActivity(intent);
                } else
                    OtherPeopleActivity.startOtherPeopleActivity(mContext, detailBean.getData().getUser_info().getId());
            }
        });
        fromCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleHomeActivity.start(mContext, detailBean.getData().getEncircle_info().getId());
            }
        });

        fellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow action is chosen from the label's current text, which initData and
                // followAndCancle keep in step: status 0 follows and 1 cancels.
                if (fellow.getText().toString().equals("+ 关注")) {
                    followAndCancle(detailBean.getData().getUser_info().getId(), 0, fellow);
                } else {
                    followAndCancle(detailBean.getData().getUser_info().getId(), 1, fellow);
                }
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
        praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The like state comes from detailBean, which doLike and noLike update on success,
                // so taps alternate between like and unlike.
                if (detailBean.getData().getIs_praised() == 0) {
                    doLike(praise, contentId, -1, true);
                } else {
                    noLike(praise, contentId, -1, true);
                }
            }
        });
        comment.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ActivityCommentReplay.startForResult(ActivityDetails.this,true,contentId,null,null,null);
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the main content using the main image's absolute path as the picture.
                GarmezaShareContent garmezaShareContent = new GarmezaShareContent(mContext, detailBean.getData().getTitle(), detailBean.getData().getDescription(), contentId, detailBean.getData().getMain_image().getAbsolute_path(), false);
                garmezaShareContent.share(v);
            }
        });
	}

	/**
	 * Fills every header, media, text, label and button view from detailBean, choosing the video
	 * player or the picture views first.
	 */
	private void initData() {
        // The video layout is used only when both the video id and the URL are non-empty;
        // otherwise the picture layouts are used.
        if ((!TextUtils.isEmpty(detailBean.getData().getVideo_id())) && !detailBean.getData().getVideo_id().equals("") &&
                (!TextUtils.isEmpty(detailBean.getData().getVideo_url())) && !detailBean.getData().getVideo_url().equals("")) {
            topPhotoRv.setVisibility(View.GONE);
            jzVideoPlayerStandard.setVisibility(View.VISIBLE);
            double photoW = Double.valueOf(detailBean.getData().getMain_image().getWidth());
            double photoH = Double.valueOf(detailBean.getData().getMain_image().getHeight());
            // Height in px is (screen width - 40) * image height / image width. For example, a
            // 1080 px screen and a 1920x1080 image give 1040 * 1080 / 1920 = 585.
            double photoHeigt = (WindowUtils.getScreenWith(mContext) - 40) * photoH / photoW;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jzVideoPlayerStandard.getLayoutParams();
            params.height = (int) photoHeigt;
			jzVideoPlayerStandard.setUp(detailBean.getData().getVideo_url(),0,"");
            // The thumbnail is loaded at the screen width minus 20 dp and at the computed height.
            // Playback then starts at once, and onPause releases it.
            GlideUtils.loadImage(mContext, detailBean.getData().getMain_image().getAbsolute_path(), jzVideoPlayerStandard.thumbImageView,"", WindowUtils.getScreenWith(mContext) - UtilDpOrPx.dip2px(mContext,20), (int) photoHeigt);
            jzVideoPlayerStandard.startVideo();
        } else {
            jzVideoPlayerStandard.setVisibility(View.GONE);
            // photos is reset here and topPhotoList is appended, which relies on onActivityResult
            // clearing topPhotoList before a reload.
            photos.clear();
            topPhotoList.addAll(detailBean.getData().getMultiangle_pictures());
            // With at most two pictures, the strip is hidden and the fixed views are used. The
            // first branch handles exactly one picture; the second reads the first two entries.
            if (topPhotoList.size() <= 2) {
                topPhotoRv.setVisibility(View.GONE);
                if (topPhotoList.size() == 1) {
                    double photoW = Double.valueOf(topPhotoList.get(0).getWidth());
                    double photoH = Double.valueOf(topPhotoList.get(0).getHeight());
                    // Height is screen width * image height / image width. For example, a 1080 px
                    // screen and an 800x1200 picture give 1620 px.
                    double photoHeigt = WindowUtils.getScreenWith(mContext) * photoH / photoW;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) top1.getLayoutParams();
                    params.height = (int) photoHeigt;
                    GlideUtils.loadImage(mContext, topPhotoList.get(0).getAbsolute_path(), top1, "", WindowUtils.getScreenWith(mContext), params.height);
                    Log.e("tag","--------photos--1---"+topPhotoList.get(0).getAbsolute_path());
					photos.add(topPhotoList.get(0).getAbsolute_path());
					// Opens the viewer at index 0 with the one-element path list.
					top1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent1 = new Intent(mContext, ActivityFullScreen.class);
							intent1.putStringArrayListExtra("photos", (ArrayList<String>) photos);
							intent1.putExtra("position", 0);
							startActivity(intent1);
						}
					});
                } else {
                    double photoW1 = Double.valueOf(topPhotoList.get(0).getWidth());
                    double photoH1 = Double.valueOf(topPhotoList.get(0).getHeight());
                    double photoHeigt1 = WindowUtils.getScreenWith(mContext) * photoH1 / photoW1;
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) top1.getLayoutParams();
                    params1.height = (int) photoHeigt1;

                    double photoW2 = Double.valueOf(topPhotoList.get(1).getWidth());
                    double photoH2 = Double.valueOf(topPhotoList.get(1).getHeight());
                    double photoHeigt2 = WindowUtils.getScreenWith(mContext) * photoH2 / photoW2;
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) top2.getLayoutParams();
                    params2.height = (int) photoHeigt2;

                    GlideUtils.loadImage(mContext, topPhotoList.get(0).getAbsolute_path(), top1, "", WindowUtils.getScreenWith(mContext), params1.height);
                    GlideUtils.loadImage(mContext, topPhotoList.get(1).getAbsolute_path(), top2, "", WindowUtils.getScreenWith(mContext), params2.height);
                    photos.add(topPhotoList.get(0).getAbsolute_path());
                    photos.add(topPhotoList.get(1).getAbsolute_path());
                    Log.e("tag","--------photos--11---"+topPhotoList.get(0).getAbsolute_path());
                    Log.e("tag","--------photos--22---"+topPhotoList.get(1).getAbsolute_path());
					top1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent1 = new Intent(mContext, ActivityFullScreen.class);
							intent1.putStringArrayListExtra("photos", (ArrayList<String>) photos);
							intent1.putExtra("position", 0);
							startActivity(intent1);
						}
					});
					// The second picture opens the viewer at index 1 of the two-element path list.
					top2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent1 = new Intent(mContext, ActivityFullScreen.class);
							intent1.putStringArrayListExtra("photos", (ArrayList<String>) photos);
							intent1.putExtra("position", 1);
							startActivity(intent1);
						}
					});
                }
            } else {
                // With more than two pictures, the horizontal strip shows topPhotoList, and its
                // tap handler builds the path list.
                topPhotoRv.setVisibility(View.VISIBLE);
                mAdapterDetailTopImg.notifyDataSetChanged();

            }

        }

        userName.setText(detailBean.getData().getUser_info().getUser_name());
        // An empty circle name hides the link, while INVISIBLE keeps its space; otherwise the
        // circle name is shown framed by fixed text.
        if (TextUtils.isEmpty(detailBean.getData().getEncircle_info().getName()) || detailBean.getData().getEncircle_info().getName().equals("")){
            fromCircle.setVisibility(View.INVISIBLE);
        } else {
            fromCircle.setText("源自【" + detailBean.getData().getEncircle_info().getName() + "】圈子");
        }

        // Same three-way certification rule as in the comment rows, with a 40 dp avatar and a 2 px
        // border for value "1".
        if (detailBean.getData().getUser_info().getIs_certification().equals("0")) {
            certification.setVisibility(View.INVISIBLE);
            GlideUtils.loadCircleImage(mContext, detailBean.getData().getUser_info().getUser_avatar(), userAvatar, "", UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 52));
        } else if(detailBean.getData().getUser_info().getIs_certification().equals("1")){
            certification.setVisibility(View.VISIBLE);
            certification.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(mContext,detailBean.getData().getUser_info().getUser_avatar(),userAvatar,null,UtilDpOrPx.dip2px(mContext,40),UtilDpOrPx.dip2px(mContext,40),2,"#FED430");
        }else {
            certification.setVisibility(View.VISIBLE);
            certification.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(mContext, detailBean.getData().getUser_info().getUser_avatar(), userAvatar, "", UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 52));

        }
        praiseNum.setText(detailBean.getData().getView_count() + "次浏览");
        tv_praise_count.setText(detailBean.getData().getPraise());
        tv_garmeza_coin.setText("" + detailBean.getData().getPinbi());
        title.setText(detailBean.getData().getTitle());
		String description = detailBean.getData().getDescription();
		// The topic object must be non-null; its name and id are kept in fields.
		topicName = detailBean.getData().getTopic().getName();
		topicId = detailBean.getData().getTopic().getId();
		if(!TextUtils.isEmpty(description)){
			if(!TextUtils.isEmpty(topicName)){
				// With a description and a topic, the text becomes description + " #" + topic. The
				// span starts at description.length() and covers topicName.length() + 2
				// characters. For example, "Nice" and "tea" give "Nice #tea", with [4, 9) covering
				// " #tea".
				SpannableString spannableString = new SpannableString(description + " #" + topicName);
				spannableString.setSpan(new Clickable(agreement1), description.length(), description.length() + topicName.length() + 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_00a69a)), description.length(), description.length() + topicName.length() + 2,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				des.setClickable(true); 
				des.setText(spannableString);
				// LinkMovementMethod is needed for taps on the ClickableSpan to reach it.
				des.setMovementMethod(LinkMovementMethod.getInstance());
			}else{
				des.setText(description);
			}
		}else{
			if(!TextUtils.isEmpty(topicName)){
				description = "";
				// Without a description, the text is "#" + topic and the span covers
				// topicName.length() + 1 characters from 0. For example, "tea" gives "#tea" with
				// [0, 4).
				SpannableString spannableString = new SpannableString(description + "#" + topicName);
				spannableString.setSpan(new Clickable(agreement1), description.length(), description.length() + topicName.length() + 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_00a69a)), description.length(), description.length() + topicName.length() + 1,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				des.setClickable(true); 
				des.setText(spannableString);
				des.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}

        Gson gson = new Gson();
        Log.e("tag","-----label---"+gson.toJson(detailBean.getData().getLabel_info()));
        // Existing label views are removed, then one is added per label. Tapping a label opens
        // search with the title under the "lable" extra.
        label.removeAllViews();
        for (int i = 0; i < detailBean.getData().getLabel_info().size(); i++) {
            TextView textView = new TextView(mContext);
			textView.setPadding(UtilDpOrPx.dip2px(mContext, 15),0,UtilDpOrPx.dip2px(mContext, 15),0);
            textView.setTextSize(15);
            textView.setTextColor(Color.parseColor("#00a69a"));
            final String content = detailBean.getData().getLabel_info().get(i).getTitle();
            Drawable dwLeft = getResources().getDrawable(R.drawable.ic_label_ok);
            dwLeft.setBounds(0, 0, dwLeft.getMinimumWidth(), dwLeft.getMinimumHeight());
            textView.setCompoundDrawables(dwLeft, null, null, null);
            textView.setCompoundDrawablePadding(UtilDpOrPx.dip2px(mContext, 3));
            textView.setText(content);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, ActivitySearch.class);
					intent.putExtra("lable",content);
					intent.putExtra("from","home");
					startActivity(intent);
				}
			});
            label.addView(textView);
        }

        // The follow button is hidden on the viewer's own content. Hiding is never undone, which
        // suits a view whose author cannot change.
        if (Constant.mUserData != null && detailBean.getData().getUser_info().getId().equals(Constant.mUserData.id)) {
            fellow.setVisibility(View.INVISIBLE);
        }

        // is_follow 0 shows the follow label in the accent colour; anything else shows the
        // followed label in grey.
        if (detailBean.getData().getIs_follow() == 0) {
            fellow.setText("+ 关注");
            fellow.setTextColor(Color.parseColor("#00a69a"));
        } else {
            fellow.setText("已关注");
            fellow.setTextColor(Color.parseColor("#777777"));
        }
        if (Constant.mUserData != null && detailBean.getData().getUser_info().getId().equals(Constant.mUserData.id)) {
            fellow.setVisibility(View.INVISIBLE);
        }
        // The praise icon reflects is_praised from the body and is later switched by doLike and
        // noLike.
        if(detailBean.getData().getIs_praised() == 0){
            praise.setImageResource(R.drawable.ic_big_praise);
        }else {
            praise.setImageResource(R.drawable.ic_big_praise_select);
        }

    }

	private AdapterDetailTopImg               mAdapterDetailTopImg;

	/**
	 * Follows (status 0) or unfollows (status 1) a user. Only a successful response swaps the
	 * label and colour of the given view; failures are only logged, so the label keeps its old
	 * state.
	 */
	public void followAndCancle(final String user_id, final int status, final TextView view) {
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                //active_user_id  passive_user_id   is_cancel_follow("取消关注为1，关注为0")
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", user_id);
                params.put("is_cancel_follow", String.valueOf(status));
                Log.e("tag","-------chrngon-------"+params);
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
                Log.e("tag","-------chrngon--ssss-----");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag","-------chrngon--fff-----"+failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag","-------chrngon--ee-----"+error);
            }
        };
        VolleyRequestManager.add(mContext, BeanAttentionUser.class, mResponseListener).setTag(TAG);
    }

    /**
     * 收藏或取消收藏相关商品
     *
     * @param aboutGoodsBean
     */
    private void collectDetails(final AdapterDetailAboutGood mAdapterDetailAboutGood, final BeanDetail0210.DataBean.DetailBean aboutGoodsBean, final TextView textView) {
        VolleyResponseListener<BeanCollectionDetail> mResponseListener = new VolleyResponseListener<BeanCollectionDetail>() {
            @Override
            public void configParams(Map<String, String> params) {
                //content_id(内容id)  login_user_id(用户id)
                params.put("login_user_id", Constant.mUserData.id);
                params.put("content_id", aboutGoodsBean.getId());
                Log.e("tag", " -------collect------- params -- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, final BeanCollectionDetail bean) {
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
        VolleyRequestManager.add(mContext, BeanCollectionDetail.class, mResponseListener).setTag(TAG);
    }

	/**
	 * Adds goods to the cart for a logged-in user when fromWhich is null. The goods list is
	 * rebuilt to hold one GoodsInfo, with "0" for the source fields and for a null attributeId,
	 * and is sent as a JSON array under attribute_id.
	 */
	private void requestAddToCart(final String attributeId, final String num) {
		VolleyResponseListener<BeanAddToCart> mResponseListener = new VolleyResponseListener<BeanAddToCart>() {
			@Override
			public void configParams(Map<String, String> params) {
				if (Constant.mUserData != null) {
					if (fromWhich == null) {
						params.put("login_user_id", Constant.mUserData.id);
						params.put("content_id", contentId);
						//初始化存储商品信息的集合
						goodsInfos.clear();
						//创建Bean存储商品信息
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
						//将Bean对象添加进集合
						goodsInfos.add(goodsInfo);
						//将Bean对象序列化为JSON字符串
						params.put("attribute_id", gson.toJson(goodsInfos));
					}
					Log.e("wqq", "configParams: " + params);
				}

			}

			@Override
			public void onSuccessResponse(Context context, BeanAddToCart bean) {
				UtilsToast.showToast(context,"加入购物车成功");
				// On success, the cart popup held statically by UtilsShowPopup is dismissed.
				UtilsShowPopup.popupWindow.dismiss();
			}

			@Override
			public void onFailResponse(Context context, String failMsg) {
				UtilsToast.showToast(mContext,failMsg);
				Log.e("tag","0---------ffffffffff-----"+failMsg);
			}

			@Override
			public void onErrorResponse(Context context, VolleyError error) {
				Log.e("tag","0---------errr-----"+error);
			}
		};
		VolleyRequestManager.add(mContext, com.garmeza.bean.http.shoppingbean.BeanAddToCart.class, mResponseListener).setTag(this);
	}


    /**
     * Builds the "more" menu anew on each call. Only the content's sender sees edit and delete,
     * and the collect label follows isCollect. Report and the other entries are open to everyone.
     */
    private void showPopup() {
        //设置contentView
        View popupView = getLayoutInflater().inflate(R.layout.popup_details_creatcircle, null);
        TextView want_talk = (TextView) popupView.findViewById(R.id.want_talk);
        TextView collect = (TextView) popupView.findViewById(R.id.tv_collection_circle);
        TextView tv_delete = (TextView) popupView.findViewById(R.id.tv_delete);
        TextView tv_edit = (TextView) popupView.findViewById(R.id.tv_edit);
        TextView report = (TextView) popupView.findViewById(R.id.tv_report);
        View v_delete = popupView.findViewById(R.id.view_want_delete);
        View v_edit = popupView.findViewById(R.id.view_want_edit);

        // The sender is compared with the logged-in user id, so Constant.mUserData must be set.
        if (detailBean.getData().getSend_user().equals(Constant.mUserData.id)) {
			v_delete.setVisibility(View.VISIBLE);
			tv_delete.setVisibility(View.VISIBLE);
			tv_edit.setVisibility(View.VISIBLE);
			v_edit.setVisibility(View.VISIBLE);
			tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopWindow.dismiss();
                    deteleGoods();
                }
            });
			tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopWindow.dismiss();
                    setEdit();
                }
            });
        } else {
			v_delete.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
			v_edit.setVisibility(View.GONE);
			tv_edit.setVisibility(View.GONE);
        }
		if(isCollect == 0){
			collect.setText("收藏");
		}else{
			collect.setText("取消收藏");
		}


		collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				collect();
				mPopWindow.dismiss();
			}
		});
		want_talk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

                Intent intent = new Intent(mContext, ActivityPersonalResponse.class);
                startActivity(intent);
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

        // create a popup
        mPopWindow = new PopupWindow(popupView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		mPopWindow.setFocusable(true);
		mPopWindow.setOutsideTouchable(true);
       
		// The menu drops down under the more button.
		mPopWindow.showAsDropDown(more);
    }

	/**
	 * Opens the video or picture editor prefilled from detailBean, for request 11. A result of 22
	 * makes onActivityResult clear the lists and reload everything.
	 */
	private void setEdit() {
		BeanDetail0210.DataBean bean = detailBean.getData();
		String circleId = bean.getEncircle_info().getId();
		String circleName = bean.getEncircle_info().getName();
		PublishSaveBean saveBean = new PublishSaveBean();
		Intent intent = new Intent();
		intent.putExtra("fromFLAG", "1");
		intent.putExtra("CircleID", circleId);
		intent.putExtra("CircleNAME", circleName);
		intent.putExtra("ContentID", bean.getId());
		intent.putExtra("isEdit", "1");
		saveBean.setTitle(bean.getTitle());
		saveBean.setDes(bean.getDescription());

		List<ImageItem> images = new ArrayList<>();
		List<Integer> shareType = new ArrayList<>();
		List<String> photoList = new ArrayList<>();
		List<ChooseLabelBean.DataBean> LabelList = new ArrayList<>();
		Set<Integer> labelSet = new HashSet<>();
		// Each label is copied into the editor's label bean type with its id and title.
		for (int i = 0; i < bean.getLabel_info().size(); i++) {
			BeanDetail0210.DataBean.LabelBean beans = bean.getLabel_info().get(i);
			ChooseLabelBean.DataBean infoBean = new ChooseLabelBean.DataBean();
			infoBean.setId(beans.getId());
			infoBean.setTitle(beans.getTitle());
			LabelList.add(infoBean);
		}
		// A non-empty video id chooses the video editor. The cover path, video URL and id are
		// passed, and the main image's relative path becomes the only path.
		if (!TextUtils.isEmpty(bean.getVideo_id())) {
			intent.setClass(mContext, VideoPublishEditActivity.class);
			intent.putExtra("cover",bean.getMain_image().getAbsolute_path());
			intent.putExtra("path",bean.getVideo_url());
			intent.putExtra("VideoId",bean.getVideo_id());
			intent.putExtra("iscrop", "0");
			photoList.add(bean.getMain_image().getRelative_path());
		} else {
			intent.setClass(mContext,PhotoPublishEditActivity.class);

            for (int i = 0; i < bean.getMultiangle_pictures().size(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = bean.getMultiangle_pictures().get(i).getAbsolute_path();
                // The picture sizes are strings parsed with Integer.parseInt, so a non-numeric
                // value throws NumberFormatException.
                imageItem.height = Integer.parseInt(bean.getMultiangle_pictures().get(i).getHeight());
                imageItem.width = Integer.parseInt(bean.getMultiangle_pictures().get(i).getWidth());
                String relativePath = bean.getMultiangle_pictures().get(i).getRelative_path();
                imageItem.relative_path = relativePath;
                photoList.add(relativePath);
                images.add(imageItem);
            }
		}
		saveBean.setLableAll(LabelList);
		saveBean.setImageList(images);
		saveBean.setTypeList(shareType);
		saveBean.setSet(labelSet);
		saveBean.setPathList(photoList);
		intent.putExtra("PublishSaveBean", saveBean);
		startActivityForResult(intent, 11);
	}

	/**
	 * Toggles collection of this content. The request carries only the ids, so the outcome is
	 * inferred from isCollect. Failures change nothing.
	 */
	private void collect() {
		VolleyResponseListener<BeanCollectionDetail> mResponseListener = new VolleyResponseListener<BeanCollectionDetail>() {
			@Override
			public void configParams(Map<String, String> params) {
				//content_id(内容id)  login_user_id(用户id)
				params.put("login_user_id", Constant.mUserData.id);
				params.put("content_id", contentId);
				Log.e("tag", " -------collect------- params -- " + params);
			}

			@Override
			public void onSuccessResponse(Context context,  final BeanCollectionDetail bean) {
				//从收藏页面进来
				if(mFrom != null && mFrom.equals("collection") && isCollect==1){
					UtilsToast.showToast(mContext,"取消成功");
					Intent intent = new Intent();
					intent.putExtra("remove", position);
					setResult(1002,intent);
					finish();
				}else if(isCollect==0){
					isCollect = 1;
					UtilsToast.showToast(mContext,"收藏成功");
				}else {
					isCollect = 0;
					UtilsToast.showToast(mContext,"取消成功");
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

	/**
	 * Asks for confirmation first; only the confirm callback sends the delete request.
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
	 * Deletes this content. On success it returns result 3001 with the row index under "remove"
	 * and closes the screen.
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
				intent.putExtra("remove", position);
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
		VolleyRequestManager.add(mContext, BeanDeleteGoods.class, mResponseListener).setTag(TAG);
	}


	/**
	 * Sets the whole window's alpha, where 0.0 is transparent and 1.0 is opaque.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		getWindow().setAttributes(lp);
	}



    /**
     * Restores full window opacity when a popup that uses this listener closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {


        @Override
        public void onDismiss() {
			backgroundAlpha(1.0f);

        }

	}

	/**
	 * Every ENTER key event, both down and up, is consumed here and never reaches the views; other
	 * keys go through normal dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		final boolean handled;
		if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
			Log.e("tag","------121212--------");
			handled = true;
		}else{
			Log.e("tag","------aasasa--------");
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	/**
	 * Click span that forwards taps to a plain view listener. updateDrawState does not call super,
	 * so the span adds neither underline nor link colour, and the separate ForegroundColorSpan
	 * supplies the colour.
	 */
	class Clickable extends ClickableSpan implements View.OnClickListener {
		private final View.OnClickListener mListener;

		public Clickable(View.OnClickListener l) {
			mListener = l;
		}

		@Override
		public void onClick(View v) {
			mListener.onClick(v);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setUnderlineText(false);
		}

	}

	@NonNull
	private SpannableString setClickableSpan(String textStr, int i,String id,String parentId) {
		SpannableString subjectSpanText = new SpannableString(textStr);
		subjectSpanText.setSpan(new NameClickable(
				new NameClickListener(subjectSpanText,id,parentId), i),
				0, subjectSpanText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return subjectSpanText;
	}
	/**
	 * Holds the data of one name span, so each name in a reply line replies to its own user.
	 */
	public class NameClickListener implements ISpanClick {
		private SpannableString userName;
		private String userId;
		private String parentId;

		public NameClickListener(SpannableString name, String userid, String parentId) {
			this.userName = name;
			this.userId=userid;
			this.parentId = parentId;
		}

		@Override
		public void onClick(int position) {
			// This opens a reply to the tapped name's user, under the comment of its reply line.
			if(!(GetUserInformation.blacklistAuthority(ActivityDetails.this)))
			{
				ActivityCommentReplay.startForResult(ActivityDetails.this, false, contentId,parentId,userId, userName.toString());
			}
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
        if(UtilsShowWindow.mPopupWindow!=null && UtilsShowWindow.mPopupWindow.isShowing()){
            UtilsShowWindow.mPopupWindow.dismiss();
        }
    }

    @Override
	public void onBackPressed()
		{
			// When JZVideoPlayer.backPress() returns true, the player has consumed the back press
			// and the activity stays open.
			if (JZVideoPlayer.backPress())
			{
				return;
			}
			super.onBackPressed();
		}

	@Override
	protected void onPause()
		{
			super.onPause();
			// Releasing every video here means playback does not continue when the screen returns;
			// it restarts only when initData runs again.
			JZVideoPlayer.releaseAllVideos();
		}
	@Override
	protected void onDestroy()
		{
			super.onDestroy();
			// Cancels the pending requests tagged with TAG so that their callbacks do not touch
			// views after destruction.
			VolleyManager.INSTANCE.cancleRequestByTag(TAG);
		}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			super.onActivityResult(requestCode, resultCode, data);
			// The share SDK gets every result first, so it can finish share flows started from
			// this screen.
			UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
			// Result 1002 for request 1001 rebuilds only the comment block.
			if(requestCode == 1001 && resultCode == 1002){
				getCommentData();
			}
			// After an edit, the three lists are cleared because every load callback appends, and
			// then all three requests run again.
			if (requestCode == 11 && resultCode == 22)
			{
				aboutGoodsList.clear();
				aboutShareList.clear();
				topPhotoList.clear();
				getBodyDaxta();
				getCommentData();
				getAboutShare();
			}
		}
	}
