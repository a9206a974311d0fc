/*
 * Shows a single-selection list of users, each row with the user's name, an avatar loaded through
 * Glide and a background colour that marks the selected user. Tapping a row first reports its
 * position to the listener given to initItemClickListener, then rewrites the selected flags in
 * place on the list passed to the constructor so that only the tapped item is flagged, and rebinds
 * every row. The flags therefore live in the shared bean list, not in the adapter.
 * initItemClickListener must be called before any row can be tapped, since the click handler calls
 * the listener directly.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.bean.http.BeanCirlceLabelList;
import com.garmeza.view.shoppingview.CircleImageView;

import java.util.List;

public class AdapterBuilderRecycle extends RecyclerView.Adapter<AdapterBuilderRecycle.ViewHolder> {
    private Context mContext;
    private List<BeanCirlceLabelList.UserInfoBean> list;
    /**
     * Set only through initItemClickListener and read on every row tap.
     */
    private RecycleItemClickListener listener;

    public AdapterBuilderRecycle(Context context, List<BeanCirlceLabelList.UserInfoBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_builder_manage, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BeanCirlceLabelList.UserInfoBean user = list.get(position);
        holder.builderName.setText(user.getUser_name());
        Glide.with(mContext)
                .load(user.getUser_avatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.builderImg);
        // Both branches set the colour because a recycled holder keeps the background from its
        // previous item.
        if (list.get(position).isSelected()) {
            holder.item.setBackgroundColor(Color.parseColor("#4A90E2"));
        } else {
            holder.item.setBackgroundColor(Color.parseColor("#37465C"));
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return list != null ? list.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView builderImg;
        public TextView builderName;
        public RelativeLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item_builder);
            builderImg = itemView.findViewById(R.id.builderImg);
            builderName = itemView.findViewById(R.id.builderName);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the flags change, so during this call the list
                    // still holds the previous selection.
                    listener.onClick(getAdapterPosition());
                    // Sets the tapped item and clears every other flag that is set, so after the
                    // loop at most one item is selected; notifyDataSetChanged then repaints all
                    // rows with the new colours.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == getAdapterPosition()) {
                            list.get(i).setSelected(true);
                        } else {
                            if (list.get(i).isSelected()) {
                                list.get(i).setSelected(false);
                            }
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface RecycleItemClickListener {
        void onClick(int pos);
    }

    public void initItemClickListener(RecycleItemClickListener listener) {
        this.listener = listener;
    }
}
