/*
 * Binds recommended goods into a two-column grid. Each image is scaled to half the usable screen
 * width, and its height keeps the source aspect ratio. A row shows the title, recommendation
 * reason, source circle, price, an optional struck-through second price, and a praise count with a
 * like icon. Tapping the like icon calls parseSet, which sends a praise or cancel-praise request
 * chosen by the item's is_praised flag. On success it updates the bean's count, the flag and the
 * views in place, and shows a floating popup. The isUpParse flag is set before each request and
 * cleared in every callback, so while a request is pending a tap only shows a wait toast.
 */
package com.garmeza.adapter.find;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.http.BeanShopRecommend;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.PopupTools;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class GoodsDoubleItemAdapter extends BaseQuickAdapter<BeanShopRecommend.DataBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Scratch reference to the image view's layout params; it is meaningful only within a single
     * convert call.
     */
    private ViewGroup.LayoutParams mLayoutParams;
    /**
     * One flag for the whole adapter, not one per item: while any praise request is pending, taps
     * on every row's like icon are refused.
     */
    private boolean isUpParse;//点赞是否正在请求

    public GoodsDoubleItemAdapter(int layoutResId, @Nullable List<BeanShopRecommend.DataBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BeanShopRecommend.DataBean item) {
        // Column width is screen width minus 48dp of padding, halved; with a 1080 px screen and
        // 48dp converting to 144 px, each column is (1080 - 144) / 2 = 468 px.
        int screen_Wid = (WindowUtils.getScreenWith(mContext) - UtilDpOrPx.dip2px(mContext, 48)) / 2;

        ImageView mainImg = helper.getView(R.id.iv_contentimg);

        // Width and height arrive as strings and are parsed to doubles, so the ratio below is not
        // truncated by integer division.
        double old_w = Double.valueOf(item.getMain_image_width());
        double old_h = Double.valueOf(item.getMain_image_height());


        mLayoutParams = mainImg.getLayoutParams();
        // Height keeps the source aspect ratio: an 800x1200 image in a 468 px column gets 468 *
        // 1.5 = 702 px.
        mLayoutParams.height = (int) (screen_Wid * (old_h / old_w));
        mLayoutParams.width = screen_Wid;

        // The params are applied before the load, so the image loader is asked for the same width
        // and height the view will have.
        mainImg.setLayoutParams(mLayoutParams);
        GlideUtils.loadRoundImage(mContext, item.getMain_image().getAbsolute_path(), mainImg, "", mLayoutParams.width, mLayoutParams.height,
                UtilDpOrPx.dip2px(mContext, 2));
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        TextView recommend = helper.getView(R.id.tv_visitor_recommend);
        // When the reason is null or empty the line is hidden and its text cleared, so a recycled
        // row shows nothing stale.
        if (!TextUtils.isEmpty(item.getRecommend_reason())) {
            recommend.setVisibility(View.VISIBLE);
            recommend.setText("圈主推荐：" + item.getRecommend_reason());
        } else {
            recommend.setVisibility(View.GONE);
            recommend.setText("");
        }
        TextView fromeCircle = helper.getView(R.id.tv_from);
        if (item.getEncircle_name() != null && !TextUtils.isEmpty(item.getEncircle_name())) {
            fromeCircle.setVisibility(View.VISIBLE);
            fromeCircle.setText("源自【" + item.getEncircle_name() + "】");
        } else {
            fromeCircle.setVisibility(View.GONE);
        }
        TextView price = helper.getView(R.id.tv_price);
        TextView oldPrice = helper.getView(R.id.tv_old_price);
        price.setText(item.getContent_format_price());
        // "¥-0.00" marks no promotional price; in that case the old price is cleared.
        if (!item.getPromotional_price().equals("¥-0.00")) {
            oldPrice.setText(item.getPromotional_price());
            // The strike-through flag is ORed into the existing paint flags, so the other flags
            // are kept.
            oldPrice.getPaint().setFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            oldPrice.setText("");
        }

        final TextView praise = helper.getView(R.id.tv_praise);
        final ImageView praiseIv = helper.getView(R.id.iv_praise);

        // A null praise count is shown as "0".
        praise.setText(item.getPraise() == null ? "0" : item.getPraise());

        // is_praised is a numeric string: 0 shows the empty like icon, and any other value shows
        // the selected one.
        if (Integer.valueOf(item.getIs_praised()) == 0) {
            praiseIv.setImageResource(R.drawable.ic_details_like1);
        } else {
            praiseIv.setImageResource(R.drawable.ic_details_like_select);
        }
        praiseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If any praise request is still pending, the tap only shows a wait toast and
                // sends nothing.
                if (isUpParse) {
                    UtilsToast.showToast(mContext, "正在请求，请稍等");
                    return;
                }
                // is_praised is read at tap time, so it reflects any change made by an earlier
                // successful request on this bean.
                parseSet(item, praiseIv, praise, Integer.valueOf(item.getIs_praised()));
            }
        });

        // Share and shop taps go to BaseQuickAdapter's child click listener instead of being
        // handled here.
        helper.addOnClickListener(R.id.iv_share);
        helper.addOnClickListener(R.id.iv_shop);
    }

    //点赞/取消点赞
    private void parseSet(final BeanShopRecommend.DataBean bean, final ImageView view, final TextView tv_count, final int status) {
        // Set before the request is queued; each of the six callbacks below clears it, so the
        // guard lasts for exactly one request.
        isUpParse = true;
        if (status == 0) {
            //点赞
            @SuppressWarnings("unchecked") VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    // Both branches send the same two fields and differ only in response class and
                    // success handling.
                    params.put("content_id", bean.getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====点赞" + params);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    Log.i("log", "-=========circle praise==success========-" + response);
                    view.setImageResource(R.drawable.ic_details_like_select);
                    //默认加1
                    String s = bean.getPraise();
                    // The count is updated locally rather than read from the response, so "5"
                    // becomes "6".
                    int num = s == null ? 0 : Integer.parseInt(s);
                    bean.setPraise(String.valueOf(num + 1));
                    tv_count.setText(bean.getPraise());
                    // Setting the flag to 1 makes the next tap on this icon send a cancel-praise
                    // request.
                    bean.setIs_praised(String.valueOf(1));//点赞和取消点赞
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
            // Queues the praise request; the callbacks above handle its outcome.
            VolleyRequestManager.add(mContext, BeanCircleClickPraise.class, mResponseListener);
        } else {
            //取消点赞
            @SuppressWarnings("unchecked") VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {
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
                    //减1，最少为0
                    String s = bean.getPraise();
                    int num = s == null ? 0 : Integer.parseInt(s);
                    // The count is clamped at zero: "1" becomes "0", and "0" stays "0".
                    if (num >= 1) {
                        num--;
                    } else {
                        num = 0;
                    }
                    bean.setPraise(String.valueOf(num));
                    tv_count.setText(bean.getPraise());
                    // Setting the flag to 0 makes the next tap send a praise request again.
                    bean.setIs_praised(String.valueOf(0));//点赞和取消点赞
                    isUpParse = false;
                    PopupTools.showUpPop(context, view, "-10", false);
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "-----cancle-circle praise--fail--" + failMsg);
                    UtilsToast.showToast(context, failMsg);
                    // On failure the bean and views are left unchanged and only the guard is
                    // released, so the user can tap again.
                    isUpParse = false;
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "-----cancle--circle praise--ee----" + error);
                    UtilsToast.showToast(context, "操作失败");
                    isUpParse = false;
                }
            };
            // Queues the cancel request with BeanCancleCirclePraise as the response type.
            VolleyRequestManager.add(mContext, BeanCancleCirclePraise.class, mResponseListener);
        }
    }

}
