/*
 * Binds each published-goods entry into a card in a BaseQuickAdapter list. convert sizes the main
 * image to screen width at the image's own aspect ratio, fills in title, prices, praise count,
 * source circle and recommendation, and sets the click handlers. Tapping the heart calls like or
 * noLike, which send a request and, on success, update the praise flag and count on the list entry
 * at the row's position and refresh the views passed in. setFragment must be called before rows
 * are bound, because image loading, sharing, navigation and requests all go through mFragment.
 */
package com.garmeza.adapter.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.http.feature.BeanContentPraise;
import com.garmeza.bean.http.feature.BeanContentPraiseCancle;
import com.garmeza.bean.http.personal.BeanPersonalPublish;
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

public class AdapterPersonalGoods extends BaseQuickAdapter<BeanPersonalPublish.DataBean, BaseViewHolder> {

    /**
     * Screen width in pixels, read once in the constructor; every main image is laid out at this
     * width.
     */
    private int screen_Wid;
    /**
     * Shared across binds and replaced on every convert call; it holds only the params of the row
     * bound last.
     */
    private RelativeLayout.LayoutParams mLayoutParams;
    /**
     * Holds the same list reference that is given to the superclass, so like and noLike change the
     * entries the adapter shows.
     */
    private List<BeanPersonalPublish.DataBean> list;
    /**
     * Rebuilt by requestAddToCart; it holds the one-element payload that is serialised into the
     * attribute_id parameter.
     */
    private List<GoodsInfo> goodsInfos;


    private int mWith;
    public void setWith(int with) {
        mWith = with;
    }

