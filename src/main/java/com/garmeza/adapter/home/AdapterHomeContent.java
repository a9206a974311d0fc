/*
 * Binds a home feed into a RecyclerView. Content cards come from a list of home items, and a
 * horizontal recommend strip is spliced in at adapter position 2 whenever the recommend list is
 * non-empty. getItemCount and getItemViewType decide where the strip sits, and onBindViewHolder
 * shifts later positions back by one so each card finds its list index. Each card wires taps to
 * detail, profile, circle, like, share and a bottom menu. Like, unlike and delete send requests
 * and write their results back into the shared list. Sharing parks the tapped item in a field that
 * the platform popup and the share callback read later.
 */
package com.garmeza.adapter.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.base.util.SharedPreferencesUtil;
import com.base.window.MyToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.garmeza.R;
import com.garmeza.app.circle.ActivityCircleReport;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.login.LoginUtils;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.AttentionAnimBean;
import com.garmeza.bean.ShareStatistics;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.feature.BeanContentPraise;
import com.garmeza.bean.http.feature.BeanContentPraiseCancle;
import com.garmeza.bean.http.home.BeanHomeContent;
import com.garmeza.bean.http.home.BeanHomeRecommend;
import com.garmeza.bean.http.personal.BeanDeleteArticle;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.util.GlideCircleTransform;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsPhoneAuthority;
import com.garmeza.util.UtilsShowPopup;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The list and recommend list are kept by reference, so removals and praised-flag changes made
 * here also change the caller's lists.
 */
