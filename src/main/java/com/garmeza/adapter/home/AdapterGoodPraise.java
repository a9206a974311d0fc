/*
 * Shows the avatars of users who praised a product, as a row of small circles with a white border,
 * one per bean in the list passed in. The list is kept by reference, so changes to it appear after
 * the owner refreshes the adapter. A null list shows nothing, and the avatars have no click
 * handling.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garmeza.R;
import com.garmeza.bean.http.home.BeanGoodsDetailV4;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class AdapterGoodPraise extends RecyclerView.Adapter<AdapterGoodPraise.PraiseViewHolder> {

    private Context mContext;
    private List<BeanGoodsDetailV4.DataBean.PraiseUserInfoBean> list;
    public AdapterGoodPraise(Context mContext, List<BeanGoodsDetailV4.DataBean.PraiseUserInfoBean> list) {
        this.mContext=mContext;
        this.list=list;
    }

    @Override
    public PraiseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_good_praise,parent,false);
        return new PraiseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PraiseViewHolder holder, int position) {
        // Each avatar loads at 26 dp square with a border of width 1 in #ffffff.
        GlideUtils.loadBorderCircleImg(mContext,list.get(position).getUser_avatar(),holder.image,"",
                UtilDpOrPx.dip2px(mContext,26),UtilDpOrPx.dip2px(mContext,26),1,"#ffffff");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no avatars.
        return list==null?0:list.size();
    }

    class PraiseViewHolder extends RecyclerView.ViewHolder{

        ImageView image;

        public PraiseViewHolder(View itemView) {
            super(itemView);
            image= (ImageView) itemView.findViewById(R.id.item_good_praise_iv);
        }
    }
}
