/*
 * Shows users as avatar-and-name rows, marking the first three positions with a recommend icon.
 * Tapping an avatar toggles that user's selected flag, notifies the registered listener, and
 * rebinds every row. On rebind, selected rows run a shared pulsing scale animation and unselected
 * rows clear it.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.bean.http.BeanCommendUsers;
import com.garmeza.view.shoppingview.CircleImageView;

import java.util.List;

public class AdapterPopuManageMember extends RecyclerView.Adapter<AdapterPopuManageMember.ViewHolder> {

    private Context context;
    private List<BeanCommendUsers.DataBean> list;
    /**
     * A single animation instance is shared by every selected row, so all pulsing rows run in
     * step.
     */
    private ScaleAnimation scale;
    private ItItemOnClicklsitener itemOnClicklsitener;
    public AdapterPopuManageMember(Context context, List<BeanCommendUsers.DataBean> data) {
        this.context = context;
        list = data;
        // Scales from 80% to full size around an absolute pivot of 50 px by 50 px. It lasts 1000
        // ms, then reverses and repeats without end.
        scale = new ScaleAnimation(0.8f, 1, 0.8f, 1, 50f, 50f);
        scale.setDuration(1000);
        scale.setRepeatMode(Animation.REVERSE);
        scale.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popu_member, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BeanCommendUsers.DataBean dataBean = list.get(position);
        Glide.with(context).load(dataBean.getUser_avatar()).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.managerImg);
        holder.managerName.setText(dataBean.getUser_name());
        // Positions 0 to 2 get the recommend icon based on list order alone, not on any field of
        // the entry.
        if(position<3){
            holder.recomendImg.setVisibility(View.VISIBLE);
        }else{
            holder.recomendImg.setVisibility(View.GONE);
        }
        if(dataBean.isSelected()){
            // Starting or clearing the animation on each bind keeps recycled rows from keeping
            // another user's pulse.
            holder.relativeNative.startAnimation(scale);
        }else{
            holder.relativeNative.clearAnimation();
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView recomendImg;
        private CircleImageView managerImg;
        private TextView managerName;
        private RelativeLayout relativeNative;
        public ViewHolder(View itemView) {
            super(itemView);
            managerName = (TextView) itemView.findViewById(R.id.manager_name);
            managerImg = (CircleImageView) itemView.findViewById(R.id.managerImg);
            recomendImg = (ImageView) itemView.findViewById(R.id.recomend_img);
            relativeNative = (RelativeLayout) itemView.findViewById(R.id.relativeNative);
            managerImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored entirely until a listener is registered, so the selection
                    // does not change without one.
                    if(itemOnClicklsitener!=null){
                        if(list.get(getAdapterPosition()).isSelected()){
                            list.get(getAdapterPosition()).setSelected(false);
                        }else{
                            list.get(getAdapterPosition()).setSelected(true);
                        }
                        itemOnClicklsitener.itemOnclcklistener(getAdapterPosition());
                        // A full refresh makes onBindViewHolder start or clear the animation to
                        // match the toggled flag.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
    public void setItItemOnClicklsitener(ItItemOnClicklsitener itItemOnClicklsitener){
        this.itemOnClicklsitener=itItemOnClicklsitener;
    }
    public interface ItItemOnClicklsitener{
        void itemOnclcklistener(int pos);
    }

}
