/*
 * Binds each goods item of a topic detail into a list row, showing image, price, like count and an
 * optional circle label. It also wires the row's like, share, buy and circle buttons. A like tap
 * goes to parseSet, which sends either a praise or a cancel request through VolleyRequestManager.
 * On success it updates the count text and the bean, then redraws the row. The isUpParse flag is
 * shared by all rows and blocks new like taps while any request is pending. setContext must be
 * called before rows are bound, because Glide, toasts, requests and navigation all use mContext.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.shop.PurchaseGoods;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.home.BeanTopicDetail;
import com.garmeza.common.Constant;
import com.garmeza.util.ShareMyLove;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

/**
 * description:话题详情
 */

public class AdapterGoodTopicDetail extends BaseQuickAdapter<BeanTopicDetail.DataBean.GoodsListBean, BaseViewHolder> {
    /**
     * The constructor does not set this; it is set only through setContext, so it must be assigned
     * before the first convert call.
     */
    private Context mContext;

    /**
     * Adapter-wide in-flight flag: parseSet sets it to true, and each success, fail and error
     * callback sets it back to false, so only one like request runs at a time across all rows.
     */
    private boolean isUpParse;

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public AdapterGoodTopicDetail(@LayoutRes int layoutResId, @Nullable List<BeanTopicDetail.DataBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanTopicDetail.DataBean.GoodsListBean item) {
        final BeanTopicDetail.DataBean.GoodsListBean bean = item;
        // Captured at bind time and handed to parseSet, which calls notifyItemChanged with it once
        // the request finishes.
        final int position = helper.getLayoutPosition();
        ImageView im_pic = helper.getView(R.id.im_pic);
        final ImageView im_like = helper.getView(R.id.im_like);
        TextView tv_shop_descreption = helper.getView(R.id.tv_shop_descreption);
        TextView tv_shop_price = helper.getView(R.id.tv_shop_price);
        final TextView tv_like_count = helper.getView(R.id.tv_like_count);
        TextView tv_circle = helper.getView(R.id.tv_circle);
        ImageView ll_content_buy = helper.getView(R.id.ll_content_buy);
        ImageView tv_content_share = helper.getView(R.id.tv_content_share);
        RelativeLayout view = helper.getView(R.id.circle_goods_total);

        // The circle label shows only when both the circle id and name are non-empty, and then the
        // title fills the description slot. Otherwise the description is shown (null becomes
        // empty) and the label is GONE, so it takes no space.
        if (item.getEncircle_id() != null && !TextUtils.isEmpty(item.getEncircle_id()) && !TextUtils.isEmpty(item.getEncircle_name()) && item.getEncircle_name() != null) {
            tv_circle.setVisibility(View.VISIBLE);
            tv_circle.setText("源自【" + item.getEncircle_name() + "】圈子");
            tv_shop_descreption.setText(item.getTitle());
        } else {
            tv_shop_descreption.setText(item.getDescription() == null ? "" : item.getDescription());
            tv_circle.setVisibility(View.GONE);
        }
        tv_shop_price.setText(item.getContent_format_price());
        // A null praise count is shown as "0"; parseSet later parses this text to work out the new
        // count.
        tv_like_count.setText(item.getPraise() == null ? "0" : item.getPraise());
        Glide.with(mContext)
                .load(item.getMain_image().getAbsolute_path())
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.ic_default)
                .into(im_pic);

