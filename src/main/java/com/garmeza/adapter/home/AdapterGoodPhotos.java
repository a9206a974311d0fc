/*
 * Shows a product's detail images stacked in a column, one row per bean in the list passed in.
 * Entries of type 2 are sized from their own width and height so they keep their aspect ratio at
 * nearly the full screen width. Any other entry puts back the row's inflated layout params and
 * clears its image, which undoes what a recycled row held before. The list is kept by reference,
 * and a null list shows nothing.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garmeza.R;
import com.garmeza.bean.http.home.BeanGoodsDetailV4;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class AdapterGoodPhotos extends RecyclerView.Adapter<AdapterGoodPhotos.PhotoViewHolder> {
    private Context mContext;
    private List<BeanGoodsDetailV4.DataBean.DetailBean> list;
    private LinearLayout.LayoutParams mParams;
    /**
     * Screen width in pixels, read once when the adapter is built.
     */
    private int p_w;

    public AdapterGoodPhotos(Context mContext, List<BeanGoodsDetailV4.DataBean.DetailBean> list) {
        this.mContext=mContext;
        this.list=list;
        int screen_Wid = mContext.getResources().getDisplayMetrics().widthPixels;
        float density = mContext.getResources().getDisplayMetrics().density;
        p_w = screen_Wid;
        mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_good_photo,parent,false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        if (list.get(position).getType() == 2){
            double old_w = Double.valueOf(list.get(position).getWidth());
            double old_h = Double.valueOf(list.get(position).getHeight());
            // A fresh LayoutParams is made for each bind because setLayoutParams keeps the
            // instance. Reusing one object would let the next bind resize images already shown.
            mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Worked example: with a 1080 px screen at density 3, the width is 1080 - 60 = 1020. A
            // 750 x 1500 source then gets a height of 1020 * 2.0 = 2040.
            mParams.width = p_w - UtilDpOrPx.dip2px(mContext,20);
            // Height scales the image width (screen width minus 20 dp) by the source ratio, so
            // the image keeps its aspect ratio.
            mParams.height = (int)(mParams.width* (old_h/old_w));
            holder.img.setLayoutParams(mParams);
            Log.e("tag","======list.size========"+old_w+"--------"+old_h);
            // Glide is given the exact target size computed above, so the decoded bitmap matches
            // the view.
            GlideUtils.loadImage(mContext,list.get(position).getMain_image(),holder.img,"",
                    mParams.width,mParams.height);
        } else {
            // A recycled row may still carry an earlier image's size and bitmap; restoring
            // initParams and clearing the drawable resets both.
            holder.img.setLayoutParams(holder.initParams);
            holder.img.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return list==null?0:list.size();
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        ViewGroup.LayoutParams initParams;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            img= (ImageView) itemView.findViewById(R.id.item_good_img);
            // Captures the ImageView's params from the inflated layout, before any bind replaces
            // them, so non-image rows can return to them.
            initParams = img.getLayoutParams();
        }
    }

}
