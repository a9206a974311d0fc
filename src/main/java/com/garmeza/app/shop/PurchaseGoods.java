/*
 * Shows a bottom-style popup for one product where the user picks a spec, sets a quantity, and
 * then either adds the item to the cart or jumps straight to order confirmation. getGoodsInfo
 * shows a loading dialog, fetches the product detail and stores it in detailBean and attributes,
 * then calls showAttribute, which reads both to build the popup. Spec selection state lives in
 * each attribute's select flag ("yes"/"no"), and the add-to-cart and buy buttons scan those flags
 * to find the chosen spec. Adding to the cart goes through requestAddToCart, which closes the
 * shared popup whatever the server answers.
 */
package com.garmeza.app.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.garmeza.R;
import com.garmeza.adapter.home.AdapterGoodAttribute;
import com.garmeza.app.activity.ConfirmOrderActivity;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.http.home.BeanGoodsDetailV4;
import com.garmeza.bean.http.shoppingbean.BeanAddToCart;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.garmeza.view.tagview.TfFlowLayoutManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物车添加加入购物车的弹窗
 */

public class PurchaseGoods {
    /**
     * Used as the base for dialogs, inflaters, toasts and intents; showAttribute casts it to
     * Activity, so it must be an Activity context.
     */
    private Context mContext;
    private String goodsId;
    /**
     * Spec list of the current product, filled from the detail response; each entry's select flag
     * is the only record of which spec the user picked.
     */
    private List<BeanGoodsDetailV4.DataBean.ContentGoodsInfoBean.AttributeListBean> attributes = new ArrayList<>();
    private AdapterGoodAttribute adapterGoodAttribute;
    private RecyclerView attributeRv;
    /**
     * Product detail from the last successful response; showAttribute and the buy and cart
     * handlers read it, so it must be set before showAttribute runs.
     */
    private BeanGoodsDetailV4 detailBean;
    /**
     * True when the detail response carried at least one attribute; it decides whether a spec must
     * be chosen before cart or buy.
     */
    private boolean hasAttribute;
    private ViewGroup parent;
    /**
     * Attribute key of the last tapped spec, written by the spec click handler.
     */
    private String attributeContent;
    /**
     * goodsPrice and ogrPrice hold the current price and promotional price, first from the product
     * and then from the chosen spec.
     */
    private String goodsPrice;
    private String ogrPrice;
    /**
     * Starting quantity shown in the counter each time the popup opens.
     */
    private String numTotal = "1";
    /**
     * Reused for every cart request; it is cleared before one entry is added, so the JSON sent
     * always holds exactly that entry.
     */
    private List<GoodsInfo> goodsInfos = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Anchor view handed to the popup helper when the popup is shown.
     */
    private View clickView;

    public PurchaseGoods(Context mContext, String goodsId, View clickView) {
        this.mContext = mContext;
        this.goodsId = goodsId;
        this.clickView = clickView;
    }

