/*
 * Binds a list of followed users to RecyclerView rows that show an avatar, a certification badge,
 * a name and a follow toggle, and sends follow or unfollow requests from the toggle.
 * onBindViewHolder reads each entry of the shared list and wires the row to open
 * OtherPeopleActivity. It wires the toggle to followAndCancle, or to LoginUtils.goToLogin when
 * Constant.mUserData is null. followAndCancle queues a request through VolleyRequestManager, whose
 * parameters come from configParams. On success it writes the new status back into the list and
 * refreshes the label only if the TextView's tag still equals the position the request started
 * from.
 */
package com.garmeza.adapter.personal;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.app.login.LoginUtils;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.personal.BeanPersonalFollows;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class AdapterPersonalFollows extends RecyclerView.Adapter<AdapterPersonalFollows.FollowViewHolder> {
    private Context context;
    /**
     * Held by reference and changed by followAndCancle on success, so rebinding a row shows the
     * updated status; when null, getItemCount reports no rows.
     */
    private List<BeanPersonalFollows.DataBean.FollowListBean> list;
    private String userId;

    public AdapterPersonalFollows(Context context, List<BeanPersonalFollows.DataBean.FollowListBean> list, String userId) {
        this.context = context;
        this.list = list;
        this.userId = userId;
    }

    @Override
    public FollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_follows, parent, false));
    }

    @Override
    public void onBindViewHolder(final FollowViewHolder holder, final int position) {
        Log.e("tag","------ificatio--------"+list.get(position).getIs_certification());
        // When is_certification is null, the badge is hidden and the avatar is loaded without a
        // border.
        if (list.get(position).getIs_certification()!=null){
            // Non-null values split three ways, and each branch sets both badge and avatar so that
            // a recycled holder keeps nothing from its last row: "0" hides the badge, "1" shows
            // the certified badge with a #FED430-bordered 40dp avatar, and anything else shows the
            // ordinary badge.
            if (list.get(position).getIs_certification().equals("0")){
                holder.certification.setVisibility(View.INVISIBLE);
                GlideUtils.loadCircleImage(context, list.get(position).getUser_avatar(), holder.avatar, "", UtilDpOrPx.dip2px(context, 40), UtilDpOrPx.dip2px(context, 40));
            }else if (list.get(position).getIs_certification().equals("1")){
                holder.certification.setVisibility(View.VISIBLE);
                holder.certification.setImageResource(R.drawable.ic_user_certification);
                GlideUtils.loadBorderCircleImg(context, list.get(position).getUser_avatar(), holder.avatar, "",
                        UtilDpOrPx.dip2px(context, 40), UtilDpOrPx.dip2px(context, 40) ,1, "#FED430");
            }else {
                holder.certification.setVisibility(View.VISIBLE);
                holder.certification.setImageResource(R.drawable.ordinary_certification);
                GlideUtils.loadCircleImage(context, list.get(position).getUser_avatar(), holder.avatar, "", UtilDpOrPx.dip2px(context, 40), UtilDpOrPx.dip2px(context, 40));
            }
        }else {
            holder.certification.setVisibility(View.INVISIBLE);
            GlideUtils.loadCircleImage(context, list.get(position).getUser_avatar(), holder.avatar, "", UtilDpOrPx.dip2px(context, 40), UtilDpOrPx.dip2px(context, 40));
        }

        holder.name.setText(list.get(position).getUser_name());
        // Status 0 shows "+ 关注" in dark grey; any other value shows "已关注" in lighter grey.
        if (list.get(position).getStatus()==0) {
            holder.attentionText.setText("+ 关注");
            holder.attentionText.setTextColor(Color.parseColor("#333333"));
        }else{
            holder.attentionText.setText("已关注");
            holder.attentionText.setTextColor(Color.parseColor("#777777"));
        }
        holder.name.setText(list.get(position).getUser_name());
        // Tagging with the position lets followAndCancle check, when its response arrives, that
        // this TextView is still bound to the same position; the tag is a boxed Integer, so the
        // check uses equals rather than ==.
        holder.attentionText.setTag(position);
        holder.attentionTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user is required because configParams reads Constant.mUserData.id;
                // otherwise the tap opens the login flow and no request is sent.
                if (Constant.mUserData == null) {
                    LoginUtils.goToLogin(context);
                } else {
                    // Status 0 sends is_cancel_follow=0 to follow; any other status sends 1 to
                    // cancel.
                    if (list.get(position).getStatus()==0) {
                        followAndCancle(holder.attentionText, list.get(position).getId(), 0, position);
                    }else {
                        followAndCancle(holder.attentionText, list.get(position).getId() , 1, position);
                    }

                }
            }
        });
        holder.total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherPeopleActivity.startOtherPeopleActivity(context, list.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class FollowViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar, certification;
        private TextView name, attentionText;
        private LinearLayout total, attentionTotal;

        public FollowViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.item_personal_follows_avatar);
            name = (TextView) itemView.findViewById(R.id.item_personal_follows_name);
            total = (LinearLayout) itemView.findViewById(R.id.item_personal_follows);
            attentionText = (TextView)itemView.findViewById(R.id.fitem_personal_follows_attentionText);
            attentionTotal = (LinearLayout)itemView.findViewById(R.id.item_personal_follows_follows);
            certification = (ImageView) itemView.findViewById(R.id.item_fellows_certification);
        }
    }

    /**
     * Sends one request about user_id, with status passed as is_cancel_follow; position indexes
     * the list entry to update and is matched against textview's tag on success;
     * Constant.mUserData must be non-null when the parameters are built.
     */
    public void followAndCancle(final TextView textview, final String user_id, final int  status,final int position) {
        VolleyResponseListener<BeanAttentionUser> mResponseListener
                = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", user_id);
                params.put("is_cancel_follow", status+"");
            }
            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                // This compares values: a request started at position 3 updates the label only if
                // the TextView's tag is still 3, and if the view was rebound to another position
                // only the list entry changes.
                boolean bound = Integer.valueOf(position).equals(textview.getTag());
                // Example: status 0 sends 0, and on success the entry becomes 1 and a still-bound
                // label reads "已关注"; status 1 sends 1, and on success the entry becomes 0 and the
                // label reads "+ 关注".
                if (status==0){
                    if (bound) {
                        textview.setText("已关注");
                        textview.setTextColor(Color.parseColor("#777777"));
                    }
                    list.get(position).setStatus(1);
                }else{
                    list.get(position).setStatus(0);
                    if (bound) {
                        textview.setText("+ 关注");
                        textview.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
            // On failure the list entry and the label stay as they were, so the toggle keeps
            // showing its previous state.
            @Override
            public void onFailResponse(Context context, String failMsg) {
            }
            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };
        VolleyRequestManager.add(context, BeanAttentionUser.class, mResponseListener);
    }
}
