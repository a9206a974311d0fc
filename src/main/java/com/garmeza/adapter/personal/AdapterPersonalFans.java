/*
 * Binds a list of fan entries to RecyclerView rows that show an avatar, a certification badge, a
 * name and a follow toggle, and sends follow or unfollow requests when the toggle is tapped.
 * onBindViewHolder fills each row from the shared fans list and wires two click listeners. Tapping
 * the row opens OtherPeopleActivity for that user. Tapping the toggle calls followAndCancle when
 * Constant.mUserData is set, and LoginUtils.goToLogin otherwise. followAndCancle queues a request
 * through VolleyRequestManager; on success it flips the item's status in the list and updates the
 * label only if the TextView is still tagged with the same item.
 */
package com.garmeza.adapter.personal;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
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
import com.garmeza.bean.http.personal.BeanPersonalFans;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class AdapterPersonalFans extends RecyclerView.Adapter<AdapterPersonalFans.FansViewHolder> {
    private Context context;
    /**
     * Held by reference and changed by followAndCancle, which sets status to 1 after a successful
     * follow and to 0 after a successful unfollow, so a later bind shows the new label; when null,
     * getItemCount reports no rows.
     */
    private List<BeanPersonalFans.DataBean.FansListBean> fans;


    public AdapterPersonalFans(Context context, List<BeanPersonalFans.DataBean.FansListBean> fans) {
        this.context = context;
        this.fans = fans;
    }

    @Override
    public FansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FansViewHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(final FansViewHolder holder, final int position) {
        // Each branch sets both the badge and the avatar, because a recycled holder keeps the
        // previous row's state: "0" hides the badge (INVISIBLE keeps its space), "1" shows the
        // certified badge and loads the 40dp avatar with a 1-width #FED430 border, and any other
        // value shows the ordinary badge.
        if (fans.get(position).getIs_certification().equals("0")){
            holder.certification.setVisibility(View.INVISIBLE);
            GlideUtils.loadCircleImage(context, fans.get(position).getUser_avatar(), holder.avatar, "", UtilDpOrPx.dip2px(context, 40), UtilDpOrPx.dip2px(context, 40));
        }else if (fans.get(position).getIs_certification().equals("1")){
            holder.certification.setVisibility(View.VISIBLE);
            holder.certification.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(context, fans.get(position).getUser_avatar(), holder.avatar, "",
                 UtilDpOrPx.dip2px(context, 40), UtilDpOrPx.dip2px(context, 40) ,1, "#FED430");
        }else {
            holder.certification.setVisibility(View.VISIBLE);
            holder.certification.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(context, fans.get(position).getUser_avatar(), holder.avatar, "", UtilDpOrPx.dip2px(context, 40), UtilDpOrPx.dip2px(context, 40));
        }

        holder.name.setText(fans.get(position).getUser_name());
        // Status 0 shows "+ 关注" in dark grey; any other value shows "已关注" in lighter grey.
        if (fans.get(position).getStatus()==0){
            holder.attentionText.setText("+ 关注");
            holder.attentionText.setTextColor(Color.parseColor("#333333"));
        }else{
            holder.attentionText.setText("已关注");
            holder.attentionText.setTextColor(Color.parseColor("#777777"));
        }
        holder.name.setText(fans.get(position).getUser_name());
        // The bound item is stored as the tag so that followAndCancle can tell, when its response
        // arrives, whether this TextView still shows the same fan or has been recycled for another
        // row.
        holder.attentionText.setTag(fans.get(position));
        holder.attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user must be logged in because configParams reads Constant.mUserData.id;
                // without one, the tap opens the login flow and no request is sent.
                if (Constant.mUserData==null){
                    LoginUtils.goToLogin(context);
                }else{
                    // The current status picks the request: status 0 sends is_cancel_follow=0 to
                    // follow, and any other status sends 1 to cancel.
                    if (fans.get(position).getStatus()==0){
                        followAndCancle(fans.get(position).getId(), 0, holder.attentionText, position);
                    }else {
                        followAndCancle(fans.get(position).getId(), 1, holder.attentionText, position);
                    }
                }
            }
        });
        holder.itemPersonalfans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherPeopleActivity.startOtherPeopleActivity(context, fans.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return fans == null ? 0 : fans.size();
    }

    class FansViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar, certification;
        private LinearLayout attention, itemPersonalfans;
        private TextView name, fansAttentionText, attentionText;

        public FansViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.item_personal_fans_avatar);
            attention = (LinearLayout) itemView.findViewById(R.id.item_personal_fans_follows);
            fansAttentionText = (TextView)itemView.findViewById(R.id.fans_attentionText);
            name = (TextView) itemView.findViewById(R.id.item_personal_fans_name);
            itemPersonalfans = (LinearLayout) itemView.findViewById(R.id.item_personal_fans);
            certification = (ImageView) itemView.findViewById(R.id.item_fans_certification);
            attentionText = (TextView)itemView.findViewById(R.id.fans_attentionText);
        }
    }
    /**
     * Sends one request for user_id, with status passed as is_cancel_follow and position naming
     * the fans entry to update; Constant.mUserData must be non-null when the parameters are built.
     */
    public void followAndCancle(final String user_id, final int  status, final TextView view, final int position) {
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
                // Example: a fan with status 0 sends 0, and on success the entry's status becomes
                // 1; the label switches to "已关注" only if the tag is still that same object
                // (identity comparison), otherwise only the list changes.
                if (status==0){
                    if (view.getTag() == fans.get(position)){
                        view.setText("已关注");
                        view.setTextColor(Color.parseColor("#777777"));
                    }
                    fans.get(position).setStatus(1);
                }else{

                    if (view.getTag() == fans.get(position)){
                        view.setText("+ 关注");
                        view.setTextColor(Color.parseColor("#333333"));
                    }
                    fans.get(position).setStatus(0);
                }
            }
            // On failure the list entry and the label keep their previous state.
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