    /**
     * 获取商品详情的接口
     */
    public void getGoodsInfo() {
        // Loading dialog kept open until one of the three callbacks below dismisses it; touches
        // outside it do not close it.
        final Dialog dialog = new Dialog(mContext, R.style.transparentDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        VolleyResponseListener<BeanGoodsDetailV4> mResponseListener = new VolleyResponseListener<BeanGoodsDetailV4>() {
            @Override
            public void configParams(Map<String, String> params) {
                // A guest request still sends login_user_id, with an empty value, so the key is
                // always present.
                if (Constant.mUserData == null) {
                    params.put("login_user_id", "");
                } else {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("content_id", goodsId);
                // is_phone is sent as the string "1".
                params.put("is_phone", String.valueOf(1));
                Log.e("wqq", "-----hotTopicparams------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanGoodsDetailV4 bean) {
                dialog.dismiss();
                // Saved before showAttribute is called, because showAttribute reads title, price,
                // image and sold-out state from it.
                detailBean = bean;
                //数据来源
                attributes.clear();
                // Each level is checked, since goods info or its attribute list may be missing; a
                // missing or empty list leaves attributes empty.
                if (bean.getData().getContent_goods_info() != null && bean.getData().getContent_goods_info().getAttribute_list() != null && bean.getData().getContent_goods_info().getAttribute_list().size() > 0) {
                    attributes.addAll(bean.getData().getContent_goods_info().getAttribute_list());
                }
                // Both branches open the popup; they differ only in the hasAttribute value that
                // showAttribute and the button handlers read.
                if (attributes.size() <= 0) {
                    hasAttribute = false;//没有属性
                    showAttribute();
                } else {
                    hasAttribute = true;
                    showAttribute();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                dialog.dismiss();
                UtilsToast.showToast(mContext, failMsg);
                Log.e("wqq", "========fffff==details===========: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                dialog.dismiss();
                UtilsToast.showToast(mContext, "内容不存在");
                Log.e("wqq", "=======eeee===details===========: " + error);
            }
        };
        // Tagged with the context, which lets requests be cancelled by that context as a group.
        VolleyRequestManager.add(mContext, BeanGoodsDetailV4.class, mResponseListener).setTag(mContext);
    }

    public void showAttribute() {
        // One-element array so the anonymous listeners below can write the chosen spec id into a
        // final local; the buy handler reads it back as attribute_id.
        final String[] attribute = {null};
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        View mPopView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.good_detail_attribute_popup, null);
        attributeRv = (RecyclerView) mPopView.findViewById(R.id.good_attribute_recycler);
        adapterGoodAttribute = new AdapterGoodAttribute(mContext);
        TfFlowLayoutManager layoutManager = new TfFlowLayoutManager();
        attributeRv.setAdapter(adapterGoodAttribute);
        attributeRv.setLayoutManager(layoutManager);
        // The adapter gets the same attribute objects, so changing a select flag on attributes
        // also changes what the adapter draws.
        adapterGoodAttribute.addAll(attributes);
        TextView title = (TextView) mPopView.findViewById(R.id.good_attribute_title);
        TextView des = (TextView) mPopView.findViewById(R.id.good_attribute_des);
        TextView attribuT = (TextView) mPopView.findViewById(R.id.good_attribute_text);
        TextView price = (TextView) mPopView.findViewById(R.id.good_attribute_price);
        ImageView image = (ImageView) mPopView.findViewById(R.id.good_attribute_imag);
        TextView remove = (TextView) mPopView.findViewById(R.id.good_attribute_remove);
        TextView add = (TextView) mPopView.findViewById(R.id.good_attribute_add);
        TextView addshop = (TextView) mPopView.findViewById(R.id.good_attribute_addshop);
        TextView buy = (TextView) mPopView.findViewById(R.id.good_attribute_buy);
        TextView priceold = (TextView) mPopView.findViewById(R.id.good_attribute_priceold);
        final TextView num = (TextView) mPopView.findViewById(R.id.good_attribute_num);
        final TextView soldOut = (TextView) mPopView.findViewById(R.id.good_soldout);
        final LinearLayout buyTotal = (LinearLayout) mPopView.findViewById(R.id.goods_buy);
        // An is_drop of "0" shows the quantity and buy controls and hides the sold-out label; any
        // other value does the reverse, without removing either from the layout.
        if (detailBean.getData().getIs_drop().equals("0")) {
            soldOut.setVisibility(View.INVISIBLE);
            buyTotal.setVisibility(View.VISIBLE);
        } else {
            soldOut.setVisibility(View.VISIBLE);
            buyTotal.setVisibility(View.INVISIBLE);
        }
        // Every spec starts unselected when the popup opens, so a spec picked in an earlier popup
        // is not carried over; the loop bound comes from the adapter's data, which was filled from
        // attributes above.
        for (int i = 0; i < adapterGoodAttribute.getAllData().size(); i++) {
            //列表全部初始化为未选中
            attributes.get(i).setSelect("no");
        }
        adapterGoodAttribute.notifyDataSetChanged();
        // Without specs, the spec label and list are removed so the popup shows only product info
        // and quantity.
        if (hasAttribute == false) {//首先判断是否有属性
            attribuT.setVisibility(View.GONE);
            attributeRv.setVisibility(View.GONE);
        }
        // The popup helper keeps the window in a static mPopupWindow field, which requestAddToCart
        // later dismisses.
        UtilsShowWindow.showNoticePop(mContext, mPopView, clickView, "#F8F8F8", ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The counter is reset to numTotal here, and the spec click handler sets it back to 1.
        num.setText(numTotal);
        title.setText(detailBean.getData().getTitle());
        des.setText(detailBean.getData().getDescription());
        if (detailBean.getData().getContent_goods_info() != null) {
            price.setText("￥" + detailBean.getData().getContent_goods_info().getPrice());
            goodsPrice = detailBean.getData().getContent_goods_info().getPrice();
            ogrPrice = detailBean.getData().getContent_goods_info().getPromotional_price();
            // With no promotional price the second price line is left blank; otherwise it is drawn
            // with a strike-through.
            if (TextUtils.isEmpty(detailBean.getData().getContent_goods_info().getPromotional_price())) {//不用原价的显示
                priceold.setText("");
            } else {
                priceold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                priceold.setText("￥" + detailBean.getData().getContent_goods_info().getPromotional_price());
            }
        }
        // Main image is loaded at 80dp by 80dp, converted to pixels for the screen.
        GlideUtils.loadImage(mContext, detailBean.getData().getMain_image().getAbsolute_path(), image, "", UtilDpOrPx.dip2px(mContext, 80), UtilDpOrPx.dip2px(mContext, 80));
        //设置adapter中的点击事件，通过接口将所需的值返回给外界
        adapterGoodAttribute.setOnListener(new AdapterGoodAttribute.onListener() {
            @Override
            public void onClick(int position) {
                // Single selection: all flags are cleared, then only the tapped position is set to
                // "yes". For example, tapping position 2 leaves only index 2 marked and puts its
                // id in attribute[0].
                for (int i = 0; i < adapterGoodAttribute.getAllData().size(); i++) {
                    //列表全部初始化为未选中
                    attributes.get(i).setSelect("no");
                }
                attributes.get(position).setSelect("yes");
                attribute[0] = attributes.get(position).getId();
                attributeContent = attributes.get(position).getAttribute_key();
                // The adapter is emptied and refilled from attributes so it redraws with the new
                // flags.
                adapterGoodAttribute.clear();
                Log.e("tag", "-----onclick--------");
                adapterGoodAttribute.addAll(attributes);
                adapterGoodAttribute.notifyDataSetChanged();
                price.setText("￥" + attributes.get(position).getPrice());
                // Here the promotional line is hidden or shown, not just blanked as in the first
                // display.
                if (TextUtils.isEmpty(attributes.get(position).getPromotional_price())) {
                    priceold.setVisibility(View.GONE);
                } else {
                    priceold.setVisibility(View.VISIBLE);
                    priceold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                    priceold.setText("￥" + attributes.get(position).getPromotional_price());
                }
                goodsPrice = attributes.get(position).getPrice();
                ogrPrice = attributes.get(position).getPromotional_price();
                // Changing the spec resets the quantity to 1.
                num.setText(String.valueOf(1));
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counter is held only as the TextView text; for example "3" becomes "4".
                num.setText(String.valueOf(Integer.parseInt(num.getText().toString()) + 1));
            }
        });
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity cannot go below 1: at "2" it drops to "1", and at "1" a toast is shown
                // and the text stays.
                if (Integer.parseInt(num.getText().toString()) >= 2) {
                    num.setText(String.valueOf(Integer.parseInt(num.getText().toString()) - 1));
                } else {
                    UtilsToast.showToast(mContext, "不能再减了");
                }
            }
        });
        addshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan finds the index flagged "yes", or keeps -1 if none is; since the click
                // handler keeps at most one flag set, at most one index matches.
                int position = -1;
                for (int i = 0; i < adapterGoodAttribute.getAllData().size(); i++) {
                    if (attributes.get(i).getSelect() != null && attributes.get(i).getSelect().equals("yes")) {
                        position = i;
                    }
                }
                // Products without specs go straight to the cart with a null attribute id;
                // products with specs need a chosen spec first, otherwise a toast asks for one.
                if (!hasAttribute) {//如果没有属性
                    // The counter never goes below 1 through its buttons, so this check only
                    // catches text below 1 set some other way.
                    if (Integer.parseInt(num.getText().toString()) <= 0) {
                        UtilsToast.showToast(mContext, "请填写数量");
                    } else {
                        //加入购物车的操作
                        Log.e("tag", "------num--------" + num.getText().toString());
                        requestAddToCart(null, num.getText().toString());
                    }
                } else {
                    if (position != -1) {
                        if (Integer.parseInt(num.getText().toString()) <= 0) {
                            UtilsToast.showToast(mContext, "请填写数量");
                        } else {
                            //加入购物车的操作
                            Log.e("tag", "------num--------" + num.getText().toString());
                            requestAddToCart(attributes.get(position).getId(), num.getText().toString());
                        }
                    } else {
                        //还未选择属性，先选择属性
                        UtilsToast.showToast(mContext, "请选择规格");
                    }

                }

            }
        });

