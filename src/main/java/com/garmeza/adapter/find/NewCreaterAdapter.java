/*
 * Binds rows of suggested creators: an avatar styled by certification level, the nickname, the
 * signature, a follow button and a horizontal list of the creator's labels. Clicking the avatar
 * opens the own-profile screen when the row is the logged-in user, and the other-person screen
 * otherwise; that user's own row also hides the follow button. Clicking follow sends a follow or
 * unfollow request through contentFollowAndCancle. On success it writes the new status into the
 * row's bean and refreshes the whole list, so convert redraws the row from the bean.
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
import com.garmeza.bean.http.BeanNewCreater;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class NewCreaterAdapter extends BaseQuickAdapter<BeanNewCreater.DataBean, BaseViewHolder> {

    private Context mContext;

    public NewCreaterAdapter(@LayoutRes int layoutResId, @Nullable List<BeanNewCreater.DataBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BeanNewCreater.DataBean item) {
        ImageView headImage = helper.getView(R.id.iv_header);
        ImageView gold_v = helper.getView(R.id.iv_gold_v);
        TextView tv_nickname = helper.getView(R.id.tv_nickname);
        final TextView tv_follow = helper.getView(R.id.tv_follow);
        TextView tv_signature = helper.getView(R.id.tv_signature);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // Each bind builds a new horizontal layout manager and label adapter from this item's
        // labels, so a recycled row never keeps the previous item's labels.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        DaRenLabelAdapter labelAdapter = new DaRenLabelAdapter(R.layout.item_text_label, item.getUser_select_label());
        recyclerView.setAdapter(labelAdapter);
        Log.e("tag", "---aaaa------" + item.getIs_certification());
        // Certification "0" shows no badge and a plain circular avatar, "1" shows the certified
        // badge and a bordered circular avatar, and any other value shows the ordinary badge with
        // a plain avatar.
        if (item.getIs_certification().equals("0")) {
            gold_v.setVisibility(View.GONE);
            GlideUtils.loadCircleImage(mContext, item.getUser_avatar(), headImage, "", UtilDpOrPx.dip2px(mContext, 62.0F), UtilDpOrPx.dip2px(mContext, 62.0F));
        } else if (item.getIs_certification().equals("1")) {
            gold_v.setVisibility(View.VISIBLE);
            gold_v.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(mContext, item.getUser_avatar(), headImage, "", UtilDpOrPx.dip2px(mContext, 62.0F), UtilDpOrPx.dip2px(mContext, 62.0F), 1, "#FED430");
        } else {
            gold_v.setVisibility(View.VISIBLE);
            gold_v.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(mContext, item.getUser_avatar(), headImage, null, UtilDpOrPx.dip2px(mContext, 62.0F), UtilDpOrPx.dip2px(mContext, 62.0F));
        }

        tv_nickname.setText(item.getUser_name());

        // The follow button appears only on other users' rows; status 0 reads as not followed and
        // any other value as followed.
        if (!item.getId().equals(Constant.mUserData.id)) {
            tv_follow.setVisibility(View.VISIBLE);
            if (item.getStatus() == 0) {
                tv_follow.setText("+ 关注");
                tv_follow.setTextColor(Color.parseColor("#00a69a"));
            } else {
                tv_follow.setText("已关注");
                tv_follow.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            tv_follow.setVisibility(View.GONE);
        }
        tv_signature.setText(item.getSignature());

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(mContext, ActivitySelf.class);
                    mContext.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(mContext,item.getId());
                }
            }
        });

        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request type is chosen from the button's current text, which matches the
                // bean's status after each bind or successful request.
                if (tv_follow.getText().toString().equals("+ 关注")) {
                    //0未关注
                    contentFollowAndCancle(item, 0, tv_follow);
                } else {
                    //1关注
                    contentFollowAndCancle(item, 1, tv_follow);
                }
            }
        });
    }


    /**
     * Sends the current user as the active user, the row's user as the passive user, and status as
     * is_cancel_follow. On success it flips the button text, the colour and the bean's status. A
     * failure shows the server's message, and a network error is only logged, so in both cases the
     * button keeps its old state.
     */
    public void contentFollowAndCancle(final BeanNewCreater.DataBean bean, final int status, final TextView view) {
        //关注状态,状态值，0，关注，1，取消关注
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", bean.getId());
                params.put("is_cancel_follow", String.valueOf(status));
                Log.e("tag", "-------chrngon-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                if (status == 0) {
                    view.setText("已关注");
                    view.setTextColor(Color.parseColor("#999999"));
                    bean.setStatus(1);
                } else {
                    view.setText("+ 关注");
                    view.setTextColor(Color.parseColor("#00a69a"));
                    bean.setStatus(0);
                }

                // Rebinds every row; convert then redraws this row from the bean status set just
                // above.
                notifyDataSetChanged();
                Log.e("tag", "-------chrngon--ssss-----");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, failMsg.toString());
                Log.e("tag", "-------chrngon--fff-----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "-------chrngon--ee-----" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanAttentionUser.class, mResponseListener);
    }
}
