/*
 * Shows candidate cover frames as a single-choice grid of square thumbnails. Each list item
 * carries a bitmap and a selected flag. A tap clears every flag, marks the tapped item, shows its
 * bitmap in the preview ImageView given to the constructor, remembers it for getCover and redraws
 * all items. Cell size comes from the screen width, so that eight cells span it minus 40dp.
 */
package com.garmeza.app.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garmeza.R;
import com.garmeza.bean.BeanCoverPhotos;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.WindowUtils;

import java.util.List;

public class AdapterCover extends RecyclerView.Adapter<AdapterCover.CoverViewHolder> {

    private Context mContext;
    private List<BeanCoverPhotos> mList;
    private ImageView img;
    private double imgeW;
    private Bitmap cover;

    public AdapterCover(Context mContext, List<BeanCoverPhotos> mList, ImageView img) {
        this.mContext = mContext;
        this.mList = mList;
        this.img = img;
        // For example, a 1080-px-wide screen where 40dp converts to 120 px gives (1080 - 120) / 8
        // = 120 px per cell.
        imgeW = (WindowUtils.getScreenWith(mContext) - UtilDpOrPx.dip2px(mContext, 40.0F)) / 8;
    }

    @Override
    public CoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoverViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cover_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(CoverViewHolder holder, final int position) {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
        RelativeLayout.LayoutParams selectParams = (RelativeLayout.LayoutParams) holder.select.getLayoutParams();
        // The selection frame always fills the whole cell; only the image inside it shrinks.
        selectParams.width = (int) imgeW;
        selectParams.height = (int) imgeW;
        holder.select.setLayoutParams(selectParams);
        if (mList.get(position).isSelect()){
            holder.select.setVisibility(View.VISIBLE);
            // A selected image is 8 px smaller than the cell, for example 112 px in a 120-px cell,
            // leaving the frame visible around it.
            params.width = (int) imgeW - 8;
            params.height = (int) imgeW - 8;
        }else {
            holder.select.setVisibility(View.GONE);
            params.width = (int) imgeW;
            params.height = (int) imgeW;
        }
        holder.img.setLayoutParams(params);
        holder.img.setImageBitmap(mList.get(position).getBitmap());
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first means that after a tap exactly the tapped item is
                // selected.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(false);
                }
                img.setImageBitmap(mList.get(position).getBitmap());
                mList.get(position).setSelect(true);
                cover = mList.get(position).getBitmap();
                // Full redraw, since the previously selected position is not tracked.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    class CoverViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        RelativeLayout select;

        public CoverViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.item_cover_img);
            select = (RelativeLayout) itemView.findViewById(R.id.item_cover_select);
        }
    }

    /**
     * Null until the user taps a thumbnail, even if an item started out marked selected.
     */
    public Bitmap getCover() {
        return cover;
    }
}
