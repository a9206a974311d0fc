/*
 * Lists invited users, each with a circular avatar, a name and a follow button whose image
 * reflects isFollow. Tapping the avatar opens that user's page. Tapping the button calls
 * followAndCancle, which sends a Volley request built from the item's current follow state. On
 * success it flips isFollow and redraws the list; on failure or error it only logs.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.BeanInvite;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideCircleTransform;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class AdapterInvateRecyler extends BaseQuickAdapter<BeanInvite.DataBean.InivteListBean, BaseViewHolder> {
    Context mContext;
    List<BeanInvite.DataBean.InivteListBean> inivte_list;

    public AdapterInvateRecyler(@LayoutRes int layoutResId, @Nullable List<BeanInvite.DataBean.InivteListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BeanInvite.DataBean.InivteListBean item) {
        helper.getLayoutPosition();
        ImageView header = helper.getView(R.id.item_invate_header);
        TextView name = helper.getView(R.id.item_invate_name);
        Button foucus = helper.getView(R.id.item_invate_foucus);

        Glide.with(mContext)
                .load(item.getUserAvatar())
                .transform(new GlideCircleTransform(mContext))
                .into(header);
        name.setText(item.getUserName());
        int isFollow = item.getIsFollow();
        // Only 0 and 1 set a background. Any other value leaves whatever background the recycled
        // view already had.
        if (isFollow == 0) {
            foucus.setBackgroundResource(R.drawable.ic_activity_personal_nofollow);
        } else if (1 == isFollow) {
            foucus.setBackgroundResource(R.drawable.ic_activity_personal_follow);
        }

        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherPeopleActivity.startOtherPeopleActivity(mContext, item.getId() );
            }
        });
        foucus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followAndCancle(item);
            }
        });
    }

    public void followAndCancle(final BeanInvite.DataBean.InivteListBean item) {
        // The state is captured before the request, so the response is handled against the value
        // at click time. It is sent as is_cancel_follow: "0" asks to follow and "1" asks to
        // cancel.
        final String status = String.valueOf(item.getIsFollow());
        VolleyRequestManager.add(mContext, BeanAttentionUser.class, new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                // If there is no logged-in user, no parameters are added, but the request is still
                // queued.
                if (Constant.mUserData != null) {
                    params.put("active_user_id", Constant.mUserData.id);
                    params.put("passive_user_id", item.getId());
                    params.put("is_cancel_follow", status);
                }

            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                // Toggles the captured state: "0" becomes followed (1), and any other value
                // becomes 0. notifyDataSetChanged then redraws every row so the button image
                // updates.
                if (TextUtils.equals("0",status)){
                    item.setIsFollow(1);
                }else{
                    item.setIsFollow(0);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failure and error only log a message. isFollow is left unchanged, so the button
                // keeps its old image.
                Log.e("tag", "失败" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "错误" + error);
            }
        });
    }
}
