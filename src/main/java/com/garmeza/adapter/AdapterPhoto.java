/*
 * Lists collection folders as rows with a folder name and a cover image, for picking a folder. A
 * folder with no main image gets the default drawable directly; otherwise Glide loads the cover,
 * showing that same drawable as placeholder. Row views are recycled through a ViewHolder kept in
 * the view's tag.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.bean.BeanCollectionSet;

import java.util.List;

/**
 * Collection folder rows (cover and name) of the "collect to folder" popup.
 */
public class AdapterPhoto extends BaseAdapter {
    private final List<BeanCollectionSet> list;
    private final Context mContext;

    public AdapterPhoto(List<BeanCollectionSet> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return list == null ? 0 : list.size();
    }

    @Override
    public BeanCollectionSet getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row needs its child views looked up; a recycled one already has
        // its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collection_folder, parent, false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.collection_folder_cover);
            holder.name = (TextView) convertView.findViewById(R.id.collection_folder_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BeanCollectionSet bean = list.get(position);
        holder.name.setText(bean.getFolder_name());
        // A null cover skips Glide and sets the default drawable directly.
        if (bean.getMain_image() == null) {
            holder.cover.setImageResource(R.drawable.ic_default);
        } else {
            Glide.with(mContext).load(bean.getMain_image()).placeholder(R.drawable.ic_default).into(holder.cover);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView cover;
        TextView name;
    }
}
