/*
 * Binds a list of collected circle items into RecyclerView rows. Each main image is sized to the
 * available width while keeping its aspect ratio, and each row gets its own actions: like or
 * unlike, share through a bottom popup, add to cart, and, for type 1 or 4, a menu to pin, unpin or
 * remove the item from the collection. Each action sends a request with a listener: configParams
 * fills the form fields, and the success callback updates the backing list item and the row views.
 * The adapter holds the caller's list by reference, so pinning and removal change that list
 * directly and then call notifyDataSetChanged. The logged-in user comes from the static
 * Constant.mUserData.
 */
package com.garmeza.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.base.window.MyToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.garmeza.R;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanCircleCollectionGoods;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.circle.BeanCancleCollection;
import com.garmeza.bean.http.circle.BeancircleCollectionTop;
import com.garmeza.bean.http.feature.BeanContentPraise;
import com.garmeza.bean.http.feature.BeanContentPraiseCancle;
import com.garmeza.bean.http.shoppingbean.BeanAddToCart;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 圈子收藏列表适配器
 */
public class AdapterShowCircleCollectionGoods extends RecyclerView.Adapter<AdapterShowCircleCollectionGoods.MyViewHolder>  {
    /**
     * Used for inflating, Glide, toasts, runOnUiThread and ShareAction; the last two cast it to
     * Activity, so an Activity context is required.
     */
    private Context context;
    /**
     * The caller's own list, not a copy; topContent and cancleCollection reorder and shrink it in
     * place.
     */
    private List<BeanCircleCollectionGoods.DataBean> list;
    /**
     * Full row width in pixels; onBindViewHolder subtracts 30dp of horizontal margin from it to
     * get the image width.
     */
    private int mWith;
    /**
     * The share popup views below are overwritten by every share() call, so they always refer to
     * the most recently opened popup.
     */
    private LinearLayout wx_share;
    private LinearLayout qq_share;
    private LinearLayout friends_surise_share;
    private LinearLayout qq_zoon_share;
    private PopupWindow popupWindow;
    private LinearLayout sina_share;
    /**
     * Only 1 and 4 make the pin/remove menu button visible.
     */
    private int type;
    /**
     * Passed to UtilsShowPopup.showBottomPopup when the more menu opens.
     */
    private Window window;
    private UMImage umImage;
    /**
     * Sent as source_encircle_id when adding to cart and as encircle_id when pinning or removing.
     */
    private String circleId;
    private List<GoodsInfo> goodsInfos;

    /**
     * Stores the arguments as given; the list is not copied.
     */
    public AdapterShowCircleCollectionGoods(List<BeanCircleCollectionGoods.DataBean> list, Context context, int mWith, int type,
                                            Window window,String circleId) {
        this.list = list;
        this.context = context;
        this.mWith = mWith;
        this.type = type;
        this.window = window;
        this.circleId = circleId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the inflated row gets layout params from the parent, while
        // RecyclerView adds the view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_circle_collection_item, parent,false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The image spans the row minus 15dp on each side, which matches the margins set below.
        // Example: at 3x density, mWith 1080 minus 90px gives 990.
        final int imageWith = mWith - UtilDpOrPx.dip2px(context,30);
        // Keeps the source aspect ratio in integer math, multiplying before dividing to limit
        // truncation. Example: a width of "800" and a height of "600" give 990 * 600 / 800 = 742.
        // A width of "0" throws ArithmeticException, and non-numeric text throws
        // NumberFormatException.
        int imageHeigh = imageWith * Integer.parseInt(list.get(position).getMain_image().getMain_image_height()) /
                Integer.parseInt(list.get(position).getMain_image().getMain_image_width());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWith, imageHeigh);
        int mar = UtilDpOrPx.dip2px(context,15);
        // Left, top and right margins of 15dp with no bottom margin; together with the width
        // above, the image sits centred in the row.
        params.setMargins(mar, mar, mar, 0);
        holder.item_personal_like_goods_rv_mainimage.setLayoutParams(params);
        // DiskCacheStrategy.ALL caches both the original and the resized image, so recycled rows
        // reload quickly.
        Glide.with(context).load(list.get(position).getMain_image().getAbsolute_path()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.item_personal_like_goods_rv_mainimage);
        holder.item_personal_like_goods_rv_name.setText(list.get(position).getTitle());
        holder.item_personal_like_goods_rv_price.setText(list.get(position).getContent_format_price());
        // Shows the publisher name followed by " +" and the praise count.
        holder.publishUser.setText(list.get(position).getUser_info().getUser_name()+" +"+list.get(position).getPraise());
        String encircleName = list.get(position).getEncircle_name();
        // An empty or null circle name hides the whole "from circle" block; otherwise the block is
        // shown with the circle's 20dp by 20dp image and name.
        if (TextUtils.isEmpty(encircleName)){
            holder.circle_all_rl.setVisibility(View.GONE);
        }else {
            holder.circle_all_rl.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundImage(context,list.get(position).getEncircle_image(),holder.iv_circle_goods,"",UtilDpOrPx.dip2px(context,20),UtilDpOrPx.dip2px(context,20),3);
            holder.tv_circle_goods.setText("来自【"+list.get(position).getEncircle_name()+"】圈子");
        }
        // 0 means not yet liked and shows the outline heart; any other value shows the selected
        // heart.
        if (list.get(position).getIs_praised() == 0){
            holder.iv_circle_like.setImageResource(R.drawable.ic_details_like1);
        }else {

            holder.iv_circle_like.setImageResource(R.drawable.ic_details_like_select);
        }

