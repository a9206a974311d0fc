/*
 * Shows circle content items as RecyclerView rows, each with an image scaled to the screen width,
 * a title, a price, an optional struck-through promotional price, the circle owner's
 * recommendation, a praise count and either a buy button or a for-sale panel. The row buttons
 * start Volley requests through VolleyRequestManager. The praise button toggles the item's praised
 * state, and the backing item, the icon and the count change only after a successful response. The
 * public deleteContent, deleteArticle and topContent methods each send a request. On success they
 * edit mObjects, refresh the whole list and dismiss the shared UtilsShowPopup.popupWindow.
 */
package com.garmeza.app.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.home.AdapterGoodAttribute;
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.app.shop.PurchaseGoods;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.http.BeanCircleItem;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.circle.BeanDeleteCircleArtile;
import com.garmeza.bean.http.circle.BeanTopCircleArtile;
import com.garmeza.bean.http.home.BeanGoodsDetailV4;
import com.garmeza.bean.http.personal.BeanDeleteArticle;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.PopupTools;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowPopup;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import io.rong.imkit.utilities.RongUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdapterCircleItemGoods extends RecyclerArrayAdapter<BeanCircleItem.DataBean.ContentListBean> {
    private Context context;
    public int type;
    private String attributeContent;
    private Window window;
    private LinearLayout view;
    private List<GoodsInfo> goodsInfos = new ArrayList<>();
    private String goodsPrice;
    private String encircleId;
    private boolean hasAttribute = false;//有无属性
    private String numTotal = "1";
    private List<BeanGoodsDetailV4.DataBean.ContentGoodsInfoBean.AttributeListBean> attributes = new ArrayList<>();
    private AdapterGoodAttribute adapterGoodAttribute;
    private RecyclerView attributeRv;
    private Fragment mFragment;
    private Gson gson = new Gson();

    public String getEncircleId() {
        return encircleId;
    }

    public void setEncircleId(String encircleId) {
        this.encircleId = encircleId;
    }

    public AdapterCircleItemGoods(Context context, Fragment fragment, String id) {
        super(context);
        this.context = context;
        // The context is cast to Activity to reach its Window, so passing any other kind of
        // Context throws ClassCastException here.
        window = ((Activity) context).getWindow();
        mFragment = fragment;
        encircleId = id;
    }

    private String fromWhich = null;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each inflation overwrites this field, so it holds only the most recently created row.
        view = (LinearLayout)
                LayoutInflater.from(context).inflate(R.layout.item_recyclerview_circle_visitor, parent, false);
        return new CircleGoodsViewHolder(view);
    }

    /**
     * posit records the position of the row whose shop button was tapped last. status holds the
     * praised state (0 or 1) of whichever row was bound or toggled last, and all rows share it.
     */
    private int posit;
    private int status;

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        // mObjects is the backing list kept by RecyclerArrayAdapter, and the adapter position
        // indexes it directly.
        final BeanCircleItem.DataBean.ContentListBean bean = mObjects.get(position);
        final CircleGoodsViewHolder detailsHolder = ((CircleGoodsViewHolder) holder);
        detailsHolder.des.setText(bean.getTitle());
        // The scale factor fits the image to the screen width minus a 30dp margin. For example, on
        // a 1080px-wide screen at density 3 the margin is 90px, so the width is 990px; a 600x800
        // image gives a factor of 1.65 and a height of 1320px. Both dimensions are strings, and a
        // non-numeric value makes Double.valueOf throw.
        double proportion = (double) (RongUtils.screenWidth - UtilDpOrPx.dip2px(context, 30)) / Double.valueOf(bean.getMain_image_width());
        final double photoHeight = proportion * Double.valueOf(bean.getMain_image_height());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) photoHeight);
        detailsHolder.image.setLayoutParams(params);
        // URLs ending in "gif" go straight to Glide. All other URLs go through GlideUtils with a
        // target size of the screen width by the computed height.
        if (bean.getMain_image().endsWith("gif")) {
            Glide.with(context).load(bean.getMain_image()).into(detailsHolder.image);
        } else
            GlideUtils.loadImage(context, bean.getMain_image(), detailsHolder.image, "", RongUtils.screenWidth, (int) photoHeight);
        // Prefixes the price with the ¥ sign.
        detailsHolder.price.setText("\u00a5" + bean.getPrice());
        if (!TextUtils.isEmpty(bean.getPromotional_price())) {
            detailsHolder.old_price.setText("" + bean.getPromotional_price());
            // setFlags replaces every paint flag. The else branch resets the flags to 0 so that a
            // recycled view does not keep the strike-through from an earlier item.
            detailsHolder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
        } else {
            detailsHolder.old_price.setText("");
            detailsHolder.old_price.getPaint().setFlags(0);
        }
        if (!TextUtils.isEmpty(bean.getRecommend_reason())) {
            detailsHolder.circle_visitor_recommend.setVisibility(View.VISIBLE);
            detailsHolder.circle_visitor_recommend.setText("圈主推荐：" + bean.getRecommend_reason());
        } else {
            detailsHolder.circle_visitor_recommend.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getPraise())) {
            detailsHolder.goodPraise.setText(bean.getPraise());
        }
        // is_praised arrives as a string; "0" means the current user has not praised the item, and
        // any other number counts as praised.
        if (Integer.valueOf(bean.getIs_praised()) == 0) {
            detailsHolder.praise.setImageResource(R.drawable.ic_details_like1);
            status = 0;
        } else {
            detailsHolder.praise.setImageResource(R.drawable.ic_details_like_select);
            status = 1;
        }
        // Only is_sell "1" shows the shop button; any other value shows the for-sale panel
        // instead.
        if (bean.getIs_sell().equals("1")) {
            detailsHolder.forsale.setVisibility(View.GONE);
            detailsHolder.shop.setVisibility(View.VISIBLE);
        } else {
            detailsHolder.forsale.setVisibility(View.VISIBLE);
            detailsHolder.shop.setVisibility(View.GONE);
        }
        detailsHolder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound, together with this row's
                // icon and count views, so that the response updates this row directly.
                parseSet(position, detailsHolder.praise, detailsHolder.goodPraise);
            }
        });
        detailsHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = bean.getId();
                String pic = bean.getMain_image();
                GarmezaShareContent garmezaShareContent =
                        new GarmezaShareContent(context, bean.getTitle(), bean.getDescription(),
                                id, pic, true);
                garmezaShareContent.share(v);
            }
        });
        // The edit panel is hidden on every row this adapter binds.
        detailsHolder.goodsEdite.setVisibility(View.GONE);
        detailsHolder.shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                posit = position;
                // PurchaseGoods receives the goods id and the tapped view, and getGoodsInfo
                // carries on the purchase flow from there.
                PurchaseGoods purchaseGoods = new PurchaseGoods(context, bean.getId(), v);
                purchaseGoods.getGoodsInfo();
            }
        });

        detailsHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the goods detail screen through the fragment. It passes the item id, the
                // row position, "0" and the source tag "circle".
                ActivityNewGoodsDetial.startByFragment(mFragment, bean.getId(), position, String.valueOf(0), "circle", null);
            }
        });
    }

    /**
     * Reads the praised state from the item itself rather than from the shared status field, so
     * the request sent matches the data even after other rows were bound. An unpraised item gets a
     * praise request and a praised item gets a cancel request. The fail and error callbacks do
     * nothing, so the icon, the count and the item stay unchanged unless the server answers with
     * success.
     */
    private void parseSet(final int position, final ImageView view, final TextView tvPraise) {
        status = Integer.valueOf(mObjects.get(position).getIs_praised()) == 0 ? 0 : 1;
        if (status == 0) {
            // status flips as soon as the request is queued, whatever the response turns out to
            // be.
            status = 1;
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", mObjects.get(position).getId());
                    // Constant.mUserData must already be set when the request builds its
                    // parameters, because the user id is read from it here.
                    params.put("login_user_id", Constant.mUserData.id);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    view.setImageResource(R.drawable.ic_details_like_select);
                    String s = mObjects.get(position).getPraise();
                    // The count is stored as a string. For example, "12" becomes "13". A count
                    // that is empty or non-numeric makes parseInt throw.
                    int num = Integer.parseInt(s);
                    mObjects.get(position).setPraise(String.valueOf(num + 1));
                    mObjects.get(position).setIs_praised(1);
                    tvPraise.setText(mObjects.get(position).getPraise());
                    // Shows a floating "+10" popup next to the praise icon.
                    PopupTools.showUpPop(context, view, "+10", true);
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {

                }
            };
            VolleyRequestManager.add(context, BeanCircleClickPraise.class, mResponseListener);
        } else {
            status = 0;
            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", mObjects.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {
                    view.setImageResource(R.drawable.ic_details_like1);
                    String s = mObjects.get(position).getPraise();
                    int num = Integer.parseInt(s);
                    // Decrements the stored count; for example, "13" becomes "12".
                    mObjects.get(position).setPraise(String.valueOf(num - 1));
                    mObjects.get(position).setIs_praised(0);
                    tvPraise.setText(mObjects.get(position).getPraise());
                    PopupTools.showUpPop(context, view, "-10", false);
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {

                }
            };
            VolleyRequestManager.add(context, BeanCancleCirclePraise.class, mResponseListener);
        }
    }

    /**
     * Sends the content, user and circle ids. On success it removes the entry at the position the
     * caller passed and redraws the list. The popup is dismissed for all three outcomes, so
     * UtilsShowPopup.popupWindow must be non-null by the time the response arrives.
     */
    public void deleteContent(final String contentId, final String encircleId, final int position) {
        VolleyResponseListener<BeanDeleteCircleArtile> mResponseListener = new VolleyResponseListener<BeanDeleteCircleArtile>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteCircleArtile response) {
                mObjects.remove(position);
                notifyDataSetChanged();
                UtilsShowPopup.popupWindow.dismiss();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsShowPopup.popupWindow.dismiss();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsShowPopup.popupWindow.dismiss();
            }
        };
        VolleyRequestManager.add(context, BeanDeleteCircleArtile.class, mResponseListener);
    }

    /**
     * Sends the id under user_id rather than login_user_id and sends no circle id. Only the
     * success callback removes the row and dismisses the popup.
     */
    public void deleteArticle(String id, final int position) {
        VolleyResponseListener<BeanDeleteArticle> mResponseListener = new VolleyResponseListener<BeanDeleteArticle>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("content_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteArticle response) {
                mObjects.remove(position);
                notifyDataSetChanged();
                UtilsShowPopup.popupWindow.dismiss();
            }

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
     * is_top "1" means the item is currently pinned; this call flips that state, and on success it
     * moves the item to the matching end of the list.
     */
    public void topContent(final String contentId, final String encircleId, final int position, final String is_top) {
        VolleyResponseListener<BeanTopCircleArtile> mResponseListener = new VolleyResponseListener<BeanTopCircleArtile>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanTopCircleArtile response) {

                if (is_top.equals("1")) {
                    mObjects.get(position).setIs_top("0");
                    // Unpinning appends the same object, then remove(Object) drops its first
                    // occurrence, which is the original slot. For example, [A,B,C] at position 0
                    // becomes [A,B,C,A] and then [B,C,A].
                    mObjects.add(mObjects.get(position));
                    mObjects.remove(mObjects.get(position));
                } else {
                    mObjects.get(position).setIs_top("1");
                    // Pinning inserts the item at index 0, which shifts the original to
                    // position+1, and that copy is then removed. For example, [A,B,C] at position
                    // 2 becomes [C,A,B,C] and then [C,A,B].
                    mObjects.add(0, mObjects.get(position));
                    mObjects.remove(position + 1);
                }
                notifyDataSetChanged();
                UtilsShowPopup.popupWindow.dismiss();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsShowPopup.popupWindow.dismiss();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsShowPopup.popupWindow.dismiss();
            }
        };
        VolleyRequestManager.add(context, BeanTopCircleArtile.class, mResponseListener);
    }

    /**
     * The field initializers look up views in itemView. They run after super(parent) has stored
     * the inflated row, so every lookup finds the row.
     */
    public static class CircleGoodsViewHolder extends BaseViewHolder<BeanCircleItem.DataBean.ContentListBean> {
        ImageView image = (ImageView) itemView.findViewById(R.id.circle_visitors_circle_contentiv);
        ImageView share = (ImageView) itemView.findViewById(R.id.circle_share);
        ImageView praise = (ImageView) itemView.findViewById(R.id.circle_click_prise);
        ImageView shop = (ImageView) itemView.findViewById(R.id.circle_goods_shop);
        TextView des = (TextView) itemView.findViewById(R.id.circle_visitor_circle_title);
        TextView price = (TextView) itemView.findViewById(R.id.circle_price);
        TextView old_price = (TextView) itemView.findViewById(R.id.circle_old_price);
        TextView goodPraise = (TextView) itemView.findViewById(R.id.circle_good_praise);
        TextView circle_visitor_recommend = (TextView) itemView.findViewById(R.id.circle_visitor_recommend);
        ImageView goodMmore = (ImageView) itemView.findViewById(R.id.circle_more);
        RelativeLayout goodsEdite = (RelativeLayout) itemView.findViewById(R.id.circle_goods_edite);
        LinearLayout total = (LinearLayout) itemView.findViewById(R.id.circle_goods_total);
        LinearLayout forsale = (LinearLayout) itemView.findViewById(R.id.circle_good_forsale);
        TextView circleName;
        ImageView circleAvatar;

        /**
         * parent is the inflated row layout that OnCreateViewHolder passes in, not the
         * RecyclerView.
         */
        public CircleGoodsViewHolder(ViewGroup parent) {
            super(parent);
        }
    }
}
