/*
 * Shows interest or category items as rows with an icon and a title, loading each icon through
 * Glide with a default placeholder. Rows are recycled through a ViewHolder kept in the view's tag.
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
import com.garmeza.bean.http.UserInterstSelect;

import java.util.List;

/**
 * Interest/category rows (icon and title) of the category picker popups.
 */
public class AdapterUserInterstSelect extends BaseAdapter {
    private final Context mContext;
    /**
     * Public and not final, so callers may swap or edit it directly; they must then call
     * notifyDataSetChanged for the rows to change.
     */
    public List<UserInterstSelect.UserInterstSelectItem> list;

    public AdapterUserInterstSelect(Context context, List<UserInterstSelect.UserInterstSelectItem> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public UserInterstSelect.UserInterstSelectItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new inflation needs the child lookups; a recycled view already carries its
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_interst_select, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.interst_select_image);
            holder.title = (TextView) convertView.findViewById(R.id.interst_select_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserInterstSelect.UserInterstSelectItem item = list.get(position);
        holder.title.setText(item.title);
        Glide.with(mContext).load(item.image).placeholder(R.drawable.ic_default).into(holder.image);
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView title;
    }
}
