/*
 * Shows a list of circles as a strip of photo tiles, each with a title over a dark gradient; the
 * home sections use it. The list is kept by reference, so the owning adapter can append to it and
 * then call notifyDataSetChanged. Tapping a tile's image opens CircleHomeActivity with that
 * circle's id and the tile's position as extras.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.bean.BeanCollectionCircleList;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class AdapterCircleHomePhoto extends RecyclerView.Adapter<AdapterCircleHomePhoto.CircleHomeHotPhotViewHolder> {

    private Context context;
    private List<BeanCollectionCircleList.DataBean> list;

    public AdapterCircleHomePhoto(Context context, List<BeanCollectionCircleList.DataBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public CircleHomeHotPhotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CircleHomeHotPhotViewHolder((LayoutInflater.from(context)).inflate(R.layout.item_circle_home_hot_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(CircleHomeHotPhotViewHolder holder, final int position) {
        // The image is requested as an 82dp square, converted to pixels.
        GlideUtils.loadImage(context, list.get(position).getImage(), holder.image, "", UtilDpOrPx.dip2px(context, 82), UtilDpOrPx.dip2px(context, 82));
        holder.title.setText(list.get(position).getName());
        // The gradient runs from top to bottom, starting as black at alpha 150 of 255.
        // Color.alpha(0) returns 0, which as a colour int is fully transparent, so the shade fades
        // out towards the bottom. A new drawable is made on each bind.
        GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.argb(150, 0, 0, 0), Color.alpha(0)});
        holder.background.setBackgroundDrawable(grad);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CircleHomeActivity.class);
                intent.putExtra("id", list.get(position).getId());
                // The extras are keyed "id" and "position"; position is the tile's index within
                // this strip's list.
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no tiles.
        return list == null ? 0 : list.size();
    }

    /**
     * Finds the image, title and gradient background views once per holder.
     */
    class CircleHomeHotPhotViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        RelativeLayout background;

        public CircleHomeHotPhotViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_circlehome_hot_photo_image);
            title = (TextView) itemView.findViewById(R.id.item_circlehome_hot_photo_title);
            background = (RelativeLayout) itemView.findViewById(R.id.item_circlehome_hot_photo_mengceng);
        }
    }
}
