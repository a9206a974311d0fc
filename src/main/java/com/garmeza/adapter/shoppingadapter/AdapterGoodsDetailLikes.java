/*
 * Shows the goods that the detail screen's like list returns, as cards with a rounded image, a
 * title and a formatted price. Tapping a card opens ActivityNewGoodsDetial for that item's id.
 * This is a plain RecyclerView.Adapter over a list the caller supplies, read through its getters.
 * The caller owns that list, so changing it needs a notify call on this adapter.
 */
package com.garmeza.adapter.shoppingadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.BeanContentDetailLike;
import com.garmeza.bean.http.BeanContentDetailRecommendItem;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class AdapterGoodsDetailLikes extends RecyclerView.Adapter<AdapterGoodsDetailLikes.GoodsDetailLikeViewHolder> {

    private Context context;

    public AdapterGoodsDetailLikes(Context context, List<BeanContentDetailLike.DataBean> list) {
        this.context = context;
        // The list is kept by reference and not copied, so changes the caller makes to it show up
        // at the next bind.
        this.list = list;
    }

    @Override
    public GoodsDetailLikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsDetailLikeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_detail_like, parent, false));
    }

    private List<BeanContentDetailLike.DataBean> list;

    @Override
    public void onBindViewHolder(final GoodsDetailLikeViewHolder holder, final int position) {
        // The path is read through getMain_image(), which must return a value for each item. The
        // sizes match the other like adapter: 152 by 148 dp, or 304 by 296 pixels at density 2.
        GlideUtils.loadRoundImage(context, list.get(position).getMain_image().getAbsolute_path(), holder.image, "",
                UtilDpOrPx.dip2px(context, 152), UtilDpOrPx.dip2px(context, 148), UtilDpOrPx.dip2px(context, 1));
        holder.des.setText(list.get(position).getTitle());
        holder.price.setText(list.get(position).getContent_format_price());

        holder.total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from the list at click time using the position captured at bind
                // time. The id is passed with the string "0" and two nulls.
                ActivityNewGoodsDetial.start(context, list.get(position).getId(), String.valueOf(0), null, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called while list is null.
        return list == null ? 0 : list.size();
    }

    /**
     * BaseViewHolder is a RecyclerView.ViewHolder, since the adapter's type parameter requires
     * one; its generic type goes unused here because binding reads from list directly.
     */
    class GoodsDetailLikeViewHolder extends BaseViewHolder<BeanContentDetailRecommendItem> {

        ImageView image;
        TextView circleName;
        ImageView circleIv;
        TextView des;
        TextView price;
        LinearLayout total;

        public GoodsDetailLikeViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_goods_detail_like_image);
            des = (TextView) itemView.findViewById(R.id.item_goods_detail_like_des);
            price = (TextView) itemView.findViewById(R.id.item_goods_detail_like_price);
            total = (LinearLayout) itemView.findViewById(R.id.item_goods_detail_like_total);
        }
    }
}
