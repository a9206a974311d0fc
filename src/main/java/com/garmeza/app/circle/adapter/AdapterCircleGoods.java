/*
 * Shows circle posts about goods as cards in a list, and handles what the user can do on each
 * card: like, share, open details, add to cart or buy, and a more-options menu. The binder reads
 * each card from the adapter's list and attaches click handlers; the handlers open bottom popups
 * or send requests through VolleyRequestManager. When those requests succeed they update the same
 * list and refresh it. Several fields hold state for one popup at a time: the attribute list, the
 * chosen attribute text, the current price and the clicked row (posit). Every request reads the
 * signed-in user id from Constant.mUserData.
 */
package com.garmeza.app.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.garmeza.app.circle.ActivityCircleReport;
import com.garmeza.app.shop.ActivityBuyNow;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.BeanFindRecommoneContent;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleBottomList;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.circle.BeanDeleteCircleArtile;
import com.garmeza.bean.http.circle.BeanTopCircleArtile;
import com.garmeza.bean.http.home.BeanGoodsDetailV4;
import com.garmeza.bean.http.personal.BeanDeleteArticle;
import com.garmeza.bean.http.shoppingbean.BeanAddToCart;
import com.garmeza.bean.http.shoppingbean.BeanCartGoodsList;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.ShareMyLove;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowPopup;
import com.garmeza.util.UtilsToast;
import com.garmeza.view.tagview.TfFlowLayoutManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import io.rong.imkit.utilities.RongUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each item is one goods post in a circle; the adapter keeps those items in mObjects, and every
 * handler looks items up there by position.
 */
public class AdapterCircleGoods extends RecyclerArrayAdapter<BeanCircleBottomList.DataBean> {

    /**
     * Must be an Activity: the constructor, showAttribute and the bottom popups all cast it to
     * Activity or use its window.
     */
    private Context context;
    /**
     * Picks which options showPopup offers: 1 or 4 hides delete for other users' posts, 2 also
     * drops pinning, and any other value leaves only report and cancel.
     */
    public int type;
    private int status;
    private Fragment mFragment;
    private String encircleId;
    /**
     * Holds the most recently inflated card; showAttribute uses it as the anchor view for the
     * purchase popup.
     */
    private LinearLayout view;
    /**
     * Refilled with exactly one entry on each add-to-cart request and sent as JSON, so it never
     * keeps entries between requests.
     */
    private List<GoodsInfo> goodsInfos = new ArrayList<>();
    private Gson gson;
    /**
     * Row index saved when the cart icon is tapped; the add-to-cart button in the popup opened
     * from that row sends it to requestAddToCart.
     */
    private int posit;
    private RecyclerView attributeRv;
    private Window window;
    /**
     * Set each time the purchase popup opens; when true, the add-to-cart and buy buttons require
     * an attribute to be chosen first.
     */
    private boolean hasAttribute = false;
    private AdapterGoodAttribute adapterGoodAttribute;
    /**
     * Starting quantity written into the popup's number field each time it opens.
     */
    private String numTotal = "1";
    /**
     * Attribute key of the chosen option, or null until one is picked; the buy handler copies it
     * into the order item.
     */
    private String attributeContent;
    /**
     * Points to the attribute list of the post whose popup is open. Selection marks are written
     * straight onto these objects as "yes" or "no".
     */
    private List<BeanGoodsDetailV4.DataBean.ContentGoodsInfoBean.AttributeListBean> attributes = new ArrayList<>();
    /**
     * Unit price as text, first the post's price and then the chosen attribute's price; buy passes
     * it to Double.valueOf, so it must hold a number.
     */
    private String goodsPrice;
    /**
     * Picks which parameter layout requestAddToCart sends; while null, the three source fields are
     * sent as "0".
     */
    private String fromWhich = null;

