/*
 * Binds each circle card in a topic's circle list. A card shows the cover image, name, member and
 * content counts, creator, a pile of up to five member avatars, and a join button whose label and
 * colour follow the viewer's membership and application state. Tapping the button calls joinCircle
 * for free or application-based circles, or opens the paid-join popup through showJoinNotice,
 * which hands off to the payment screen. Request callbacks change the bound item and refresh the
 * list, so the adapter's data objects hold the state. The host must call setContext and setParams
 * before the list binds, because convert reads both on every row.
 */
package com.garmeza.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.bean.http.circle.BeanJoinCircle;
import com.garmeza.bean.http.circle.BeanUploadAttention;
import com.garmeza.bean.http.home.BeanTopicDetail;
import com.garmeza.common.Constant;
import com.garmeza.customview.CircleImageView;
import com.garmeza.customview.PileLayout;
import com.garmeza.pay.PayMoneyToCircleActivity;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.GlideImageLoader;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class AdapterCircleTopicDetail extends BaseQuickAdapter<BeanTopicDetail.DataBean.EncircleListBean, BaseViewHolder> {
    /**
     * Layout params applied to every card's cover image; the same object is set on each row.
     */
    private RelativeLayout.LayoutParams mParams;
    /**
     * Used for resources, inflation, image loading, toasts and popups; showJoinNotice casts it to
     * Activity, so it must be an Activity for the paid-join path to work.
     */
    private Context mContext;
    private int mScreenW;
    private double mHeightImg;
    /**
     * Kept so showJoinNotice can tell whether a popup is already open and skip building another.
     */
    private CommonPopupWindow commonPopupWindow;


    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setScreenW(int screenW) {
        mScreenW = screenW;
    }

    public void setParams(RelativeLayout.LayoutParams params) {
        mParams = params;
    }

    public void setImageH(double imageH) {
        mHeightImg = imageH;
    }

    public AdapterCircleTopicDetail(@LayoutRes int layoutResId, @Nullable List<BeanTopicDetail.DataBean.EncircleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BeanTopicDetail.DataBean.EncircleListBean item) {
        final ImageView imageView = helper.getView(R.id.item_circle_content_background);
        imageView.setLayoutParams(mParams);

        // Requests the cover at half the screen width by 111dp converted to pixels, for example
        // 540px wide on a 1080px screen, whatever size mParams gives the view.
        GlideUtils.loadImage(mContext, item.getImage(), imageView, "", WindowUtils.getScreenWith(mContext) / 2, UtilDpOrPx.dip2px(mContext, 111));
        // Captured at bind time so the click handler can pass the row index to the payment screen
        // as the pos extra.
        final int position = helper.getLayoutPosition();

        // The empty-string prefix turns the content count into text before it is set.
        helper.setText(R.id.item_circle_content_name, item.getName())
                .setText(R.id.item_circle_content_des, item.getCount_user())
                .setText(R.id.item_circle_content_identity, "" + item.getCount_content())
                .setText(R.id.item_circle_hoster, item.getCreate_user_name());

        final TextView tv_type_name = (TextView) helper.getView(R.id.tv_type_name);
        final ImageView iv_type_icon = (ImageView) helper.getView(R.id.iv_type_icon);
        LinearLayout ll_type = (LinearLayout) helper.getView(R.id.ll_type);
        PileLayout userInfo = (PileLayout) helper.getView(R.id.pl_member);
        setPileLayout(userInfo, item.getEncircle_user_info());

        // When is_encircle_user is 0 the join button is shown; any other value hides it with GONE
        // so it takes no space.
        if (item.getIs_encircle_user() == 0) {
            ll_type.setVisibility(View.VISIBLE);
            iv_type_icon.setImageResource(R.drawable.ic_join_in);
            // With no pending application the label follows join_type ("0", "1" or "2") in white;
            // a pending application shows the review label in commend_text_color instead. A
            // join_type outside "0" to "2" sets no text, so the label keeps what the recycled view
            // last showed.
            if (item.getIs_encircle_apply() == 0) {
                if (item.getJoin_type().equals("0")) {
                    tv_type_name.setText("申请加入");
                } else if (item.getJoin_type().equals("1")) {
                    tv_type_name.setText("加入");
                } else if (item.getJoin_type().equals("2")) {
                    tv_type_name.setText("付费进圈");
                }
                tv_type_name.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tv_type_name.setText("审核中");
                tv_type_name.setTextColor(mContext.getResources().getColor(R.color.commend_text_color));
            }
        } else {
            ll_type.setVisibility(View.GONE);
        }

        // The listener is set even when the button is hidden, and it rechecks is_encircle_apply at
        // click time. A row that joinCircle has marked as applied therefore shows a toast instead
        // of sending the request again.
        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIs_encircle_apply() == 0) {
                    if (item.getJoin_type().equals("1")) {
                        joinCircle(item, item.getId(), "1", position);
                    } else if (item.getJoin_type().equals("0")) {
                        joinCircle(item, item.getId(), "0", position);
                    } else if (item.getJoin_type().equals("2")) {
                        // Paid circles do not call joinCircle here: the popup shows the price "10"
                        // as ¥10/加入圈子 with the notice text, and the payment screen takes over.
                        showJoinNotice(imageView, "10", item.getId(), position, "1.此圈子需付费加入，付费成功后，您的圈内互动都将计入圈贡献统计，并有机会获得圈主打赏。\n\n2.付费后，虚拟商品原则上不予退款。\n\n3.发现违反法律法规的圈子，请勿加入，并举报。");
                    }
                } else {
                    UtilsToast.showToast(mContext, "已申请加入");
                }


            }
        });

    }

    /**
     * Posts encircle_id and the logged-in user's id, so Constant.mUserData must be set before
     * calling. The type argument is not sent; it only picks the success branch. "1" opens the
     * circle home screen with JumpCircleType "0", and any other value marks the bean as applied
     * and redraws the list so the label turns to the review state.
     */
    public void joinCircle(BeanTopicDetail.DataBean.EncircleListBean bean, String id, String type, int position) {
        VolleyResponseListener<BeanJoinCircle> mResponseListener = new VolleyResponseListener<BeanJoinCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", id);
                params.put("login_user_id", Constant.mUserData.id);
                Log.e("wqq", "加入圈子 ------ joinCircle ------ " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCircle response) {
                if (type.equals("1")) {
                    UtilsToast.showToast(mContext, "加入成功");
                    // The activity is started from the callback's context, not from mContext.
                    Intent intent = new Intent(context, CircleHomeActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("JumpCircleType", "0");
                    context.startActivity(intent);
                } else {
                    UtilsToast.showToast(mContext, "申请成功，待审核");
                    bean.setIs_encircle_apply(1);
                    notifyDataSetChanged();
                }
                Log.e("wqq", "加入圈子 ------ onSuccessResponse ------ ");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // The toast shows the message the request layer passes back.
                UtilsToast.showToast(mContext, failMsg);
                Log.e("wqq", "加入圈子 ------ onFailResponse ------ " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(mContext, "加入圈子出现错误");
                Log.e("wqq", "加入圈子 ------ onErrorResponse ------ " + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanJoinCircle.class, mResponseListener);
    }


    /**
     * 关注圈子接口
     */
    public void attentionCircle(BeanTopicDetail.DataBean.EncircleListBean bean, String id, final int position) {
        // Sends the user id and encircle_id; on success it sets is_follower to 1 and redraws only
        // that row, using the position given by the caller.
        VolleyResponseListener<BeanUploadAttention> mResponseListener = new VolleyResponseListener<BeanUploadAttention>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadAttention response) {
                bean.setIs_follower(1);
                notifyItemChanged(position);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, "取消关注失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "取消关注出现错误");
            }
        };
        VolleyRequestManager.add(mContext, BeanUploadAttention.class, mResponseListener);
    }

    /**
     * Shows at most five member avatars: for example, 8 users give 5 views and 3 users give 3.
     * Each view is inflated without attaching so that PileLayout positions it when it is added.
     */
    private void setPileLayout(PileLayout pileLayout, List<BeanTopicDetail.DataBean.EncircleUserInfoBean> userInfos) {
        int i;
        // Clearing first keeps a recycled holder from stacking avatars left over from an earlier
        // row.
        pileLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        int n = userInfos.size() > 5 ? 5 : userInfos.size();
        for (i = 0; i < n; ++i) {
            CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.item_praise, pileLayout, false);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageLoader.getInstance().displayImage(mContext, userInfos.get(i).getUser_avatar(), imageView);
            pileLayout.addView(imageView);
        }
    }

    //    加入付费圈子注意
    public void showJoinNotice(View view, String price, String id, final int position, String youcan) {
        // Builds and shows a new popup only when none exists or the last one is no longer showing,
        // so repeated taps do not stack popups.
        if (commonPopupWindow == null || !commonPopupWindow.isShowing()) {
            final View upView = LayoutInflater.from(mContext).inflate(R.layout.pop_circle_join_notice, null);
            TextView tvJoin = (TextView) upView.findViewById(R.id.tv_join);
            final TextView tvYouCan = (TextView) upView.findViewById(R.id.tv_you_can);
            //测量View的宽高
            CommonUtils.measureWidthAndHeight(upView);
            // The popup is sized to the view's measured width and height, so the view must be
            // measured before create is called.
            commonPopupWindow = new CommonPopupWindow.Builder(mContext)
                    .setView(upView)
                    .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .create();
            // An empty notice leaves the layout's default text in place.
            if (!TextUtils.isEmpty(youcan)) {
                tvYouCan.setText(youcan);
            }
            // For example, price "10" shows as ¥10/加入圈子.
            tvJoin.setText("¥" + price + "/加入圈子");
            upView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonPopupWindow.dismiss();
                }
            });
            upView.findViewById(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 1009 and the circle_id and pos extras let the host activity's
                    // onActivityResult match the payment result to this row.
                    Intent intent = new Intent(mContext, PayMoneyToCircleActivity.class);
                    intent.putExtra("circle_id", id);
                    intent.putExtra("pos", position);
                    ((Activity) mContext).startActivityForResult(intent, 1009);
                    commonPopupWindow.dismiss();
                }
            });
            //弹窗位置设置
            commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

}
