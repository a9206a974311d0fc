/*
 * Binds a list of recommended goods into full-width cards, with image, title, optional recommend
 * reason, prices, like count and share, detail and buy actions. Bind-time click handlers capture
 * the item and its position; the like handler calls parseSet, which sends a like or cancel-like
 * request through VolleyRequestManager. On success, parseSet updates both the item's data and the
 * views. One adapter-wide flag, isUpParse, lets only one like request run at a time across all
 * cards. Headers can be added at the front or the end of the header list.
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
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.app.shop.PurchaseGoods;
import com.garmeza.bean.BeanFindRecommoneContent;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.http.BeanShopRecommend;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.common.Constant;
import com.garmeza.util.PopupWindow.PopupTools;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class AdapterItemGoods extends RecyclerArrayAdapter<BeanShopRecommend.DataBean> {

    /**
     * The fragment's activity, used for inflation, toasts, network requests and launching screens.
     */
    private Context context;
    private Fragment mFragment;

    /**
     * Screen width in pixels, read once; every card image is sized to this width.
     */
    private int mWith;


    public int type;

    /**
     * True from the moment a like or cancel-like request starts until its success, fail or error
     * callback runs; it is shared by every card.
     */
    private boolean isUpParse;

    private List<GoodsInfo> goodsInfos;

    private boolean hasActivity,
            hasNewGoods,
            hasBanner,
            hasEvery;
    private LinearLayout.LayoutParams mParams;


    private BuyListener mBuyListener;

    /**
     * The fragment must already be attached, since its activity supplies the base adapter's
     * context and the stored context.
     */
    public AdapterItemGoods(Fragment fragment) {
        super(fragment.getActivity());
        context = fragment.getActivity();
        mFragment = fragment;

        mWith = WindowUtils.getScreenWith(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same item layout, so all rows, apart from headers handled
        // by the base adapter, use NewHomeViewHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_circle_visitor, parent, false);

        return new NewHomeViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        final BeanShopRecommend.DataBean bean = mObjects.get(position);

        final NewHomeViewHolder detailsHolder = (NewHomeViewHolder) holder;
        int imageWith = mWith;
        // Keeps the image aspect ratio at full screen width: height = imageHeight * screenWidth /
        // imageWidth, multiplied first so integer division loses less. For example, 800 high, 600
        // wide, on a 1080 screen gives 800 * 1080 / 600 = 1440. Both strings must parse as
        // integers and the width must be non-zero, or binding throws.
        int imageHeigh = (Integer.parseInt(mObjects.get(position).getMain_image_height()) * imageWith) / Integer.parseInt(mObjects.get(position).getMain_image_width());
        ViewGroup.LayoutParams params = detailsHolder.rl_goods_status_box.getLayoutParams();
        params.height = imageHeigh;
        params.width = imageWith;
        detailsHolder.rl_goods_status_box.setLayoutParams(params);


        // Views are recycled, so every branch sets a value, which clears text left over from the
        // previous item.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            detailsHolder.tv_title.setText(bean.getTitle());
        } else {
            detailsHolder.tv_title.setText("");
        }
        if (!TextUtils.isEmpty(bean.getRecommend_reason())) {
            detailsHolder.circle_visitor_recommend.setVisibility(View.VISIBLE);
            // Prefixes the recommend reason with a fixed label; the view is hidden when there is
            // no reason.
            detailsHolder.circle_visitor_recommend.setText("圈主推荐：" + bean.getRecommend_reason());
        } else {
            detailsHolder.circle_visitor_recommend.setVisibility(View.GONE);
            detailsHolder.circle_visitor_recommend.setText("");
        }
        //出售状态
        if (bean.is_sell()) {
            detailsHolder.circle_good_forsale.setVisibility(View.GONE);
            detailsHolder.ll_content_buy.setVisibility(View.VISIBLE);
        } else {
           detailsHolder.circle_good_forsale.setVisibility(View.VISIBLE);
            detailsHolder.ll_content_buy.setVisibility(View.GONE);
        }


        detailsHolder.tv_shop_price.setText(bean.getContent_format_price());

        // The struck-through old price is shown unless the promotional price is exactly the
        // literal "￥-0.00". In that case the text is cleared, but the strike flag set by an
        // earlier bind stays on the paint.
        if (!bean.getPromotional_price().equals("￥-0.00")) {

            detailsHolder.oldPrice.setText(bean.getPromotional_price());
            detailsHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            detailsHolder.oldPrice.setText("");
        }

        // A null praise count is shown as "0".
        detailsHolder.tv_like_count.setText(bean.getPraise() == null ? "0" : bean.getPraise());
        Glide.with(mFragment).load(bean.getMain_image().getAbsolute_path()).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).into(detailsHolder.im_pic);
        //根据是否点赞设置显示状态
        if (Integer.valueOf(bean.getIs_praised()) == 0) {
            detailsHolder.im_like.setImageResource(R.drawable.ic_details_like1);
        } else {
            detailsHolder.im_like.setImageResource(R.drawable.ic_details_like_select);
        }

        //点击切换点赞状态，请求进行中时只提示
        detailsHolder.im_like.setTag(bean);
        detailsHolder.im_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUpParse) {
                    UtilsToast.showToast(context, "正在请求，请稍等");
                } else {
                    // The status is read from the item at click time, so after a successful like
                    // the next click sends a cancel request.
                    parseSet(position, detailsHolder.im_like, detailsHolder.tv_like_count, Integer.valueOf(bean.getIs_praised()));
                }
            }
        });
        detailsHolder.tv_content_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = bean.getId();
                String pic = bean.getMain_image().getAbsolute_path();
                // The share content is built from the item's title, description, id and main image
                // path when clicked, not at bind time.
                GarmezaShareContent garmezaShareContent = new GarmezaShareContent(context, bean.getTitle(), bean.getDescription(), id, pic, true);
                garmezaShareContent.share(v);
            }
        });
        detailsHolder.circle_goods_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for this item, passing its bound position and "0", so
                // the result can be matched back to the row by the fragment.
                ActivityNewGoodsDetial.startByFragment(mFragment, bean.getId(),position, String.valueOf(0),null,null);
            }
        });
        detailsHolder.ll_content_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase flow runs only once a buy listener has been set; it fetches goods
                // info with the buy button passed in as its anchor view.
                if (mBuyListener != null) {
                    PurchaseGoods purchaseGoods = new PurchaseGoods(context, bean.getId(), detailsHolder.ll_content_buy);
                    purchaseGoods.getGoodsInfo();

                }
            }
        });
    }

    @Override
    public void addHeader(ItemView view) {
        super.addHeader(view);
    }

    /**
     * A pos of 1 puts the header first; any other value appends it after the existing headers. The
     * notification uses the header's index in the list.
     */
    public void addHeared(ItemView view, int pos) {
        if (view == null) throw new NullPointerException("ItemView can't be null");
        if (pos == 1) {
            headers.add(0, view);
            notifyItemInserted(0);
        } else {
            headers.add(view);
            notifyItemInserted(headers.size() - 1);
        }
    }

    public void removeHeader(ItemView view, int pos) {
        // The index is read before removal, because afterwards the view is no longer in the list;
        // the pos argument is not used.
        int position = headers.indexOf(view);
        headers.remove(view);
        notifyItemRemoved(position);
    }

    /**
     * Sends a like request when status is 0 and a cancel-like request otherwise, for the item at
     * position and the logged-in user. On success it changes the item's praise count and
     * is_praised flag. The icon and count views change only if they are still bound to that item.
     * Every callback path clears isUpParse.
     */
    private void parseSet(final int position, final ImageView view, final TextView tv_count, final int status) {
        isUpParse = true;
        if (status == 0) {
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    // Constant.mUserData must be set, since its id is read as the request runs.
                    params.put("content_id", mObjects.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====点赞" + params);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    Log.i("log", "-=========circle praise==success========-" + response);
                    boolean bound = view.getTag() == mObjects.get(position);
                    if (bound) view.setImageResource(R.drawable.ic_details_like_select);
                    String s = mObjects.get(position).getPraise();
                    // A null count counts as 0, so a first like stores "1".
                    int num = s == null ? 0 : Integer.parseInt(s);
                    num += 1;

                    mObjects.get(position).setPraise(String.valueOf(num));
                    if (bound) tv_count.setText(mObjects.get(position).getPraise());
                    mObjects.get(position).setIs_praised(String.valueOf(1));

                    // Shows a floating "+10" popup above the icon after a like.
                    PopupTools.showUpPop(context, view, "+10", true);
                    // Cleared last, so a second click cannot start a request until this response
                    // has been fully applied.
                    isUpParse = false;
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "------circle praise--fail--" + failMsg);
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
                    boolean bound = view.getTag() == mObjects.get(position);
                    if (bound) view.setImageResource(R.drawable.ic_details_like1);
                    String s = mObjects.get(position).getPraise();
                    int num = s == null ? 0 : Integer.parseInt(s);
                    // The count is floored at zero, so cancelling on a count of 0 or a null count
                    // stores "0" rather than "-1".
                    if (num >= 1)
                        num = num - 1;
                    else
                        num = 0;
                    mObjects.get(position).setPraise(String.valueOf(num));
                    if (bound) tv_count.setText(mObjects.get(position).getPraise());
                    mObjects.get(position).setIs_praised(String.valueOf(0));
                    // Shows the "-10" popup for a cancel, with false instead of true as the last
                    // argument.
                    PopupTools.showUpPop(context, view, "-10", false);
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

    public void setBuyListener(BuyListener l) {
        mBuyListener = l;
    }

    /**
     * Callback type for buying; setBuyListener stores it, and the adapter checks it for null
     * before starting a purchase.
     */
    public interface BuyListener {
        void buy_goods(BeanShopRecommend.DataBean goodsInfo);
    }


    /**
     * Caches the card's child views once per holder, so binding does not repeat the lookups.
     */
    public static class NewHomeViewHolder extends BaseViewHolder<BeanFindRecommoneContent> {
        /**
         * ll_content_buy and tv_content_share are ImageViews whatever their prefixes say, so their
         * casts must match the layout.
         */
        public ImageView im_pic, im_like, tv_content_share, ll_content_buy;
        public TextView tv_title, tv_shop_price, tv_like_count, tv_circle, circle_visitor_recommend;


        LinearLayout circle_goods_total;
        LinearLayout circle_good_forsale;
        RelativeLayout rl_goods_status_box;
        private TextView oldPrice;
        LinearLayout ll_goods_menu;
        TextView tv_sold_out;


        public NewHomeViewHolder(View parent) {
            super(parent);


            im_pic = (ImageView) parent.findViewById(R.id.circle_visitors_circle_contentiv);
            im_like = (ImageView) parent.findViewById(R.id.circle_click_prise);
            tv_title = (TextView) parent.findViewById(R.id.circle_visitor_circle_title);
            circle_visitor_recommend = (TextView) parent.findViewById(R.id.circle_visitor_recommend);

            tv_shop_price = (TextView) parent.findViewById(R.id.circle_price);
            tv_like_count = (TextView) parent.findViewById(R.id.circle_good_praise);
            ll_content_buy = (ImageView) parent.findViewById(R.id.circle_goods_shop);

            tv_content_share = (ImageView) parent.findViewById(R.id.circle_share);

            circle_goods_total = (LinearLayout) parent.findViewById(R.id.circle_goods_total);
            circle_good_forsale = (LinearLayout) parent.findViewById(R.id.circle_good_forsale);

            oldPrice = (TextView) parent.findViewById(R.id.circle_old_price);
            // itemView is the same root view passed to the constructor, so these lookups search
            // the same tree as the ones above.
            rl_goods_status_box = (RelativeLayout) itemView.findViewById(R.id.rl_goods_status_box);
            ll_goods_menu = (LinearLayout) itemView.findViewById(R.id.ll_goods_menu);
            tv_sold_out = (TextView) itemView.findViewById(R.id.tv_sold_out);


        }
    }

}
