/*
 * Binds circle members into a RecyclerView whose sticky section headers are keyed by each member's
 * first_char, and lets the viewer follow or unfollow members from their row. Each row shows the
 * name, an optional remark, a role badge, an avatar styled by the certification flag, and a follow
 * button that is hidden on the logged-in user's own row. Tapping the button disables it and sends
 * a follow or cancel request through followAndCancle. The reply updates is_follow on every
 * matching list entry, then re-enables the button. Taps on the whole row go to the
 * OnClickCallListener set with setListener.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.MemberJoinBean;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;
import java.util.Map;

public class MemberJoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<MemberJoinBean.DataBean.EncircleUserInfoBean> list;

    public MemberJoinAdapter(Context mContext, List<MemberJoinBean.DataBean.EncircleUserInfoBean> list) {
        this.mContext = mContext;
        this.list = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_member_list, parent, false);
        return new MemberLisetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates MemberLisetViewHolder, so this cast holds for every
        // row.
        MemberLisetViewHolder viewHolder = (MemberLisetViewHolder) holder;
        viewHolder.name.setText(list.get(position).getEncircle_user_name());
        if (!TextUtils.isEmpty(list.get(position).getRemark())) {
            viewHolder.label.setVisibility(View.VISIBLE);
            viewHolder.label.setText(list.get(position).getRemark());
        } else {
            viewHolder.label.setVisibility(View.GONE);
        }
        // Moderator and vice moderator share the owner badge ("圈主") and take priority over the
        // manager flag. Each flag counts only when it equals the string "1".
        if (list.get(position).getIs_moderator().equals("1") || list.get(position).getIs_vice_moderator().equals("1")) {
            viewHolder.profit.setVisibility(View.VISIBLE);
            viewHolder.profit.setText("圈主");
            viewHolder.profit.setBackgroundColor(Color.parseColor("#00c89a"));
        } else if (list.get(position).getIs_manager().equals("1")) {
            viewHolder.profit.setVisibility(View.VISIBLE);
            viewHolder.profit.setText("管理者");
            viewHolder.profit.setBackgroundColor(Color.parseColor("#ffaa00"));

        } else {
            viewHolder.profit.setVisibility(View.GONE);
        }
        // Certification "0" hides the badge and loads a plain round avatar. "1" shows the
        // certified icon and loads an avatar with a 2-wide yellow border. Any other value shows
        // the ordinary certification icon with the plain avatar.
        if (list.get(position).getIs_certification().equals("0")) {
            viewHolder.certification.setVisibility(View.INVISIBLE);
            GlideUtils.loadCircleImage(mContext, list.get(position).getEncircle_user_avatar(),
                    viewHolder.avatar, "", UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 52));
        } else if (list.get(position).getIs_certification().equals("1")) {
            viewHolder.certification.setVisibility(View.VISIBLE);
            viewHolder.certification.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(mContext, list.get(position).getEncircle_user_avatar(),
                    viewHolder.avatar, null, UtilDpOrPx.dip2px(mContext, 40),
                    UtilDpOrPx.dip2px(mContext, 40), 2, "#FED430");
        } else {
            viewHolder.certification.setVisibility(View.VISIBLE);
            viewHolder.certification.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(mContext, list.get(position).getEncircle_user_avatar(),
                    viewHolder.avatar, "", UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 52));
        }
        // The tag records which user this button is bound to right now. followAndCancle's reply
        // uses it to tell whether the recycled row still shows that user.
        viewHolder.fellow.setTag(list.get(position).getUser_id());
        // is_follow 0 means not followed. Any other value is shown as followed.
        if (list.get(position).getIs_follow() == 0) {
            viewHolder.fellow.setText("+ 关注");
        } else {
            viewHolder.fellow.setText("已关注");
        }
        if (list.get(position).getUser_id().equals(Constant.mUserData.id)) {  //如果是当前登录用户自己
            viewHolder.fellow.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.fellow.setVisibility(View.VISIBLE);
        }
        // The color is chosen from the label just set, so color and label stay in step.
        if (viewHolder.fellow.getText().equals("已关注")) {
            viewHolder.fellow.setTextColor(Color.parseColor("#777777"));
        } else {
            viewHolder.fellow.setTextColor(Color.parseColor("#161616"));
        }

        viewHolder.fellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until the request ends, which stops a second tap from
                // sending a duplicate request. Every callback in followAndCancle re-enables it.
                viewHolder.fellow.setClickable(false);
                // The label, not the list entry, decides the request. "+ 关注" sends status 0
                // (follow); any other label sends 1 (cancel).
                if (viewHolder.fellow.getText().toString().equals("+ 关注")) {
                    followAndCancle(list.get(position).getUser_id(), 0, viewHolder.fellow);
                } else {
                    followAndCancle(list.get(position).getUser_id(), 1, viewHolder.fellow);
                }
            }
        });
        viewHolder.total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position this row was bound with, captured when the listener was set.
                listener.clickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size() > 0 ? list.size() : 0;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the numeric value of first_char's first character, so consecutive
        // members sharing that character fall under one sticky header. For example, 'A' gives 65.
        return list.get(position).getFirst_char().charAt(0);


    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_view_header, parent, false);
        // The header needs no fields of its own, so an anonymous ViewHolder subclass simply wraps
        // the inflated view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);
        // Shows the whole first_char string of the member at this header's position.
        tv_title.setText(list.get(position).getFirst_char());
    }

    /**
     * Sends a follow change for user_id. status 0 asks to follow and 1 asks to cancel; the value
     * goes out unchanged as is_cancel_follow. view is the button to re-enable and relabel when the
     * reply arrives.
     */
    public void followAndCancle(final String user_id, final int status, final TextView view) {
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                // The logged-in user is the one acting, and user_id is the member being followed
                // or unfollowed.
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", user_id);
                params.put("is_cancel_follow", String.valueOf(status));
                Log.e("tag", "-------chrngon-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                // Re-enabled on every outcome, which undoes the disable done on tap.
                view.setClickable(true);
                // Every entry with this user_id is updated, so duplicate entries agree and later
                // rebinds show the new state. Status 0 stores is_follow 1; status 1 stores 0.
                for (MemberJoinBean.DataBean.EncircleUserInfoBean item : list) {
                    if (user_id.equals(item.getUser_id())) {
                        item.setIs_follow(status == 0 ? 1 : 0);
                    }
                }
                if (!user_id.equals(view.getTag())) {
                    // The row now shows another user; its state comes from the list on rebind.
                } else if (status == 0) {
                    // Uses the same label and color that onBindViewHolder uses for a followed
                    // member.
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
                view.setClickable(true);
                Log.e("tag", "-------chrngon--fff-----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                view.setClickable(true);
                Log.e("tag", "-------chrngon--ee-----" + error);

            }
        };
        // Queues the request. The listener above supplies the parameters and handles each of the
        // three outcomes.
        VolleyRequestManager.add(mContext, BeanAttentionUser.class, mResponseListener);
    }

    /**
     * Receives row taps. It must be set before any row is tapped, because clickItem is called
     * without a null check.
     */
    private OnClickCallListener listener;
    public interface OnClickCallListener{
        void clickItem(int position);
    }
    public void setListener(OnClickCallListener listener) {
        this.listener = listener;
    }

    class MemberLisetViewHolder extends RecyclerView.ViewHolder {
        TextView name, profit, fellow, label;
        ImageView avatar;
        RelativeLayout total;
        private ImageView certification;

        public MemberLisetViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_memberlist_v4_name);
            profit = (TextView) itemView.findViewById(R.id.item_memberlist_v4_profit);
            label = (TextView) itemView.findViewById(R.id.item_memberlist_v4_label);
            fellow = (TextView) itemView.findViewById(R.id.item_memberlist_v4_fellow);
            avatar = (ImageView) itemView.findViewById(R.id.item_memberlist_v4_avatar);
            total = (RelativeLayout) itemView.findViewById(R.id.item_memberlist_v4_total);
            certification = (ImageView) itemView.findViewById(R.id.item_member_certification);
        }
    }

}
