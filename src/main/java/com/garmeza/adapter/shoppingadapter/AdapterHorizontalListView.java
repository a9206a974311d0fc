/*
 * A ListView adapter that inflates item_horizontal_goods rows and caches their image and price
 * views in a ViewHolder tag. On each bind it paints the image background from the item's hex
 * colour before Glide loads the main picture over it. getItem and getView index the caller's list
 * directly, so the list must not shrink between getCount and binding.
 */
package com.garmeza.adapter.shoppingadapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.bean.http.shoppingbean.BeanNewGoodsListResponseItem;

import java.util.List;

/**
 * New-goods strip of the shop tab: picture (on its main colour) and price per goods.
 */
public class AdapterHorizontalListView extends BaseAdapter {
    private final Context mContext;
    private final List<BeanNewGoodsListResponseItem> list;

    public AdapterHorizontalListView(Context context, List<BeanNewGoodsListResponseItem> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public BeanNewGoodsListResponseItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_horizontal_goods, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.horizontal_goods_image);
            holder.price = (TextView) convertView.findViewById(R.id.horizontal_goods_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BeanNewGoodsListResponseItem item = list.get(position);
        // The colour is stored without '#', e.g. "ff8800" becomes "#ff8800". An empty or
        // unparseable value falls back to transparent, so a recycled row never keeps the previous
        // item's colour.
        if (!TextUtils.isEmpty(item.getRgb_image())) {
            try {
                holder.image.setBackgroundColor(Color.parseColor("#" + item.getRgb_image()));
            } catch (IllegalArgumentException e) {
                holder.image.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            holder.image.setBackgroundColor(Color.TRANSPARENT);
        }
        if (item.getMainImage() != null) {
            Glide.with(mContext).load(item.getMainImage().getAbsolute_path()).into(holder.image);
        } else {
            // Loading null still goes through Glide, so the recycled row's earlier request is
            // replaced rather than left showing the previous goods.
            Glide.with(mContext).load((String) null).into(holder.image);
        }
        holder.price.setText(item.getContent_format_price());
        return convertView;
    }

    /**
     * Holds the row's looked-up views, so findViewById runs only when a row is inflated.
     */
    class ViewHolder {
        ImageView image;
        TextView price;
    }
}