    /**
     * The Fragment is used as the starting point for the goods detail screen, and encircleId is
     * sent as the circle id with cart, hide and pin requests.
     */
    public AdapterCircleGoods(Context context, int type, Fragment fragment, String encircleId) {
        super(context);
        this.context = context;
        gson = new Gson();
        // Window of the host Activity, used by showPopup to show the bottom popup.
        this.window = ((Activity) context).getWindow();
        this.type = type;
        this.mFragment = fragment;
        this.encircleId = encircleId;
    }

    public String getEncircleId() {
        return encircleId;
    }

    public void setEncircleId(String encircleId) {
        this.encircleId = encircleId;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored; the inflated card is also kept
        // in the view field as a popup anchor.
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_recyclerview_circle_visitors, parent, false);
        return new CircleGoodsViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        // position is captured as final by every click listener below, so the listeners act on the
        // row's index as of this bind.
        final BeanCircleBottomList.DataBean detailsMessageBean = mObjects.get(position);
        final CircleGoodsViewHolder holder1 = (CircleGoodsViewHolder) holder;
        holder1.des.setText(detailsMessageBean.getTitle());
        // Scales the image to the card width: (screen width minus 30dp) divided by the image width
        // gives the factor, then times the image height. For example, a 1080px screen at density 3
        // gives 1080 minus 90, which is 990; a 495x300 image gives a factor of 2 and a height of
        // 600px.
        double v = (RongUtils.screenWidth - UtilDpOrPx.dip2px(context, 30)) / (Double.valueOf(detailsMessageBean.getMain_image_width()));
        double v1 = v * (Double.valueOf(detailsMessageBean.getMain_image_height()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) v1);
        holder1.image.setLayoutParams(params);
        // GIF URLs go straight to Glide; other images go through GlideUtils with a target size of
        // screen width by the computed height.
        if (detailsMessageBean.getMain_image().endsWith("gif")){
            Glide.with(context).load(detailsMessageBean.getMain_image()).into(holder1.image);
        }else {
            GlideUtils.loadImage(context, detailsMessageBean.getMain_image(), holder1.image, "", RongUtils.screenWidth, (int) v1);
        }

        holder1.price.setText("￥" + detailsMessageBean.getPrice());

        holder1.sendUser.setText(""+detailsMessageBean.getUser_info().getUser_name());
        // An empty praise count leaves the text as it was, so a recycled card can show the
        // previous item's count.
        if (!TextUtils.isEmpty(detailsMessageBean.getPraise())){
            holder1.goodPraise.setText("+" + detailsMessageBean.getPraise());
        }

        // is_praised must be a numeric string, or Integer.valueOf throws.
        if (Integer.valueOf(detailsMessageBean.getIs_praised()) == 0) {
            holder1.praise.setImageResource(R.drawable.ic_details_like1);
            status = 0;
        } else {
            holder1.praise.setImageResource(R.drawable.ic_details_like_select);
            status = 1;
        }

        // For a goods post that is on sale (is_sell 1), the cart icon is shown; otherwise a
        // not-for-sale block is shown instead. INVISIBLE keeps each hidden view's space in the
        // layout.
        if (detailsMessageBean.getIs_sell() == 1) {
            holder1.forsale.setVisibility(View.INVISIBLE);
            holder1.shop.setVisibility(View.VISIBLE);
        } else {
            holder1.forsale.setVisibility(View.VISIBLE);
            holder1.shop.setVisibility(View.INVISIBLE);
        }


