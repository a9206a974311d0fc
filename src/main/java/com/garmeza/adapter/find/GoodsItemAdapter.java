/*
 * Binds recommended-goods rows and wires the click handlers on each row. The like icon toggles a
 * praise through parseSet, the share icon builds a share panel, the row body opens goods detail,
 * and the cart icon starts a purchase. convert reads every displayed value from the row's
 * DataBean. parseSet writes the new praise count and is_praised state back into that same bean, so
 * a later rebind of the row shows the updated values. A single isUpParse flag is shared by all
 * rows, so only one praise or cancel request can be pending across the whole list at a time.
 */
package com.garmeza.adapter.find;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.app.shop.PurchaseGoods;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.http.BeanShopRecommend;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.PopupTools;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class GoodsItemAdapter extends BaseQuickAdapter<BeanShopRecommend.DataBean, BaseViewHolder> {
    private float pic_wid;
    /**
     * Screen width in pixels, read once in the constructor and used as the width of every row's
     * image box and image load.
     */
    private int screen_Wid;
    private boolean hasBanner;
    private boolean hasActivity;
    private boolean hasEvery;
    private boolean hasNewGoods;

    public int type;
    private LinearLayout.LayoutParams mParams;
    private ViewGroup.LayoutParams mLayoutParams;
    private List<GoodsInfo> goodsInfos;
    private Context context;
    private Fragment mFragment;
    /**
     * Set when a praise or cancel request starts and cleared in each of that request's callbacks;
     * while it is set, clicks on any row's like icon only show a wait toast.
     */
    private boolean isUpParse;

    public GoodsItemAdapter(@LayoutRes int layoutResId, @Nullable List data, Fragment fragment, Context mContext) {
        super(layoutResId, data);
        this.context = mContext;
        mFragment = fragment;
        screen_Wid = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void convert(final BaseViewHolder detailsHolder, final BeanShopRecommend.DataBean bean) {
        // Captured at bind time and handed to the detail screen, so it is the row's position as of
        // its last bind, not at click time.
        final int position = detailsHolder.getLayoutPosition();
        ImageView im_pic = detailsHolder.getView(R.id.circle_visitors_circle_contentiv);
        final ImageView im_like = detailsHolder.getView(R.id.circle_click_prise);
        TextView tv_title = detailsHolder.getView(R.id.circle_visitor_circle_title);
        TextView circle_visitor_recommend = detailsHolder.getView(R.id.circle_visitor_recommend);
        TextView tv_shop_price = detailsHolder.getView(R.id.circle_price);
        final TextView tv_like_count = detailsHolder.getView(R.id.circle_good_praise);
        ImageView ll_content_buy = detailsHolder.getView(R.id.circle_goods_shop);
        ImageView tv_content_share = detailsHolder.getView(R.id.circle_share);
        LinearLayout circle_goods_total
                = detailsHolder.getView(R.id.circle_goods_total);
        LinearLayout circle_good_forsale = detailsHolder.getView(R.id.circle_good_forsale);
        RelativeLayout rl_goods_status_box = detailsHolder.getView(R.id.rl_goods_status_box);
        LinearLayout goodsMenu = detailsHolder.getView(R.id.ll_goods_menu);
        TextView oldPrice = detailsHolder.getView(R.id.circle_old_price);
        TextView soldOutView = detailsHolder.getView(R.id.tv_sold_out);

        if (!TextUtils.isEmpty(bean.getTitle())) {
            tv_title.setText(bean.getTitle());
        } else {
            tv_title.setText("");
        }
        // Rows without a recommendation reason hide that line entirely rather than leaving an
        // empty text view in the layout.
        if (!TextUtils.isEmpty(bean.getRecommend_reason())) {
            circle_visitor_recommend.setVisibility(View.VISIBLE);
            circle_visitor_recommend.setText("圈主推荐：" + bean.getRecommend_reason());
        } else {
            circle_visitor_recommend.setVisibility(View.GONE);
            circle_visitor_recommend.setText("");
        }
        // is_sell picks which of the two is shown: the buy icon for goods on sale, the for-sale
        // notice otherwise.
        if (bean.is_sell()) {
            circle_good_forsale.setVisibility(View.GONE);
            ll_content_buy.setVisibility(View.VISIBLE);
        } else {
            circle_good_forsale.setVisibility(View.VISIBLE);
            ll_content_buy.setVisibility(View.GONE);
        }
        TextView fromeCircle = detailsHolder.getView(R.id.circle_from);
        if (bean.getEncircle_name() != null && !TextUtils.isEmpty(bean.getEncircle_name())) {
            fromeCircle.setVisibility(View.VISIBLE);
            fromeCircle.setText("源自【" + bean.getEncircle_name() + "】");
        } else {
            fromeCircle.setVisibility(View.GONE);
        }
        tv_shop_price.setText(bean.getContent_format_price());
        // A promotional price equal to exactly that literal means there is no old price; any other
        // value is shown struck through beside the current price.
        if (!bean.getPromotional_price().equals("¥-0.00")) {
            oldPrice.setText(bean.getPromotional_price());
            // The strike-through flag is OR-ed into the existing paint flags so the other paint
            // settings are kept.
            oldPrice.getPaint().setFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            oldPrice.setText("");
        }
        // A null praise count is shown as 0, which is the same rule parseSet applies when it
        // parses the count.
        tv_like_count.setText(bean.getPraise() == null ? "0" : bean.getPraise());
        // Width and height arrive as strings and are parsed as doubles so the ratio below keeps
        // its fraction.
        double old_w = Double.valueOf(bean.getMain_image_width());
        double old_h = Double.valueOf(bean.getMain_image_height());


        mLayoutParams = rl_goods_status_box.getLayoutParams();
        // Height follows the image's aspect ratio at full screen width: on a 1080-pixel screen an
        // 800 x 1200 image gives (int)(1080 * 1200 / 800) = 1620.
        mLayoutParams.height = (int) (screen_Wid * (old_h / old_w));
        mLayoutParams.width = screen_Wid;
        rl_goods_status_box.setLayoutParams(mLayoutParams);
        // The image is requested at the same size the box was just given.
        GlideUtils.loadImage(mContext, bean.getMain_image().getAbsolute_path(), im_pic, "", screen_Wid, mLayoutParams.height);
        // An is_praised value of 0 shows the empty icon and any other number shows the selected
        // one; the same value is passed to parseSet to choose between praise and cancel.
        if (Integer.valueOf(bean.getIs_praised()) == 0) {
            im_like.setImageResource(R.drawable.ic_details_like1);
        } else {
            im_like.setImageResource(R.drawable.ic_details_like_select);
        }
        im_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click while any request is pending is refused with a toast, not queued.
                if (isUpParse) {
                    UtilsToast.showToast(context, "正在请求，请稍等");
                } else {
                    parseSet(bean, im_like, tv_like_count, Integer.valueOf(bean.getIs_praised()));
                }
            }
        });
        tv_content_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = bean.getId();
                String pic = bean.getMain_image().getAbsolute_path();
                // The share content is built at click time from the bean, so it uses the bean's
                // current title, description, id and image path.
                GarmezaShareContent garmezaShareContent = new GarmezaShareContent(context, bean.getTitle(), bean.getDescription(), id, pic, true);
                garmezaShareContent.share(v);
            }
        });

        circle_goods_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is started through the fragment with the goods id, the bound
                // position, a fixed "0" and two nulls.
                ActivityNewGoodsDetial.startByFragment(mFragment, bean.getId(), position, String.valueOf(0), null, null);
            }
        });
        ll_content_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase helper gets the goods id and the clicked view, and getGoodsInfo
                // starts the purchase flow for that id.
                PurchaseGoods purchaseGoods = new PurchaseGoods(context, bean.getId(), v);
                purchaseGoods.getGoodsInfo();
            }
        });
    }

    /**
     * A status of 0 sends a praise request and any other status sends a cancel; both send the
     * content id and the logged-in user's id. On success the icon, count and is_praised are
     * updated in the bean and a popup is shown. On failure or error only a toast is shown and the
     * bean is left as it was. isUpParse is set here before either request is queued.
     */
    private void parseSet(final BeanShopRecommend.DataBean bean, final ImageView view, final TextView tv_count, final int status) {
        isUpParse = true;
        if (status == 0) {
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener
                    = new VolleyResponseListener<BeanCircleClickPraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", bean.getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====点赞" + params);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    Log.i("log", "-=========circle praise==success========-" + response);
                    view.setImageResource(R.drawable.ic_details_like_select);
                    String s = bean.getPraise();
                    // a missing count is shown as 0
                    int num = s == null ? 0 : Integer.parseInt(s);
                    // For example, "7" becomes "8", and a null count becomes "1".
                    bean.setPraise(String.valueOf(num + 1));
                    tv_count.setText(bean.getPraise());
                    // Marks the bean as praised so the next click on this row takes the cancel
                    // branch.
                    bean.setIs_praised(String.valueOf(1));
                    isUpParse = false;
                    PopupTools.showUpPop(context, view, "+10", true);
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
            // Queues the request; its outcome arrives in exactly one of the three callbacks above,
            // each of which clears isUpParse.
            VolleyRequestManager.add(context, BeanCircleClickPraise.class, mResponseListener);
        } else {
            // 取消点赞
            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener
                    = new VolleyResponseListener<BeanCancleCirclePraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", bean.getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====取消点赞" + params);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {
                    Log.i("log", "-========cancle=circle praise==success========-" + response);
                    view.setImageResource(R.drawable.ic_details_like1);
                    String s = bean.getPraise();
                    // a missing count is shown as 0
                    int num = s == null ? 0 : Integer.parseInt(s);
                    // The count is clamped at zero: "5" becomes 4, and "0" stays 0.
                    if (num >= 1) {
                        num = num - 1;
                    } else {
                        num = 0;
                    }
                    bean.setPraise(String.valueOf(num));
                    tv_count.setText(bean.getPraise());
                    // Marks the bean as not praised so the next click on this row praises again.
                    bean.setIs_praised(String.valueOf(0));
                    isUpParse = false;
                    // Mirrors the "+10" popup shown on a successful praise, with false in place of
                    // true.
                    PopupTools.showUpPop(context, view, "-10", false);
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
}
