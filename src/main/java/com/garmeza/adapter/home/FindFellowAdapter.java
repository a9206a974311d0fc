/*
 * Binds a mixed home feed in a RecyclerView: post cards (NOMAL), a horizontal strip of recommended
 * users (FELLOW), and an empty-state row (NODATA), which convert has no case for, so that layout
 * is shown as inflated. Post cards are filled from each ContentListBean, and taps on them open
 * circle, profile, share or detail screens. Follow and like taps go through contentFollowAndCancle
 * and parseSet, which send Volley requests via VolleyRequestManager. Their success callbacks
 * change both the views and the bound beans, so a later rebind shows the new state. The
 * adapter-wide isUpParse flag lets only one like request run at a time, and the nested recommend
 * adapter is built once and fed through setFriends.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.adapter.find.AdapterFindRecommendUser;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.home.BeanFragmentHome;
import com.garmeza.bean.http.home.BeanHomeCancleRecommend;
import com.garmeza.bean.http.home.BeanHomeRecommendFriends;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.PopupTools;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The base class picks each row's layout from the item type its bean reports, so every
 * ContentListBean in the data must report 1, 2 or 3 to match a layout registered in the
 * constructor.
 */
public class FindFellowAdapter extends BaseMultiItemQuickAdapter<BeanFragmentHome.DataBean.ContentListBean, BaseViewHolder> {

    /**
     * Item type codes, matched against helper.getItemViewType() in convert and tied to layouts in
     * the constructor.
     */
    private final int NOMAL = 1;
    private final int FELLOW = 2;
    private final int NODATA = 3;

    private int status;
    /**
     * Full screen width in pixels, used as the width of every post image; each image's height is
     * scaled from it.
     */
    private float pic_wid;

    public int type;
    /**
     * True from the moment parseSet sends a like or unlike request until that request's success,
     * fail or error callback runs. The flag is shared by all rows, so while one request is pending
     * a tap on any row's like icon only shows a toast.
     */
    private boolean isUpParse;
    /**
     * Created in the constructor, then replaced on each image bind by im_pic's own layout params,
     * so it ends up holding the params of the most recently bound image.
     */
    private RelativeLayout.LayoutParams mParams;
    /**
     * Recommended users for the FELLOW row. Starts empty and is replaced by setFriends; it is
     * handed to AdapterFindRecommendUser whenever that adapter is built.
     */
    private List<BeanHomeRecommendFriends.DataBean> friends = new ArrayList<>();
    /**
     * Nested adapter for the recommend strip; null until the first FELLOW bind creates it.
     */
    private AdapterFindRecommendUser userAdapter;
    private Window window;
    private Context context;
    /**
     * Created together with the first userAdapter. In this class it is only checked for null, as a
     * sign that the first build happened; the RecyclerView gets its own manager.
     */
    private LinearLayoutManager mManager;

    private List<GoodsInfo> goodsInfos;


    private Fragment mFragment;


