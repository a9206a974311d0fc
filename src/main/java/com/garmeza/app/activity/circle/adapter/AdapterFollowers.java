/*
 * Shows a circle's members as rows of name and avatar, and tapping an avatar opens
 * ActivityPersonalNew with that member's user_id. The adapter keeps the caller's list by reference
 * in the public dataBean field. Any change to that list must be followed by a notify call before
 * the next layout.
 */
package com.garmeza.app.activity.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.activity.circle.Bean.BeanMycircleManagerPeople;
import com.garmeza.app.personal.ActivityPersonalNew;

import java.util.List;

public class AdapterFollowers extends RecyclerView.Adapter<AdapterFollowers.ViewHolder> {

    private Context context;
    public List<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean> dataBean;

    public AdapterFollowers(Context context, List<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean> dataBean) {
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    public AdapterFollowers.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout parameters declared on the item layout's root
        // are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_followers, null);
        return new AdapterFollowers.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mName.setText(dataBean.get(position).getEncircle_user_name());
        // DiskCacheStrategy.ALL lets Glide keep both the source and the resized avatar on disk.
        Glide.with(context).load(dataBean.get(position).getEncircle_user_avatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mHeader);

        holder.mHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent personal = new Intent(v.getContext(), ActivityPersonalNew.class);
                // The list is read at the bound position when the avatar is tapped, not when the
                // row was bound, so that index must still match the list at tap time.
                String user_id = dataBean.get(position).getUser_id();
                personal.putExtra("user_id", user_id);
                v.getContext().startActivity(personal);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return dataBean.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mName;
        public ImageView mHeader;

        public ViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mHeader = (ImageView) itemView.findViewById(R.id.iv_header);

        }
    }
}
