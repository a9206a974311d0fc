/*
 * Shows circle search results as rows with a 40dp avatar, a name and a join button. The button's
 * label and behaviour depend on the row's getIs_encircle_user status: 0 means not joined, 1 means
 * the request is pending, anything else means joined. For a logged-in user on a status-0 row, a
 * free circle (pay type 0) is joined at once through a Volley request in joinCircle. A paid circle
 * instead opens a popup from showJoinNotice, whose button starts PayMoneyToCircleActivity for
 * result. A successful joinCircle writes the new status back into the list and rebinds every row.
 * Tapping a card opens CircleHomeActivity with a role type derived from the row's flags.
 */
package com.garmeza.app.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import android.app.Activity;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.login.LoginUtils;
import com.garmeza.bean.http.circle.BeanJoinCircle;
import com.garmeza.bean.http.home.BeanSearchCircle;
import com.garmeza.common.Constant;
import com.garmeza.pay.PayMoneyToCircleActivity;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class AdapterSearchCircle extends RecyclerView.Adapter<AdapterSearchCircle.MyViewHolder> {
    /**
     * Replaced by refurbishAdapter and changed in place by joinCircle's success callback.
     */
    private List<BeanSearchCircle.DataBean> list;
    /**
     * Kept as an Activity rather than a plain Context because showJoinNotice calls
     * startActivityForResult on it.
     */
    private Activity context;
    /**
     * These fields from here through avatarRgb are overwritten on each card tap and only stage
     * values for that tap's intent.
     */
    private String avatar;
    private String name;
    private String describing;
    private int is_create;
    private int is_manger;
    private int is_encircle_worker;
    private int type;
    private String bannnerImage;
    private String id;
    private String bannerImagerRgb;
    private String avatarRgb;
    private Fragment mFragment;
    /**
     * Kept so that showJoinNotice can skip building a second popup while one is already showing.
     */
    private CommonPopupWindow commonPopupWindow;

    public AdapterSearchCircle(Activity context, List<BeanSearchCircle.DataBean> list, Fragment fragment) {
        this.context = context;
        this.list = list;
        mFragment = fragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_adapter_search_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        GlideUtils.loadImage(context, list.get(position).getImage(), holder.avatar, list.get(position).getRgb_image(), UtilDpOrPx.dip2px(context, 40), UtilDpOrPx.dip2px(context, 40));
        holder.circleName.setText(list.get(position).getName());
        // Status 0 shows "加入" (join), 1 shows "申请中" (applying), and any other value shows "已加入"
        // (joined).
        if (list.get(position).getIs_encircle_user() == 0) {
            holder.mJoin.setText("加入");
        } else if (list.get(position).getIs_encircle_user() == 1) {
            holder.mJoin.setText("申请中");
        } else {
            holder.mJoin.setText("已加入");
        }
        holder.mJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at click time, so a row that joinCircle has already
                // updated shows a toast instead of rejoining.
                if (list.get(position).getIs_encircle_user() == 0) {
                    // A null mUserData means no one is logged in. joinCircle dereferences its id,
                    // so this check must come first.
                    if (Constant.mUserData == null) {
                        LoginUtils.goToLogin(context);
                    } else {
                        if (list.get(position).getEncircle_pay_type() == 0) {
                            // Hiding the button blocks repeat taps while the request runs. Each
                            // joinCircle callback makes it visible again.
                            holder.mJoin.setVisibility(View.INVISIBLE);
                            joinCircle(list.get(position).getId(), holder.mJoin, position);
                        } else {
                            // For paid circles the price comes from getEncircle_pay_type_info, and
                            // the notice text has three numbered points: joining is paid, payment
                            // is generally non-refundable, and illegal circles should be reported.
                            showJoinNotice(holder.mJoin, list.get(position).getEncircle_pay_type_info().getPay_price(), list.get(position).getId(), position, "1.此圈子需付费加入，付费成功后，您的圈内互动都将计入圈贡献统计，并有机会获得圈主打赏。 \n\n" +
                                    "2.付费后，虚拟商品原则上不予退款。\n\n" +
                                    "3.发现违反法律法规的圈子，请勿加入，并举报。");
                        }
                    }
                } else if (list.get(position).getIs_encircle_user() == 1) {
                    UtilsToast.showToast(context, "您已提交加入申请");
                } else {
                    UtilsToast.showToast(context, "您已加入品圈");
                }
            }
        });
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening a circle also requires login.
                if (Constant.mUserData == null) {
                    LoginUtils.goToLogin(context);
                } else {
                    is_create = list.get(position).getIs_creater();
                    is_manger = list.get(position).getIs_encircle_manager();
                    name = list.get(position).getName();
                    describing = list.get(position).getDscribing_content();
                    avatar = list.get(position).getImage();
                    avatarRgb = list.get(position).getRgb_image();
                    bannnerImage = list.get(position).getBanner_image();
                    bannerImagerRgb = list.get(position).getBanner_rgb_image();
                    id = list.get(position).getId();
                    Intent intent = new Intent(context, CircleHomeActivity.class);
                    // Creator wins and gives 4; otherwise a manager gives 1; otherwise a status
                    // other than 2, with is_encircle_worker not 1, gives 3, else 2. For example, a
                    // non-creator, non-manager row with status 2 gives 2, and with status 1 it
                    // gives 3.
                    if (is_create == 1) {
                        type = 4;
                    } else {
                        if (is_manger == 1) {
                            type = 1;
                        } else {
                            if (list.get(position).getIs_encircle_user() != 2 && !(is_encircle_worker == 1)) {
                                type = 3;
                            } else {
                                type = 2;
                            }
                        }
                    }
                    // The extra keys are used exactly as spelled, including "bannnerImage", so
                    // CircleHomeActivity must read the same strings.
                    intent.putExtra("type", type);
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    intent.putExtra("bannnerImage", bannnerImage);
                    intent.putExtra("avatar", avatar);
                    intent.putExtra("describing", describing);
                    intent.putExtra("is_encircle_worker", is_encircle_worker);
                    intent.putExtra("is_manger", is_manger);
                    intent.putExtra("bannerImagerRgb", bannerImagerRgb);
                    intent.putExtra("avatarRgb", avatarRgb);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private CardView item;
        private TextView circleName;
        private TextView mJoin;

        public MyViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_circle);
            circleName = itemView.findViewById(R.id.tv_circle_name);
            mJoin = itemView.findViewById(R.id.search_circle_join);
            item = itemView.findViewById(R.id.circle_card_view);
        }
    }

    /**
     * Swaps in the new list reference and rebinds all rows, so click listeners are recreated
     * against the new contents.
     */
    public void refurbishAdapter(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 加入品圈
     */
    public void joinCircle(final String encircle_id, final View view, final int pos) {
        // The listener both supplies the request parameters and receives the outcome. Every
        // outcome path first restores the hidden button.
        VolleyResponseListener<BeanJoinCircle> mResponseListener = new VolleyResponseListener<BeanJoinCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", encircle_id);
                // Dereferences the logged-in user, so callers must have checked that
                // Constant.mUserData is non-null.
                params.put("login_user_id", Constant.mUserData.id);

            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCircle response) {
                Log.e("dev", "下载到的response：" + response);
                view.setVisibility(View.VISIBLE);
                UtilsToast.showToast(context, response.mResponseMsg);
                // Success is detected by an exact match on the response message. Any other text
                // sets status 1, which the row then shows as pending.
                if (response.mResponseMsg.equals("加入品圈成功")) {
                    list.get(pos).setIs_encircle_user(2);
                } else {
                    list.get(pos).setIs_encircle_user(1);
                }
                // A full refresh rebinds every row, so the changed row picks up its new label and
                // click behaviour.
                notifyDataSetChanged(); //刷新页面
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure or error the status is left unchanged, so the user can tap join
                // again.
                view.setVisibility(View.VISIBLE);
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                view.setVisibility(View.VISIBLE);
                UtilsToast.showToast(context, "操作失败");
            }
        };

        VolleyRequestManager.add(context, BeanJoinCircle.class, mResponseListener);
    }

    /**
     * 加入品圈提示对话框
     */
    public void showJoinNotice(View view, final String price, final String id, final int position, String youcan) {
        // A new popup is built only when none exists or the previous one has been dismissed, so
        // repeated taps never stack popups.
        if (commonPopupWindow == null || !commonPopupWindow.isShowing()) {
            View upView = LayoutInflater.from(context).inflate(R.layout.pop_circle_join_notice, null);

            TextView tvJoin = upView.findViewById(R.id.tv_join);
            TextView tvYouCan = upView.findViewById(R.id.tv_you_can);
            // Measuring here must come before the builder reads getMeasuredWidth and
            // getMeasuredHeight, since an unmeasured view reports zero for both.
            CommonUtils.measureWidthAndHeight(upView);

            commonPopupWindow = new CommonPopupWindow.Builder(context)
                    .setView(upView)
                    .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .create();
            // A null or empty youcan leaves the layout's own text in place.
            if (!TextUtils.isEmpty(youcan)) {
                tvYouCan.setText(youcan);
            }

            // For example, price "9.9" gives "¥9.9/加入圈子".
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
                    Intent intent = new Intent(context, PayMoneyToCircleActivity.class);
                    intent.putExtra("circle_id", id);
                    intent.putExtra("pos", position);
                    // The result comes back to the hosting Activity's onActivityResult with
                    // request code 1009, not to mFragment. The row position travels with the
                    // circle id.
                    context.startActivityForResult(intent, 1009);

                    commonPopupWindow.dismiss();
                }
            });
            // The popup is centred in the window of the tapped button, with zero offsets.
            commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }
}
