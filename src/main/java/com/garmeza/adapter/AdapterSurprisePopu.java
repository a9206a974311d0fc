/*
 * Shows a friend picker as avatar-and-name cells, where at most one friend can be selected at a
 * time. Tapping a cell toggles that friend's selected flag, clears the flag on all other friends,
 * reports the friend to the registered listener and redraws everything. A selected friend's avatar
 * plays a shared scale animation. Each bind paints the avatar background with a randomly chosen
 * color.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.bean.http.shoppingbean.BeanGetFriendsList;
import com.garmeza.view.shoppingview.CircleImageView;

import java.util.List;
import java.util.Random;

/**
 * 惊喜页面选择好友的Popu列表适配器
 */
public class AdapterSurprisePopu extends RecyclerView.Adapter<AdapterSurprisePopu.ViewHolder> {

    private Context context;
    /**
     * The adapter keeps this list reference rather than a copy, and the click handler writes
     * selection flags straight into these beans.
     */
    private List<BeanGetFriendsList.DataBean.FriendListBean> datas;
    /**
     * One animation instance is loaded once and shared by every row, so only the selected avatar
     * should be running it.
     */
    private final ScaleAnimation scale;

    public AdapterSurprisePopu(Context context, List<BeanGetFriendsList.DataBean.FriendListBean> datas) {
        this.context = context;
        this.datas = datas;
        scale = (ScaleAnimation) AnimationUtils.loadAnimation(this.context, R.anim.scale_anim);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null root, so the layout params from the item layout's root
        // are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_surprise_popu, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The avatar background must be a GradientDrawable. It is recolored on every bind, so a
        // cell's color can change whenever the list is redrawn.
        GradientDrawable background = (GradientDrawable) holder.friends_head.getBackground();
        String color = getColorString();
        background.setColor(Color.parseColor(color));
        final BeanGetFriendsList.DataBean.FriendListBean bean = datas.get(position);
        Glide.with(context).load(bean.getUser_avatar())
                .override(100, 100)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.friends_head);
        holder.tv_friends_name.setText(bean.getUser_name());
        // The selection flag drives the animation, so after notifyDataSetChanged only the chosen
        // friend animates and all others are cleared.
        if (bean.isSlected()) {
            holder.friends_head.startAnimation(scale);
        } else {
            holder.friends_head.clearAnimation();
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView friends_head;
        private TextView tv_friends_name;
        private LinearLayout ll_adapter_surprise_popu;

        public ViewHolder(View itemView) {
            super(itemView);
            friends_head = (CircleImageView) itemView.findViewById(R.id.friends_head);
            tv_friends_name = (TextView) itemView.findViewById(R.id.tv_friends_name);
            ll_adapter_surprise_popu = (LinearLayout) itemView.findViewById(R.id.ll_adapter_surprise_popu);
            ll_adapter_surprise_popu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a registered listener, taps change nothing, including the selection.
                    if (setOnItemPopuLinstener != null) {
                        BeanGetFriendsList.DataBean.FriendListBean friendListBean = datas.get(getAdapterPosition());
                        // Selection follows a single-choice rule. Take A, B and C with A selected.
                        // Tapping C selects C and clears A. Tapping C again clears C, which leaves
                        // no friend selected.
                        if (friendListBean.isSlected()) {
                            friendListBean.setSlected(false);
                        } else {
                            friendListBean.setSlected(true);
                            for (int i = 0; i < datas.size(); i++) {
                                if (i != getAdapterPosition()) {
                                    if (datas.get(i).isSlected()) {
                                        datas.get(i).setSlected(false);
                                    }
                                }
                            }
                        }
                        // The listener also receives a friend who was just deselected, so it must
                        // check isSlected to tell the two cases apart.
                        setOnItemPopuLinstener.onItemPopuLinstener(friendListBean);
                        // A full redraw is needed because the flags of other rows may have
                        // changed. It also gives every avatar a new random color.
                        notifyDataSetChanged();
                    }
                }
            });

        }
    }

    private SetOnItemPopuLinstener setOnItemPopuLinstener;

    public void setSetOnItemPopuLinstener(SetOnItemPopuLinstener setOnItemPopuLinstener) {
        this.setOnItemPopuLinstener = setOnItemPopuLinstener;
    }

    public interface SetOnItemPopuLinstener {
        void onItemPopuLinstener(BeanGetFriendsList.DataBean.FriendListBean friend);
    }

    /**
     * 刷新列表
     */
    public void refurbishAdapter(List<BeanGetFriendsList.DataBean.FriendListBean> datas) {
        // The new list replaces the old reference outright, and all rows are redrawn.
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * 生成随机颜色
     */
    public String getColorString() {
        String[] color = {"#d75f45", "#559fca", "#f0983c", "#5abb8b", "#a67fc0", "#748089"};
        // A new Random is created on every call, which happens once per bound row.
        Random random = new Random();
        // nextInt(color.length) gives any index into the color array.
        int i = random.nextInt(color.length);
        // Any of the six colors can come back, for example index 2 gives "#f0983c".
        return color[i];
    }
}
