/*
 * Shows seller-center comments in a RecyclerView. Each row gets the comment text, the goods image
 * loaded at an 88dp square converted to pixels, and a star rating taken from the star string. The
 * list is kept by reference, so the caller's changes appear after a notify call.
 */
package com.garmeza.adapter.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.bean.http.personal.BeanSellcenterComment;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class AdapterSellcenterComment extends RecyclerView.Adapter<AdapterSellcenterComment.SellcenterCommentViewHolder> {
    private Context context;
    private List<BeanSellcenterComment.DataBean> list;

    /**
     * The list may be null; getItemCount then reports zero rows and nothing is bound.
     */
    public AdapterSellcenterComment(Context context, List<BeanSellcenterComment.DataBean> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public SellcenterCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SellcenterCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sellcenter_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(SellcenterCommentViewHolder holder, int position) {
        holder.commetContent.setText(list.get(position).getComment());
        // 88dp is converted to pixels for the current screen density and passed as both width and
        // height of the request.
        GlideUtils.loadImage(context, list.get(position).getGoods_image(), holder.avatar, "", UtilDpOrPx.dip2px(context, 88.0F), UtilDpOrPx.dip2px(context, 88.0F));
        // The star string must be an integer, for example "4" gives four stars. It is parsed as an
        // int before setRating.
        holder.ratingBar.setRating(Integer.parseInt(list.get(position).getStar()));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never runs against it.
        return list == null ? 0 : list.size();
    }

    class SellcenterCommentViewHolder extends RecyclerView.ViewHolder {
        TextView commetContent;
        TextView name;
        ImageView avatar;
        RatingBar ratingBar;

        public SellcenterCommentViewHolder(View itemView) {
            super(itemView);
            commetContent = (TextView) itemView.findViewById(R.id.item_sellcentet_comment_content);
            avatar = (ImageView) itemView.findViewById(R.id.item_sellcentet_comment_avatar);
            ratingBar = (RatingBar) itemView.findViewById(R.id.item_sellcentet_comment_ratingBar);
        }
    }
}
