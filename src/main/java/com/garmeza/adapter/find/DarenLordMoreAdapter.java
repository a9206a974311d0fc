/*
 * Binds user rows into a list. Each row shows a circular avatar whose border and badge depend on
 * the certification flag, the nickname, the signature, a horizontal strip of the user's selected
 * labels, and a follow toggle that is hidden on the logged-in user's own row. convert wires the
 * avatar to open either the own-profile screen or the other user's page, and wires the follow
 * label to contentFollowAndCancle. That method sends a follow or unfollow request carrying the
 * current user's id from Constant.mUserData. On success it flips the label and the bean's status,
 * then refreshes the list. The click handler reads the follow label's text as its state, so the
 * texts set in convert and in the success callback must match exactly.
 */
package com.garmeza.adapter.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.DaRenLordBean;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

/**
 * BaseQuickAdapter calls convert once for each bound row, using the layout passed to the
 * constructor.
 */
public class DarenLordMoreAdapter extends BaseQuickAdapter<DaRenLordBean.DataBean, BaseViewHolder> {

    /**
     * Used for dp conversion, image loading, starting activities and queuing requests for as long
     * as the adapter lives.
     */
    private Context mContext;

    public DarenLordMoreAdapter(@LayoutRes int layoutResId, @Nullable List<DaRenLordBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DaRenLordBean.DataBean item) {
        ImageView headImage = (ImageView) helper.getView(R.id.iv_header);//头像
        ImageView gold_v = (ImageView) helper.getView(R.id.iv_gold_v);//金v
        TextView tv_nickname = (TextView) helper.getView(R.id.tv_nickname);//昵称
        TextView tv_follow = (TextView) helper.getView(R.id.tv_follow);//关注
        TextView tv_signature = (TextView) helper.getView(R.id.tv_signature);//个性签名

        // A new layout manager and DaRenLabelAdapter are built on every bind, so a recycled row
        // shows only the current user's labels from getUser_select_label.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        final DaRenLabelAdapter labelAdapter = new DaRenLabelAdapter(R.layout.item_text_label, item.getUser_select_label());
        recyclerView.setAdapter(labelAdapter);

        //认证状态
        if (item.getIs_certification().equals("0")) {
            // Certification flag "0" gives no badge and a plain circular avatar.
            gold_v.setVisibility(View.GONE);
            GlideUtils.loadCircleImage(mContext, item.getUser_avatar(), headImage, "",
                    UtilDpOrPx.dip2px(mContext, 62), UtilDpOrPx.dip2px(mContext, 62));
        } else if (item.getIs_certification().equals("1")) {
            // Flag "1" gives the certification badge and a 1-wide #FED430 border around the
            // avatar.
            gold_v.setVisibility(View.VISIBLE);
            gold_v.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(mContext, item.getUser_avatar(), headImage, "",
                    UtilDpOrPx.dip2px(mContext, 62), UtilDpOrPx.dip2px(mContext, 62), 1, "#FED430");
        } else {
            // Any other flag value gets the ordinary badge and a plain circular avatar.
            gold_v.setVisibility(View.VISIBLE);
            gold_v.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(mContext, item.getUser_avatar(), headImage, null,
                    UtilDpOrPx.dip2px(mContext, 62), UtilDpOrPx.dip2px(mContext, 62));
        }
        //昵称
        tv_nickname.setText(item.getUser_name());

        //判断关注/已关注的显示
        if (!item.getId().equals(Constant.mUserData.id)) {
            // Status 0 means not yet followed; any other status shows the followed label in grey.
            tv_follow.setVisibility(View.VISIBLE);
            if (item.getStatus() == 0) {
                tv_follow.setText("+ 关注");
                tv_follow.setTextColor(Color.parseColor("#00a69a"));
            } else {
                tv_follow.setText("已关注");
                tv_follow.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            // On the logged-in user's own row the control is hidden, so this list never sends a
            // follow request for oneself.
            tv_follow.setVisibility(View.GONE);
        }

        //个性签名
        tv_signature.setText((item.getSignature()));


        // convert sets a new listener on each rebind, so the captured item is always the bean
        // currently bound to this row.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击该人物主页（区分本地用户和别的用户）
                if (item.getId().equals(Constant.mUserData.id)) {
                    // Tapping your own avatar opens ActivitySelf; tapping another user's avatar
                    // opens OtherPeopleActivity with that user's id.
                    Intent edite = new Intent(mContext, ActivitySelf.class);
                    mContext.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(mContext, item.getId());
                }
            }
        });
        //点击关注
        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shown text decides the action: the exact not-followed label sends 0
                // (follow), and any other text sends 1 (cancel follow).
                if (tv_follow.getText().toString().equals("+ 关注")) {
                    //关注
                    contentFollowAndCancle(item, 0, tv_follow);

                } else {
                    contentFollowAndCancle(item, 1, tv_follow);
                }
            }
        });
    }

    //关注圈友and取消关注
    public void contentFollowAndCancle(final DaRenLordBean.DataBean bean, final int status, final TextView view) {
        // The status value is sent as is_cancel_follow, with the logged-in user as the active user
        // and the row's user as the passive user.
        @SuppressWarnings("unchecked") VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", bean.getId());
                params.put("is_cancel_follow", String.valueOf(status));
                Log.e("tag", "-------chrngon-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                // Success flips the state the request asked for: a status 0 request leaves the
                // bean at status 1 with the grey followed label.
                if (status == 0) {
                    view.setText("已关注");
                    view.setTextColor(Color.parseColor("#999999"));
                    bean.setStatus(1);
                } else {
                    view.setText("+ 关注");
                    view.setTextColor(Color.parseColor("#00a69a"));
                    bean.setStatus(0);
                }
                // notifyDataSetChanged rebinds every row, so convert re-reads the updated status.
                notifyDataSetChanged();
                Log.e("tag", "-------chrngon--ssss-----");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On a fail response only the server message is shown; the label and the bean keep
                // their old state, so the user can tap again.
                UtilsToast.showToast(context, failMsg.toString());
                Log.e("tag", "-------chrngon--fff-----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // A network error is only logged, and the state is left unchanged.
                Log.e("tag", "-------chrngon--ee-----" + error);
            }
        };
        // Queues the request with BeanAttentionUser as the response type; the callbacks above
        // handle its outcome.
        VolleyRequestManager.add(mContext, BeanAttentionUser.class, mResponseListener);
    }
}