    /**
     * fragment对象
     */
    private Fragment mFragment;
    /**
     * Must be set before the first bind: convert and every click and request handler read
     * mFragment for a Context or Activity.
     */
    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public AdapterPersonalGoods(@LayoutRes int layoutResId, @Nullable List<BeanPersonalPublish.DataBean> data, Context context) {
        super(layoutResId, data);
        list = data;
        // Computed once here, so a later change in screen width is not picked up until a new
        // adapter is built.
        this.screen_Wid = context.getResources().getDisplayMetrics().widthPixels;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final BeanPersonalPublish.DataBean item) {
        // The holder's layout position. The like, unlike and detail handlers capture it, and like
        // and noLike use it as the index into list.
        final int position = helper.getLayoutPosition();
        // Only logged here; nothing else in this method uses it.
        final int position1 = getParentPosition(item);
        Log.e("tag","---------------"+position+"----position1----"+position1);

        final ImageView mainimage = (ImageView) helper.getView(R.id.item_personal_like_goods_rv_mainimage);
        //来自圈子
        TextView tv_circle_goods = (TextView) helper.getView(R.id.tv_circle_goods);
        //点赞
        final ImageView iv_circle_like = (ImageView) helper.getView(R.id.iv_circle_like);
        //已经下架
        LinearLayout forsale = (LinearLayout) helper.getView(R.id.circle_good_forsale);
        //商品名字
        TextView item_personal_like_goods_rv_name = (TextView) helper.getView(R.id.item_personal_like_goods_rv_name);
        //商品价格
        TextView item_personal_like_goods_rv_price = (TextView) helper.getView((R.id.item_personal_like_goods_rv_price));
        //促销价（带删除线）
        final TextView publishUser = (TextView) helper.getView((R.id.tv_publish_user));
        //圈主推荐
        TextView circle_visitor_recommend = (TextView) helper.getView((R.id.circle_visitor_recommend));
        //点赞的数量
        final TextView tv_praise = (TextView) helper.getView(R.id.circle_good_praise);
        //添加到购物车
        final ImageView iv_circle_add_cart = (ImageView) helper.getView(R.id.iv_circle_add_cart);
        //编辑
        RelativeLayout more = (RelativeLayout) helper.getView(R.id.circle_feature_edite);
        //分享
        final ImageView iv_circle_share = (ImageView) helper.getView(R.id.iv_circle_share);

        // Width and height arrive as strings and are parsed to doubles, so the ratio below is not
        // cut by integer division.
        double old_w = Double.valueOf(item.getMain_image_width());
        double old_h = Double.valueOf(item.getMain_image_height());

        // The cast requires the main image's parent to be a RelativeLayout.
        mLayoutParams = (RelativeLayout.LayoutParams) mainimage.getLayoutParams();
        // The height keeps the aspect ratio at full width. For example, a screen 1080 px wide and
        // an 800×1200 image give 1080 × 1.5 = 1620 px.
        mLayoutParams.height = (int) (screen_Wid * (old_h / old_w));
        mLayoutParams.width = screen_Wid;
        mainimage.setLayoutParams(mLayoutParams);
        // Loads at the computed size, so the loaded image matches the layout set just above.
        GlideUtils.loadImage(mFragment.getContext(), item.getMain_image(), mainimage, "",mLayoutParams.width,mLayoutParams.height);
        String encircleName = item.getEncircle_info().getName();
        // Each branch sets visibility explicitly. A recycled row would otherwise keep the previous
        // item's state, and the same holds for the blocks below.
        if (TextUtils.isEmpty(encircleName)) {
            tv_circle_goods.setVisibility(View.GONE);
        } else {
            tv_circle_goods.setVisibility(View.VISIBLE);
            tv_circle_goods.setText("来自【" + item.getEncircle_info().getName() + "】圈子");
        }
        // A flag of 0 shows the empty heart and any other value shows the selected one. The click
        // handler acts only on 0 or 1.
        if (item.getIs_praised() == 0) {
            iv_circle_like.setImageResource(R.drawable.ic_details_like1);
        } else {
            iv_circle_like.setImageResource(R.drawable.ic_details_like_select);

        }

        //推荐理由不为空时显示圈主推荐
        if (!TextUtils.isEmpty(item.getRecommend_reason())) {
            circle_visitor_recommend.setVisibility(View.VISIBLE);
            circle_visitor_recommend.setText("圈主推荐：" + item.getRecommend_reason());
        } else {
            circle_visitor_recommend.setVisibility(View.GONE);
        }
        item_personal_like_goods_rv_name.setText(item.getTitle());
        item_personal_like_goods_rv_price.setText("￥" + item.getPrice());
        tv_praise.setText(" +" + item.getPraise());
        // The promotional price is shown with a strike-through. setFlags replaces the whole flag
        // set rather than adding to it, and the else branch clears it so a reused view loses the
        // line.
        if (!TextUtils.isEmpty(item.getPromotional_price())) {
            publishUser.setText("" + item.getPromotional_price());
            publishUser.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            publishUser.setText("");
            publishUser.getPaint().setFlags(0);
        }

        // Only the exact string "1" counts as on sale and shows the cart icon. Any other value
        // shows the sold-out layout instead.
        if (item.getIs_sell().equals("1")) {
            forsale.setVisibility(View.GONE);
            iv_circle_add_cart.setVisibility(View.VISIBLE);
        } else {
            iv_circle_add_cart.setVisibility(View.GONE);
            forsale.setVisibility(View.VISIBLE);
        }
        // The cart icon's tap goes to the adapter's child-click listener, set by the owner of the
        // adapter, and is not handled in this class.
        helper.addOnClickListener(R.id.iv_circle_add_cart);
        // The edit area is hidden for every row in this adapter.
        more.setVisibility(View.GONE);


        //点赞功能
        iv_circle_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIs_praised() == 0) {
                    // 0 sends a like and 1 sends an unlike. The icon and count change only when
                    // the matching request succeeds.
                    like(item.getId(), position, iv_circle_like, tv_praise);
                } else if (item.getIs_praised() == 1) {
                    noLike(position, iv_circle_like, item.getId(), tv_praise);
                }
            }
        });
        //分享到平台
        iv_circle_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = item.getId();
                String pic = item.getMain_image();
                // Shares the item's title, description, id and main image from the fragment's
                // activity.
                GarmezaShareContent garmezaShareContent = new GarmezaShareContent(mFragment.getActivity(),
                        item.getTitle(),
                        item.getDescription(), id
                        , pic, true);
                garmezaShareContent.share(v);

            }
        });
        //主图
        mainimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the goods detail screen from the fragment with the item id and its row
                // position.
                ActivityNewGoodsDetial.startByFragment(mFragment, item.getId(), position, String.valueOf(0), null, null);
            }
        });
        //来自圈子
        tv_circle_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mFragment.getActivity(), CircleHomeActivity.class);
                // The target screen receives the circle id under the key "id".
                intent.putExtra("id", item.getEncircle_info().getId());
                mFragment.getActivity().startActivity(intent);
            }
        });
    }


    /**
     * 请求添加到购物车的网络
     *
     * @param contentId
     */

    private void requestAddToCart(final String contentId) {
        final Gson gson = new Gson();
        goodsInfos = new ArrayList<>();
        VolleyRequestManager.add(mFragment.getActivity(), BeanAddToCart.class, new VolleyResponseListener<BeanAddToCart>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("content_id", contentId);
                    goodsInfos.clear();
                    GoodsInfo goodsInfo = new GoodsInfo();
                    goodsInfo.content_id = contentId;
                    // The source and attribute fields are all "0", meaning the item is added
                    // directly, with no source share and no chosen attribute.
                    goodsInfo.source_content_id = "0";
                    goodsInfo.source_content_layered_user_id = "0";
                    goodsInfo.source_send_content_user_id = "0";
                    goodsInfo.attribute_id = "0";
                    goodsInfos.add(goodsInfo);
                    // The attribute_id parameter carries the whole list as JSON: an array holding
                    // one GoodsInfo.
                    params.put("attribute_id", gson.toJson(goodsInfos));
                    Log.e("wqq", "configParams: " + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanAddToCart response) {
                UtilsToast.showToast(context, "加入购物车成功");
            }

            // Failures and errors are only logged; no message is shown to the user.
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

    //点赞
    public void like(final String id, final int position, final ImageView like, final TextView tv_praise) {
        com.rentarex.normal.VolleyRequestManager.add(mFragment.getActivity(), BeanContentPraise.class, new VolleyResponseListener<BeanContentPraise>() {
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
                // On success the list entry is marked praised and its count string goes up by one,
                // for example "12" becomes "13" and the label reads " +13". parseInt throws if the
                // count is not a plain integer.
                if (response != null) {
                    MyToast.show(context, "点赞成功");
                    if (list.get(position) != null) {
                        list.get(position).setIs_praised(1);
                        String s = list.get(position).getPraise();
                        int num = Integer.parseInt(s);
                        list.get(position).setPraise(String.valueOf(num + 1));
                        tv_praise.setText(" +" + list.get(position).getPraise());
                    }
                    // Icon and popup are updated after the count, using the views captured when
                    // the row was bound.
                    like.setImageResource(R.drawable.ic_details_like_select);

                    PopupTools.showUpPop(context, like, "+10", true);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                System.out.println(failMsg);
                Log.e("TAG", "点赞失败" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "点赞错误" + error);
            }
        });
    }

    //取消点赞
    public void noLike(final int position, final ImageView like, final String id, final TextView tv_praise) {

        FeatureTask.excute(mFragment.getActivity(), BeanContentPraiseCancle.class, new OnFeatureListener<BeanContentPraiseCancle>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (list.get(position) != null) {
                    params.put("content_id", id);
                    params.put("login_user_id", Constant.mUserData.id);
                    // is_goods is sent as "1" only when the entry's flag is 1, and as "0"
                    // otherwise.
                    if (list.get(position).getIs_goods() == 1) {
                        params.put("is_goods", "1");
                    } else {
                        params.put("is_goods", "0");
                    }
                }


            }

            @Override
            public void featureSucess(Context context, BeanContentPraiseCancle bean) {
                MyToast.show(context, "点赞取消成功");
                // Mirrors like's update: the flag goes back to 0 and the count drops by one, for
                // example "13" becomes "12", shown as " +12".
                if (list.get(position) != null) {
                    list.get(position).setIs_praised(0);
                    String s = list.get(position).getPraise();
                    int num = Integer.parseInt(s);
                    list.get(position).setPraise(String.valueOf(num - 1));
                    tv_praise.setText(" +" + list.get(position).getPraise());
                }

                PopupTools.showUpPop(context, like, "-10", false);
                like.setImageResource(R.drawable.ic_details_like1);

            }

            @Override
            public void featureFail(Context context, String errorString) {
                // Unlike like, a failure shows the server's error text to the user.
                MyToast.show(context, errorString);
            }
        });
    }



    /**
     * Plays a one-second heart burst on the view: it grows from nothing to 1.4× about its centre,
     * rises by 1.5 times its own height and fades out.
     */
    private void setAnimationHeart(final ImageView like) {

        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.4f,
                0, 1.4f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        // fillAfter is false on every part, so the view returns to its normal size, place and
        // opacity when the animation ends.
        scaleAnimation.setFillAfter(false);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.5f);

        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(false);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(false);

        AnimationSet animationSet = new AnimationSet(false);//false表示Animation不共享同一个interpolator
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        like.setAnimation(animationSet);

        like.startAnimation(animationSet);
    }

}