        //-------------------点赞逻辑---------------------------------------
        if (bean.getIs_praised() == 0) {
            im_like.setSelected(false);
        } else {
            im_like.setSelected(true);
        }
        Log.e("tag", "-----bean.getIs_praised()---------" + bean.getIs_praised());
        // is_praised is read from the bean at click time, so after a successful toggle updates the
        // bean, the next tap sends the opposite request.
        im_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request is still pending, so the tap is dropped with a "please wait" toast
                // instead of starting a second request.
                if (isUpParse) {
                    UtilsToast.showToast(mContext, "正在请求，请稍等");
                } else {
                    parseSet(position, bean, im_like, tv_like_count, bean.getIs_praised());
                }
            }
        });
        //------------------点赞ned--------------------------------------
        //-----------------分享---ks-----------------------------------
        tv_content_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = bean.getId();
                String pic = bean.getMain_image().getAbsolute_path();
                // Sharing reuses the item's title, description, id and main image path.
                ShareMyLove shareMyLove = new ShareMyLove(mContext, bean.getTitle(), bean.getDescription(), id, pic, false, true);
                shareMyLove.shareMyLove(v);
            }
        });
        //------------------分享---ned----------------------------------------

        ll_content_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buying starts from the goods id, and the tapped view is handed to PurchaseGoods.
                PurchaseGoods purchaseGoods = new PurchaseGoods(mContext, bean.getId(), v);
                purchaseGoods.getGoodsInfo();
            }
        });

        //.进入圈子详情-ks-
        tv_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the item's circle id; the label is visible only when that id is non-empty.
                CircleHomeActivity.start(mContext, item.getEncircle_id());

            }
        });
        //-ned
    }


    /**
     * 点赞操作
     *
     * @param position
     * @param bean
     * @param status
     */
    private void parseSet(final int position, final BeanTopicDetail.DataBean.GoodsListBean bean, final ImageView view, final TextView tv_count, int status) {
        // Set before the request is queued, so taps on any row are refused until one of the
        // listener callbacks clears it.
        isUpParse = true;
        if (status == 0) {
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", bean.getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====点赞" + params);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    Log.i("log", "-=========circle praise==success========-" + response);
                    // The new count starts from the text on screen, for example "12" becomes 13.
                    // If the text is empty, like_count stays 0, the TextView is left as is, and
                    // the bean's praise becomes "0".
                    String count = tv_count.getText().toString();
                    int like_count = 0;
                    if (count != null && !TextUtils.isEmpty(count)) {
                        like_count = Integer.valueOf(count) + 1;
                        tv_count.setText(String.valueOf(like_count));
                    }
                    // The bean is updated before notifyItemChanged, so the redraw through convert
                    // shows the new selected state and rebinds the listener with the new
                    // is_praised.
                    bean.setIs_praised(1);
                    bean.setPraise(String.valueOf(like_count));
                    notifyItemChanged(position);
                    isUpParse = false;
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "------circle praise--fail--" + failMsg);
                    // On a server-reported failure the bean and views stay unchanged; only the
                    // flag is cleared so the user can retry.
                    UtilsToast.showToast(context, failMsg);
                    isUpParse = false;
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "-------circle praise--ee----" + error);
                    // A network or parsing error shows a generic failure toast and clears the
                    // flag.
                    UtilsToast.showToast(context, "操作失败");
                    isUpParse = false;
                }
            };
            // The request is queued with the praise response bean class and this listener.
            VolleyRequestManager.add(mContext, BeanCircleClickPraise.class, mResponseListener);

        } else {
            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", bean.getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====取消点赞" + params);

                }

                @Override
                public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {
                    Log.i("log", "-========cancle=circle praise==success========-" + response);
                    String count = tv_count.getText().toString();
                    // If the text is empty, the count stays 0 and the bean's praise is stored as
                    // "0".
                    int like_count = 0;
                    if (count != null && !TextUtils.isEmpty(count)) {
                        like_count = Integer.valueOf(count);
                        // Decrements only from 1 or more, so "5" becomes 4 but "0" stays 0 and the
                        // text is not touched.
                        if (like_count >= 1) {
                            like_count = like_count - 1;
                            tv_count.setText(String.valueOf(like_count));
                        }
                    }
                    // Marks the item as not liked so the redraw clears the selected state and the
                    // next tap sends a praise request.
                    bean.setIs_praised(0);
                    bean.setPraise(String.valueOf(like_count));
                    notifyItemChanged(position);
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
            // The request is queued with the cancel response bean class and this listener.
            VolleyRequestManager.add(mContext, BeanCancleCirclePraise.class, mResponseListener);

        }
    }

}
