/*
 * Binds a list of published content items to square image tiles in a RecyclerView, sizing each
 * tile from a width the caller supplies. Each bind fills the tile with the item's main image
 * colour, then loads the main image over it with Glide. Tapping a tile reads the item at the
 * holder's current adapter position. It then opens either the content details screen or the goods
 * details screen, chosen by the item's is_good flag.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.BeanUserPutContentItem;

import java.util.List;

public class AdapterPublishRecycler extends RecyclerView.Adapter<AdapterPublishRecycler.MyViewHolder> {
    Context context;
    List<BeanUserPutContentItem> mBeanUserPutContentItem;

    /**
     * Width the tiles are scaled against; the scaled results go to LayoutParams, which read them
     * as pixels.
     */
    private float screenWith;

    public AdapterPublishRecycler(Context context, List<BeanUserPutContentItem> beanUserPutContentItem, float screenWith) {
        this.context = context;
        this.mBeanUserPutContentItem = beanUserPutContentItem;
        this.screenWith = screenWith;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_recycler,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Tile side is 19.5% of the width and its left margin is 4.8%, both truncated by the int
        // cast: a width of 1080 gives a 210 side and a 51 margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (screenWith * 0.195), (int) (screenWith * 0.195));
        params.setMargins((int)(screenWith *  0.048),0,0,0);
        holder.mPublish.setLayoutParams(params);
        // The colour string may arrive with or without a leading '#', which Color.parseColor
        // needs, so FFAA00 becomes #FFAA00. The colour shows until Glide replaces it with the
        // image.
        if (mBeanUserPutContentItem.get(position).getmMainImage().getRgb_image().contains("#")) {
            holder.mPublish.setBackgroundColor(Color.parseColor(mBeanUserPutContentItem.get(position).getmMainImage().getRgb_image()));
        } else holder.mPublish.setBackgroundColor(Color.parseColor("#" + mBeanUserPutContentItem.get(position).getmMainImage().getRgb_image()));
        Glide
                .with(context)
                .load(mBeanUserPutContentItem.get(position).mMainImage.absolute_path)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存策略
                .into(holder.mPublish);
    }

    @Override
    public int getItemCount() {
        return mBeanUserPutContentItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView mPublish;
        public MyViewHolder(View itemView) {
            super(itemView);
            mPublish = (ImageView) itemView.findViewById(R.id.iv_publish);
            mPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time rather than at bind time, so the
                    // item opened matches the holder's current place in the list.
                    if (!mBeanUserPutContentItem.get(getAdapterPosition()).is_good){
                        Intent intent = new Intent(context, ActivityDetails.class);
                        intent.putExtra("contentId", mBeanUserPutContentItem.get(getAdapterPosition()).getId());
                        intent.putExtra("mainRgb", mBeanUserPutContentItem.get(getAdapterPosition()).getmMainImage().rgb_image);
                        context.startActivity(intent);
                    }else ActivityNewGoodsDetial.start(context, mBeanUserPutContentItem.get(getAdapterPosition()).getId(), String.valueOf(0), null, null);
                }
            });
        }
    }


}
