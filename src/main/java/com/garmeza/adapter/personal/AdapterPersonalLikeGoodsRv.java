/*
 * Shows a user's liked content as cards in a RecyclerView. Each card gets a fixed-width image box
 * whose height follows the source image's aspect ratio, plus labels for the circle, the circle
 * owner's recommendation, the price, and the praise state and count. The buttons shown depend on
 * whether the item is on sale. onBindViewHolder wires clicks to cart purchase, sharing, the goods
 * detail screen and the circle home, and to like or noLike for toggling praise. On success, like
 * and noLike change the backing list entry and the card's views directly, without notifying the
 * adapter.
 */
package com.garmeza.adapter.personal;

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
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.app.shop.PurchaseGoods;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.http.feature.BeanContentPraise;
import com.garmeza.bean.http.feature.BeanContentPraiseCancle;
import com.garmeza.bean.http.personal.BeanPersonalLike;
import com.garmeza.bean.http.shoppingbean.BeanAddToCart;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.PopupTools;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人页面我喜欢的Adapter
 */
public class AdapterPersonalLikeGoodsRv extends RecyclerView.Adapter<AdapterPersonalLikeGoodsRv.MyViewHolder> {

    /**
     * Backing data, held by reference. The praise callbacks change its entries in place, so the
     * caller's list sees those changes. A null list gives zero items.
     */
    private List<BeanPersonalLike.DataBean.UserFrontContentListBean> list;
    private Context context;
    /**
     * Target pixel width for every image box; each card's height is derived from this width.
     */
    private int mWith;
    /**
     * Rebuilt on each requestAddToCart call and serialized into that request's parameters.
     */
    private List<GoodsInfo> goodsInfos;
    /**
     * Passed to ActivityNewGoodsDetial.startByFragment, so the detail screen is started from this
     * fragment rather than from the context.
     */
    private Fragment mFragment;

    /**
     * Stores the arguments as given; nothing is copied or validated.
     */
    public AdapterPersonalLikeGoodsRv(List<BeanPersonalLike.DataBean.UserFrontContentListBean> list, Context context, int mWith, Fragment fragment) {
        this.list = list;
        this.context = context;
        this.mWith = mWith;
        mFragment = fragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // still passed so the layout's params resolve against it.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_circle_collection_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        int imageWith = mWith;
        // Scales the source height by target width / source width, multiplying before dividing so
        // integer truncation happens once. Example: source 1000x1500 with mWith 360 gives
        // 1500*360/1000 = 540. Both strings must parse as integers and the width must not be zero.
        int imageHeigh = Integer.parseInt(list.get(position).getMain_image().getHeight()) * imageWith / Integer.parseInt(list.get(position).getMain_image().getWidth());
        // The computed size is applied to the container box, so the card reserves its space before
        // Glide loads the image.
        ViewGroup.LayoutParams params = holder.rl_goods_status_box.getLayoutParams();
        params.height = imageHeigh;
        params.width = imageWith;
        holder.rl_goods_status_box.setLayoutParams(params);
        // Glide gets the same width and height used for the box, so the loaded image matches the
        // reserved area.
        GlideUtils.loadImage(context, list.get(position).getMain_image().getAbsolute_path(), holder.item_personal_like_goods_rv_mainimage, "", imageWith, imageHeigh);
        //设置来自【】圈子
        String encircleName = list.get(position).getEncircle_name();
        // An empty or null circle name hides the label. Otherwise the label is shown, because a
        // recycled holder may have hidden it for an earlier item.
        if (TextUtils.isEmpty(encircleName)) {
            holder.tv_circle_goods.setVisibility(View.GONE);
        } else {
            holder.tv_circle_goods.setVisibility(View.VISIBLE);
            holder.tv_circle_goods.setText("来自【" + list.get(position).getEncircle_name() + "】圈子");
        }
        //设置圈主推荐
        if (!TextUtils.isEmpty(list.get(position).getRecommend_reason())) {
            holder.circle_visitor_recommend.setVisibility(View.VISIBLE);
            holder.circle_visitor_recommend.setText("圈主推荐：" + list.get(position).getRecommend_reason());
        } else {
            holder.circle_visitor_recommend.setVisibility(View.GONE);
            holder.circle_visitor_recommend.setText("");
        }
        //点赞图标及数量显示
        if (list.get(position).getIs_praised() == 0) {
            holder.iv_circle_like.setImageResource(R.drawable.ic_details_like1);
        } else {
            holder.iv_circle_like.setImageResource(R.drawable.ic_details_like_select);
        }
        // The praise count is kept as a string and shown as is. like and noLike parse it when they
        // adjust the count.
        holder.circle_good_praise.setText(list.get(position).getPraise());
        holder.item_personal_like_goods_rv_name.setText(list.get(position).getTitle());
        // Empty prices are set to "" rather than skipped, so recycled views are cleared.
        if (!TextUtils.isEmpty(list.get(position).getContent_price())) {
            holder.item_personal_like_goods_rv_price.setText(list.get(position).getContent_price());
        } else {
            holder.item_personal_like_goods_rv_price.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getContent_format_price())) {
            // The publishUser view shows the formatted price string.
            holder.publishUser.setText(list.get(position).getContent_format_price());
        } else {
            holder.publishUser.setText("");
        }