        // Only the row position and the icon are passed; parseSet rereads the current like state
        // from the list when tapped, not the state seen at bind time.
        holder1.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parseSet(position, holder1.praise);
            }
        });

        // Shares the post's title, description, id and main image through the shared share helper.
        holder1.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = detailsMessageBean.getId();
                String pic = detailsMessageBean.getMain_image();
                ShareMyLove shareMyLove = new ShareMyLove(context, detailsMessageBean.getTitle(), detailsMessageBean.getDescription(), id, pic, false, true);
                shareMyLove.shareMyLove(v);
            }
        });

        holder1.goodsEdite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(holder1.goodsEdite, position);
            }
        });

        // posit must be saved before the popup opens, because the popup's add-to-cart button reads
        // it to pick which post to add.
        holder1.shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posit = position;
                showAttribute(detailsMessageBean);

            }
        });


        holder1.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the goods detail screen from the Fragment, passing the post id, this row's
                // position, "0" and the "circle" source label.
                ActivityNewGoodsDetial.startByFragment(mFragment, detailsMessageBean.getId(), position, String.valueOf(0), "circle",null);
            }
        });

    }


    /**
     * Builds and shows the purchase popup for one post. The popup lets the user choose at most one
     * attribute, set a quantity, and then add to cart or go to checkout. The popup's views, the
     * attribute adapter and the one-slot array are local to this call; hasAttribute, attributes,
     * attributeContent and goodsPrice are fields, so only the latest popup's state is kept.
     */
    private void showAttribute(final BeanCircleBottomList.DataBean recommendContent) {
        // A one-element array so the anonymous listeners below can write and read the chosen
        // attribute id; it is not reset by the adapter's list.
        final String[] attribute = {null};
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.good_detail_attribute_popup, null);
        attributeRv = (RecyclerView) view.findViewById(R.id.good_attribute_recycler);
        adapterGoodAttribute = new AdapterGoodAttribute(context);
        TfFlowLayoutManager tfFlowLayoutManager = new TfFlowLayoutManager();
        attributeRv.setAdapter(adapterGoodAttribute);
        attributeRv.setLayoutManager(tfFlowLayoutManager);
        // The adapter and the field share the post's list objects, so the selection marks set
        // below are written onto the post's own attribute beans.
        attributes = recommendContent.getAttribute_list();
        adapterGoodAttribute.addAll(attributes);


        final TextView title = (TextView) view.findViewById(R.id.good_attribute_title);
        final TextView des = (TextView) view.findViewById(R.id.good_attribute_des);
        TextView textView = (TextView) view.findViewById(R.id.good_attribute_text);
        final TextView price = (TextView) view.findViewById(R.id.good_attribute_price);
        final ImageView image = (ImageView) view.findViewById(R.id.good_attribute_imag);
        TextView remove = (TextView) view.findViewById(R.id.good_attribute_remove);
        TextView add = (TextView) view.findViewById(R.id.good_attribute_add);
        TextView addshop = (TextView) view.findViewById(R.id.good_attribute_addshop);
        TextView buy = (TextView) view.findViewById(R.id.good_attribute_buy);
        final TextView priceold = (TextView) view.findViewById(R.id.good_attribute_priceold);
        final TextView num = (TextView) view.findViewById(R.id.good_attribute_num);

        //判断是否显示规格
        if (adapterGoodAttribute.getAllData().size() > 0) {
            hasAttribute = true;
        } else {
            hasAttribute = false;
        }

        // Every attribute is reset to "no" and the chosen attribute text is cleared each time the
        // popup opens, so a selection from an earlier opening is not carried over.
        for (int i = 0; i < adapterGoodAttribute.getAllData().size(); i++) {
            attributes.get(i).setSelect("no");
        }
        attributeContent = null;
        adapterGoodAttribute.notifyDataSetChanged();
        // With no attributes, the label and the attribute list are hidden, and the purchase
        // buttons skip the choice check.
        if (!hasAttribute) {
            textView.setVisibility(View.GONE);
            attributeRv.setVisibility(View.GONE);
        }

        // Shown before the fields are filled; the text set below appears in the popup as it is
        // already displayed.
        UtilsShowPopup.showBottomPopup(context, ((Activity) context).getWindow(), view, this.view);

        // The quantity always starts at numTotal, which is "1", whatever was entered the last time
        // the popup was open.
        num.setText(numTotal);
        title.setText(recommendContent.getTitle());
        des.setText(recommendContent.getDescription());
        price.setText("￥" + recommendContent.getPrice());

        // An empty promotional price clears the strikethrough line, so no second price is shown.
        if (TextUtils.isEmpty(recommendContent.getPromotional_price())) {
            priceold.setText("");
        } else {
            priceold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            priceold.setText("￥" + recommendContent.getPromotional_price() + "");
        }

        // Default unit price before any attribute is chosen; the "" concatenation turns the value
        // into text.
        goodsPrice = recommendContent.getPrice() + "";
        GlideUtils.loadImage(context, recommendContent.getMain_image(), image, "", UtilDpOrPx.dip2px(context, 80), UtilDpOrPx.dip2px(context, 80));


        // Choosing an attribute updates the shown price, the struck-through price, goodsPrice and
        // the chosen id and key, and resets the quantity to 1.
        adapterGoodAttribute.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int titlePosition) {

                //清空多选
                for (int i = 0; i < adapterGoodAttribute.getAllData().size(); i++) {
                    attributes.get(i).setSelect("no");
                }
                //单选
                attributes.get(titlePosition).setSelect("yes");
                attribute[0] = attributes.get(titlePosition).getId();
                attributeContent = attributes.get(titlePosition).getAttribute_key();

                // Clearing and refilling the adapter with the same beans redraws every option so
                // the new "yes"/"no" marks show.
                adapterGoodAttribute.clear();
                adapterGoodAttribute.addAll(attributes);
                price.setText("￥" + attributes.get(titlePosition).getPrice());

                // An empty promotional price hides the struck-through view; a non-empty one only
                // sets its text, so once hidden it stays hidden while this popup is open.
                if (TextUtils.isEmpty(attributes.get(titlePosition).getPromotional_price())) {
                    priceold.setVisibility(View.GONE);
                } else {
                    priceold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    priceold.setText("￥" + attributes.get(titlePosition).getPromotional_price() + "");

                }
                // Replaces the default price with the attribute's own; buy multiplies this by the
                // quantity for the "total" extra.
                goodsPrice = attributes.get(titlePosition).getPrice();
                Log.d("111", "-----------goodsPrice--------- " + goodsPrice);
                // The quantity goes back to 1 whenever a different attribute is chosen.
                num.setText(String.valueOf(1));

            }
        });


        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is read back from the TextView, not from a counter; the popup only
                // ever writes whole numbers there.
                int number = Integer.parseInt(num.getText().toString());
                num.setText(String.valueOf(number + 1));

            }
        });
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(num.getText().toString());
                // The quantity cannot go below 1; at 1 a toast is shown and the text is left as it
                // is.
                if (number >= 2) {
                    num.setText(String.valueOf(number - 1));
                } else {
                    UtilsToast.showToast(context, "不能再减了");
                }

            }
        });

        addshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the chosen attribute by scanning for the "yes" mark; if several were
                // marked, the last one would win. -1 means none is chosen.
                int positionItem = -1;
                for (int i = 0; i < adapterGoodAttribute.getAllData().size(); i++) {
                    if (attributes.get(i).getSelect() != null && attributes.get(i).getSelect().equals("yes")) {
                        positionItem = i;
                    }
                }
                // Without attributes the request is sent with a null attribute id, which
                // requestAddToCart turns into "0". With attributes, one must be chosen first.
                if (!hasAttribute) {
                    if (Integer.parseInt(num.getText().toString()) <= 0) {
                        UtilsToast.showToast(context, "请填写数量");
                    } else {
                        //请求加购物车
                        Log.e("tag", "------num--------" + num.getText().toString());
                        requestAddToCart(null, num.getText().toString(), posit);
                    }
                } else {
                    if (positionItem != -1) {
                        if (Integer.parseInt(num.getText().toString()) <= 0) {
                            UtilsToast.showToast(context, "请填写数量");
                        } else {
                            //请求加购物车
                            Log.e("tag", "------num--------" + num.getText().toString());
                            requestAddToCart(attributes.get(positionItem).getId(), num.getText().toString(), posit);

                        }

                    } else {
                        UtilsToast.showToast(context, "请选择规格");
                    }
                }


            }
        });


        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same selection scan as add-to-cart, but buy skips the cart request and opens
                // checkout with a single item.
                int positionItem = -1;
                for (int i = 0; i < adapterGoodAttribute.getAllData().size(); i++) {
                    if (attributes.get(i).getSelect() != null && attributes.get(i).getSelect().equals("yes")) {
                        positionItem = i;
                    }
                }
                if (!hasAttribute) {

                    if (Integer.parseInt(num.getText().toString()) <= 0) {
                        UtilsToast.showToast(context, "请填写数量");
                    } else {
                        // Builds a list of one cart item from the post and the current popup
                        // state; ActivityBuyNow gets it as parcelable extras with showType "cart".
                        List<BeanCartGoodsList.CartGoodsBean> checkedGoods = new ArrayList<>();
                        checkedGoods.clear();
                        BeanCartGoodsList.CartGoodsBean cartGoodsBean = new BeanCartGoodsList.CartGoodsBean();
                        cartGoodsBean.setMain_image(recommendContent.getMain_image());
                        cartGoodsBean.setTitle(recommendContent.getTitle());

                        // Double.valueOf fails if goodsPrice is not a number, for example if the
                        // post's price is null, since goodsPrice would then be the text "null".
                        cartGoodsBean.setPrice(Double.valueOf(goodsPrice));
                        cartGoodsBean.setNumber(num.getText().toString());
                        cartGoodsBean.setDescription(recommendContent.getDescription());
                        cartGoodsBean.id = recommendContent.getId();
                        cartGoodsBean.setAttribute(attributeContent);
                        checkedGoods.add(cartGoodsBean);
                        Log.e("tag", "------goodsPrice--------" + goodsPrice);
                        Intent intent = new Intent(context, ActivityBuyNow.class);
                        intent.putExtra("showType", "cart");
                        // The cast works because the list was created as an ArrayList; the item
                        // type must be Parcelable for putParcelableArrayListExtra.
                        intent.putParcelableArrayListExtra("checkedGoods", (ArrayList<? extends Parcelable>) checkedGoods);
                        context.startActivity(intent);
                    }


                } else {
                    if (positionItem != -1) {

                        if (Integer.parseInt(num.getText().toString()) <= 0) {
                            UtilsToast.showToast(context, "请填写数量");
                        } else {
                            Log.e("tag", "------num--------" + num.getText().toString());
                            // The attribute id comes from the one-slot array filled by the item
                            // listener, not from the positionItem scan; both name the same
                            // attribute after a click.
                            String attributeGoodId = attribute[0];
                            List<BeanCartGoodsList.CartGoodsBean> checkedGoods = new ArrayList<>();
                            checkedGoods.clear();
                            BeanCartGoodsList.CartGoodsBean cartGoodsBean = new BeanCartGoodsList.CartGoodsBean();
                            cartGoodsBean.setMain_image(recommendContent.getMain_image());
                            cartGoodsBean.setTitle(recommendContent.getTitle());
                            cartGoodsBean.setAttribute_id(attributeGoodId);
                            cartGoodsBean.setDescription(recommendContent.getDescription());
                            cartGoodsBean.setPrice(Double.valueOf(goodsPrice));
                            Log.e("tag", "------goodsPrice--------" + goodsPrice);
                            cartGoodsBean.setNumber(num.getText().toString());
                            cartGoodsBean.id = recommendContent.getId();

                            cartGoodsBean.setAttribute(attributeContent);
                            checkedGoods.add(cartGoodsBean);
                            Intent intent = new Intent(context, ActivityBuyNow.class);
                            intent.putExtra("showType", "cart");
                            // Only this branch sends a precomputed total: unit price times
                            // quantity. For example, "25.5" and 2 give 51.0.
                            intent.putExtra("total", Double.valueOf(goodsPrice) * Integer.parseInt(num.getText().toString()));
                            intent.putParcelableArrayListExtra("checkedGoods", (ArrayList<? extends Parcelable>) checkedGoods);
                            context.startActivity(intent);
                        }
                    } else {
                        UtilsToast.showToast(context, "请选择规格");
                    }
                }


            }
        });

    }


    /**
     * Adds one post to the cart. position indexes mObjects to get the content id, num is the
     * quantity text, and attributeId may be null. Success shows a toast and closes the shared
     * popup. A fail shows the server message, and an error is only logged, so the popup stays open
     * in both cases.
     */
    private void requestAddToCart(final String attributeId, final String num, final int position) {
        VolleyResponseListener<BeanAddToCart> mResponseListener = new VolleyResponseListener<BeanAddToCart>() {
            @Override
            public void configParams(Map<String, String> params) {
                // When no user is signed in, no parameters are added and the request still goes
                // out.
                if (Constant.mUserData != null) {
                    // Both branches send the same content id, user and circle id, plus a one-item
                    // JSON list in "attribute_id"; the first branch also sets the three source
                    // fields to "0".
                    if (fromWhich == null) {
                        params.put("login_user_id", Constant.mUserData.id);
                        // The post id is read when the request runs, not when the button was
                        // tapped; if the list changed in between, a different post may be read.
                        params.put("content_id", mObjects.get(position).getId());
                        goodsInfos.clear();
                        GoodsInfo goodsInfo = new GoodsInfo();
                        goodsInfo.content_id=mObjects.get(position).getId();
                        goodsInfo.number=num;
                        goodsInfo.source_content_id="0";
                        goodsInfo.source_content_layered_user_id="0";
                        goodsInfo.source_send_content_user_id="0";
                        // A null attribute id is sent as "0", for goods without attributes.
                        if (attributeId == null) {
                            goodsInfo.attribute_id="0";
                        } else {
                            goodsInfo.attribute_id=attributeId;
                        }
                        goodsInfos.add(goodsInfo);
                        params.put("source_encircle_id", encircleId);
                        // The "attribute_id" parameter carries the whole one-item goods list as
                        // JSON, not a single id.
                        params.put("attribute_id", gson.toJson(goodsInfos));
                    } else {
                        params.put("login_user_id", Constant.mUserData.id);
                        params.put("content_id", mObjects.get(position).getId());
                        params.put("source_encircle_id", encircleId);
                        goodsInfos.clear();
                        GoodsInfo goodsInfo = new GoodsInfo();
                        goodsInfo.content_id=mObjects.get(position).getId();
                        goodsInfo.number=num;
                        if (attributeId == null) {
                            goodsInfo.attribute_id="0";
                        } else {
                            goodsInfo.attribute_id=attributeId;
                        }
                        goodsInfos.add(goodsInfo);
                        params.put("attribute_id", gson.toJson(goodsInfos));
                    }
                    Log.e("wqq", "configParams: " + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanAddToCart bean) {
                UtilsToast.showToast(context, "加入购物车成功");
                UtilsShowPopup.popupWindow.dismiss();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, failMsg);
                Log.e("tag", "0---------ffffffffff-----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "0---------errr-----" + error);
            }
        };

        // The request is tagged with the context; the other requests in this adapter are not
        // tagged.
        VolleyRequestManager.add(context, BeanAddToCart.class, mResponseListener).setTag(context);
    }


    /**
     * Toggles the like on one post. Its current is_praised picks either the like or the unlike
     * request. Only on success do the icon and the stored flag change; fail and error leave both
     * alone, so a repeat tap sends the same request again.
     */
    private void parseSet(final int position, final ImageView view) {
        // A flag of 0 means not yet liked, so the like request is sent; any other number sends the
        // unlike request.
        if (Integer.valueOf(mObjects.get(position).getIs_praised()) == 0) {

            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    // Reads Constant.mUserData.id without a null check, unlike requestAddToCart.
                    params.put("content_id", mObjects.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    // Updates the icon passed in and the item's flag together, so the next tap and
                    // the next bind agree.
                    view.setImageResource(R.drawable.ic_details_like_select);
                    mObjects.get(position).setIs_praised(1);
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

            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", mObjects.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {
                    view.setImageResource(R.drawable.ic_details_like1);
                    mObjects.get(position).setIs_praised(0);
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
     * Finds each child view in field initializers, which run after super(itemView) has set
     * itemView. A holder must therefore be built from the circle goods item layout. circleAvatar
     * and circleName are not assigned.
     */
    public static class CircleGoodsViewHolder extends BaseViewHolder<BeanFindRecommoneContent> {
        ImageView image = (ImageView) itemView.findViewById(R.id.circle_visitors_circle_contentiv);
        ImageView circleAvatar;
        ImageView share = (ImageView) itemView.findViewById(R.id.circle_share);
        ImageView praise = (ImageView) itemView.findViewById(R.id.circle_click_prise);
        ImageView shop = (ImageView) itemView.findViewById(R.id.circle_goods_shop);
        TextView circleName;
        TextView des = (TextView) itemView.findViewById(R.id.circle_visitor_circle_title);
        TextView price = (TextView) itemView.findViewById(R.id.circle_price);
        TextView sendUser = (TextView) itemView.findViewById(R.id.circle_good_senduser);
        TextView goodPraise = (TextView) itemView.findViewById(R.id.circle_good_praise);
        ImageView goodMmore = (ImageView) itemView.findViewById(R.id.circle_more);
        RelativeLayout goodsEdite = (RelativeLayout) itemView.findViewById(R.id.circle_goods_edite);
        LinearLayout total = (LinearLayout) itemView.findViewById(R.id.circle_goods_total);
        LinearLayout forsale = (LinearLayout) itemView.findViewById(R.id.circle_good_forsale);

        /**
         * Takes a ViewGroup because OnCreateViewHolder inflates a LinearLayout root.
         */
        public CircleGoodsViewHolder(ViewGroup itemView) {
            super(itemView);

        }
    }


    /**
     * Shows the post options popup for one row: pin or unpin, hide this post, delete, report and
     * cancel. Which options appear depends on type, list size and who posted. Each option sends a
     * request or starts the report screen, then closes the shared popup.
     */
    private void showPopup(View parentaView, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.circle_home_delete_content_popup, null);
        UtilsShowPopup.showBottomPopup(context, window, view, parentaView);

        TextView ticktop = (TextView) view.findViewById(R.id.ticktop_content);
        TextView delete = (TextView) view.findViewById(R.id.delete_content);
        TextView cancel = (TextView) view.findViewById(R.id.delete_cancel);
        TextView report = (TextView) view.findViewById(R.id.report_content);
        TextView noShow = (TextView) view.findViewById(R.id.notshow_content);
        RelativeLayout ticktopLine = (RelativeLayout) view.findViewById(R.id.ticktop_content_line);
        RelativeLayout deleteLine = (RelativeLayout) view.findViewById(R.id.delete_content_line);
        RelativeLayout noShowLine = (RelativeLayout) view.findViewById(R.id.notshow_content_line);

        // Pinning is offered only when the list has at least two posts, since a single post cannot
        // change its order; the type checks below may still hide it.
        if (mObjects.size() > 1) {
            ticktop.setVisibility(View.VISIBLE);
        } else {
            ticktop.setVisibility(View.GONE);
        }

        //判断是不是我的内容
        String userId = mObjects.get(position).getUser_info().getId();
        // Types 1 and 4 keep pin and hide for everyone and show delete only on the signed-in
        // user's own posts.
        if (type == 1 || type == 4) {
            if (!userId.equals(Constant.mUserData.id)) {
                delete.setVisibility(View.GONE);
                deleteLine.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            ticktop.setVisibility(View.GONE);
            ticktopLine.setVisibility(View.GONE);
            if (!userId.equals(Constant.mUserData.id)) {
                delete.setVisibility(View.GONE);
                noShow.setVisibility(View.GONE);
                deleteLine.setVisibility(View.GONE);
                noShowLine.setVisibility(View.GONE);
            }
        } else {
            ticktop.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            noShow.setVisibility(View.GONE);

            ticktopLine.setVisibility(View.GONE);
            deleteLine.setVisibility(View.GONE);
            noShowLine.setVisibility(View.GONE);
        }

        //置顶的样式
        if (mObjects.get(position).getIs_top().equals("0")) {
            ticktop.setText("置顶");
        } else {
            ticktop.setText("取消置顶");
        }

        // The current is_top value is passed as the last argument, so topContent reads "0" as "pin
        // this" and "1" as "unpin this".
        ticktop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mObjects.get(position).getIs_top().equals("0")) {
                    topContent(mObjects.get(position).getId(), encircleId, position, "0");
                } else {
                    topContent(mObjects.get(position).getId(), encircleId, position, "1");
                }
            }
        });


        // Sends the hide request for this circle; on success the row leaves the list just like a
        // deleted post.
        noShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteContent(mObjects.get(position).getId(), encircleId, position);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsShowPopup.popupWindow.dismiss();
            }
        });

        // Deletes the post; the button is visible only where the type checks above allowed it.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteArticle(mObjects.get(position).getId(), position);
            }
        });

        // Opens the report screen with this post's id and closes the popup right away, without
        // waiting for a result.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityCircleReport.class);
                intent.putExtra("contentId", mObjects.get(position).getId());
                context.startActivity(intent);
                UtilsShowPopup.popupWindow.dismiss();
            }
        });

    }

    //不看此贴接口
    public void deleteContent(final String contentId, final String encircleId, final int position) {
        // Hides a post from the user within one circle. On success the row at position is removed
        // and the list is redrawn; fail or error only closes the popup.
        VolleyResponseListener<BeanDeleteCircleArtile> mResponseListener = new VolleyResponseListener<BeanDeleteCircleArtile>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteCircleArtile response) {
                // notifyDataSetChanged rebinds the visible rows, so the positions captured by
                // their click listeners match the shortened list again.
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


    //删除帖子
    public void deleteArticle(final String id, final int position) {
        // Deletes the post itself, sending the user id as "user_id" rather than "login_user_id".
        VolleyResponseListener<BeanDeleteArticle> mResponseListener = new VolleyResponseListener<BeanDeleteArticle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("content_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteArticle response) {
                // On failure or error the popup closes and the list is unchanged.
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
        VolleyRequestManager.add(context, BeanDeleteArticle.class, mResponseListener);
    }


    //帖子置顶
    public void topContent(final String contentId, final String encircleId, final int position, final String is_top) {
        // Pins or unpins a post, and on success moves it in the local list so the order matches.
        // The request sends no pin flag; is_top only picks which local change is made.
        VolleyResponseListener<BeanTopCircleArtile> mResponseListener = new VolleyResponseListener<BeanTopCircleArtile>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanTopCircleArtile response) {
                //添加置顶状态  并把当前getIs_top添加置顶
                if (is_top.equals("1")) {
                    // Unpinning: the item is marked "0", appended at the end, then its first copy
                    // is removed. remove(Object) drops the first equal entry, which is the one at
                    // position. For example, [A,B,C] with B unpinned becomes [A,C,B].
                    mObjects.get(position).setIs_top("0");
                    mObjects.add(mObjects.get(position));
                    mObjects.remove(mObjects.get(position));
                } else {
                    // Pinning: the item is marked "1" and inserted at index 0, which pushes its
                    // old copy to position+1, where it is removed. For example, [A,B,C] with C
                    // pinned becomes [C,A,B].
                    mObjects.get(position).setIs_top("1");
                    mObjects.add(0, mObjects.get(position));
                    mObjects.remove(position + 1);
                }
                // A full refresh is needed because rows moved; it also rebinds the listeners so
                // they use the new positions.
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


}
