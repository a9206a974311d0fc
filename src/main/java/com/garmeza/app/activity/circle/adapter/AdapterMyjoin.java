/*
 * A RecyclerView adapter over the caller's list of circle beans. Each bind fills the name, the
 * description and a Glide image with a default placeholder, and sets a click listener that opens
 * CircleHomeActivity with that bean's id. A null list shows zero rows.
 */
package com.garmeza.app.activity.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.activity.circle.Bean.BeanMyCreateCircle;
import com.garmeza.app.circle.activity.CircleHomeActivity;

import java.util.List;

/**
 * 我加入的: circle rows (image, name, description); a tap opens the circle.
 */
public class AdapterMyjoin extends RecyclerView.Adapter<AdapterMyjoin.ViewHolder> {
    private final Context mContext;
    private final List<BeanMyCreateCircle.DataBeancreator> list;

    public AdapterMyjoin(Context context, List<BeanMyCreateCircle.DataBeancreator> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_join_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener captures this bind's bean; a recycled holder gets a new
        // listener on its next bind, so taps always follow the row's current data.
        final BeanMyCreateCircle.DataBeancreator bean = list.get(position);
        holder.name.setText(bean.getName());
        holder.describing.setText(bean.getDscribing_content());
        // The placeholder shows while loading, which also keeps a recycled row from showing the
        // previous circle's image.
        Glide.with(mContext).load(bean.getImage()).placeholder(R.drawable.ic_default).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleHomeActivity.start(mContext, bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the three row views once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView describing;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.my_join_circle_image);
            name = (TextView) itemView.findViewById(R.id.my_join_circle_name);
            describing = (TextView) itemView.findViewById(R.id.my_join_circle_describing);
        }
    }
}
