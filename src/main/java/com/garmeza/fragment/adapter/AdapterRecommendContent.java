/*
 * Binds a list of content images to rounded image views, each drawn over a background colour taken
 * from the item's hex rgb string. AdapterFitstEight creates one of these for each circle row and
 * lays it out horizontally.
 */
package com.garmeza.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.bean.http.circle.BeanCircleList;
import com.garmeza.customview.RoundedImageView;

import java.util.List;

public class AdapterRecommendContent extends RecyclerView.Adapter<AdapterRecommendContent.ViewHolder> {

    private List<BeanCircleList.DataBean.ContentInfoBean> list;
    private  Context context;
    public AdapterRecommendContent(Context context,List<BeanCircleList.DataBean.ContentInfoBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_recommend_content, null);
        return new ViewHolder(inflate);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.e("TAG", "color==" + list.get(position).getRgb_image());


        Glide.with(context).load(list.get(position).getMain_image())
                .into(holder.im_recomment_content);
        // The string gets a # prefix and is parsed by Color.parseColor, which accepts six or eight
        // hex digits. For example, "ff8800" becomes "#ff8800", while an empty or malformed value
        // throws IllegalArgumentException.
        String rgb_image = list.get(position).getRgb_image();

        holder.im_recomment_content.setBackgroundColor(Color.parseColor("#" + rgb_image));

        holder.im_recomment_content.setCornerRadius(5f);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return list == null ? 0 : list.size() ;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView im_recomment_content;
        public ViewHolder(View itemView) {
            super(itemView);
            im_recomment_content = (RoundedImageView) itemView.findViewById(R.id.im_recomment_content);
        }
    }
}
