/*
 * Shows recommended goods as cards with a rounded image, a title and a price, taken from the base
 * adapter's mObjects list. A tap anywhere on the card's outer layout opens ActivityNewGoodsDetial
 * for that item's id. OnCreateViewHolder inflates item_goods_detail_like and looks up the views
 * once. OnBindViewHolder fills them by position after the library's own bind.
 */
package com.garmeza.adapter.shoppingadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.BeanContentDetailRecommendItem;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

public class AdapterGoodsDetailLike extends RecyclerArrayAdapter<BeanContentDetailRecommendItem> {

    private Context context;

    public AdapterGoodsDetailLike(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsDetailLikeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_detail_like, parent, false));
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        GoodsDetailLikeViewHolder goodsDetailLikeViewHolder=(GoodsDetailLikeViewHolder)holder;
        // The image is requested at 152 by 148 dp in pixels; at density 2 that is 304 by 296
        // pixels. The path comes from the item's mainImage, so that field must be present on each
        // item.
        GlideUtils.loadRoundImage(context, mObjects.get(position).mainImage.absolute_path,goodsDetailLikeViewHolder.image,"", UtilDpOrPx.dip2px(context,152), UtilDpOrPx.dip2px(context,148),UtilDpOrPx.dip2px(context,1));
        goodsDetailLikeViewHolder.des.setText(mObjects.get(position).title);
        // The price string is shown exactly as the item holds it, with no formatting done here.
        goodsDetailLikeViewHolder.price.setText(mObjects.get(position).content_format_price);

        // The click goes on the card's outer layout, so the whole card responds and not only the
        // image.
        goodsDetailLikeViewHolder.total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up at click time with the position captured at bind time, so
                // it opens whatever item sits at that index when tapped. The second argument is
                // the string "0", and the last two are null.
                ActivityNewGoodsDetial.start(context, mObjects.get(position).id,String.valueOf(0),null,null);
            }
        });
    }


    /**
     * It looks up only image, des, price and total; the other view fields are left unset.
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
            total=(LinearLayout)itemView.findViewById(R.id.item_goods_detail_like_total);
        }
    }
}