public class AdapterHomeContent extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<BeanHomeContent.DataBean> list;
    private List<BeanHomeRecommend.DataBean> recommendList;
    /**
     * Available width in pixels for a card. The main image uses this minus a 15dp margin on each
     * side.
     */
    private int mWith;
    /**
     * View type codes returned by getItemViewType. onCreateViewHolder matches CONTENT by the
     * literal 1, so that case and this value must stay equal.
     */
    private final int RECOMMEND=2;
    private final int CONTENT=1;

    private UMImage umImage;
    /**
     * Item whose share button was tapped last. share1 and umShareListener read it after the user
     * picks a platform, so it must be set before share() opens the popup.
     */
    private BeanHomeContent.DataBean mBean;
    /**
     * Share popup from the latest share() call. The menu-key handler sets it to null after
     * dismissing it.
     */
    private PopupWindow popupWindow;
    private LinearLayout wx_share;
    private LinearLayout qq_share;
    private LinearLayout sina_share;
    private LinearLayout friends_surise_share;
    private LinearLayout qq_zoon_share;
    /**
     * Window handed to UtilsShowPopup when the bottom menu opens.
     */
    private Window window;
    private int viewH;
    private int viewW;
    /**
     * Static, so one timestamp is shared by every adapter instance and every caller of
     * isFastClicl.
     */
    private static long lastClickTime;
    // 所需信息
    private int type;
    /**
     * Circle fields filled from the tapped card just before the circle page opens. They hold
     * whatever the last tapped card had.
     */
    private int is_create;
    private int is_manger;
    private int is_encircle_user;
    private String describing;
    private String avatarRgb;
    private String bannerImagerRgb;
    private int id;
    private int is_encircle_worker;

    private String name;
    private String bannnerImage;
    private String avatar;

    //图片淡入动画
    ViewPropertyAnimation.Animator animationObject = new ViewPropertyAnimation.Animator() {
        @Override
        public void animate(View view) {
            // The view starts fully transparent and an ObjectAnimator fades its alpha to 1 over
            // 2500 ms.
            view.setAlpha(0f);
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            fadeAnim.setDuration(2500);
            fadeAnim.start();
        }
    };

    /**
     * Leaves list, recommendList and window unset, so this instance reports no rows and binds
     * nothing.
     */
    public AdapterHomeContent(Context context){
        this.context=context;
    }

    /**
     * width is the pixel width that image sizing in onBindViewHolder works from. window is used
     * only when the bottom menu is shown.
     */
    public AdapterHomeContent(Window window, Context context, List<BeanHomeContent.DataBean> list, int width, List<BeanHomeRecommend.DataBean> recommendList) {
        this.context=context;
        this.list=list;
        this.mWith=width;
        this.recommendList=recommendList;
        this.window=window;
    }
    /**
     * 解决快速点击
     */
    public static boolean isFastClicl(long ClickIntervalTime) {
        // Returns true when called again within ClickIntervalTime ms of the last accepted call.
        // Only accepted calls move lastClickTime, so a burst of taps is measured from its first
        // tap. Example with 1000: accepted at 5000, a call at 5600 returns true and keeps 5000,
        // and a call at 6100 returns false and stores 6100.
        boolean flag = false;
        long ClickingTime = System.currentTimeMillis();
        if (ClickingTime - lastClickTime < ClickIntervalTime) {
            flag = true;
        } else {
            lastClickTime = ClickingTime;
        }
        return flag;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type other than 1 and RECOMMEND. getItemViewType returns only these
        // two.
        RecyclerView.ViewHolder holder=null;
        View view;
        switch (viewType){
            case 1:
                view= LayoutInflater.from(context).inflate(R.layout.item_home_content,parent,false);
                holder=new HomeViewHolder(view);
                break;
            case RECOMMEND:
                view= LayoutInflater.from(context).inflate(R.layout.home_recommend,parent,false);
                holder=new HomeRecommendHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Runs each time position 3 binds, including on scroll-back. IsWillShowAnimation posts
        // only while the stored flag is still false.
        if(position==3)
        {
            IsWillShowAnimation(position);
        }

        switch (getItemViewType(position)){
            case CONTENT:
                // With an empty list getItemCount reports no rows, so nothing is bound here.
                if(list.size()!=0){
                    int itemPosition=0;
                    // Maps adapter position to list index. When the strip takes position 2,
                    // positions 3 and later are one past their item: with recommendations position
                    // 4 binds item 3, and without them it binds item 4. Positions 0 and 1 always
                    // map directly.
                    if(position > 2 && recommendList.size()>0){
                        itemPosition=position-1;
                    }else{
                        itemPosition=position;
                    }
                    final   HomeViewHolder homeViewHolder=(HomeViewHolder) holder;

                    // 设置内容区域
                    int marginspx= UtilDpOrPx.dip2px(context,15);
                    // Example: mWith 1080 and 15dp equal to 45px at 3x density give with = 990. An
                    // original 1000 wide by 750 high gives heigh = 750*990/1000 = 742.
                    int with=mWith-marginspx*2;
                    // Multiplying before dividing keeps integer precision. parseInt throws
                    // NumberFormatException on a non-numeric size, and a width of "0" throws
                    // ArithmeticException.
                    int heigh=Integer.parseInt(list.get(itemPosition).getMain_image().getHeight())*(with)/Integer.parseInt(list.get(itemPosition).getMain_image().getWidth());
                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(with,heigh);
                    params.setMargins(marginspx,marginspx,marginspx,0);
                    homeViewHolder.mainImage.setLayoutParams(params);
                    // The stored colour has no leading '#', so one is added. It fills the image
                    // area while the picture loads, and Color.parseColor throws
                    // IllegalArgumentException on a malformed value.
                    homeViewHolder.mainImage.setBackgroundColor(Color.parseColor("#"+list.get(itemPosition).getMain_image().getRgb_image()));
                    //如果图片后缀是gif就用原图
                    String imagerUrl=list.get(itemPosition).getMain_image().getAbsolute_path();
                    // The check is case-sensitive, so a path ending in "GIF" takes the resized
                    // branch.
                    if(imagerUrl.endsWith("gif")){

                        Glide.with(context).load(list.get(itemPosition).getMain_image().getAbsolute_path()).diskCacheStrategy(DiskCacheStrategy.ALL).into(homeViewHolder.mainImage);
                    }else{
                        // Clears any colour filter left on this ImageView when the holder was
                        // bound before.
                        homeViewHolder.mainImage.clearColorFilter();
                        // Non-GIF images get a size suffix: the computed height before "h_" and
                        // width plus 5 before "w". The example above gives "@742h_995w". GIFs
                        // take the branch above and load the bare path.
                        Glide.with(context).load(list.get(itemPosition).getMain_image().getAbsolute_path()+"@"+heigh+"h_"+(with+5)+"w").
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                into(homeViewHolder.mainImage);
                    }
                    //设置圈子
                    if (TextUtils.isEmpty(list.get(itemPosition).getEncircle_id())) {
                        // The circle row is hidden when the item has no circle id, so its tap
                        // handler can only fire for items that have one.
                        homeViewHolder.toCircle.setVisibility(View.GONE);
                    } else {
                        homeViewHolder.toCircle.setVisibility(View.VISIBLE);
                        GlideUtils.loadRoundImage(context,list.get(itemPosition).getEncircle_image(),homeViewHolder.circleAvatar,"",UtilDpOrPx.dip2px(context,20),UtilDpOrPx.dip2px(context,20),3);
                        // The label is written only for a non-empty circle name.
                        if (!list.get(itemPosition).getEncircle_name().equals("")) {
                            homeViewHolder.circleName.setText("源自【" + list.get(itemPosition).getEncircle_name() + "】圈子");
                        }
                    }
                    //设置描述
                    if (TextUtils.isEmpty(list.get(itemPosition).getDescription())) {
                        homeViewHolder.des.setVisibility(View.GONE);
                    } else {
                        homeViewHolder.des.setVisibility(View.VISIBLE);
                        homeViewHolder.des.setText(list.get(itemPosition).getDescription());
                    }

                    // The listeners below call list.get(i) when tapped, not when bound. They
                    // therefore see praised flags that like and noLike changed after binding.
                    final int i = itemPosition;
                    homeViewHolder.more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPopup(homeViewHolder.more, i);
                        }
                    });

                    // The avatar URL gets a fixed "@100h_100w" suffix, is decoded at 150x150,
                    // cropped to a circle, and falls back to the default header image.
                    Glide.with(context).load(list.get(itemPosition).getUser_info().getUser_avatar()+"@100h_100w").
                            override(150, 150).transform(new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).
                            placeholder(R.drawable.default_header)
                            .into(homeViewHolder.avatar);
                    homeViewHolder.title.setText(list.get(itemPosition).getTitle());
                    homeViewHolder.userName.setText(list.get(itemPosition).getUser_info().getUser_name());
                    //点赞设置
                    if (list.get(itemPosition).getIs_praised() == 0) {
                        homeViewHolder.like.setImageResource(R.drawable.ic_details_like1);
                    } else {
                        homeViewHolder.like.setImageResource(R.drawable.ic_details_like_select);
                    }



                    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            if (intent.getAction().equals(list.get(i).getId())) {
                                //点赞
                                if (intent.getIntExtra("praise", 0) == 1) {
                                    homeViewHolder.like.setImageResource(R.drawable.ic_details_like_select);
                                } else {
                                    homeViewHolder.like.setImageResource(R.drawable.ic_details_like1);
                                }
                            }
                        }
                    };
                    // Like and unlike switch the icon before the request is sent. The callbacks in
                    // like and noLike restore it on failure, and on success they update is_praised
                    // so the next tap goes the other way.
                    homeViewHolder.like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A praised value other than 0 or 1 makes the tap do nothing.
                            if (list.get(i).getIs_praised() == 0) {
                                homeViewHolder.like.setImageResource(R.drawable.ic_details_like_select);
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setAnimationHeart(homeViewHolder.like);
                                    }
                                });
                                // The index goes along with the id so the success callback can set
                                // is_praised on this same item.
                                like(list.get(i).getId(), i, homeViewHolder.like);
                            } else if (list.get(i).getIs_praised() == 1) {
                                homeViewHolder.like.setImageResource(R.drawable.ic_details_like1);
                                noLike(i, homeViewHolder.like, list.get(i).getId());
                            }
                        }
                    });

                    //个人信息
                    homeViewHolder.personal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When logged out, the login page opens. Tapping your own avatar
                            // opens your profile; anyone else's opens their page.
                            if (Constant.mUserData == null) {
                                LoginUtils.goToLogin(context);
                            } else if (list.get(i).getUser_info().getId().equals(Constant.mUserData.id)) {
                                Intent edite = new Intent(context, ActivitySelf.class);
                                context.startActivity(edite);
                            } else {
                                OtherPeopleActivity.startOtherPeopleActivity(context,list.get(i).getUser_info().getId());
                            }
                        }
                    });


                    //跳转到详情
                    homeViewHolder.mainImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Goods items do not open a detail page from the image. Other items
                            // pass their image size as the raw strings the item holds, along with
                            // the path and colour.
                            if (!list.get(i).isIs_goods()) {

                                    Intent intent = new Intent(context, ActivityDetails.class);
                                    intent.putExtra("contentId", list.get(i).getId());
                                    intent.putExtra("mainImageWidth", list.get(i).
                                            getMain_image().getWidth());
                                    intent.putExtra("mainImageHeight", list.get(i).
                                            getMain_image().getHeight());
                                    intent.putExtra("mainImageAbsolute", list.get(i).
                                            getMain_image().getAbsolute_path());
                                    intent.putExtra("mainRgb", list.get(i).getMain_image().getRgb_image());

                                    context.startActivity(intent);

                            }
                        }
                    });

                    //分享
                    homeViewHolder.share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //先判断权限
                            UtilsPhoneAuthority.isGrantExternalRW((Activity) context);

                            // Set before share(), because the platform buttons and the share
                            // callback read mBean only after the user picks a platform.
                            mBean = list.get(i);
                            share(homeViewHolder.share); // 分享的控件
                        }
                    });
                    //跳入圈子主页
                    homeViewHolder.toCircle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            is_create = list.get(i).getIs_creater();
                            is_manger = list.get(i).getIs_encircle_manager();
                            is_encircle_user = list.get(i).getIs_encircle_user();//是否是用户，
                            // The circle id is parsed as an int here and turned back into a string
                            // for the "id" extra. A non-numeric id throws NumberFormatException.
                            id = Integer.parseInt(list.get(i).getEncircle_id());
                            name = list.get(i).getEncircle_name();
                            bannnerImage = list.get(i).getBanner_image();
                            bannerImagerRgb = list.get(i).getBanner_image_rgb();//背景图rgb
                            avatar = list.get(i).getEncircle_image();//头像
                            avatarRgb = list.get(i).getEncircle_image_rgb();//头像背景rgb
                            describing = list.get(i).getEncircle_dscribing_content();//圈子描述
                            Intent intent = new Intent(context, CircleHomeActivity.class);
                            intent.putExtra("id",id+"");
                            intent.putExtra("name",name);
                            intent.putExtra("bannnerImage",bannnerImage);
                            intent.putExtra("avatar",avatar);
                            intent.putExtra("describing",describing);
                            intent.putExtra("is_encircle_worker",is_encircle_worker);
                            intent.putExtra("is_manger",is_manger);
                            intent.putExtra("is_create",is_create);
                            intent.putExtra("bannerImagerRgb",bannerImagerRgb);
                            intent.putExtra("avatarRgb",avatarRgb);
                            // The first matching flag wins: a creator who is also a manager is
                            // sent as 4, and a manager who is also a member is sent as 1.
                            if (is_create == 1) {
                                type = 4;//判断用户身份
                            } else if (is_manger == 1) {
                                type = 1;
                            } else if (is_encircle_user == 1 || is_encircle_worker == 1) {
                                type = 2;
                            } else {
                                type = 3;
                            }
                            intent.putExtra("type",type);
                            context.startActivity(intent);
                        }
                    });
                }

                break;
            case RECOMMEND:
                // A new adapter and layout manager are built on every bind of the strip. The strip
                // shows the whole recommendList horizontally.
                HomeRecommendHolder recommendHolder=(HomeRecommendHolder)holder;
                HomeRecommendAdapter recommendAdapter=new HomeRecommendAdapter(context, recommendList);
                LinearLayoutManager manager=new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recommendHolder.recommend.setLayoutManager(manager);
                recommendHolder.recommend.setAdapter(recommendAdapter);
                break;
        }

    }

    /**
     * Looks up the card's child views once when the holder is created, so binding only sets their
     * content.
     */
    class HomeViewHolder extends RecyclerView.ViewHolder{
        private ImageView mainImage;
        private ImageView avatar;
        private TextView userName;
        private TextView title;
        private ImageView more;
        private  ImageView share;
        private ImageView like;
        private ImageView circleAvatar;
        private TextView circleName;
        private TextView des;
        private  LinearLayout personal;
        private  LinearLayout toCircle; // 跳转圈子

        public HomeViewHolder(View itemView) {
            super(itemView);
            mainImage=(ImageView)itemView.findViewById(R.id.home_mianimage);
            avatar=(ImageView)itemView.findViewById(R.id.home_user_avatar);
            share = (ImageView) itemView.findViewById(R.id.home_share);
            like = (ImageView) itemView.findViewById(R.id.home_like);
            userName=(TextView)itemView.findViewById(R.id.home_username);
            title=(TextView)itemView.findViewById(R.id.home_title);
            personal=(LinearLayout) itemView.findViewById(R.id.home_personal);
            circleAvatar=(ImageView)itemView.findViewById(R.id.home_circle_avatar);
            circleName=(TextView)itemView.findViewById(R.id.home_circle_name);
            toCircle=(LinearLayout)itemView.findViewById(R.id.to_circle);
            des=(TextView)itemView.findViewById(R.id.home_des);
            more=(ImageView)itemView.findViewById(R.id.home_more);
        }
    }
    /**
     * Holds the inner horizontal RecyclerView of the recommend row.
     */
    class HomeRecommendHolder extends RecyclerView.ViewHolder{
        RecyclerView recommend;

        public HomeRecommendHolder(View itemView) {
            super(itemView);
            recommend=(RecyclerView)itemView.findViewById(R.id.item_home_rv);
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the content list plus one extra slot for the recommend row at adapter
        // position 2, counted only when that row is shown. For example, 10 items give 11 rows.
        // A null list gives 0 rows, so the single-argument constructor shows nothing.
        return list == null ? 0 : list.size()+(list.size()>=2 && recommendList.size()>0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 2 becomes the strip, and only while recommendList has items. With a single
        // content item getItemCount adds no strip, so position 2 never exists.
        int type=CONTENT;
        if(position==2 && recommendList.size()>0){
            type=RECOMMEND;
        }
        return type;
    }
    public void showPopup(View parentaView, final int position) {

        // Builds a bottom menu from a fresh layout. The pin and hide options and their divider
        // rows are always hidden, so delete, report and cancel remain.
        View view = LayoutInflater.from(context).inflate(R.layout.circle_home_delete_content_popup, null);
        UtilsShowPopup.showBottomPopup(context, window, view, parentaView);

        TextView ticktop = (TextView) view.findViewById(R.id.ticktop_content);
        TextView noShow = (TextView) view.findViewById(R.id.notshow_content);
        RelativeLayout ticktopLine = (RelativeLayout) view.findViewById(R.id.ticktop_content_line);
        RelativeLayout noShowLine = (RelativeLayout) view.findViewById(R.id.notshow_content_line);

        ticktop.setVisibility(View.GONE);
        noShow.setVisibility(View.GONE);
        ticktopLine.setVisibility(View.GONE);
        noShowLine.setVisibility(View.GONE);

        TextView delete = (TextView) view.findViewById(R.id.delete_content);
        TextView cancel = (TextView) view.findViewById(R.id.delete_cancel);
        TextView report = (TextView) view.findViewById(R.id.report_content);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.delete_content_line);

        //根据创建者角色判断是否有删除权限
        if (Constant.mUserData != null) {
            if (list.get(position).getUser_info().getId().equals(Constant.mUserData.id)) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }
        }

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the index captured when the menu opened. deleteArticle removes that index
                // from the list on success.
                deleteArticle(list.get(position).getId(), position);
            }
        });
        //举报
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityCircleReport.class);
                intent.putExtra("contentId",list.get(position).getId());
                context.startActivity(intent);
                // Report and cancel close the menu through the popup held in UtilsShowPopup, not
                // through this adapter's popupWindow field.
                UtilsShowPopup.popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UtilsShowPopup.popupWindow.dismiss();
            }
        });

    }

    /**
     * Posts the logged-in user id and the content id. configParams reads Constant.mUserData.id, so
     * the request depends on a logged-in user.
     */
    public void deleteArticle(final String id, final int position) {
        VolleyResponseListener<BeanDeleteArticle> mResponseListener = new VolleyResponseListener<BeanDeleteArticle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("content_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteArticle response) {
                // Removes by index, then notifyDataSetChanged rebinds every row. This lets all
                // other cards recompute their item indices and the strip offset.
                list.remove(position);
                notifyDataSetChanged();
                UtilsShowPopup.popupWindow.dismiss();
            }

            // Failure and error leave the list and the menu as they are.
            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };
        VolleyRequestManager.add(context, BeanDeleteArticle.class, mResponseListener);

    }

    /**
     * 点赞
     */
    public void like(final String id, final int position, final ImageView like) {
        // Sends the content id and user id only when logged in; otherwise the request goes out
        // with no parameters. The praise state is updated only on success.
        VolleyResponseListener<BeanContentPraise> listener = new VolleyResponseListener<BeanContentPraise>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("content_id", id);
                    params.put("login_user_id", Constant.mUserData.id);
                }
                Log.e("tag", "configParams: " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentPraise response) {
                if (response != null) {
                    MyToast.show(context, "点赞成功");
                     if (list.get(position) != null) {
                        // Setting is_praised to 1 makes the next tap on this card take the unlike
                        // branch.
                        list.get(position).setIs_praised(1);
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                System.out.println(failMsg);
                Log.e("TAG", "点赞失败" + failMsg);
                // Failure and error put back the outline icon and leave is_praised at 0, which
                // undoes the change made by the click handler.
                like.setImageResource(R.drawable.ic_details_like1);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "点赞错误" + error);
                like.setImageResource(R.drawable.ic_details_like1);
            }
        };
        VolleyRequestManager.add(context, BeanContentPraise.class, listener);
    }

    /**
     * Cancels a like through FeatureTask, not Volley. It sends is_goods as "1" or "0" taken from
     * the item, besides the content and user ids.
     */
    public void noLike(final int position, final ImageView like, final String id) {
        FeatureTask.excute(context, BeanContentPraiseCancle.class, new OnFeatureListener<BeanContentPraiseCancle>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (list.get(position) != null) {
                    params.put("content_id", id);
                    params.put("login_user_id", Constant.mUserData.id);
                    if (list.get(position).isIs_goods()) {
                        params.put("is_goods", "1");
                    } else {
                        params.put("is_goods", "0");
                    }
                }
            }

            @Override
            public void featureSucess(Context context, BeanContentPraiseCancle bean) {
                MyToast.show(context, "点赞取消成功");
                if (list.get(position) != null) {
                    // Resetting to 0 makes the next tap send a like again. The icon is set to
                    // outline here as well, on top of the click handler's change.
                    list.get(position).setIs_praised(0);
                }
                like.setImageResource(R.drawable.ic_details_like1);
            }

            @Override
            public void featureFail(Context context, String errorString) {
                MyToast.show(context, errorString);
                // On failure the filled icon comes back and the server message is shown, leaving
                // is_praised at 1.
                like.setImageResource(R.drawable.ic_details_like_select);
            }
        });

    }

    /**
     * Inflates the platform chooser each call and shows it at the bottom of the screen. Each of
     * the five buttons closes the popup before calling share1 with its platform.
     */
    private void share(ImageView share) {
        View v = LayoutInflater.from(context).inflate(R.layout.home_share, null);
        wx_share = (LinearLayout) v.findViewById(R.id.wx_share);
        qq_share = (LinearLayout) v.findViewById(R.id.qq_share);
        friends_surise_share = (LinearLayout) v.findViewById(R.id.friends_surise_share);
        qq_zoon_share = (LinearLayout) v.findViewById(R.id.qq_zoon_share);
        sina_share = (LinearLayout) v.findViewById(R.id.sina_share);
        // Each call replaces the field, so the key and dismiss handlers always act on the newest
        // popup.
        popupWindow = new PopupWindow(v,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置动画效果
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setContentView(v);
        // The popup takes focus so the key listener on its content view below receives key events.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        popupWindow.showAtLocation(share, Gravity.BOTTOM, 0, 0);

        //键盘监听
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isOnKey = false;
                // Only the first press of the menu key, on key down, is handled: it closes the
                // popup and consumes the event. Every other key returns false and passes on.
                if ((keyCode == KeyEvent.KEYCODE_MENU)
                        && (event.getRepeatCount() == 0)
                        && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    isOnKey = true;
                }
                return isOnKey;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup by any route removes the mask view through UtilsShowWindow.
                UtilsShowWindow.removeMaskView();
            }
        });

        wx_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                share1(SHARE_MEDIA.WEIXIN);
            }
        });
        qq_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                share1(SHARE_MEDIA.QQ);
            }
        });
        qq_zoon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                share1(SHARE_MEDIA.QZONE);
            }
        });
        friends_surise_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                share1(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        sina_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                share1(SHARE_MEDIA.SINA);
            }
        });
    }


    /**
     * One listener serves every share. On success it records a share count for mBean's id on the
     * chosen platform, so mBean must still be the shared item when the result arrives.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ShareStatistics.statisticsShareCount(context,mBean.getId(),share_media);
            UtilsToast.showToast(context,"分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(context, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(context, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * 分享
     *
     */
    private void share1(final SHARE_MEDIA display) {
        // Uses the stored ShareUrl templates when both are present; otherwise it fetches the
        // templates first. Both paths build DOMAIN + template + item id, add "&user_id=<id>" only
        // when logged in, and fall back to fixed title and text strings when the item's are empty.
        String baseId;
        if (ShareUrl.getMore_image() != null && ShareUrl.getGoods()!= null) {
            if (mBean.isIs_goods()) {
                // Goods items use the goods template and all others use the image template.
                baseId = ShareUrl.getGoods();
            } else {
                baseId = ShareUrl.getMore_image();
            }
            //判断是否登陆，没登陆的分享地址没有
            String shareId;
            if (Constant.mUserData == null) {

                shareId = "";
            } else {
                shareId = "&user_id=" + Constant.mUserData.id;
            }


            umImage=new UMImage(context, mBean.getMain_image().getAbsolute_path());
            new ShareAction((Activity) context).setPlatform(display)
                    .withTargetUrl(URLConstant.DOMAIN + baseId + mBean.getId() + shareId)
                    .withTitle(TextUtils.isEmpty(mBean.getTitle()) ? "您有消息哦" : mBean.getTitle())
                    .withText(TextUtils.isEmpty(mBean.getDescription()) ? "来自品圈平台" : mBean.getDescription())
                    .withMedia(umImage)
                    .setCallback(umShareListener)
                    .share();
        } else {


            // The request sends no parameters. The share starts only after the response arrives,
            // and failures only log and show a toast.
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {
                @Override
                public void configParams(Map<String, String> params) {
                }
                @Override
                public void onSuccessResponse(Context context, BeanGetShareUrl bean) {
                    String baseId;
                    if (mBean.isIs_goods()) {
                        // Keeps the text before the first '{' of the template, then the item id is
                        // appended. For example "p/detail?id={id}" becomes "p/detail?id=" and then
                        // "p/detail?id=42".
                        baseId = bean.getData().getShare().getGoods().getUrl().split("\\{")[0];
                    } else {
                        baseId = bean.getData().getShare().getMore_image().getUrl().split("\\{")[0];
                    }
                    //判断是否登陆，没登陆的分享地址没有
                    String shareId;
                    if (Constant.mUserData == null) {

                        shareId = "";
                    } else {
                        shareId = "&user_id=" + Constant.mUserData.id;
                    }
                    umImage=new UMImage(context, mBean.getMain_image().getAbsolute_path());
                    new ShareAction((Activity) context).setPlatform(display)
                            .withTargetUrl(URLConstant.DOMAIN + baseId + mBean.getId() + shareId)
                            .withTitle(TextUtils.isEmpty(mBean.getTitle()) ? "您有消息哦" : mBean.getTitle())
                            .withText(TextUtils.isEmpty(mBean.getDescription()) ? "来自品圈平台" : mBean.getDescription())
                            .withMedia(umImage)
                            .setCallback(umShareListener)
                            .share();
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
            VolleyRequestManager.add(context, BeanGetShareUrl.class, mResponseListener);
        }
    }
    private void setAnimationHeart(ImageView like) {
        // Scales from 0 to 1.4 times around the centre while rising 1.5 view heights and fading
        // out, all over 1000 ms at once. AnimationSet(false) lets each part keep its own
        // interpolator. fillAfter false returns the icon to its normal place and look at the end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.4f, 0, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(false);
        //位移动画
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.5f);
        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(false);
        //淡出动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(false);
        //创建动画集合
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        //添加符合动画
        like.setAnimation(animationSet);
        like.startAnimation(animationSet);
    }

    /**
     * Reads the "is_first_show_attention" flag and, while it is false, posts the position with
     * that key on the default EventBus. The method never sets the flag, so it posts again on every
     * bind of position 3 until something else sets it.
     */
    private void IsWillShowAnimation(int pos) {

        //尚未展示过关注动画时发出通知
        boolean is_first_show = SharedPreferencesUtil.getBooleanValue(context, "is_first_show_attention");
        if (!is_first_show) {
            EventBus.getDefault().post(new AttentionAnimBean(pos,"is_first_show_attention"));
        }

    }

}
