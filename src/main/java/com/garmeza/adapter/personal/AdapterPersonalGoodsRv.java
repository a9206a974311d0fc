/*
 * Shows a user's released content as cards in a RecyclerView, sizing each main image to the given
 * width and setting its circle badge, like heart, price and sale state. Taps on the card send
 * network requests to add the item to the cart, praise it or cancel the praise, or open sharing,
 * the goods detail or the circle page. Praise and cancel results are written back into the shared
 * list's is_praised flag, so later binds and clicks see the new state. Requests that need a user
 * read the logged-in id from Constant.mUserData.
 */
package com.garmeza.adapter.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.window.MyToast;
import com.google.gson.Gson;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.http.feature.BeanContentPraise;
import com.garmeza.bean.http.feature.BeanContentPraiseCancle;
import com.garmeza.bean.http.personal.BeanPersonalReleaseContent;
import com.garmeza.bean.http.shoppingbean.BeanAddToCart;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.ShareMyLove;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdapterPersonalGoodsRv extends RecyclerView.Adapter<AdapterPersonalGoodsRv.MyViewHolder> {
    /**
     * The caller's list is stored as given, not copied, so like and unlike change is_praised on
     * the same item objects the caller holds.
     */
    private List<BeanPersonalReleaseContent.DataBean.UserFrontContentListBean> list;
    private Context context;
    /**
     * Width in pixels given by the caller; each main image is this minus 30dp wide.
     */
    private int mWith;
    /**
     * Passed to ActivityNewGoodsDetial.startByFragment when the main image is tapped.
     */
    private Fragment mFragment;
    /**
     * A new list is made on each add-to-cart request; it holds one GoodsInfo that is sent as JSON.
     */
    private List<GoodsInfo> goodsInfos;

    public AdapterPersonalGoodsRv(List<BeanPersonalReleaseContent.DataBean.UserFrontContentListBean> list, Context context, int with, Fragment fragment) {
        this.list = list;
        this.context = context;
        this.mWith = with;
        mFragment = fragment;
    }


    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // parent without adding it, since RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_circle_collection_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override

    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The image keeps its aspect ratio: with mWith 1080 and 30dp at density 3 (90px), width is
        // 990; for a 800 by 600 image, height is 600 * 990 / 800 = 742 after integer division.
        // Multiplying before dividing keeps precision. A non-numeric size throws
        // NumberFormatException, and a width of "0" throws ArithmeticException.
        int iamgeWith = mWith - UtilDpOrPx.dip2px(context, 30);
        int iamgeHeigh = Integer.parseInt(list.get(position).getMain_image().getHeight()) * iamgeWith / Integer.parseInt(list.get(position).getMain_image().getWidth());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iamgeWith, iamgeHeigh);
        int mar = UtilDpOrPx.dip2px(context, 15);
        // A 15dp left and right margin adds up to the 30dp taken off the width above; there is no
        // bottom margin.
        layoutParams.setMargins(mar, mar, mar, 0);

        // Size is set on every bind because a recycled holder still has the previous item's size.
        holder.item_personal_like_goods_rv_mainimage.setLayoutParams(layoutParams);
        GlideUtils.loadImage(context, list.get(position).getMain_image().getAbsolute_path(), holder.item_personal_like_goods_rv_mainimage, "", iamgeWith, iamgeHeigh);

        // 是否属于圈子
        if (TextUtils.isEmpty(list.get(position).getEncircle_name())) {
            // A null or empty circle name hides the whole circle row. Both branches set visibility
            // so a recycled holder never keeps the last item's state.
            holder.circle_all_rl.setVisibility(View.GONE);
        } else {
            holder.circle_all_rl.setVisibility(View.VISIBLE);
            // The circle icon is loaded as a 20dp by 20dp rounded image.
            GlideUtils.loadRoundImage(context, list.get(position).getEncircle_image(),
                    holder.iv_circle_goods, "", UtilDpOrPx.dip2px(context, 20),
                    UtilDpOrPx.dip2px(context, 20), 3);
            holder.tv_circle_goods.setText("来自【" + list.get(position).getEncircle_name() + "】圈子");
        }

        // 是否喜欢
        if (list.get(position).getIs_praised() == 0) {
            // Only is_praised 0 shows the outline heart; any other value shows the selected heart.
            holder.iv_circle_like.setImageResource(R.drawable.ic_details_like1);
        } else {
            holder.iv_circle_like.setImageResource(R.drawable.ic_details_like_select);
        }

        holder.item_personal_like_goods_rv_name.setText(list.get(position).getTitle());
        holder.item_personal_like_goods_rv_price.setText(list.get(position).getContent_format_price());
        // Shows the publisher name followed by the praise count, e.g. "name +12"; like and unlike
        // do not update this count.
        holder.publishUser.setText(list.get(position).getUser_info().getUser_name() + " +" + list.get(position).getPraise());

        if (list.get(position).isIs_sell()) {
            // INVISIBLE rather than GONE keeps the space, so the cart button and the for-sale view
            // can swap without moving the layout.
            holder.forsale.setVisibility(View.INVISIBLE);
            holder.iv_circle_add_cart.setVisibility(View.VISIBLE);
        } else {
            holder.iv_circle_add_cart.setVisibility(View.INVISIBLE);
            holder.forsale.setVisibility(View.VISIBLE);
        }

        // 加入购物车
        holder.iv_circle_add_cart.setOnClickListener(new View.OnClickListener() {
            // Listeners are set again on each bind and capture that bind's position, so a recycled
            // holder acts on its current item.
            @Override
            public void onClick(View v) {
                //将商品加入购物车
                requestAddToCart(list.get(position).getId());
            }
        });
        // The edit area is hidden for every item in this adapter.
        holder.more.setVisibility(View.INVISIBLE);

        // 点赞
        holder.iv_circle_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only 0 sends a praise and only 1 sends a cancel; any other value does nothing on
                // tap.
                if (list.get(position).getIs_praised() == 0) {
                    // 点赞
                    like(list.get(position).getId(), position, holder.iv_circle_like);
                } else if (list.get(position).getIs_praised() == 1) {
                    // 取消点赞
                    noLike(position, holder.iv_circle_like, list.get(position).getId());
                }
            }
        });

        // 分享
        holder.iv_circle_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareId = list.get(position).getId();
                String photo = list.get(position).getMain_image().getAbsolute_path();
                // Shares the item's title, description, id and main image path, with is_goods
                // telling goods from plain content.
                ShareMyLove shareMyLove = new ShareMyLove(context,
                        list.get(position).getTitle(),
                        list.get(position).getDescription(), shareId, photo, false,
                        list.get(position).isIs_goods());
                shareMyLove.shareMyLove(v);
            }
        });

        // 跳转到商品详情
        holder.item_personal_like_goods_rv_mainimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail page for this item id, passing its position and the string "0".
                ActivityNewGoodsDetial.startByFragment(mFragment, list.get(position).getId(), position, String.valueOf(0), null, null);
            }
        });

        // 跳转到圈子
        holder.tv_circle_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The circle name and circle icon both open CircleHomeActivity with the circle id
                // under the "id" extra.
                Intent intent = new Intent(context, CircleHomeActivity.class);
                intent.putExtra("id", list.get(position).getEncircle_id());
                context.startActivity(intent);
            }
        });

        // 跳转到圈子
        holder.iv_circle_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CircleHomeActivity.class);
                intent.putExtra("id", list.get(position).getEncircle_id());
                context.startActivity(intent);
            }
        });
    }

    // 设置商品样式
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView item_personal_like_goods_rv_name;
        ImageView item_personal_like_goods_rv_mainimage;
        TextView item_personal_like_goods_rv_price;
        TextView publishUser;
        LinearLayout forsale;
        TextView tv_circle_goods;
        ImageView iv_circle_goods;
        RelativeLayout circle_all_rl;
        RelativeLayout more;
        ImageView iv_circle_like;
        ImageView iv_circle_share;
        ImageView iv_circle_add_cart;

        /**
         * Looks up every child view once per inflated row; "more" maps to circle_feature_edite and
         * "forsale" to circle_good_forsale.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            item_personal_like_goods_rv_name = itemView.findViewById(R.id.item_personal_like_goods_rv_name);
            item_personal_like_goods_rv_mainimage = itemView.findViewById(R.id.item_personal_like_goods_rv_mainimage);
            item_personal_like_goods_rv_price = itemView.findViewById(R.id.item_personal_like_goods_rv_price);
            publishUser = itemView.findViewById(R.id.tv_publish_user);
            tv_circle_goods = itemView.findViewById(R.id.tv_circle_goods);
            iv_circle_goods = itemView.findViewById(R.id.iv_circle_goods);
            circle_all_rl = itemView.findViewById(R.id.circle_all_rl);
            iv_circle_like = itemView.findViewById(R.id.iv_circle_like);
            iv_circle_share = itemView.findViewById(R.id.iv_circle_share);
            iv_circle_add_cart = itemView.findViewById(R.id.iv_circle_add_cart);
            more = itemView.findViewById(R.id.circle_feature_edite);
            forsale = itemView.findViewById(R.id.circle_good_forsale);

        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return list == null ? 0 : list.size();
    }

    /**
     * Adds one item to the cart through the jsonreader VolleyRequestManager; success shows a
     * toast, while failures and errors are only logged.
     */
    private void requestAddToCart(final String content_id) {
        Gson gson = new Gson();

        goodsInfos = new ArrayList<>();
        VolleyRequestManager.add(context, BeanAddToCart.class, new VolleyResponseListener<BeanAddToCart>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without a logged-in user no params are put at all.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("content_id", content_id);
                    // Clearing before adding keeps exactly one entry, even if configParams is
                    // called more than once.
                    goodsInfos.clear();
                    GoodsInfo goodsInfo = new GoodsInfo();
                    goodsInfo.content_id = content_id;
                    // Every source field and attribute_id in the entry is set to "0".
                    goodsInfo.source_content_id = "0";
                    goodsInfo.source_content_layered_user_id = "0";
                    goodsInfo.source_send_content_user_id = "0";
                    goodsInfo.attribute_id = "0";
                    goodsInfos.add(goodsInfo);
                    // The one-entry list goes out as a JSON array under the key attribute_id, next
                    // to the plain content_id.
                    params.put("attribute_id", gson.toJson(goodsInfos));

                    Log.e("wqq", "configParams: " + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanAddToCart response) {
                UtilsToast.showToast(context, "加入购物车成功");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "onFailResponse: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "onErrorResponse: " + error);
            }
        });
    }

    /**
     * 点赞
     */
    public void like(final String content_id, final int position, final ImageView like) {
        // Sends a praise through the com.rentarex.normal VolleyRequestManager, not the jsonreader
        // one used for the cart.
        com.rentarex.normal.VolleyRequestManager.add(context, BeanContentPraise.class, new VolleyResponseListener<BeanContentPraise>() {

            @Override
            public void configParams(Map<String, String> params) {
                // Params are only put when a user is logged in; the log line runs either way.
                if (Constant.mUserData != null) {
                    params.put("content_id", content_id);
                    params.put("login_user_id", Constant.mUserData.id);
                }
                Log.e("tag", "configParams: " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentPraise response) {
                // A null response leaves the flag, the icon and the animation unchanged.
                if (response == null) {
                    return;
                }
                    MyToast.show(context, "点赞成功");
                    if (list.get(position) != null) {
                        // Setting is_praised to 1 makes the next tap on this item send a cancel
                        // instead.
                        list.get(position).setIs_praised(1);
                    }
                    like.setImageResource(R.drawable.ic_details_like_select);
                ((Activity) (context)).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        setAnimationHeart(like);
                    }
                });

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                System.out.println(failMsg);
                // On failure the flag and icon are left unchanged, so the item still shows as not
                // praised.
                Log.e("TAG", "点赞失败" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "点赞错误" + error);
            }
        });
    }

    /**
     * 取消点赞
     */
    public void noLike(final int position, final ImageView like, final String content_id) {
        // Cancels a praise through FeatureTask; on success the item goes back to is_praised 0 and
        // the outline heart.
        FeatureTask.excute(context, BeanContentPraiseCancle.class, new OnFeatureListener<BeanContentPraiseCancle>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Params are only put when the item at this position is non-null.
                if (list.get(position) != null) {
                    params.put("content_id", content_id);
                    params.put("login_user_id", Constant.mUserData.id);
                    // Sends "1" for goods and "0" for other content.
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
                    // Setting 0 makes the next tap send a praise again.
                    list.get(position).setIs_praised(0);
                }
                like.setImageResource(R.drawable.ic_details_like1);

            }

            @Override
            public void featureFail(Context context, String errorString) {
                // On failure the message from the request is shown as a toast and the praise state
                // stays as it was.
                MyToast.show(context, errorString);
            }
        });
    }

    /**
     * Animate
     */
    private void setAnimationHeart(ImageView like) {
        // 变大变小缩放
        ScaleAnimation sc = new ScaleAnimation(0f, 1.4f, 0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The heart grows from 0 to 1.4 times its size around its own center over one second.
        sc.setDuration(1000);
        sc.setFillAfter(false);

        // 向上移动
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.5f);
        ta.setDuration(1000);
        ta.setFillAfter(false);

        // 逐渐消失
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        // Fades from fully opaque to transparent, so the heart grows, rises and vanishes together.
        aa.setDuration(1000);
        aa.setFillAfter(false);

        // 组合三种动画效果
        AnimationSet as = new AnimationSet(false);
        as.addAnimation(sc); // 缩放
        as.addAnimation(ta); // 平移
        as.addAnimation(aa); // 透明度

        // fillAfter is false on every part, so when the set ends the icon goes back to its normal
        // size, place and opacity.
        like.setAnimation(as);
        like.startAnimation(as);

    }

}
