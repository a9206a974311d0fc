/*
 * Shows goods search results as cards with an image, title and price, reading from a list the
 * screen can swap through refurbishAdapter. Items not on sale show the 未上架 label in grey instead
 * of a price. Items on sale show their formatted price in the default colours each holder saves
 * when it is created. Tapping a card opens the goods details screen for that item's id.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.home.BeanSearchContent;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class AdapterSearchGoodsRv extends RecyclerView.Adapter<AdapterSearchGoodsRv.GoodViewHolder> {
    private Context context;
    private List<BeanSearchContent.DataBean.ContentInfoBean> contentInfoBean;

    public AdapterSearchGoodsRv(Context context, List<BeanSearchContent.DataBean.ContentInfoBean> contentInfoBean) {
        this.context = context;
        this.contentInfoBean = contentInfoBean;
    }

    @Override
    public GoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_good_rv,parent,false));
    }

    @Override
    public void onBindViewHolder(GoodViewHolder holder, final int position) {
        if (!contentInfoBean.get(position).isIs_sell()){
            holder.price.setText("未上架");
        }else {
        holder.price.setText(contentInfoBean.get(position).getContent_format_price());}
        // Colour follows the displayed text, not is_sell, so a price string equal to 未上架 would
        // also turn grey. The else branch restores the saved colours, which a recycled holder
        // needs after it has shown a grey item.
        if (holder.price.getText().equals("未上架")) {
            holder.price.setTextColor(Color.parseColor("#B2AFAF"));
        } else {
            holder.price.setTextColor(holder.priceColors);
        }
        // The image path, its rgb string and a 40dp-square size converted to pixels go to
        // GlideUtils.loadImage.
        GlideUtils.loadImage(context,contentInfoBean.get(position).getMain_image()
                .getAbsolute_path(),holder.avatar,contentInfoBean.get(position).getMain_image().getRgb_image(),
                UtilDpOrPx.dip2px(context,40),UtilDpOrPx.dip2px(context,40));
        holder.title.setText(contentInfoBean.get(position).getTitle());
        holder.myCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNewGoodsDetial.start(context, contentInfoBean.get(position).getId(), String.valueOf(0), null, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contentInfoBean == null ? 0 : contentInfoBean.size();
    }

    /**
     * Replaces the list reference and redraws every row; a null list shows zero rows because
     * getItemCount checks for it.
     */
    public void refurbishAdapter(List contentInfoBean){
        this.contentInfoBean = contentInfoBean;
        notifyDataSetChanged();
    }

    class GoodViewHolder extends RecyclerView.ViewHolder{
        private ImageView avatar;
        private TextView title;
        private TextView price;
        private ColorStateList priceColors;
        private CardView myCard;
        public GoodViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.item_search_goods_avatar);
            title = (TextView) itemView.findViewById(R.id.item_search_goods_title);
            price = (TextView) itemView.findViewById(R.id.item_search_goods_price);
            // Captured before any bind recolours the view, so it holds the layout's original price
            // colours.
            priceColors = price.getTextColors();
            myCard = (CardView) itemView.findViewById(R.id.my_card_view);
        }

    }

}
