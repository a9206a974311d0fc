/*
 * Lists user search results with an avatar, name, certification badge and follow toggle, and sends
 * follow or unfollow requests through Volley. Binding picks the badge and avatar style from
 * is_certification and the toggle label from the item's status. If Constant.mUserData is null,
 * both the toggle and the card send the user to login. Otherwise the card opens that user's
 * profile and the toggle calls followAndCancle. That method posts the request and, only on
 * success, flips the label, its colour and the item's stored status, so later binds show the same
 * state.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.activity.ActivitySearch;
import com.garmeza.app.login.LoginUtils;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.home.BeanSearchUser;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class AdapterSearchUser extends RecyclerView.Adapter<AdapterSearchUser.UserViewHolder>{
    private Context context;

    private List<BeanSearchUser.DataBean.SearchUserListBean> searchUserListBeen;

    public AdapterSearchUser(Context context, List<BeanSearchUser.DataBean.SearchUserListBean> searchUserListBeen) {
        this.context = context;
        this.searchUserListBeen = searchUserListBeen;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_user_rv,parent,false));
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        // There are three cases by string value. "0" hides the badge with INVISIBLE, which keeps
        // its layout space, and loads a plain circular avatar. "1" shows the certification badge
        // and a circle with a 1-wide #FED430 border. Any other value shows the ordinary badge with
        // a plain circle.
        if (searchUserListBeen.get(position).getIs_certification().equals("0")) {
            holder.certification.setVisibility(View.INVISIBLE);
            GlideUtils.loadCircleImage(context,searchUserListBeen.get(position).getUser_avatar(),holder.avatar,"",
                    UtilDpOrPx.dip2px(context,40),UtilDpOrPx.dip2px(context,40));

        } else if (searchUserListBeen.get(position).getIs_certification().equals("1")) {
            holder.certification.setVisibility(View.VISIBLE);
            holder.certification.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(context,searchUserListBeen.get(position).getUser_avatar(),holder.avatar,null,
                    UtilDpOrPx.dip2px(context,40),UtilDpOrPx.dip2px(context,40),1,"#FED430");

        } else {
            holder.certification.setVisibility(View.VISIBLE);
            holder.certification.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(context,searchUserListBeen.get(position).getUser_avatar(),holder.avatar,"",
                    UtilDpOrPx.dip2px(context,40),UtilDpOrPx.dip2px(context,40));
        }

        holder.name.setText(searchUserListBeen.get(position).getUser_name());

        // Status 0 shows the '+ 关注' label in dark text; any other value shows '已关注' in grey.
        if (searchUserListBeen.get(position).getStatus() == 0){
            holder.attentionText.setText("+ 关注");
            holder.attentionText.setTextColor(Color.parseColor("#161616"));
        }else {
            holder.attentionText.setText("已关注");
            holder.attentionText.setTextColor(Color.parseColor("#777777"));
        }


        holder.useFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.mUserData == null)
                    LoginUtils.goToLogin(context);
                else {
                    // Disabling the toggle stops repeat taps from sending duplicate requests, and
                    // each response callback in followAndCancle enables it again. The request type
                    // comes from the label text rather than the stored status: '+ 关注' sends 0, and
                    // any other label sends 1.
                    holder.useFollow.setClickable(false);
                    if (holder.attentionText.getText().toString().equals("+ 关注")){
                        followAndCancle(holder.useFollow,holder.attentionText,searchUserListBeen.get(position).getId(),0,position);
                    }else followAndCancle(holder.useFollow,holder.attentionText,searchUserListBeen.get(position).getId(),1,position);
                }
            }
        });

        holder.personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.mUserData == null)
                    LoginUtils.goToLogin(context);
                else {
                    OtherPeopleActivity.startOtherPeopleActivity(context,searchUserListBeen.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchUserListBeen == null ? 0 : searchUserListBeen.size();
    }

    /**
     * Swaps the list reference and redraws all rows; because the parameter is a raw List, the
     * element type is not checked here.
     */
    public void refurbishAdapter(List searchUserListBeen){
        this.searchUserListBeen = searchUserListBeen;
        notifyDataSetChanged();
    }

    class UserViewHolder extends RecyclerView.ViewHolder{
        private CardView personal;
        private ImageView avatar;
        private TextView name;
        private ImageView certification;
        private LinearLayout useFollow;
        private TextView attentionText;
        public UserViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.item_search_user_avatar);
            name = (TextView) itemView.findViewById(R.id.item_search_user_name);
            attentionText = (TextView) itemView.findViewById(R.id.attentionText);
            useFollow = (LinearLayout) itemView.findViewById(R.id.item_search_user_follow);
            certification = (ImageView) itemView.findViewById(R.id.item_search_user_v);
            // Replaced by the listener set in onBindViewHolder
            useFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchUserListBeen.get(getAdapterPosition()).getStatus();
                }
            });
            personal = (CardView) itemView.findViewById(R.id.item_search_user);

        }
    }

    /**
     * Builds a listener whose configParams fills the form fields, then hands it with the
     * BeanAttentionUser response type to VolleyRequestManager.add. status is sent as
     * is_cancel_follow, 0 to follow user_id and 1 to cancel. view and textView are the ones
     * captured at click time. position indexes searchUserListBeen when the success callback
     * updates the item.
     */
    public void followAndCancle(final View view, final TextView textView, final String user_id, final int status, final int position){
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", user_id);
                params.put("is_cancel_follow", "" + status);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                view.setClickable(true);
                // Success with status 0 switches to '已关注' and sets the stored status to 1, so a
                // rebind keeps showing it; status 1 does the reverse. Only this callback changes
                // the label, so on failure or error the old text stays.
                if (status == 0){
                    textView.setText("已关注");
                    textView.setTextColor(Color.parseColor("#777777"));
                    searchUserListBeen.get(position).setStatus(1);
                }else {
                    textView.setText("+ 关注");
                    textView.setTextColor(Color.parseColor("#161616"));
                    searchUserListBeen.get(position).setStatus(0);
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A rejected request only re-enables the toggle, leaving the label and the stored
                // status unchanged.
                view.setClickable(true);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                view.setClickable(true);
            }
        };
        VolleyRequestManager.add(context, BeanAttentionUser.class, mResponseListener);
    }
}