        //是否在售
        if (list.get(position).isIs_sell()) {
            holder.forsale.setVisibility(View.GONE);
            holder.iv_circle_add_cart.setVisibility(View.VISIBLE);
        } else {
            holder.iv_circle_add_cart.setVisibility(View.GONE);
            holder.forsale.setVisibility(View.VISIBLE);
        }

        //加入购物车
        holder.iv_circle_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PurchaseGoods receives the content id and the cart icon view; getGoodsInfo
                // starts its flow.
                PurchaseGoods purchaseGoods = new PurchaseGoods(context, list.get(position).getId(), holder.iv_circle_add_cart);
                purchaseGoods.getGoodsInfo();
            }
        });

        //隐藏菜单
        holder.more.setVisibility(View.GONE);

        //点赞
        holder.iv_circle_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current praise state at click time, so a card flipped earlier by like
                // or noLike sends the opposite request next.
                if (list.get(position).getIs_praised() == 0) {
                    like(list.get(position).getId(), position, holder.iv_circle_like, holder.circle_good_praise);
                } else if (list.get(position).getIs_praised() == 1) {
                    noLike(position, holder.iv_circle_like, list.get(position).getId(), holder.circle_good_praise);
                }
            }
        });
        //分享
        holder.iv_circle_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = list.get(position).getId();
                String pic = list.get(position).getMain_image().getAbsolute_path();
                // Builds share content from the item's title, description, id and main image path,
                // then shares anchored at the clicked view.
                GarmezaShareContent garmezaShareContent = new GarmezaShareContent(context, list.get(position).getTitle(), list.get(position).getDescription(), id, pic, true);
                garmezaShareContent.share(v);
            }
        });
        //跳转到商品详情
        holder.item_personal_like_goods_rv_mainimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens goods detail for this item, passing its position and "0" along with two
                // null arguments.
                ActivityNewGoodsDetial.startByFragment(mFragment, list.get(position).getId(), position, String.valueOf(0),null,null);
            }
        });

        //跳转到圈子主页
        holder.tv_circle_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the circle home screen, passing the circle id under the "id" extra.
                Intent intent = new Intent(context, CircleHomeActivity.class);
                intent.putExtra("id", list.get(position).getEncircle_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 添加到购物车
     */
    private void requestAddToCart(final String contentId) {
        // Sends one add-to-cart request. Its attribute_id parameter is a JSON array holding a
        // single GoodsInfo for contentId, with every source field and the attribute set to "0".
        final Gson gson = new Gson();
        goodsInfos = new ArrayList<>();

        VolleyRequestManager.add(context, BeanAddToCart.class, new VolleyResponseListener<BeanAddToCart>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Parameters are added only when a logged-in user exists; otherwise the map is
                // left empty.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("content_id", contentId);
                    // Clearing first ensures the serialized array holds exactly this one entry,
                    // even if configParams runs more than once.
                    goodsInfos.clear();
                    GoodsInfo goodsInfo = new GoodsInfo();
                    goodsInfo.content_id = contentId;
                    goodsInfo.source_content_id = "0";
                    goodsInfo.source_content_layered_user_id = "0";
                    goodsInfo.source_send_content_user_id = "0";
                    goodsInfo.attribute_id = "0";
                    goodsInfos.add(goodsInfo);
                    params.put("attribute_id", gson.toJson(goodsInfos));
                    Log.e("wqq", "configParams: " + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanAddToCart response) {
                // Success only shows a toast; the card's views are not changed.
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
     * Looks up each child view once per inflated item, so binding does no findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView item_personal_like_goods_rv_name;
        ImageView item_personal_like_goods_rv_mainimage;
        TextView item_personal_like_goods_rv_price, publishUser, tv_circle_goods, circle_visitor_recommend, tv_sold_out;
        TextView circle_good_praise;//点赞数
        ImageView iv_circle_like, iv_circle_share, iv_circle_add_cart;//添加到购物车
        RelativeLayout more;
        LinearLayout forsale, ll_goods_menu;
        RelativeLayout rl_goods_status_box;

        public MyViewHolder(View itemView) {
            super(itemView);

            item_personal_like_goods_rv_name = (TextView) itemView.findViewById(R.id.item_personal_like_goods_rv_name);
            item_personal_like_goods_rv_mainimage = (ImageView) itemView.findViewById(R.id.item_personal_like_goods_rv_mainimage);
            item_personal_like_goods_rv_price = (TextView) itemView.findViewById(R.id.item_personal_like_goods_rv_price);
            // The field named publishUser holds the tv_publish_user view, which onBindViewHolder
            // fills with the formatted price.
            publishUser = (TextView) itemView.findViewById(R.id.tv_publish_user);
            tv_circle_goods = (TextView) itemView.findViewById(R.id.tv_circle_goods);
            circle_visitor_recommend = (TextView) itemView.findViewById(R.id.circle_visitor_recommend);
            circle_good_praise = (TextView) itemView.findViewById(R.id.circle_good_praise);
            iv_circle_like = (ImageView) itemView.findViewById(R.id.iv_circle_like);
            iv_circle_share = (ImageView) itemView.findViewById(R.id.iv_circle_share);
            iv_circle_add_cart = (ImageView) itemView.findViewById(R.id.iv_circle_add_cart);//添加到购物车
            // The item's edit area is held as more; onBindViewHolder always hides it.
            more = (RelativeLayout) itemView.findViewById(R.id.circle_feature_edite);
            forsale = (LinearLayout) itemView.findViewById(R.id.circle_good_forsale);
            rl_goods_status_box = (RelativeLayout) itemView.findViewById(R.id.rl_goods_status_box);
            ll_goods_menu = (LinearLayout) itemView.findViewById(R.id.ll_goods_menu);
            tv_sold_out = (TextView) itemView.findViewById(R.id.tv_sold_out);
        }
    }

    /**
     * 点赞请求
     */
    public void like(final String id, final int position, final ImageView like, final TextView tvPraise) {
        // Uses com.rentarex.normal.VolleyRequestManager, which is a different class from the
        // imported jsonreader one used for the cart request.
        com.rentarex.normal.VolleyRequestManager.add(context, BeanContentPraise.class, new VolleyResponseListener<BeanContentPraise>() {
            @Override
            public void configParams(Map<String, String> params) {
                // content_id and login_user_id are sent only when user data exists.
                if (Constant.mUserData != null) {
                    params.put("content_id", id);
                    params.put("login_user_id", Constant.mUserData.id);
                }
                Log.e("tag", "configParams: " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentPraise response) {
                // A null response is treated as no-op: no toast, no state change.
                if (response != null) {
                    MyToast.show(context, "点赞成功");
                    //请求成功，则点赞状态为1
                    if (list.get(position) != null) {
                        list.get(position).setIs_praised(1);
                        String s = list.get(position).getPraise();
                        int num = Integer.parseInt(s);
                        list.get(position).setPraise(String.valueOf(num + 1));
                        //列表不会自动刷新，直接更新点赞数显示
                        tvPraise.setText(list.get(position).getPraise());
                    }
                    // The icon and popup update even if the list entry was null. The popup shows
                    // the "+10" label above the heart.
                    like.setImageResource(R.drawable.ic_details_like_select);
                    PopupTools.showUpPop(context, like, "+10", true);
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures and errors are only logged; the icon and count stay as they were, so
                // the user can tap again.
                System.out.println(failMsg);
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
    public void noLike(final int position, final ImageView like, final String id, final TextView tvPraise) {
        // Goes through FeatureTask rather than VolleyRequestManager. It also sends is_goods as "1"
        // or "0", taken from the entry's isIs_goods flag.
        FeatureTask.excute(context, BeanContentPraiseCancle.class, new OnFeatureListener<BeanContentPraiseCancle>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Parameters are built only for a non-null entry. login_user_id is read from
                // Constant.mUserData here without the null check that like uses.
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
                //请求成功，则点赞状态改为0
                if (list.get(position) != null) {
                    list.get(position).setIs_praised(0);
                    String s = list.get(position).getPraise();
                    int num = Integer.parseInt(s);
                    list.get(position).setPraise(String.valueOf(num - 1));
                    //列表不会自动刷新，直接更新点赞数显示
                    tvPraise.setText(list.get(position).getPraise());
                }
                // Restores the unselected heart and shows the "-10" popup label; the last argument
                // differs from like's call.
                like.setImageResource(R.drawable.ic_details_like1);
                PopupTools.showUpPop(context, like, "-10", false);
            }

            @Override
            public void featureFail(Context context, String errorString) {
                // The failure text is shown to the user as a toast; local state is unchanged.
                MyToast.show(context, errorString);
            }
        });
    }

    /**
     * Plays a one-second burst on the given view. It grows from 0 to 1.4 times its size around its
     * center, rises by 1.5 times its own height, and fades from opaque to transparent. Because
     * fillAfter is false on each part, the view returns to its normal state afterwards.
     */
    private void setAnimationHeart(ImageView month_like) {
        // 缩放动画
        final ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.4f, 0.0f,
                1.4f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(false);
        // 位移动画
        TranslateAnimation translateAnimation = new TranslateAnimation(

                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.5f);

        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(false);
        // 渐变动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(false);

        // Passing false keeps each child's own interpolator instead of sharing one across the set.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        // setAnimation is followed by startAnimation, so the set starts right away.
        month_like.setAnimation(animationSet);
        month_like.startAnimation(animationSet);
    }
}
