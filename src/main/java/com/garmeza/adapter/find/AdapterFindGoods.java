/*
 * Shows recommended goods in a list with headers. Each row binds the item's title, circle source,
 * prices, like count, image and like state, and wires taps to the circle page, goods detail,
 * sharing and a buy callback. Headers are inserted and removed by hand on the inherited headers
 * list, each with a matching notification. Tapping the like icon calls parseSet, which sends a
 * like or unlike request and, on success, updates the count text and the item's praise fields,
 * then rebinds that row. The isUpParse flag is shared by all rows, so only one like request can be
 * outstanding at a time.
 */
package com.garmeza.adapter.find;

import android.content.Context;
import android.graphics.Paint;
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
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.BeanFindRecommoneContent;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.http.BeanShopRecommend;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.common.Constant;
import com.garmeza.util.ShareMyLove;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class AdapterFindGoods extends RecyclerArrayAdapter<BeanShopRecommend.DataBean> {
    private LinearLayout.LayoutParams mParams;      //item的宽和高
    private Context context;
    /**
     * Screen width minus 10 dp on each side, in pixels; for a 1080 px screen at density 3 it is
     * 1080 - 60 = 1020.
     */
    private float pic_wid;
    private List<GoodsInfo> goodsInfos;
    private boolean hasNewGoods;       //是否有上新
    private boolean hasActivity;
    private boolean hasEvery;
    private boolean hasBanner;
    /**
     * True while a like or unlike request is in flight. It is set in parseSet and cleared in every
     * success, fail and error callback, and while it is true a like tap only shows a wait toast.
     */
    private boolean isUpParse;
    /**
     * Optional; buy taps do nothing until setBuyListener supplies one.
     */
    private BuyListener mBuyListener;
    public int type;

    private Fragment mFragment;

    /**
     * The fragment must already be attached, because its activity supplies the context and the
     * screen metrics. The fragment is also kept for Glide loads and for starting the goods detail
     * screen.
     */
    public AdapterFindGoods(Fragment fragment) {
        super(fragment.getActivity());
        context = fragment.getActivity();
        mFragment = fragment;
        int screen_Wid = context.getResources().getDisplayMetrics().widthPixels;
        float destiy = context.getResources().getDisplayMetrics().density;
        pic_wid = screen_Wid - 2 * destiy * 10;
        mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the view type.
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_goods, parent, false);
        return new NewHomeViewHolder(view);
    }


    @Override
    public void OnBindViewHolder(final BaseViewHolder holder, final int position) {
        // position indexes mObjects directly, the data list without headers, which is why the
        // later refreshes add getHeaderCount().
        final BeanShopRecommend.DataBean bean = mObjects.get(position);
        final NewHomeViewHolder detailsHolder = (NewHomeViewHolder) holder;
        // The circle line is shown only when both the circle id and the circle name are non-empty.
        // Otherwise it is hidden, and a null title shows as empty text.
        if (bean.getEncircle_id() == null || TextUtils.isEmpty(bean.getEncircle_id()) || TextUtils.isEmpty(bean
                .getEncircle_name()) || bean.getEncircle_name() == null) {
            detailsHolder.tv_shop_descreption.setText(bean.getTitle() == null ? "" : bean.getTitle());
            detailsHolder.tv_circle.setVisibility(View.GONE);
        } else {
            detailsHolder.tv_circle.setVisibility(View.VISIBLE);
            detailsHolder.tv_circle.setText("源自【" + bean.getEncircle_name() + "】圈子");
            detailsHolder.tv_shop_descreption.setText(bean.getTitle());
        }
        // Attached in both cases; while the line is hidden it receives no taps.
        detailsHolder.tv_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleHomeActivity.start(context, bean.getEncircle_id());
            }
        });
        detailsHolder.tv_shop_price.setText(bean.getContent_format_price());
        // The literal ￥-0.00 marks no promotional price and leaves the old-price field blank. Any
        // other value is shown struck through, and setFlags replaces the paint's flags with the
        // strike-through flag alone.
        if (!bean.getPromotional_price().equals("￥-0.00")) {
            detailsHolder.oldPrice.setText(bean.getPromotional_price());
            detailsHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            detailsHolder.oldPrice.setText("");
        }
        detailsHolder.tv_like_count.setText(bean.getPraise() == null ? "0" : bean.getPraise());
        Glide.with(mFragment).load(bean.getMain_image().getAbsolute_path()).error(R.drawable.ic_default)
                .placeholder(R.drawable.ic_default).into(detailsHolder.im_pic);
        // is_praised must parse as an integer; 0 means not liked, and any other value shows the
        // icon selected.
        if (Integer.valueOf(bean.getIs_praised()) == 0) {
            detailsHolder.im_like.setSelected(false);
        } else {
            detailsHolder.im_like.setSelected(true);
        }
        detailsHolder.im_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUpParse) {
                    UtilsToast.showToast(context, "正在请求，请稍等");
                } else {
                    // Passes the current praise state, so parseSet sends a like for 0 and an
                    // unlike otherwise.
                    parseSet(position, detailsHolder.im_like, detailsHolder.tv_like_count, Integer.valueOf(bean.getIs_praised()));
                }
            }
        });
        detailsHolder.tv_content_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String id = bean.getId();
                final String pic = bean.getMain_image().getAbsolute_path();
                ShareMyLove shareMyLove = new ShareMyLove(context, bean.getTitle(), bean.getDescription(),
                        id, pic, false, true);
                shareMyLove.shareMyLove(v);
            }
        });
        detailsHolder.circle_goods_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNewGoodsDetial.startByFragment(mFragment, bean.getId(), position, String.valueOf(0), null, null);
            }
        });
        detailsHolder.ll_content_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuyListener != null) {
                    // Reads mObjects at tap time rather than using the bound bean, so the listener
                    // gets whatever item is at that position when tapped.
                    mBuyListener.buy_goods(mObjects.get(position));
                }
            }
        });

    }


    @Override
    public void addHeader(ItemView view) {
        super.addHeader(view);
    }

    /**
     * Places the header first when pos is 1 and last for any other value, then reports the
     * insertion at that index. For example, with two headers already present, pos 2 appends the
     * view at index 2. A null view throws before the list changes.
     */
    public void addHeared(ItemView view, int pos) {
        if (view == null) {
            throw new NullPointerException("ItemView can't be null");
        }

        if (pos == 1) {
            headers.add(0, view);
        } else {
            headers.add(view);
        }

        // The view sits at index 0 or at the last header index, which is the position reported as
        // inserted.
        notifyItemInserted(pos == 1 ? 0 : headers.size() - 1);
    }

    /**
     * The index is taken before removal so that the notification names the slot the header
     * occupied.
     */
    public void removeHeader(ItemView view, int pos) {
        int position = headers.indexOf(view);
        headers.remove(view);


        notifyItemRemoved(position);
    }


    /**
     * A status of 0 sends a like request and any other value sends an unlike request. Both build
     * their parameters from the item at position and the logged-in user id, and both write
     * tv_count directly before rebinding the row.
     */
    private void parseSet(final int position, final ImageView view, final TextView tv_count, int status) {
        // Set before the request is queued, so further taps are refused until a callback clears
        // it.
        isUpParse = true;
        if (status == 0) {
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", mObjects.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====点赞" + params);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    Log.i("log", "-=========circle praise==success========-" + response);
                    // Text 5 becomes 6 and is written back. If the text is empty, the view is left
                    // alone and the stored praise becomes 0.
                    int like_count = 0;
                    String count = tv_count.getText().toString();
                    if (count != null && !TextUtils.isEmpty(count)) {
                        like_count = Integer.valueOf(count) + 1;
                        tv_count.setText(String.valueOf(like_count));
                    }
                    // The model is updated too, so that the rebind below, and any later rebind,
                    // shows the liked state and the new count.
                    mObjects.get(position).setIs_praised(String.valueOf(1));
                    mObjects.get(position).setPraise(String.valueOf(like_count));
                    // Adds the header count because position indexes the data list, while
                    // notifyItemChanged takes an adapter position that counts headers first; with
                    // two headers, data item 3 is adapter row 5.
                    AdapterFindGoods.this.notifyItemChanged(getHeaderCount() + position);
                    isUpParse = false;
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "------circle praise--fail--" + failMsg);
                    // Shows the server's failure message and leaves the count and like state as
                    // they were.
                    UtilsToast.showToast(context, failMsg);
                    isUpParse = false;
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "-------circle praise--ee----" + error);
                    UtilsToast.showToast(context, "操作失败");
                    isUpParse = false;
                }
            };
            // Queued with BeanCircleClickPraise as the response type and this listener for
            // parameters and callbacks.
            VolleyRequestManager.add(context, BeanCircleClickPraise.class, mResponseListener);

        } else {
            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", mObjects.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====取消点赞" + params);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {
                    Log.i("log", "-========cancle=circle praise==success========-" + response);
                    // The count never drops below 0: text 1 becomes 0, text 0 stays 0 and the
                    // screen is left unchanged, and empty text stores 0.
                    int like_count = 0;
                    String count = tv_count.getText().toString();
                    if (count != null && !TextUtils.isEmpty(count)) {
                        like_count = Integer.valueOf(count);
                        if (like_count >= 1) {
                            like_count = like_count - 1;
                            tv_count.setText(String.valueOf(like_count));
                        }
                    }
                    // Clearing is_praised makes the next tap on this row send a like request
                    // again.
                    mObjects.get(position).setIs_praised(String.valueOf(0));
                    mObjects.get(position).setPraise(String.valueOf(like_count));
                    AdapterFindGoods.this.notifyItemChanged(getHeaderCount() + position);
                    isUpParse = false;
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "-----cancle-circle praise--fail--" + failMsg);
                    UtilsToast.showToast(context, failMsg);
                    isUpParse = false;
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "-----cancle--circle praise--ee----" + error);
                    UtilsToast.showToast(context, "操作失败");
                    isUpParse = false;
                }
            };
            VolleyRequestManager.add(context, BeanCancleCirclePraise.class, mResponseListener);
        }
    }

    /**
     * Looks up each child view of item_find_goods once, so OnBindViewHolder can set them directly.
     */
    public static class NewHomeViewHolder extends BaseViewHolder<BeanFindRecommoneContent> {
        public ImageView im_pic, im_like;
        public TextView tv_shop_descreption, tv_shop_price, tv_like_count, tv_circle;
        public ImageView ll_content_buy;
        public ImageView tv_content_share;
        RelativeLayout circle_goods_total;
        private TextView oldPrice;

        public NewHomeViewHolder(View parent) {
            super(parent);
            im_pic = (ImageView) parent.findViewById(R.id.im_pic);
            im_like = (ImageView) parent.findViewById(R.id.im_like);
            tv_shop_descreption = (TextView) parent.findViewById(R.id.tv_shop_descreption);
            tv_shop_price = (TextView) parent.findViewById(R.id.tv_shop_price);
            tv_like_count = (TextView) parent.findViewById(R.id.tv_like_count);
            tv_circle = (TextView) parent.findViewById(R.id.tv_circle);
            ll_content_buy = (ImageView) parent.findViewById(R.id.ll_content_buy);
            tv_content_share = (ImageView) parent.findViewById(R.id.tv_content_share);
            circle_goods_total = (RelativeLayout) parent.findViewById(R.id.circle_goods_total);
            oldPrice = (TextView) parent.findViewById(R.id.tv_shop_old_price);
        }
    }

    /**
     * May be called at any time; each buy tap uses whichever listener is set when the tap happens.
     */
    public void setBuyListener(BuyListener mBuyListener) {
        this.mBuyListener = mBuyListener;
    }

    /**
     * Receives the data item of the row whose buy icon was tapped.
     */
    public interface BuyListener {
        void buy_goods(BeanShopRecommend.DataBean mData);
    }
}