        // Same spec and quantity checks as the cart button, but on success it opens order
        // confirmation with NowPay set instead of calling the server.
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = -1;
                for (int i = 0; i < adapterGoodAttribute.getAllData().size(); i++) {
                    if (attributes.get(i).getSelect() != null && attributes.get(i).getSelect().equals("yes")) {
                        position = i;
                    }
                }
                if (!hasAttribute) {//如果没有属性
                    if (Integer.parseInt(num.getText().toString()) <= 0) {
                        UtilsToast.showToast(mContext, "请填写数量");//请填写数量
                    } else {
                        Intent intent = new Intent(mContext,
                                ConfirmOrderActivity.class);
                        // Without specs the product id comes from the detail response and
                        // attribute_id is an empty string.
                        intent.putExtra("goodsId", detailBean.getData().getId());
                        intent.putExtra("attribute_id", "");
                        intent.putExtra("number", num.getText().toString());
                        intent.putExtra("NowPay", true);
                        mContext.startActivity(intent);
                    }
                } else {
                    if (position != -1) {
                        //这种情况下，有规格，需选择
                        if (Integer.parseInt(num.getText().toString()) <= 0) {
                            UtilsToast.showToast(mContext, "请填写数量");
                        } else {
                            Log.e("tag", "------num--------" + num.getText().toString());
                            // With a spec, the id comes from attribute[0], written when the spec
                            // was tapped, and the product id is the one passed to the constructor.
                            String attributeGoodId = attribute[0];
                            Intent intent = new Intent(mContext,
                                    ConfirmOrderActivity.class);
                            intent.putExtra("goodsId", goodsId);
                            intent.putExtra("NowPay", true);
                            intent.putExtra("number", num.getText().toString());
                            intent.putExtra("attribute_id", attributeGoodId);
                            mContext.startActivity(intent);
                        }
                    } else {
                        UtilsToast.showToast(mContext, "请选择规格");
                    }
                }
            }
        });
    }

    /**
     * 将属性加入购物车
     */
    private void requestAddToCart(final String attributeId, final String num) {
        VolleyResponseListener<BeanAddToCart> mResponseListener = new VolleyResponseListener<BeanAddToCart>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Parameters are only filled for a logged-in user; for a guest the request goes
                // out without them.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("content_id", goodsId);
                    goodsInfos.clear();
                    GoodsInfo goodsInfo = new GoodsInfo();
                    goodsInfo.content_id = goodsId;
                    goodsInfo.number = num;
                    // No share-source information is passed, so all three source fields are set to
                    // "0".
                    goodsInfo.source_content_id = "0";
                    goodsInfo.source_content_layered_user_id = "0";
                    goodsInfo.source_send_content_user_id = "0";
                    // A null attribute id, used for products without specs, is sent as "0".
                    if (attributeId == null) {
                        goodsInfo.attribute_id = "0";
                    } else {
                        goodsInfo.attribute_id = attributeId;
                    }
                    goodsInfos.add(goodsInfo);
                    params.put("source_encircle_id", detailBean.getData().getEncircle_info().getId());
                    // The goods list is sent as JSON under attribute_id; for two units without a
                    // spec it holds one object with number "2" and attribute_id "0".
                    params.put("attribute_id", gson.toJson(goodsInfos));
                    Log.e("wqq", "configParams: " + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanAddToCart bean) {
                // Success, failure and error all close the shared popup, so the user returns to
                // the page after any outcome.
                UtilsToast.showToast(mContext, "加入购物车成功");
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.mPopupWindow.dismiss();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(mContext, failMsg);
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.mPopupWindow.dismiss();
                }
                Log.e("tag", "0---------ffffffffff-----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(mContext, "加入购物车失败");
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.mPopupWindow.dismiss();
                }
                Log.e("tag", "0---------errr-----" + error);
            }
        };
        // Tagged with this helper object, not the context, so cart requests are grouped apart from
        // the detail request.
        VolleyRequestManager.add(mContext, BeanAddToCart.class, mResponseListener)
                .setTag(this);
    }
}