    /**
     * The data list is raw, and its items are treated as ContentListBean in convert. pic_wid takes
     * the display's widthPixels, so on a 1080-pixel-wide screen every post image is 1080 pixels
     * wide.
     */
    public FindFellowAdapter(List data, Fragment fragment, Context mContext) {
        super(data);
        addItemType(NOMAL, R.layout.item_newhome);
        addItemType(FELLOW, R.layout.item_newhome_fellow);
        addItemType(NODATA, R.layout.item_newhome_nodata);
        this.context = mContext;
        this.mFragment = fragment;
        int screen_Wid = context.getResources().getDisplayMetrics().widthPixels;
        float density = context.getResources().getDisplayMetrics().density;
        this.pic_wid = screen_Wid;
        mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * If the nested adapter already exists, setNewData hands it the new list at once so the strip
     * redraws without a rebind. Otherwise the list is picked up when the next FELLOW bind builds
     * the adapter.
     */
    public void setFriends(List<BeanHomeRecommendFriends.DataBean> friends) {
        this.friends = friends;
        if (userAdapter != null) {
            userAdapter.setNewData(friends);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BeanFragmentHome.DataBean.ContentListBean bean) {
       // Layout position at bind time. The goods-area click passes this value to the detail
       // screens together with the content id.
       final int position = helper.getLayoutPosition();
        switch (helper.getItemViewType()) {
            // Holders are recycled between items, so every branch below sets a view's visibility
            // both ways; otherwise a view hidden for one post would stay hidden for the next.
            case NOMAL:
                final ImageView im_circle_people_heared = helper.getView(R.id.im_circle_people_heared);
                final ImageView im_pic = helper.getView(R.id.im_pic);
                final ImageView im_like = helper.getView(R.id.im_like);
                ImageView im_circle_home_form = helper.getView(R.id.im_circle_home_form);
                final TextView tv_publish_name = helper.getView(R.id.tv_publish_name);
                TextView tv_form_circle = helper.getView(R.id.tv_form_circle);
                TextView tv_content_title = helper.getView(R.id.tv_content_title);
                TextView tv_content_describe = helper.getView(R.id.tv_content_describe);
                final TextView tv_like_count = helper.getView(R.id.tv_like_count);
                TextView tv_content_comment = helper.getView(R.id.tv_content_comment);
                TextView tv_content_share = helper.getView(R.id.tv_content_share);
                LinearLayout circle_goods_total = helper.getView(R.id.circle_goods_total);
                final ImageView certification=helper.getView(R.id.fragment_home_friend_certification);
               final LinearLayout comment =helper.getView(R.id.item_newhome_comment);
                final ImageView commentAvatar =helper.getView(R.id.item_newhome_comment_avatar);
                final ImageView commentCert =helper.getView(R.id.item_newhome_comment_certification);
                final TextView commentContent =helper.getView(R.id.item_newhome_comment_content);
                final TextView commentName =helper.getView(R.id.item_newhome_comment_name);
                final TextView fellow =helper.getView(R.id.item_newhome_fellow);
               final ImageView videoPlay =helper.getView(R.id.video_play);
                //户名称
                tv_publish_name.setText(bean.getUser_info().getUser_name());
                //发布来源
                if (bean.getEncircle_info().getEncircle_name() != null
                        && !TextUtils.isEmpty(bean.getEncircle_info().getEncircle_name())) {
                    // Both the source icon and its label appear only when the circle name is
                    // non-empty. Tapping the label opens CircleHomeActivity with the circle id as
                    // a string.
                    tv_form_circle.setText("源自【" + bean.getEncircle_info().getEncircle_name() + "】圈子");
                    im_circle_home_form.setVisibility(View.VISIBLE);
                    tv_form_circle.setVisibility(View.VISIBLE);
                    tv_form_circle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CircleHomeActivity.start(context, String.valueOf(bean.getEncircle_info().getEncircle_id()));
                        }
                    });
                } else {
                    im_circle_home_form.setVisibility(View.GONE);
                    tv_form_circle.setVisibility(View.GONE);
                }
                //关注
                if (bean.getUser_info().getIs_follow() == 0){  //未关注
                    // is_follow 0 means not followed. The click listener below decides what to
                    // send by comparing the label text with "+ 关注", so these strings must match
                    // the ones contentFollowAndCancle writes.
                    fellow.setText("+ 关注");
                    fellow.setTextColor(Color.parseColor("#00a69a"));
                }else {  //已关注
                    fellow.setText("已关注");
                    fellow.setTextColor(Color.parseColor("#777777"));
                }

                // A post by the logged-in user hides the follow button. equals is called on the
                // author id, so that id must be non-null.
                if (bean.getUser_info().getUser_id().equals(Constant.mUserData.id)){//如果是自己
                    fellow.setVisibility(View.GONE);
                }else{//不是自己
                    fellow.setVisibility(View.VISIBLE);
                }

                fellow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice follows the button's current text, not the bean. A successful
                        // request rewrites the text, so the next tap sends the opposite request: 0
                        // follows, 1 unfollows.
                        if (fellow.getText().toString().equals("+ 关注")){//点击关注按钮
                            contentFollowAndCancle(bean,0,fellow);
                        }else{ //点击已关注按钮
                            contentFollowAndCancle(bean,1,fellow);
                        }
                    }
                });

                //内容
                tv_content_describe.setText(bean.getDescription());
                // A null praise count shows "0". The like callbacks later parse this text as an
                // int, so it must stay numeric.
                tv_like_count.setText(bean.getPraise() == null ? "0" : bean.getPraise());
                //判断标题是否存在
                if (bean.getTitle() != null && !TextUtils.isEmpty(bean.getTitle())) {
                    tv_content_title.setVisibility(View.VISIBLE);
                    tv_content_title.setText(bean.getTitle());
                } else {
                    tv_content_title.setVisibility(View.GONE);
                }
                //判断是否是一条热评
                if (bean.getComment_info().getUser_id() != 0
                        && !TextUtils.isEmpty(bean.getComment_info().getUser_avatar())
                        && !TextUtils.isEmpty(bean.getComment_info().getUser_name())){
                    // The hot comment shows only when comment_info has a nonzero user id and a
                    // non-empty avatar and name.
                    comment.setVisibility(View.VISIBLE);
                    commentContent.setText(bean.getComment_info().getComment());
                    commentName.setText(bean.getComment_info().getUser_name());
                    // Certification "0" gets a plain 20dp circle avatar and an INVISIBLE badge, so
                    // the badge's space is kept. "1" gets the certified badge and a 20dp avatar
                    // with a 1-wide #FED430 border. Any other value gets the ordinary badge and a
                    // 28dp avatar.
                    if (bean.getComment_info().getIs_certification().equals("0")){ // 普通用户
                        commentCert.setVisibility(View.INVISIBLE);
                        GlideUtils.loadCircleImage(context,bean.getComment_info().getUser_avatar(),commentAvatar,"",UtilDpOrPx.dip2px(context,20),UtilDpOrPx.dip2px(context,20));
                    }else if (bean.getComment_info().getIs_certification().equals("1")){
                        commentCert.setVisibility(View.VISIBLE);
                        commentCert.setImageResource(R.drawable.ic_user_certification);
                       GlideUtils.loadBorderCircleImg(context,bean.getComment_info().getUser_avatar(),commentAvatar,"",
                               UtilDpOrPx.dip2px(context,20),UtilDpOrPx.dip2px(context,20),1,"#FED430");
                    }else {
                        commentCert.setVisibility(View.VISIBLE);
                        commentCert.setImageResource(R.drawable.ordinary_certification);
                        GlideUtils.loadCircleImage(context,bean.getComment_info().getUser_avatar(),commentAvatar,null,
                                UtilDpOrPx.dip2px(context,28),UtilDpOrPx.dip2px(context,28));
                    }
                }else {
                    comment.setVisibility(View.GONE);
                }

               Log.e("tag","--------qwqwq---------");
                // TextUtils.isEmpty already covers both null and "", so the play marker shows for
                // any non-empty video id.
                if (!TextUtils.isEmpty(bean.getVideo_id())&&!bean.getVideo_id().equals("")){ //不等于空，是视频
                    videoPlay.setVisibility(View.VISIBLE);
                }else{//不是视频
                    videoPlay.setVisibility(View.GONE);
                }
                //贴子图片
                if (bean.getMain_image() != null && bean.getMain_image().getAbsolute_path() != null
                        && !bean.getMain_image().getAbsolute_path().equals("")
                        && !TextUtils.isEmpty(bean.getMain_image().getAbsolute_path())) {
                    //对图片进行处理
                    im_pic.setVisibility(View.VISIBLE);
                    // Sizes arrive as strings; null or "0" hides the image, so the ratio below
                    // never divides by a zero width. Example: pic_wid 1080 and an 800x600 image
                    // give imgHeight = 1080 * 600 / 800 = 810. Double.valueOf throws
                    // NumberFormatException on non-numeric text.
                    if (bean.getMain_image().getWidth() != null && !bean.getMain_image().getWidth().equals("0")
                            && bean.getMain_image().getHeight() != null && !bean.getMain_image().getHeight().equals("0")) {
                        double old_w = Double.valueOf(bean.getMain_image().getWidth());
                        double old_h = Double.valueOf(bean.getMain_image().getHeight());
                        // The cast takes im_pic's existing params, so im_pic must sit in a
                        // RelativeLayout or the cast throws ClassCastException.
                        mParams = (RelativeLayout.LayoutParams) im_pic.getLayoutParams();
                        mParams.width = (int) pic_wid;
                        int imgHeight = (int) ((pic_wid) * (old_h / old_w));
                        // The view's height is whatever getImgviewaHeight returns for imgHeight,
                        // while Glide below is asked for the unadjusted imgHeight, so the two
                        // values can differ.
                        mParams.height = WindowUtils.getImgviewaHeight(mContext, imgHeight);
                        im_pic.setLayoutParams(mParams);
                        GlideUtils.loadImage(mContext,bean.getMain_image().getAbsolute_path(),im_pic,"",mParams.width,imgHeight);
                    } else {
                        im_pic.setVisibility(View.GONE);
                    }
                } else {  //没有图
                    im_pic.setVisibility(View.GONE);
                }
                //头像，有无，认证
                if (bean.getUser_info().getIs_certification().equals("0")){ //未认证
                    certification.setVisibility(View.INVISIBLE);
                    if (bean.getUser_info() != null && bean.getUser_info().getUser_avatar() != null
                            && !TextUtils.isEmpty(bean.getUser_info().getUser_avatar())) {
                        im_circle_people_heared.setVisibility(View.VISIBLE);
                        GlideUtils.loadCircleImage(mContext,bean.getUser_info().getUser_avatar(),im_circle_people_heared,"",
                                UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30));
                    } else {
                        im_circle_people_heared.setVisibility(View.GONE);
                    }
                }else if (bean.getUser_info().getIs_certification().equals("1")){
                    certification.setVisibility(View.VISIBLE);
                    certification.setImageResource(R.drawable.ic_user_certification);
                    im_circle_people_heared.setVisibility(View.VISIBLE);
                    GlideUtils.loadBorderCircleImg(context,bean.getUser_info().getUser_avatar(),im_circle_people_heared,null,
                            UtilDpOrPx.dip2px(context,27),UtilDpOrPx.dip2px(context,27),1,"#FED430");
                }else {
                    certification.setVisibility(View.VISIBLE);
                    certification.setImageResource(R.drawable.ordinary_certification);
                    im_circle_people_heared.setVisibility(View.VISIBLE);
                    GlideUtils.loadCircleImage(mContext,bean.getUser_info().getUser_avatar(),im_circle_people_heared,"",
                            UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30));
                }

                //人像点击
                im_circle_people_heared.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getUser_info().getUser_id().equals(Constant.mUserData.id)){
                            Intent edite=new Intent(context, ActivitySelf.class);
                            context.startActivity(edite);
                        }else {
                            OtherPeopleActivity.startOtherPeopleActivity(context,bean.getUser_info().getUser_id());
                        }
                    }
                });
                //用户名点击
                tv_publish_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getUser_info().getUser_id().equals(Constant.mUserData.id)){
                            Intent edite=new Intent(context, ActivitySelf.class);
                            context.startActivity(edite);
                        }else {
                            OtherPeopleActivity.startOtherPeopleActivity(context,bean.getUser_info().getUser_id());
                        }
                    }
                });

                // The selected state is the only like indicator on the icon: 0 clears it, and any
                // other value sets it. The parseSet callbacks flip it after a successful request.
                if (Integer.valueOf(bean.getIs_praised()) == 0) {
                    im_like.setSelected(false);
                } else {
                    im_like.setSelected(true);
                }

                im_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blocks overlapping like requests.
                        if (isUpParse){
                            UtilsToast.showToast(context, "正在请求，请稍等");
                        }else {
                            // bean.getIs_praised() is read at tap time, not bind time. parseSet
                            // rewrites it on success, so the next tap picks the opposite request.
                            parseSet(bean, im_like, tv_like_count, bean.getIs_praised());
                        }
                    }
                });

                //分享
                tv_content_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = bean.getId();
                        // With no main image the share gets a null picture path; title,
                        // description and content id are passed as they are.
                        String pic = bean.getMain_image() == null ? null : bean.getMain_image().getAbsolute_path();
                        GarmezaShareContent garmezaShareContent = new GarmezaShareContent(context, bean.getTitle(), bean.getDescription(), id, pic,false);
                        garmezaShareContent.share(v);
                    }
                });

                circle_goods_total.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Types "0" and "2" to "7" open ActivityDetails, and "1" opens the goods
                        // detail screen with "0" and two nulls. Any other string does nothing, and
                        // a null type throws NullPointerException, as a switch on a String does.
                        switch (bean.getType()){
                            case "0":
                            case "2":
                            case "3":
                            case "4":
                            case "5":
                            case "6":
                            case "7":
                                ActivityDetails.startByFragment(mFragment,bean.getId(),position);
                                break;
                            case "1"://从商品进入商品详情页
                                ActivityNewGoodsDetial.startByFragment(mFragment, bean.getId(),position,String.valueOf(0),null,null);
                                break;

                        }
                    }
                });

                break;
            case FELLOW:
                // The nested adapter is built once and reused on later binds. It is rebuilt only
                // when friends holds more entries than the adapter's data. A RecyclerView rejects
                // a layout manager that is already attached to another RecyclerView, so each
                // recommend row gets its own horizontal LinearLayoutManager.
                if (userAdapter != null && mManager != null) {
                    if (userAdapter.getData() != null && userAdapter.getData().size() < friends.size()) {
                        userAdapter = new AdapterFindRecommendUser(R.layout.item_find_recommend_user, friends);
                    }
                } else {
                    userAdapter = new AdapterFindRecommendUser(R.layout.item_find_recommend_user, friends);
                    mManager = new LinearLayoutManager(context);
                    mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                }
                // A recycled holder keeps its RecyclerView's layout manager, so a new horizontal
                // manager is attached only the first time this view is bound.
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.new_home_recommend_user);
                if (recyclerView.getLayoutManager() == null) {
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(manager);
                }
                // The same userAdapter is set on every FELLOW row, so all such rows show the same
                // list.
                recyclerView.setAdapter(userAdapter);
                // The listener is set again on each bind, replacing the previous one. Its position
                // parameter is the index within the recommend strip, not within the feed.
                userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The user id is read before the switch, so both child views act on the
                        // tapped entry.
                        String userId = ((BeanHomeRecommendFriends.DataBean) adapter.getItem(position)).getUser_id();
                        switch (view.getId()) {
                            case R.id.recommend_user_view:
                                OtherPeopleActivity.startOtherPeopleActivity(context,userId);
                                break;
                            case R.id.recommend_user_cancle:
                                // The entry is removed locally right after the ignore request is
                                // queued, without waiting for the reply. cancleFriend's callbacks
                                // only log, so the entry stays removed even if the request fails.
                                cancleFriend(userId);
                                userAdapter.remove(position);
                                userAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Sends the ignored user's id with the logged-in user's id. Every callback only logs, so the
     * list and UI never react to the outcome.
     */
    private void cancleFriend(final String ignore_user_id) {
        VolleyResponseListener<BeanHomeCancleRecommend> mResponseListener = new VolleyResponseListener<BeanHomeCancleRecommend>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("ignore_user_id", ignore_user_id);
                params.put("login_user_id", Constant.mUserData.id);
                Log.i("log", "-===tuijianhaoyou=====" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanHomeCancleRecommend response) {
                Log.i("log", "-========tuijianhaoyou======-" + response);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "-----tuijianhaoyou--" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-----tuijianhaoyou---" + error);
            }
        };
        VolleyRequestManager.add(context, BeanHomeCancleRecommend.class, mResponseListener);
    }
    /**
     * Sends the same follow or unfollow request as contentFollowAndCancle but changes only the
     * given TextView; no bean changes, so a later rebind shows the bean's old is_follow. On
     * unfollow success the label turns #333333.
     */
    public void followAndCancle(final String user_id, final int status, final TextView view){
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", user_id);
                // status is sent as a string: "0" to follow, "1" to cancel.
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
                    view.setTextColor(Color.parseColor("#333333"));
                }

                Log.e("tag", "-------chrngon--ssss-----");

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "-------chrngon--fff-----"+failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "-------chrngon--ee-----"+error);
            }
        };
        VolleyRequestManager.add(context, BeanAttentionUser.class, mResponseListener);
    }

    /**
     * Follows (status 0) or unfollows (status 1) the author of a feed item, sent as
     * is_cancel_follow. On success it updates the button and every bean by the same author. On
     * failure or error it only logs, and the button keeps its old state.
     */
    public void contentFollowAndCancle(final BeanFragmentHome.DataBean.ContentListBean bean, final int status, final TextView view){
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", bean.getUser_info().getUser_id());
                params.put("is_cancel_follow", String.valueOf(status));
                Log.e("tag","-------chrngon-------"+params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                if (status == 0) {
                    view.setText("已关注");
                    view.setTextColor(Color.parseColor("#777777"));
                    // The tapped bean is updated first; the loop below also covers it, because it
                    // shares the author id.
                    bean.getUser_info().setIs_follow(1);
                } else {
                    view.setText("+ 关注");
                    view.setTextColor(Color.parseColor("#00a69a"));
                    bean.getUser_info().setIs_follow(0);
                }

                // Items with a null user_info are skipped. Any other card by the same author gets
                // the same is_follow value, so every follow button for that author changes
                // together.
                for (BeanFragmentHome.DataBean.ContentListBean item : FindFellowAdapter.this.getData()) {
                    if (item.getUser_info() != null
                            && bean.getUser_info().getUser_id().equals(item.getUser_info().getUser_id())) {
                        item.getUser_info().setIs_follow(status == 0 ? 1 : 0);
                    }
                }

                // Cards already on screen read is_follow only during convert, so without a full
                // rebind they would keep their old label until scrolled off and back.
                notifyDataSetChanged();

                Log.e("tag", "-------chrngon--ssss-----");

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "-------chrngon--fff-----"+failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "-------chrngon--ee-----"+error);
            }
        };
        VolleyRequestManager.add(context, BeanAttentionUser.class, mResponseListener);
    }

    /**
     * status 0 sends a like, and any other value sends an unlike. The flag is set before either
     * request and cleared in all three callbacks of both branches, so it stays set until the
     * pending request answers.
     */
    private void parseSet(final BeanFragmentHome.DataBean.ContentListBean bean, final ImageView view,final TextView tv_count,int status) {
        isUpParse = true;
        if (status == 0) {
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", bean.getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====点赞" + params);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    Log.i("log", "-=========circle praise==success========-" + response);
                    isUpParse = false;
                    view.setSelected(true);
                    // The count comes from the TextView, not bean.getPraise, and is written back
                    // to both. Example: "12" becomes 13. Integer.valueOf throws
                    // NumberFormatException on non-numeric text.
                    String count=tv_count.getText().toString();
                    if (count!=null&&!TextUtils.isEmpty(count)){
                        int like_count=Integer.valueOf(count);
                         like_count++;
                        tv_count.setText(String.valueOf(like_count));
                        bean.setPraise(String.valueOf(like_count));
                    }
                    //设置本地点赞状态
                    bean.setIs_praised(1);

                    // A "+10" popup appears over the icon, shown only after a successful like.
                    PopupTools.showUpPop(context, view, "+10", true);

                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "------circle praise--fail--" + failMsg);
                    isUpParse = false;

                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "-------circle praise--ee----" + error);
                    isUpParse = false;

                }
            };
            VolleyRequestManager.add(context, BeanCircleClickPraise.class, mResponseListener);
        } else {
            // Mirrors the like branch with the cancel request; the count goes down instead of up.
            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", bean.getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====取消点赞" + params);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {
                    Log.i("log", "-========cancle=circle praise==success========-" + response);
                    isUpParse = false;
                    view.setSelected(false);
                    String count=tv_count.getText().toString();
                    if (count!=null&&!TextUtils.isEmpty(count)){
                        int like_count=Integer.valueOf(count);
                        // The count never goes below zero: "0" stays "0", and the bean's praise is
                        // left unchanged.
                        if (like_count>=1) {
                            like_count--;
                            tv_count.setText(String.valueOf(like_count));
                            bean.setPraise(String.valueOf(like_count));
                        }
                    }
                    //设置本地点赞状态
                    bean.setIs_praised(0);

                    // A "-10" popup appears over the icon, shown only after a successful unlike.
                    PopupTools.showUpPop(context, view, "-10", false);
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "-----cancle-circle praise--fail--" + failMsg);
                    isUpParse = false;

                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "-----cancle--circle praise--ee----" + error);
                    isUpParse = false;

                }
            };
            VolleyRequestManager.add(context, BeanCancleCirclePraise.class, mResponseListener);
        }
    }
}
