/*
 * Renders the same member row as MemberJoinAdapter but through BaseQuickAdapter, which owns the
 * data list and calls convert with each bound item instead of a position. convert fills in the
 * name, remark, role badge, certification avatar and follow button. The button sends a follow or
 * cancel request through followAndCancle. Its reply updates is_follow on the matching entries of
 * getData(), and relabels the button only while the button still belongs to that user. There are
 * no section headers and no row-level click callback.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.MemberJoinBean;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class MemberJoinListAdapter extends BaseQuickAdapter<MemberJoinBean.DataBean.EncircleUserInfoBean, BaseViewHolder> {
    private Context mContext;

    /**
     * layoutResId must contain every view id that convert looks up. The context is used for Glide
     * avatar loads and dp-to-px conversion.
     */
    public MemberJoinListAdapter(@LayoutRes int layoutResId, @Nullable List<MemberJoinBean.DataBean.EncircleUserInfoBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberJoinBean.DataBean.EncircleUserInfoBean item) {

        // Each of these view ids has to exist in the row layout passed to the constructor.
        TextView name = (TextView) helper.getView(R.id.item_memberlist_v4_name);
        TextView profit = (TextView) helper.getView(R.id.item_memberlist_v4_profit);
        TextView label = (TextView) helper.getView(R.id.item_memberlist_v4_label);
        TextView fellow = (TextView) helper.getView(R.id.item_memberlist_v4_fellow);
        ImageView avatar = (ImageView) helper.getView(R.id.item_memberlist_v4_avatar);
        RelativeLayout total = (RelativeLayout) helper.getView(R.id.item_memberlist_v4_total);
        ImageView certification = (ImageView) helper.getView(R.id.item_member_certification);

        name.setText(item.getEncircle_user_name());

        if (!TextUtils.isEmpty(item.getRemark())) {
            label.setVisibility(View.VISIBLE);
            label.setText(item.getRemark());
        } else {
            label.setVisibility(View.GONE);
        }
        // The owner badge takes priority over the manager badge. A row with neither flag hides the
        // badge, so a recycled row does not keep an old one.
        if (item.getIs_moderator().equals("1") || item.getIs_vice_moderator().equals("1")) {
            profit.setVisibility(View.VISIBLE);
            profit.setText("圈主");
            profit.setBackgroundColor(Color.parseColor("#00c89a"));
        } else if (item.getIs_manager().equals("1")) {
            profit.setVisibility(View.VISIBLE);
            profit.setText("管理者");
            profit.setBackgroundColor(Color.parseColor("#ffaa00"));

        } else {
            profit.setVisibility(View.GONE);
        }
        // There are three certification cases. "0" shows no badge and a plain round avatar. "1"
        // shows the certified icon with a bordered avatar. Any other value shows the ordinary icon
        // with a plain avatar.
        if (item.getIs_certification().equals("0")) {
            certification.setVisibility(View.INVISIBLE);
            GlideUtils.loadCircleImage(mContext, item.getEncircle_user_avatar(),
                    avatar, "", UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 52));
        } else if (item.getIs_certification().equals("1")) {
            certification.setVisibility(View.VISIBLE);
            certification.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(mContext, item.getEncircle_user_avatar(),
                    avatar, null, UtilDpOrPx.dip2px(mContext, 40),
                    UtilDpOrPx.dip2px(mContext, 40), 2, "#FED430");
        } else {
            certification.setVisibility(View.VISIBLE);
            certification.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(mContext, item.getEncircle_user_avatar(),
                    avatar, "", UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 52));
        }

        // The tag ties this recycled button to the user it currently shows. The reply handler
        // compares the tag against user_id.
        fellow.setTag(item.getUser_id());
        if (item.getIs_follow() == 0) {
            fellow.setText("+ 关注");
        } else {
            fellow.setText("已关注");
        }
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift.
        if (item.getUser_id().equals(Constant.mUserData.id)) {  //如果是当前登录用户自己
            fellow.setVisibility(View.INVISIBLE);
        } else {
            fellow.setVisibility(View.VISIBLE);
        }
        if (fellow.getText().equals("已关注")) {
            fellow.setTextColor(Color.parseColor("#777777"));
        } else {
            fellow.setTextColor(Color.parseColor("#161616"));
        }


        // item and fellow are captured for this bind only. The next bind of the same holder
        // installs a new listener that replaces this one.
        fellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until one of followAndCancle's three callbacks re-enables it,
                // which prevents a duplicate request in the meantime.
                fellow.setClickable(false);
                // The label decides. "+ 关注" means not yet followed, so status 0 asks to follow;
                // otherwise 1 asks to cancel.
                if (fellow.getText().toString().equals("+ 关注")) {
                    followAndCancle(item.getUser_id(), 0, fellow);
                } else {
                    followAndCancle(item.getUser_id(), 1, fellow);
                }
            }
        });
        total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * status 0 follows and 1 cancels. It is sent unchanged as is_cancel_follow, and the reply uses
     * it again to pick the new label.
     */
    public void followAndCancle(final String user_id, final int status, final TextView view) {
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", user_id);
                params.put("is_cancel_follow", String.valueOf(status));
                Log.e("tag", "-------chrngon-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                view.setClickable(true);
                // Updating the backing data, not just the button, keeps the new state when rows
                // are rebound. For example, status 0 sets is_follow to 1 on each entry with this
                // user_id.
                for (MemberJoinBean.DataBean.EncircleUserInfoBean item : getData()) {
                    if (user_id.equals(item.getUser_id())) {
                        item.setIs_follow(status == 0 ? 1 : 0);
                    }
                }
                // If the button was rebound to another user while the request ran, its label must
                // stay as it is. The updated data will show on this user's row when that row is
                // rebound.
                if (!user_id.equals(view.getTag())) {
                    return;
                }
                if (status == 0) {
                    view.setText("已关注");
                    view.setTextColor(Color.parseColor("#777777"));

                } else {
                    view.setText("+ 关注");
                    view.setTextColor(Color.parseColor("#161616"));
                }
                Log.e("tag", "-------chrngon--ssss-----");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure the label keeps its old value, and only the button is re-enabled so
                // the user can try again.
                view.setClickable(true);
                Log.e("tag", "-------chrngon--fff-----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                view.setClickable(true);
                Log.e("tag", "-------chrngon--ee-----" + error);

            }
        };
        VolleyRequestManager.add(mContext, BeanAttentionUser.class, mResponseListener);
    }
}
