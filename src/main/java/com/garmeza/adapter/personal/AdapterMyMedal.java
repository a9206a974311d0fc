/*
 * Shows medal images in a RecyclerView, one row per string in the list. Each string is passed to
 * GlideUtils.loadImage as the image source for that row.
 */
package com.garmeza.adapter.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garmeza.R;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class AdapterMyMedal extends RecyclerView.Adapter<AdapterMyMedal.MedalViewHolder>{


    private Context context;
    private List<String> list;
    public AdapterMyMedal(Context context, List<String> list) {

        this.context=context;
        this.list=list;
    }
    @Override
    public MedalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MedalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_medal,parent,false));
    }

    @Override
    public void onBindViewHolder(MedalViewHolder holder, int position) {

        // The image is requested at 100dp by 100dp, converted to pixels for this context.
        GlideUtils.loadImage(context,list.get(position),holder.medal,"",UtilDpOrPx.dip2px(context,100),UtilDpOrPx.dip2px(context,100));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list==null?0:list.size();
    }

    class MedalViewHolder extends  RecyclerView.ViewHolder{

        ImageView medal;
        public MedalViewHolder(View itemView) {
            super(itemView);

            medal = itemView.findViewById(R.id.item_medal_image);
        }
    }
}
