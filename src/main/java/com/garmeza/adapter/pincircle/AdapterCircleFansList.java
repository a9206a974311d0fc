/*
 * Shows the people of a circle in a RecyclerView, each row with avatar, name, a role label and a
 * follow toggle. onBindViewHolder reads the list entry at the bound position. A tap on the toggle
 * calls follows, which posts a follow or unfollow request for that user and, on success, flips the
 * entry's is_follow flag and swaps the icon in place. A tap on the avatar opens either the
 * signed-in user's own page or the other user's page, chosen by comparing with
 * Constant.mUserData.id, which must be set before any click.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanMycircleManagerPeople;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.utils.Log;

import java.util.List;
import java.util.Map;

/***
 * 圈子粉丝列表适配器
 */
public class AdapterCircleFansList extends RecyclerView.Adapter<AdapterCircleFansList.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, so the is_follow changes made in follows are written into the caller's
     * list.
     */
    private List<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean> list;
    private int size;
    private int type;

    public AdapterCircleFansList(Context context, List<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean> list, int type, int size) {
        this.context = context;
        this.list = list;
        this.size = size;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fans_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Captured once per bind so the click handler sends the user id of the row as it was
        // bound.
        final String mUserId = list.get(position).getUser_id();
        Glide.with(context)
                .load(list.get(position).getEncircle_user_avatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.avatar);
        holder.name.setText(list.get(position).getEncircle_user_name());
        //is_follow为0表示未关注，1表示已关注
        if (list.get(position).getIs_follow() == 0) {
            holder.follows.setImageResource(R.drawable.ic_ring_list);
        } else {
            holder.follows.setImageResource(R.drawable.ic_circle_fans_delete);
        }
        holder.follows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at click time, not bind time, so after a successful
                // toggle the next tap sends the opposite request: is_follow 0 sends "0" (follow)
                // and 1 sends "1" (unfollow).
                if (list.get(position).getIs_follow() == 0) {
                    follows(holder.follows, "0", position, mUserId);
                } else {
                    follows(holder.follows, "1", position, mUserId);
                }
            }
        });
        // Role precedence: a null is_manager means only a follower (关注者); otherwise is_manager "1"
        // means manager, then is_worker "1" means worker, and anything else means a member who
        // joined (加入者).
        if (list.get(position).getIs_manager() != null) {
            if (list.get(position).getIs_manager().equals("1")) {
                holder.identity.setText("管理者");
            } else if (list.get(position).getIs_worker().equals("1")) {
                holder.identity.setText("工作者");
            } else {
                holder.identity.setText("加入者");
            }
        } else {
            holder.identity.setText("关注者");
        }

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点的是自己则跳到自己的页面，否则跳到其他人界面
                if (list.get(position).getUser_id().equals(Constant.mUserData.id)) {
                    //跳自己
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context, list.get(position).getUser_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when no list was given, so a null list renders nothing.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView name;
        TextView identity;
        ImageView follows;
        ImageView join;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.circle_fans_list_name);
            identity = (TextView) itemView.findViewById(R.id.circle_fans_list_identity);
            avatar = (ImageView) itemView.findViewById(R.id.circle_fans_list_avatar);
            join = (ImageView) itemView.findViewById(R.id.circle_fans_follows);
            follows = (ImageView) itemView.findViewById(R.id.circle_fans_follows);
        }
    }

    /***
     * 关注或取消关注user
     */

    private void follows(final ImageView follows, final String status, final int position, final String mUserId) {
        // The listener supplies the form parameters and handles the outcome;
        // VolleyRequestManager.add sends the request typed to BeanAttentionUser.
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", mUserId);
                // status is the current is_follow value as a string, so "0" asks to follow and "1"
                // asks to cancel the follow.
                params.put("is_cancel_follow", status);
                Log.i("log", "-=========circleattention=parmas=========-" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                Log.i("log", "-=========circleattention=success=========-" + response);
                // The model and the icon are changed directly instead of through a notify call, so
                // only this row updates; for example status "0" sets is_follow to 1 and shows the
                // delete icon, which a later bind also shows.
                if (Integer.parseInt(status) == 0) {
                    list.get(position).setIs_follow(1);//is_follow改成1，表示已经关注了
                    follows.setImageResource(R.drawable.ic_circle_fans_delete);//显示关注过了的那个
                } else {
                    list.get(position).setIs_follow(0);//is_follow改成0,表示现在没关注
                    follows.setImageResource(R.drawable.ic_ring_list);
                }
            }


            // Failures and network errors are only logged, leaving is_follow and the icon
            // unchanged so the user can tap again.
            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "------circleattention-fail----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-------circleattention--error----" + error);
            }
        };

        VolleyRequestManager.add(context, BeanAttentionUser.class, mResponseListener);
    }

}