        holder.item_personal_like_goods_rv_mainimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Handlers below look up the item by the position captured at bind time.
        // notifyDataSetChanged rebinds rows after list changes, which refreshes those captured
        // positions.
        holder.iv_circle_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 sends a like and 1 sends an unlike; any other value does nothing on tap.
                if (list.get(position).getIs_praised() == 0){
                   like(list.get(position).getId(),position,holder.iv_circle_like);
                }else if (list.get(position).getIs_praised() == 1){
                    noLike(position,holder.iv_circle_like,list.get(position).getId());


                }
            }
        });
        holder.iv_circle_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the storage read/write permission check on the host Activity before the
                // share popup opens.
                UtilsPhoneAuthority.isGrantExternalRW((Activity) context);
                share(position,holder.iv_circle_share);
            }
        });

        holder.iv_circle_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //加入购物车的请求
                requestAddToCart(list.get(position).getContent_id(),circleId);
            }
        });

        /**
         * 只有 type 为 1 或 4 时显示更多操作（置顶和取消收藏）
         */
        if (type == 1 || type == 4){
            // VISIBLE only for types 1 and 4; the else branch uses INVISIBLE, so the button still
            // takes up space and the row layout does not shift between types.
            holder.more.setVisibility(View.VISIBLE);
        }else{
            holder.more.setVisibility(View.INVISIBLE);

        }
        /**
         *  品易专题的商品是否下架去展示显示的是什么
         */
        if (list.get(position).is_sell()){
            // A sellable item shows the cart button and hides the off-sale badge; an unsellable
            // one does the reverse. Both use INVISIBLE so the layout stays fixed.
            holder.forsale.setVisibility(View.INVISIBLE);
            holder.iv_circle_add_cart.setVisibility(View.VISIBLE);
        }else{
            holder.iv_circle_add_cart.setVisibility(View.INVISIBLE);
            holder.forsale.setVisibility(View.VISIBLE);
        }
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup view is inflated on every tap, so its listeners always close over
                // this row's position.
                View view = LayoutInflater.from(context).inflate(R.layout.circle_home_delete_content_popup,null);
                // The cancel button and the pin and remove success callbacks close this menu
                // through the static UtilsShowPopup.popupWindow rather than through a local
                // reference.
                UtilsShowPopup.showBottomPopup(context,window,view,holder.more);
                TextView ticktop = view.findViewById(R.id.ticktop_content);
                TextView delete = view.findViewById(R.id.delete_content);
                TextView cancel = view.findViewById(R.id.delete_cancel);
                // "0" means not pinned, so the label offers pinning; any other value offers
                // unpinning.
                if (list.get(position).getIs_top().equals("0")) {
                    ticktop.setText("置顶");
                } else {
                    ticktop.setText("取消置顶");                }
                delete.setText("取消收藏");
                ticktop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 发送置顶和取消置顶的请求
                         */
                        if (list.get(position).getIs_top().equals("0")) {
                            // The current is_top value is passed, not the target one. topContent
                            // flips it on success, so "0" leads to pinning and "1" to unpinning.
                            topContent(list.get(position).getContent_id(),circleId,position,"0");
                        }else{
                            topContent(list.get(position).getContent_id(),circleId,position,"1");
                        }

                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilsShowPopup.popupWindow.dismiss();
                    }
                });
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 取消收藏
                         */
                       cancleCollection(list.get(position).getContent_id(),circleId,position);

                    }
                });
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than throwing.
        return list == null ? 0 : list.size();
    }

     /**
      * Looks up each row's views once at creation so binding does not repeat findViewById.
      */
     class MyViewHolder   extends RecyclerView.ViewHolder {
        TextView item_personal_like_goods_rv_name;
        ImageView item_personal_like_goods_rv_mainimage;
        TextView item_personal_like_goods_rv_price;
        TextView publishUser;
        TextView tv_circle_goods;
        RelativeLayout circle_all_rl;
        ImageView iv_circle_goods;
        ImageView iv_circle_like;
        ImageView iv_circle_share;
        ImageView iv_circle_add_cart;
        RelativeLayout more;
        LinearLayout forsale;
         public MyViewHolder(View itemView) {
            super(itemView);
            item_personal_like_goods_rv_name=(TextView) itemView.findViewById(R.id.item_personal_like_goods_rv_name);
            item_personal_like_goods_rv_mainimage=(ImageView)itemView.findViewById(R.id.item_personal_like_goods_rv_mainimage);
            item_personal_like_goods_rv_price=(TextView) itemView.findViewById(R.id.item_personal_like_goods_rv_price);
            publishUser=(TextView) itemView.findViewById(R.id.tv_publish_user);
            tv_circle_goods=(TextView) itemView.findViewById(R.id.tv_circle_goods);
            circle_all_rl=(RelativeLayout) itemView.findViewById(R.id.circle_all_rl);
            iv_circle_goods=(ImageView) itemView.findViewById(R.id.iv_circle_goods);
            iv_circle_like=(ImageView) itemView.findViewById(R.id.iv_circle_like);
            iv_circle_share=(ImageView) itemView.findViewById(R.id.iv_circle_share);
            iv_circle_add_cart=(ImageView) itemView.findViewById(R.id.iv_circle_add_cart);
            // The generic findViewById infers RelativeLayout from the field type, so no cast is
            // written.
            more =  itemView.findViewById(R.id.circle_feature_edite);
            forsale = itemView.findViewById(R.id.circle_good_forsale);
        }

    }


    //点赞
    public void like(String id,  final int position,final ImageView like) {
        // Sends a like for one item. On success it marks the item as praised, swaps to the
        // selected heart and plays the heart animation. On failure the icon and model stay
        // unchanged.
        VolleyResponseListener<BeanContentPraise> mResponseListener = new VolleyResponseListener<BeanContentPraise>() {
            @Override
            public void configParams(Map<String, String> params) {
                // When no user is logged in the request goes out with no content_id or
                // login_user_id.
                if (Constant.mUserData != null) {
                    params.put("content_id", id);
                    params.put("login_user_id", Constant.mUserData.id);
                }
                Log.e("tag", "configParams: "+params );
            }

            @Override
            public void onSuccessResponse(final Context context, BeanContentPraise response) {
                if (response != null) {
                    MyToast.show(context, "点赞成功");
                    // Updating the model makes the next tap on this row go to noLike and keeps the
                    // icon right after rebinding.
                    if (list.get(position) != null) {
                        list.get(position).setIs_praised(1);
                    }
                    like.setImageResource(R.drawable.ic_details_like_select);
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setAnimationHeart(like);
                        }
                    });

                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failure only logs; no toast is shown and the icon keeps its unliked state.
                System.out.println(failMsg);
                Log.e("TAG", "点赞失败"+ failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };
        VolleyRequestManager.add(context, BeanContentPraise.class, mResponseListener);
    }

    //取消点赞
    public void noLike(final int position, final ImageView like, final String id) {
        // Unlike uses FeatureTask instead of the Volley listener used by like, with featureSucess
        // and featureFail as its two outcomes.
        FeatureTask.excute(context, BeanContentPraiseCancle.class, new OnFeatureListener<BeanContentPraiseCancle>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (list.get(position) != null) {
                    params.put("content_id", id);
                    // Unlike reads Constant.mUserData.id directly, so it expects a logged-in user.
                    params.put("login_user_id", Constant.mUserData.id);
                    // is_goods is sent as "1" only when the item's is_goods is exactly 1; any
                    // other value sends "0".
                    if (list.get(position).getIs_goods() == 1){
                        params.put("is_goods","1");
                    }else{
                        params.put("is_goods","0");
                    }
                }
            }

            @Override
            public void featureSucess(Context context, BeanContentPraiseCancle bean) {
                MyToast.show(context, "点赞取消成功");
                if (list.get(position) != null) {
                    // Resetting to 0 makes the next tap on this row call like again.
                    list.get(position).setIs_praised(0);
                }
                like.setImageResource(R.drawable.ic_details_like1);
            }

            @Override
            public void featureFail(Context context, String errorString) {
                // The error string from FeatureTask is shown to the user as given.
                MyToast.show(context, errorString);
            }
        });

    }

    /**
     * Plays a one-second "floating heart": the icon grows from nothing to 1.4x about its centre,
     * rises by 1.5 times its own height and fades out, all at once. Because fillAfter is false,
     * the view returns to its normal look when the animation ends.
     */
    private void setAnimationHeart(ImageView like) {
        // Pivot values of 0.5 relative to self make the scaling grow from the icon's centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.4f, 0, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(false);


        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF,-1.5f);
        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(false);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(false);

        // The false argument lets each child animation keep its own interpolator instead of
        // sharing one.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);

        like.setAnimation(set);
        // 开启动画
        like.startAnimation(set);//加载动画
    }


    //分享
    private void share(final int position, ImageView share) {
        // The popup is rebuilt on each call and its views are stored in fields, so the click
        // listeners below act on the popup currently shown.
        View inflate = LayoutInflater.from(context).inflate(R.layout.home_share, null);
        wx_share = inflate.findViewById(R.id.wx_share);
        qq_share = inflate.findViewById(R.id.qq_share);
        friends_surise_share = inflate.findViewById(R.id.friends_surise_share);
        qq_zoon_share = inflate.findViewById(R.id.qq_zoon_share);
        sina_share = inflate.findViewById(R.id.sina_share);
        // Full width and only as tall as its content, so it appears as a bottom sheet.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setContentView(inflate);
        // Focusable lets the content view receive the key events handled below. Outside touches
        // are not used to dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        // Anchored at the bottom of the window that contains the tapped share icon.
        popupWindow.showAtLocation(share, Gravity.BOTTOM, 0, 0);


        popupWindow.getContentView().setOnKeyListener( new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first ACTION_DOWN of the menu key counts; repeats and key-ups are
                // passed on by returning false.
                if ((keyCode == KeyEvent.KEYCODE_MENU)
                        && (event.getRepeatCount() == 0)
                        && (event.getAction() == KeyEvent.ACTION_DOWN)){

                    if (popupWindow!=null && popupWindow.isShowing()){
                       //点击判断为取消popupwindow，重新置空
                        popupWindow.dismiss();
                        // Nulling the field records that no share popup is showing.
                        popupWindow = null;
                    }
                    return true;
                }
                return false;
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether by the menu key or a platform tap, removes the mask
                // view shown behind the popup.
                UtilsShowWindow.removeMaskView();
            }
        });
        // Each platform button closes the popup first, which also removes the mask, and then
        // starts sharing for the same row position.
        wx_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                share1(SHARE_MEDIA.WEIXIN, position);
            }
        });
        qq_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                share1(SHARE_MEDIA.QQ, position);
            }
        });
        qq_zoon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                share1(SHARE_MEDIA.QZONE, position);
            }
        });
        friends_surise_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                share1(SHARE_MEDIA.WEIXIN_CIRCLE, position);
            }
        });
        sina_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                share1(SHARE_MEDIA.SINA, position);
            }
        });
    }


    /**
     * Shares one item to the chosen platform. The target URL is built as DOMAIN, then a share path
     * chosen by is_goods, then the item id, then an optional user id. The path comes from the
     * server when either cached ShareUrl value is missing, and from the ShareUrl cache otherwise.
     */
    private void share1(final SHARE_MEDIA display, final int position) {

        // The server is queried when either cached path is null, even if the one this item needs
        // is already present.
        if (ShareUrl.getMore_image() == null || ShareUrl.getGoods() == null) {
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {
                @Override
                public void configParams(Map<String, String> params) {

                }

                @Override
                public void onSuccessResponse(Context context, BeanGetShareUrl bean) {
                    String shareUrl;
                    if (list.get(position).getIs_goods() == 1) {
                        // Keeps only the text before the first "{" of the server template, so the
                        // item id can be appended. Example: "abc{x}" becomes "abc".
                        shareUrl = bean.getData().getShare().getGoods().getUrl().split("\\{")[0];
                    } else {
                        shareUrl = bean.getData().getShare().getMore_image().getUrl().split("\\{")[0];
                    }
                    String user_id;
                    // Logged out, the URL ends at the item id; logged in, "&user_id=" and the id
                    // are appended.
                    if (Constant.mUserData == null) {
                        user_id = "";
                    } else {
                        user_id = "&user_id=" + Constant.mUserData.id;
                    }
                     umImage = new UMImage(context, list.get(position).getMain_image().getAbsolute_path());
                    // Empty titles and descriptions fall back to fixed texts. The main image
                    // becomes the share thumbnail, and results go to umShareListener.
                    new ShareAction((Activity) context)
                            .setPlatform(display)
                            .withTargetUrl(URLConstant.DOMAIN + shareUrl + list.get(position).getId() + user_id)
                            .withTitle(TextUtils.isEmpty(list.get(position).getTitle()) ? "您有消息哦" : list.get(position).getTitle())
                            .withText(TextUtils.isEmpty(list.get(position).getDescription()) ? "来自品圈平台" : list.get(position).getDescription())
                            .withMedia(umImage)
                            .setCallback(umShareListener)
                            .share();
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    UtilsToast.showToast(context, failMsg);
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    UtilsToast.showToast(context, "操作失败");
                }
            };

            VolleyRequestManager.add(context, BeanGetShareUrl.class, mResponseListener);
        } else {
            // The cached ShareUrl values are used as they are, with no "{" splitting, unlike the
            // server path above.
            String shareUrl;
            if (list.get(position).getIs_goods() == 1) {
                shareUrl = ShareUrl.getGoods();
            } else {
                shareUrl = ShareUrl.getMore_image();
            }
            String user_id;
            if (Constant.mUserData == null) {
                user_id = "";
            } else {
                user_id = "&user_id=" + Constant.mUserData.id;
            }
            umImage = new UMImage(context, list.get(position).getMain_image().getAbsolute_path());
            new ShareAction((Activity) context)
                    .setPlatform(display)
                    .withTargetUrl(URLConstant.DOMAIN + shareUrl + list.get(position).getId() + user_id)
                    .withTitle(TextUtils.isEmpty(list.get(position).getTitle()) ? "您有消息哦" : list.get(position).getTitle())
                    .withText(TextUtils.isEmpty(list.get(position).getDescription()) ? "来自品圈平台" : list.get(position).getDescription())
                    .withMedia(umImage)
                    .setCallback(umShareListener)
                    .share();
        }

    }

    /**
     * Shared by every share; each outcome shows a toast on the adapter's context.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            UtilsToast.showToast(context, "分享成功了");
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


    /**
     * 添加购物车
     */
    private void requestAddToCart(final String contentId, final String circleId) {
        // Adds one item to the cart with no attribute or source chain. The item details are sent
        // as a one-element JSON array of GoodsInfo, whose source and attribute fields are all "0".
        Gson gson = new Gson();
        // A fresh list per request, so concurrent requests do not share the array.
        goodsInfos = new ArrayList<>();
        VolleyResponseListener<BeanAddToCart> listener = new VolleyResponseListener<BeanAddToCart>() {
            @Override
            public void configParams(Map<String, String> params) {
                // When no user is logged in, no parameters are set at all.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("content_id", contentId);
                    params.put("source_encircle_id", circleId);
                    // Cleared before adding, so if configParams runs more than once the array
                    // still holds exactly one entry.
                    goodsInfos.clear();
                    GoodsInfo goodsInfo = new GoodsInfo();
                    goodsInfo.content_id = contentId;
                    goodsInfo.source_content_id = "0";
                    goodsInfo.source_content_layered_user_id = "0";
                    goodsInfo.source_send_content_user_id = "0";
                    goodsInfo.attribute_id = "0";
                    goodsInfos.add(goodsInfo);
                    // The JSON array goes under the attribute_id key, not a dedicated goods key.
                    params.put("attribute_id",gson.toJson(goodsInfos));
                    Log.e("wqq", "configParams: " + params);
                }
            }

            @Override
            public void onSuccessResponse(final Context context, BeanAddToCart response) {
                UtilsToast.showToast(context, "加入购物车成功");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "onFailResponse: "+failMsg );
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "onErrorResponse: "+error);

            }
        };
        // This request goes through the jsonreader package's VolleyRequestManager, not the normal
        // one used by the other calls.
        com.rentarex.jsonreader.VolleyRequestManager.add(context, BeanAddToCart.class, listener);
    }

    /**
     * 置顶
     */
    public void topContent(final String contentId,final String encircleId, final int position, final String is_top) {
        // Pins or unpins an item and, on success, moves it within the list to match. is_top is the
        // current state: "1" unpins and moves the item to the end, anything else pins and moves it
        // to the front.
        VolleyResponseListener<BeancircleCollectionTop> mResponseListener = new VolleyResponseListener<BeancircleCollectionTop>() {
            @Override
            public void configParams(Map<String, String> params) {
                /**
                 * 圈子分享内容置顶
                 */
                params.put("content_id",contentId);
                // Reads Constant.mUserData.id without a null check, so a logged-in user is
                // required.
                params.put("login_user_id",Constant.mUserData.id);
                params.put("encircle_id",encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeancircleCollectionTop response) {
                if (is_top.equals("1")){
                    // Appends the same object, then remove(Object) drops its first occurrence,
                    // which is still at position, so the item ends up last. Example: [A,B,C] at
                    // position 0 becomes [A,B,C,A] and then [B,C,A].
                    list.get(position).setIs_top("0");
                    list.add(list.get(position));
                    list.remove(list.get(position));
                }else{
                    // Inserting at 0 shifts the original to position+1, which is then removed.
                    // Example: [A,B,C] at position 2 becomes [C,A,B,C] and then [C,A,B].
                    list.get(position).setIs_top("1");
                    list.add(0,list.get(position));
                    list.remove(position+1);
                }
                // A full refresh is needed because every index between the old and new spots has
                // changed.
                notifyDataSetChanged();
                UtilsShowPopup.popupWindow.dismiss();
            }

            // On failure nothing happens and the menu popup stays open.
            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };

        VolleyRequestManager.add(context, BeancircleCollectionTop.class, mResponseListener);


    }
    /**
     * 取消收藏
     */
    public void cancleCollection(final String contentId,final String encircleId, final int position) {
        // Removes the item from this circle's collection. On success it deletes the row from the
        // list and closes the menu; on failure or a network error it shows a toast and leaves the
        // list unchanged.
        VolleyResponseListener<BeanCancleCollection> mResponseListener = new VolleyResponseListener<BeanCancleCollection>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id",contentId);
                params.put("login_user_id",Constant.mUserData.id);
                params.put("encircle_id",encircleId);
                Log.i("log","-----zhidingcanshu--------"+params);

            }

            @Override
            public void onSuccessResponse(Context context, BeanCancleCollection response) {

                // Removing by index shifts every later item up by one; notifyDataSetChanged
                // rebinds them so their captured positions match again.
                list.remove(position);
                notifyDataSetChanged();
                UtilsShowPopup.popupWindow.dismiss();
            }
            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Falls back to a fixed message when the server gives an empty failure text.
                MyToast.show(context, TextUtils.isEmpty(failMsg) ? "取消收藏失败" : failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                MyToast.show(context, "取消收藏失败");
            }
        };
        VolleyRequestManager.add(context, BeanCancleCollection.class, mResponseListener);
    }

}
