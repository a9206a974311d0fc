/*
 * Shows friends as round avatars with checkboxes and keeps each friend's selection on its own
 * bean, so the choice survives view recycling and can be read back from the list. onBindViewHolder
 * loads the avatar and sets the checkbox from the bean. It also wires a row tap that flips both
 * the bean and the checkbox, then reports the new state through OnMyCheckBoxListener.
 * setOnMyCheckBoxListener must be called before the first tap, because the tap calls the listener
 * without a null check.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garmeza.R;
import com.garmeza.bean.http.circle.BeanFriends;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class AdapterInviteFriend extends RecyclerView.Adapter<AdapterInviteFriend.FriendViewHolder> {

    private Context context;
    private List<BeanFriends.DataBean.FriendListBean> list;
    public OnMyCheckBoxListener onMyCheckBoxListener;

    public AdapterInviteFriend(Context context, List<BeanFriends.DataBean.FriendListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adapter_invite_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(final FriendViewHolder holder, final int position) {
        GlideUtils.loadCircleImage(context, list.get(position).getUser_avatar(), holder.avatar, "", UtilDpOrPx.dip2px(context,  45), UtilDpOrPx.dip2px(context,  45));
        // Holders are reused for other friends, so the checkbox is set both ways here. Setting it
        // only when selected would leave a tick left over from an earlier row.
        if (!list.get(position).isSelected()) {
            holder.check.setChecked(false);
        } else {
            holder.check.setChecked(true);
        }
        holder.rl_allview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean and the checkbox flip together, then the listener gets the new value.
                // For example, tapping an unselected friend at position 3 reports (3, true).
                if (!list.get(position).isSelected()) {
                    holder.check.setChecked(true);
                    list.get(position).setSelected(true);
                } else {
                    holder.check.setChecked(false);
                    list.get(position).setSelected(false);
                }
                onMyCheckBoxListener.itemCheckBoxListener(position, list.get(position).isSelected());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return list == null ? 0 : list.size();
    }

    public void setOnMyCheckBoxListener(OnMyCheckBoxListener onMyCheckBoxListener) {
        this.onMyCheckBoxListener = onMyCheckBoxListener;
    }

    public interface OnMyCheckBoxListener {
        void itemCheckBoxListener(int position, boolean isChecked);
    }

    class FriendViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        CheckBox check;
        RelativeLayout rl_allview;

        public FriendViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.item_invite_iv);
            check = (CheckBox) itemView.findViewById(R.id.item_invite_cx);
            rl_allview = (RelativeLayout) itemView.findViewById(R.id.rl_allview);
        }
    }
}
