/*
 * Binds the user's collected goods into cards whose image box is scaled to a width the caller
 * supplies. Each card shows a price, a like count and a like icon, and can add the goods to the
 * cart, share them, open the goods detail page or open the linked circle. OnBindViewHolder reads
 * the row's entry from the inherited mObjects list, sizes the box, fills every text and
 * visibility, and attaches click listeners that capture the row position. Liking goes through
 * like() and unliking through noLike(). Both first update the shared mObjects entry, then touch
 * the card's views only if the like icon's tag still holds that position.
 */
package com.garmeza.adapter.personal;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.window.MyToast;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.app.shop.PurchaseGoods;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.http.feature.BeanContentPraise;
import com.garmeza.bean.http.feature.BeanContentPraiseCancle;
import com.garmeza.bean.http.personal.BeanCollection;
import com.garmeza.bean.http.personal.BeanSelfCollection;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.PopupTools;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

/**
 * Row data lives in the inherited mObjects list. Binds and request callbacks index it by the
 * position captured at bind time, so entries must not shift while a like request for a row is in
 * flight.
 */
public class AdapterSelfCollectionGoods extends RecyclerArrayAdapter<BeanCollection.DataBean> {
    private Context context;
    /**
     * Card width in pixels, used for every row; each row's height is derived from it.
     */
    private int mWith;
    /**
     * Used to start the detail page for a result, so the result comes back to this fragment under
     * request code 1001.
     */
    private Fragment fragment;
    private List<GoodsInfo> goodsInfos;

