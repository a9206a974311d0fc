/*
 * Shows pre-order goods as cards with image, price, title, source circle and, for
 * selection_division 2 or 3, a profit percentage, and wires each card's buttons to network
 * requests and dialogs. Tapping the card opens goods detail through the fragment. The buy button
 * also opens detail, unless is_sell is 0; then a notice dialog appears and its confirm sends a
 * "want" request. The distribution button opens a bottom popup for a quantity (division 2 or 3) or
 * starts the buyer sign-up screen (division 1). A submitted quantity goes to setDistribution,
 * whose success path may call collectDetailsFrom and always ends in collectionPopUps. The popup
 * lives in the static UtilsShowPopup.popupWindow, which the close button and every setDistribution
 * callback dismiss.
 */
package com.garmeza.adapter.shoppingadapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.ActivityToBeTaster;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.login.LoginUtils;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.BeanAddGoodWant;
import com.garmeza.bean.http.BeanCollectionDetail;
import com.garmeza.bean.http.shoppingbean.BeanSetDistribution;
import com.garmeza.bean.http.shoppingbean.BeanShopBooked;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowPopup;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class AdapterShopBooked extends RecyclerArrayAdapter<BeanShopBooked.DataBean> {

    private Context mContext;
    /**
     * Side of the square image in the distribution popup: screen width minus dip2px(20); for
     * example, a 1080 px screen with a 60 px margin gives 1020.
     */
    private int imageW;
    /**
     * One LayoutParams instance, built once and applied to every popup image, so each popup image
     * is an imageW by imageW square.
     */
    private RelativeLayout.LayoutParams params;
    /**
     * Host fragment handed to startByFragment and startToBeSelection together with the item
     * position.
     */
    private Fragment fragment;

    public AdapterShopBooked(Context context, Fragment fragment) {
        super(context);
        mContext = context;
        this.fragment = fragment;

        imageW = WindowUtils.getScreenWith(mContext) - UtilDpOrPx.dip2px(mContext, 20);
        params = new RelativeLayout.LayoutParams(imageW, imageW);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so every row is inflated from item_shop_booked.
        return new ShopBookedViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_booked, parent, false));
    }

    @Override
    public void OnBindViewHolder(final BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        // The cast depends on OnCreateViewHolder returning a ShopBookedViewHolder.
        final ShopBookedViewHolder viewHolder = (ShopBookedViewHolder) holder;
        // The card image is requested at a fixed 138 dp square, whatever the source image's size.
        GlideUtils.loadImage(mContext, mObjects.get(position).getMain_image(), viewHolder.image,
                "", UtilDpOrPx.dip2px(mContext, 138), UtilDpOrPx.dip2px(mContext, 138));
        viewHolder.price.setText("￥" + mObjects.get(position).getPrice());
        viewHolder.des.setText(mObjects.get(position).getTitle());
        // INVISIBLE rather than GONE keeps the circle row's space, so cards with and without a
        // circle stay the same height.
        if (TextUtils.isEmpty(mObjects.get(position).getEncircle_name())) {
            viewHolder.toCircle.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.toCircle.setVisibility(View.VISIBLE);
            viewHolder.circle.setText("源自【" + mObjects.get(position).getEncircle_name() + "】圈子");
        }
        // Divisions 2 and 3 are the same values that make the distribution button open the
        // quantity popup; any other value hides the profit text but keeps its space.
        if (mObjects.get(position).getSelection_division() == 2 || mObjects.get(position).getSelection_division() == 3) {
            viewHolder.profit.setVisibility(View.VISIBLE);
            viewHolder.profit.setText("分销获利" + mObjects.get(position).getProfit() + "%");
        } else {
            viewHolder.profit.setVisibility(View.INVISIBLE);
        }
        // 圈子详情
        viewHolder.toCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time. Because every bind attaches fresh
                // listeners, a rebound holder points at its new item.
                CircleHomeActivity.start(mContext, mObjects.get(position).getEncircle_id());
            }
        });
        // 购物按钮
        viewHolder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 未开售
                if (mObjects.get(position).getIs_sell() == 0) {
                    final Dialog dialog = new Dialog(mContext);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.text_dialog, null);
                    dialog.setContentView(view);
                    dialog.show();
                    TextView know = (TextView) view.findViewById(R.id.shop_share_dialog_know);
                    know.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request is sent only while is_want_to_goods is 0. After a
                            // successful request sets it to 1, later confirms just close the
                            // dialog.
                            if (mObjects.get(position).getIs_want_to_goods() == 0) {
                                want(mObjects.get(position).getId(), position);
                            }
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Opens the detail screen with the fixed string "0" and two null extras,
                    // exactly as the card tap does.
                    ActivityNewGoodsDetial.startByFragment(fragment, mObjects.get(position).getId(), position, String.valueOf(0), null, null);
                }
            }
        });
        // 整个卡片，进入商品详情
        viewHolder.total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNewGoodsDetial.startByFragment(fragment, mObjects.get(position).getId(), position, String.valueOf(0), null, null);
            }
        });
        // The label is reset on every bind, so it is the same for all divisions, including those
        // where a tap does nothing.
        viewHolder.distribution.setText("请求销售");
        viewHolder.distribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only divisions 1, 2 and 3 react; any other value falls through the switch with
                // no effect.
                switch (mObjects.get(position).getSelection_division()) {
                    case 2:
                    case 3:
                        // 请求销售
                        View view = LayoutInflater.from(mContext).inflate(R.layout.distribution_popupview, null);
                        // The cast assumes mContext is an Activity, because the popup needs its
                        // window. The popup is anchored to the tapped distribution label.
                        UtilsShowPopup.showBottomPopup(mContext, ((Activity) mContext).getWindow(), view, viewHolder.distribution);
                        ImageView close = (ImageView) view.findViewById(R.id.distribution_close);
                        ImageView image = (ImageView) view.findViewById(R.id.distribution_image);
                        TextView wantNum = (TextView) view.findViewById(R.id.distribution_want_num);
                        TextView finish = (TextView) view.findViewById(R.id.distribution_finish);
                        final EditText num = (EditText) view.findViewById(R.id.distribution_num);

                        wantNum.setText(mObjects.get(position).getWant_count());
                        // The shared params make the popup image imageW square; the matching width
                        // and height are passed to the loader on the next line.
                        image.setLayoutParams(params);
                        GlideUtils.loadImage(mContext, mObjects.get(position).getMain_image(), image, "", imageW, imageW);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The static popupWindow may be null if no popup has been created,
                                // hence the check.
                                if (UtilsShowPopup.popupWindow != null) {
                                    UtilsShowPopup.popupWindow.dismiss();
                                }
                            }
                        });
                        finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Any non-empty text is accepted and sent as typed; empty input
                                // only shows a toast asking for a quantity.
                                if (num.getText().length() > 0) {
                                    setDistribution(mObjects.get(position).getId(), num.getText().toString(), position);
                                } else {
                                    UtilsToast.showToast(mContext, "请输入分销数量");
                                }
                            }
                        });
                        break;
                    case 1:
                        // 成为买手
                        ActivityToBeTaster.startToBeSelection(fragment, position);
                        break;
                }
            }
        });
    }

    /** 商品想要的请求 */
    private void want(final String contentId, final int position) {
        // content_id is sent only when non-null. With no logged-in user the login screen opens,
        // and login_user_id is left out of the request. Success sets the local want flag and
        // redraws the whole list; failure and error are ignored.
        VolleyResponseListener mResponseListener = new VolleyResponseListener<BeanAddGoodWant>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (contentId != null) {
                    params.put("content_id", contentId);
                    if (Constant.mUserData != null) {
                        params.put("login_user_id", Constant.mUserData.id);
                    } else {
                        LoginUtils.goToLogin(mContext);
                    }
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanAddGoodWant bean) {
                mObjects.get(position).setIs_want_to_goods(1);
                notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };

        // Queues the request; the bean class passed here matches the listener's response type.
        VolleyRequestManager.add(mContext, BeanAddGoodWant.class, mResponseListener);
    }

    /** 设置分销数量 */
    private void setDistribution(final String contentId, final String num, final int position) {
        // Every outcome dismisses the shared popup. Success continues into the collect flow,
        // failure also shows the server message in a toast, and a transport error closes the popup
        // silently.
        VolleyResponseListener mResponseListener = new VolleyResponseListener<BeanSetDistribution>() {

            @Override
            public void configParams(Map<String, String> params) {
                // Parameters are added only when contentId is non-null. Without a logged-in user,
                // the login screen opens and login_user_id is left out.
                if (contentId != null) {
                    params.put("content_id", contentId);
                    if (Constant.mUserData != null) {
                        params.put("login_user_id", Constant.mUserData.id);
                    } else {
                        LoginUtils.goToLogin(mContext);
                    }
                    params.put("estimate_count", num);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanSetDistribution bean) {
                if (UtilsShowPopup.popupWindow != null) {
                    UtilsShowPopup.popupWindow.dismiss();
                }
                // 看上逻辑
                if (mObjects.get(position).getIs_collect() == 0) {
                    collectDetailsFrom(mObjects.get(position).getId());
                } else {
                    collectionPopUps();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(mContext, failMsg);
                if (UtilsShowPopup.popupWindow != null) {
                    UtilsShowPopup.popupWindow.dismiss();
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (UtilsShowPopup.popupWindow != null) {
                    UtilsShowPopup.popupWindow.dismiss();
                }
            }
        };

        VolleyRequestManager.add(mContext, BeanSetDistribution.class, mResponseListener);
    }

    /** 收藏 商品 详情 */
    private void collectDetailsFrom(final String contentId) {
        // Sends the user id and content id to collect the item, and shows the confirmation dialog
        // only on success. Failure and error leave the user without feedback.
        VolleyResponseListener responseListener = new VolleyResponseListener<BeanCollectionDetail>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Reads Constant.mUserData.id with no null check, unlike the other two requests.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("content_id", contentId);
                // Logs the full parameter map at error level under the tag "tag".
                Log.e("tag", " -------collect------- params -- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCollectionDetail bean) {
                collectionPopUps();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };

        VolleyRequestManager.add(mContext, BeanCollectionDetail.class, responseListener);
    }

    /**
     * Reuses the text_dialog layout used for the not-on-sale notice, replacing its title with the
     * "saved to your personal center, you will be notified when it goes on sale" message.
     */
    private void collectionPopUps() {
        final Dialog dialog = new Dialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.text_dialog, null);
        dialog.setContentView(view);
        TextView title = (TextView) view.findViewById(R.id.shop_share_dialog_title);
        TextView know = (TextView) view.findViewById(R.id.shop_share_dialog_know);
        title.setText("商品已收藏到个人中心，开售了会通知你哦");

        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is shown only after its button listener is attached.
        dialog.show();
    }

    class ShopBookedViewHolder extends BaseViewHolder<BeanShopBooked.DataBean> {
        ImageView image;
        TextView price;
        TextView profit;
        TextView des;
        TextView distribution;
        TextView buy;
        TextView circle;
        RelativeLayout toCircle;
        CardView total;

        /**
         * $ looks up each child view of the item layout by its id.
         */
        public ShopBookedViewHolder(View itemView) {
            super(itemView);
            image = $(R.id.item_shop_bookde_image);
            price = $(R.id.item_shop_bookde_price);
            profit = $(R.id.item_shop_booked_profit);
            des = $(R.id.item_shop_booked_des);
            distribution = $(R.id.item_shop_booked_distribution);
            buy = $(R.id.item_shop_booked_buy);
            circle = $(R.id.item_shop_booked_circle);
            toCircle = $(R.id.item_shop_booked_tocircle);
            total = $(R.id.item_shop_booked_total);
        }
    }
}
