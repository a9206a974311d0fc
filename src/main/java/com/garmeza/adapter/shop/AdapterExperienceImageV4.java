/*
 * Shows the images of a goods comment as square tiles, each a third of the screen width after 40dp
 * is taken off. A tap on any tile opens ActivityUseExperienceList with the content id,
 * description, title and image URL. Those values come from setUtl and setContentiId, not from the
 * tapped item, so they must be set before a tap. The tile size and one LayoutParams object are
 * computed once in the constructor and shared by every row.
 */
package com.garmeza.adapter.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garmeza.R;
import com.garmeza.app.ActivityUseExperienceList;
import com.garmeza.bean.http.home.BeanGoodsDetailV4;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.WindowUtils;

import java.util.List;

public class AdapterExperienceImageV4 extends RecyclerView.Adapter<AdapterExperienceImageV4.ExperienceViewHolder> {

    private Context context;
    private List<BeanGoodsDetailV4.DataBean.CommentImageInfoBean> list;

    private String img_url;
    private String descreption;
    private String title;

    /**
     * Stores values that are read only when a tile is tapped, so a later call changes what already
     * bound tiles open.
     */
    public void setUtl(String img_url,String descreption,String title){

            this.img_url=img_url;
            this.descreption=descreption;
            this.title=title;

    }

    public String getContentiId() {
        return contentiId;
    }

    public void setContentiId(String contentiId) {
        this.contentiId = contentiId;
    }

    /**
     * Read at click time rather than at bind time, so it can be set after the rows are bound.
     */
    private String contentiId;

    private double imageW;


    public AdapterExperienceImageV4(Context context, List<BeanGoodsDetailV4.DataBean.CommentImageInfoBean> list) {
        this.context = context;
        this.list = list;
        // The screen width minus 40dp is split three ways as a double. For example, a 1080px
        // screen at density 3 loses 120px, which leaves 960 and gives 320.0 per tile. The later
        // int casts drop any fraction.
        imageW =(WindowUtils.getScreenWith(context)-UtilDpOrPx.dip2px(context,40))/3.0;
        // One LayoutParams instance is built here and given to every bound image, so all tiles
        // share the same size and margins.
        params = new LinearLayout.LayoutParams((int)imageW,(int)imageW);
        params.setMargins(UtilDpOrPx.dip2px(context,5),UtilDpOrPx.dip2px(context,5),UtilDpOrPx.dip2px(context,5),UtilDpOrPx.dip2px(context,5));
    }


    @Override
    public ExperienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExperienceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_experience_image, parent,false));
    }

    private LinearLayout.LayoutParams params;
    @Override
    public void onBindViewHolder(final ExperienceViewHolder holder, final int position) {
        // The shared square size is applied before the load, so the view matches the pixel size
        // requested below.
        holder.imageView.setLayoutParams(params);
        GlideUtils.loadRoundImage(context, list.get(position).getImage(),holder.imageView,"",(int)imageW,(int)imageW,2);


        // The listener ignores position, so every tile in the list starts the same screen with the
        // same four values.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUseExperienceList.start(context,contentiId,descreption,title,img_url);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return list==null?0:list.size();
    }

    class ExperienceViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public ExperienceViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_experience_imag);
        }
    }
}