    public AdapterSelfCollectionGoods(Context context, int with, Fragment fragment) {
        super(context);
        this.context = context;
        this.mWith = with;
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached (false), since the
        // RecyclerView adds the view itself.
        return new CollectionGoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_circle_collection_item, parent, false));
    }

    @Override
    public void OnBindViewHolder(final BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        final CollectionGoodsViewHolder collectionGoodsViewHolder = (CollectionGoodsViewHolder) holder;

        // Height keeps the image's aspect ratio with integer maths, multiplying before dividing.
        // For example, height "800", width "400" and mWith 300 give 800*300/400 = 600. Both
        // strings must parse as integers, and the width must be non-zero.
        final int mWidth = mWith;
        final int mHeight = Integer.parseInt(mObjects.get(position).getMain_image_height()) * mWidth / Integer.parseInt(mObjects.get(position).getMain_image_width());

        // Sizing the box before the image loads gives the card its final shape at once; recycled
        // cards are resized for the new row.
        ViewGroup.LayoutParams layoutParams = collectionGoodsViewHolder.rl_goods_status_box.getLayoutParams();
        layoutParams.height = mHeight;
        layoutParams.width = mWidth;
        collectionGoodsViewHolder.rl_goods_status_box.setLayoutParams(layoutParams);

        // The same computed size is passed to GlideUtils, so the image fits the box just set.
        GlideUtils.loadImage(context, mObjects.get(position).getMain_image(), collectionGoodsViewHolder.item_personal_like_goods_rv_mainimage, "", mWidth, mHeight);

        String encircleName = mObjects.get(position).getEncircle_info().getName();

        String reCommend = mObjects.get(position).getRecommend_reason();

        // The like count is held as a String; like() and noLike() parse it and write it back after
        // each change.
        collectionGoodsViewHolder.circle_good_praise.setText(mObjects.get(position).getPraise());

        // Both branches set text and visibility, so a recycled card never keeps the previous row's
        // reason.
        if (!TextUtils.isEmpty(reCommend)) {
            collectionGoodsViewHolder.circle_visitor_recommend.setVisibility(View.VISIBLE);
            collectionGoodsViewHolder.circle_visitor_recommend.setText(reCommend);
        } else {
            collectionGoodsViewHolder.circle_visitor_recommend.setText("");
            collectionGoodsViewHolder.circle_visitor_recommend.setVisibility(View.GONE);
        }

        //关联圈子
        if (TextUtils.isEmpty(encircleName)) {
            collectionGoodsViewHolder.tv_circle_goods.setVisibility(View.GONE);
        } else {
            collectionGoodsViewHolder.tv_circle_goods.setVisibility(View.VISIBLE);
            collectionGoodsViewHolder.tv_circle_goods.setText("来自【" + mObjects.get(position).getEncircle_info().getName() + "】圈子");
        }
        //判断点赞的状态
        collectionGoodsViewHolder.iv_circle_like.setTag(R.id.iv_circle_like, position);
        // Is_praised 0 shows the plain icon, and any other value shows the selected icon. The tag
        // set just above is what like() and noLike() later compare against.
        if (mObjects.get(position).getIs_praised() == 0) {
            collectionGoodsViewHolder.iv_circle_like.setImageResource(R.drawable.ic_details_like1);
        } else {
            collectionGoodsViewHolder.iv_circle_like.setImageResource(R.drawable.ic_details_like_select);
        }
        collectionGoodsViewHolder.item_personal_like_goods_rv_name.setText(mObjects.get(position).getTitle());
        collectionGoodsViewHolder.item_personal_like_goods_rv_price.setText(mObjects.get(position).getPrice());
        // Is_sell "0" shows the sold-out block and hides the cart button. Any other value does the
        // reverse.
        if (!mObjects.get(position).getIs_sell().equals("0")) {
            collectionGoodsViewHolder.forsale.setVisibility(View.GONE);
            collectionGoodsViewHolder.iv_circle_add_cart.setVisibility(View.VISIBLE);
        } else {
            collectionGoodsViewHolder.iv_circle_add_cart.setVisibility(View.GONE);
            collectionGoodsViewHolder.forsale.setVisibility(View.VISIBLE);
        }
        //添加到购物车
        collectionGoodsViewHolder.iv_circle_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the goods id and the cart icon view to PurchaseGoods, which fetches the
                // goods info from there.
                PurchaseGoods purchaseGoods = new PurchaseGoods(context, mObjects.get(position).getId(), collectionGoodsViewHolder.iv_circle_add_cart);
                purchaseGoods.getGoodsInfo();
            }
        });
        //隐藏更多按钮
        collectionGoodsViewHolder.more.setVisibility(View.GONE);
        //点赞取消点赞
        collectionGoodsViewHolder.iv_circle_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads Is_praised at click time, not at bind time, so a row liked earlier toggles
                // back. Values other than 0 or 1 do nothing.
                if (mObjects.get(position).getIs_praised() == 0) {
                    like(mObjects.get(position).getId(), position, collectionGoodsViewHolder.iv_circle_like, collectionGoodsViewHolder.circle_good_praise);
                } else if (mObjects.get(position).getIs_praised() == 1) {
                    noLike(position, collectionGoodsViewHolder.iv_circle_like, mObjects.get(position).getId(), collectionGoodsViewHolder.circle_good_praise);
                }
            }
        });
        //分享
        collectionGoodsViewHolder.iv_circle_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String objId = mObjects.get(position).getId();
                String objCover = mObjects.get(position).getMain_image();
                if (mObjects.get(position).getIs_goods() == 0) {
                }
                // Shares the title, description, id and main image; the trailing true flag is
                // passed as it stands.
                GarmezaShareContent garmezaShareContent = new GarmezaShareContent(context, mObjects.get(position).getTitle(), mObjects.get(position).getDescription(), objId, objCover, true);
                garmezaShareContent.share(v);
            }
        });
        //跳转商品详情页面
        collectionGoodsViewHolder.item_personal_like_goods_rv_mainimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page receives contentId, the row position and from = "collection". It
                // is started through the fragment with request 1001, so the fragment can update
                // this row when it returns.
                Intent intent = new Intent(context, ActivityNewGoodsDetial.class);

                intent.putExtra("contentId", mObjects.get(position).getId());
                intent.putExtra("position", position);
                intent.putExtra("from", "collection");
                fragment.startActivityForResult(intent, 1001);
            }
        });
        //跳转圈子首页
        collectionGoodsViewHolder.tv_circle_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The circle id comes from the same encircle info that supplied the label text.
                Intent intent = new Intent(context, CircleHomeActivity.class);
                intent.putExtra("id", mObjects.get(position).getEncircle_info().getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Views are looked up once per holder and reused across binds.
     */
    class CollectionGoodsViewHolder extends BaseViewHolder<BeanSelfCollection.DataBean.UserFrontContentListBean> {
        TextView circle_good_praise;//商品点赞数
        TextView circle_visitor_recommend;//说一说
        TextView item_personal_like_goods_rv_name;//商品名称
        ImageView item_personal_like_goods_rv_mainimage;//商品主图片
        TextView item_personal_like_goods_rv_price;//商品价格
        TextView publishUser;//发布人
        TextView tv_circle_goods;//来自xxx圈子
        ImageView iv_circle_like;//点赞
        ImageView iv_circle_share;//分享
        ImageView iv_circle_add_cart;//添加到购物车
        RelativeLayout more;//更多
        LinearLayout forsale;//售罄
        RelativeLayout rl_goods_status_box;
        LinearLayout ll_goods_menu;
        TextView tv_sold_out;

        public CollectionGoodsViewHolder(View itemView) {
            super(itemView);
            circle_good_praise = (TextView) itemView.findViewById(R.id.circle_good_praise);
            circle_visitor_recommend = (TextView) itemView.findViewById(R.id.circle_visitor_recommend);
            item_personal_like_goods_rv_name = (TextView) itemView.findViewById(R.id.item_personal_like_goods_rv_name);
            item_personal_like_goods_rv_mainimage = (ImageView) itemView.findViewById(R.id.item_personal_like_goods_rv_mainimage);
            item_personal_like_goods_rv_price = (TextView) itemView.findViewById(R.id.item_personal_like_goods_rv_price);
            publishUser = (TextView) itemView.findViewById(R.id.tv_publish_user);
            tv_circle_goods = (TextView) itemView.findViewById(R.id.tv_circle_goods);
            iv_circle_like = (ImageView) itemView.findViewById(R.id.iv_circle_like);
            iv_circle_share = (ImageView) itemView.findViewById(R.id.iv_circle_share);
            iv_circle_add_cart = (ImageView) itemView.findViewById(R.id.iv_circle_add_cart);
            more = (RelativeLayout) itemView.findViewById(R.id.circle_feature_edite);
            forsale = (LinearLayout) itemView.findViewById(R.id.circle_good_forsale);
            rl_goods_status_box = (RelativeLayout) itemView.findViewById(R.id.rl_goods_status_box);
            ll_goods_menu = (LinearLayout) itemView.findViewById(R.id.ll_goods_menu);
            tv_sold_out = (TextView) itemView.findViewById(R.id.tv_sold_out);
        }
    }

    /**
     * Sends content_id and login_user_id only when a user is logged in. A non-null response marks
     * the row liked, raises its count by one and, if the card still shows this row, switches the
     * icon, updates the count text and shows a "+10" popup.
     */
    public void like(final String id, final int position, final ImageView like, final TextView tv_Count) {
        VolleyRequestManager.add(context, BeanContentPraise.class, new VolleyResponseListener<BeanContentPraise>() {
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
                // A null response is ignored, so the row and its card stay unchanged.
                if (response != null) {
                    MyToast.show(context, "点赞成功");
                    if (mObjects.get(position) != null) {
                        mObjects.get(position).setIs_praised(1);
                    }
                    // The icon's tag is set to the bound position on every bind. If the card was
                    // recycled for another row before the reply arrived, the tag differs and only
                    // the data is updated, never another row's views.
                    boolean bound = Integer.valueOf(position).equals(like.getTag(R.id.iv_circle_like));
                    if (bound) {
                        like.setImageResource(R.drawable.ic_details_like_select);
                    }
                    // The count must be an integer string; "12" becomes "13".
                    String count = mObjects.get(position).getPraise();
                    int mCount = Integer.parseInt(count);
                    mObjects.get(position).setPraise(String.valueOf(mCount + 1));
                    mObjects.get(position).setIs_praised(1);
                    if (bound) {
                        tv_Count.setText(mObjects.get(position).getPraise());
                        PopupTools.showUpPop(context, like, "+10", true);
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures and errors are only logged. Is_praised stays 0, so tapping again
                // retries.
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
     * Cancels a like through FeatureTask. Beyond the content and user ids, it sends is_goods "1"
     * when the row's Is_goods is 1 and "0" otherwise. On success it mirrors like(): it marks the
     * row unliked, lowers the count by one and updates the card only while the tag still matches.
     */
    public void noLike(final int position, final ImageView like, final String id, final TextView tv_Count) {
        FeatureTask.excute(context, BeanContentPraiseCancle.class, new OnFeatureListener<BeanContentPraiseCancle>() {

            @Override
            public void configParams(Map<String, String> params) {
                // Params are added only when the row entry exists; login_user_id is read from
                // Constant.mUserData here without a null check.
                if (mObjects.get(position) != null) {
                    params.put("content_id", id);
                    params.put("login_user_id", Constant.mUserData.id);
                    if (mObjects.get(position).getIs_goods() == 1) {
                        params.put("is_goods", "1");
                    } else {
                        params.put("is_goods", "0");
                    }
                }
            }

            @Override
            public void featureSucess(Context context, BeanContentPraiseCancle bean) {
                MyToast.show(context, "点赞取消成功");
                if (mObjects.get(position) != null) {
                    mObjects.get(position).setIs_praised(0);
                }
                boolean bound = Integer.valueOf(position).equals(like.getTag(R.id.iv_circle_like));
                if (bound) {
                    like.setImageResource(R.drawable.ic_details_like1);
                }
                // For example, "13" becomes "12". The "-10" popup shows only on a still-bound
                // card.
                String count = mObjects.get(position).getPraise();
                int mCount = Integer.parseInt(count);
                mObjects.get(position).setPraise(String.valueOf(mCount - 1));
                mObjects.get(position).setIs_praised(0);
                if (bound) {
                    tv_Count.setText(mObjects.get(position).getPraise());
                    PopupTools.showUpPop(context, like, "-10", false);
                }
            }

            @Override
            public void featureFail(Context context, String errorString) {
                // Shows the error text. Is_praised stays 1, so the next tap tries to unlike again.
                MyToast.show(context, errorString);
            }
        });
    }
}
