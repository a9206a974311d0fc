/*
 * A RecyclerView adapter that lists the users who praised a goods item. Each row shows a name, a
 * circular avatar and a follow button. Tapping the button disables it and calls followAndCancle,
 * which sends a follow or unfollow request through VolleyRequestManager. On success the callback
 * flips the row's stored is_follow value and the button label; on failure or error it only
 * re-enables the button. Tapping the row opens ActivitySelf when the row is the signed-in user
 * (Constant.mUserData.id), and OtherPeopleActivity otherwise.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.BeanGoodsDetailsPraise;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class AdapterGoodsDetailPraiseList extends RecyclerView.Adapter<AdapterGoodsDetailPraiseList.PraiseViewHolder> {

    private Context context;
    private List<BeanGoodsDetailsPraise.DataBean.UserListBean> list;

    public AdapterGoodsDetailPraiseList(Context context, List<BeanGoodsDetailsPraise.DataBean.UserListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public PraiseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PraiseViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_goods_detail_praise_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final PraiseViewHolder holder, final int position) {

        holder.name.setText(list.get(position).getUser_name());
        Log.e("tag", "-------关注-------" + list.get(position).getIs_follow());
        // An is_follow of 0 means not yet followed and shows "+关注"; any other value shows "已关注".
        if (list.get(position).getIs_follow() == 0) {

            holder.grade.setText("+关注");

        } else {
            holder.grade.setText("已关注");
        }
        holder.grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button stays unclickable until one of the request callbacks turns it back
                // on, so repeated taps cannot queue duplicate requests while one is pending.
                holder.grade.setClickable(false);
                // The status passed on is the is_cancel_follow flag: 0 asks to follow and 1 asks
                // to unfollow, chosen from the row's current state.
                if(list.get(position).getIs_follow() == 0){
                    followAndCancle(list.get(position).getId(),0,holder.grade,position);
                }else {
                    followAndCancle(list.get(position).getId(),1,holder.grade,position);
                }
            }
        });
        // The avatar is loaded as a circle sized to 40dp converted to pixels.
        GlideUtils.loadCircleImage(context, list.get(position).getUser_avatar(), holder.avatar, "", UtilDpOrPx.dip2px(context, 40), UtilDpOrPx.dip2px(context, 40));
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's user id is compared with the signed-in user's id to decide between the
                // user's own page and another user's page.
                if (list.get(position).getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context, list.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class PraiseViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView grade;
        RelativeLayout item;

        public PraiseViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.item_goods_detail_praise_avatar);
            name = (TextView) itemView.findViewById(R.id.item_goods_detail_praise_name);
            grade = (TextView) itemView.findViewById(R.id.item_goods_detail_praise_grade);
            item = (RelativeLayout) itemView.findViewById(R.id.item_goods_detail_praise);
        }
    }
    /**
     * Builds a listener whose configParams supplies the request parameters, then hands the
     * listener and BeanAttentionUser, the response type, to VolleyRequestManager.add. The three
     * callbacks run later, and each one re-enables the given view.
     */
    public void followAndCancle(final String user_id, final int status,final TextView view, final int position){


        VolleyResponseListener<BeanAttentionUser> mResponseListener =
                new VolleyResponseListener<BeanAttentionUser>(){

                    @Override
                    public void configParams(Map<String, String> T) {
                        // The signed-in user is the active side, the row's user is the passive
                        // side, and status is sent as the string "0" or "1".
                        T.put("active_user_id", Constant.mUserData.id);
                        T.put("passive_user_id", user_id);
                        T.put("is_cancel_follow", status + "");
                        Log.e("tag", "-------关注的参数-------" + T);
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanAttentionUser response) {
                        view.setClickable(true);
                        // Status 0 means a follow succeeded, so the row becomes followed
                        // (is_follow 1); status 1 reverses it to 0. The full refresh then rebinds
                        // rows from the updated list.
                        if(status ==0){
                            view.setText("已关注");
                            list.get(position).setIs_follow(1);

                        }else{
                            view.setText("+关注");
                            list.get(position).setIs_follow(0);
                        }
                        notifyDataSetChanged();

                        Log.e("tag", "-------关注chrngon-------");
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        // Failure and error both leave is_follow and the label unchanged, so the
                        // user can tap again to retry.
                        view.setClickable(true);

                        Log.e("tag", "-------关注fff-------" + failMsg);

                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        view.setClickable(true);

                        Log.e("tag", "-------关注eee-------" + error);
                    }
                };
        VolleyRequestManager.add(context,BeanAttentionUser.class,mResponseListener);


    }
}
