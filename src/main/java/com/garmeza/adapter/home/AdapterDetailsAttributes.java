/*
 * Shows goods attributes as plain list rows, each displaying the attribute's key text.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.bean.http.home.BeanDetailsBody;

import java.util.List;

/**
 * Goods attribute (spec) choices of the goods detail popup, one name per row.
 */
public class AdapterDetailsAttributes extends BaseAdapter {
    /**
     * Held by reference; changes by the owner show only after notifyDataSetChanged.
     */
    private final List<BeanDetailsBody.DataBean.ContentGoodsInfoBean.Attribute> list;
    private final Context mContext;

    public AdapterDetailsAttributes(List<BeanDetailsBody.DataBean.ContentGoodsInfoBean.Attribute> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return list == null ? 0 : list.size();
    }

    @Override
    public BeanDetailsBody.DataBean.ContentGoodsInfoBean.Attribute getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no ViewHolder: a recycled row is reused, but the name view is looked up again
        // on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_details_attribute, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.details_attribute_name);
        name.setText(list.get(position).getAttribute_key());
        return convertView;
    }
}
