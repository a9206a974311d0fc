/*
 * List adapter for the desire list. Each row shows one BeanDesireListItem through a
 * ViewHolderDesire, which is built by the view holder factory and then read back from the row
 * view's tag.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.BaseObjectAdapter;
import com.base.adapter.ViewHolderFactory;
import com.garmeza.bean.http.BeanDesireListItem;
import com.garmeza.holder.ViewHolderConfig;
import com.garmeza.holder.ViewHolderDesire;

/**
 * 我的心愿列表，有适配器
 *
 */
public class AdapterDesire extends BaseObjectAdapter<BeanDesireListItem> {

    public AdapterDesire(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BeanDesireListItem item = getItem(position);
        if (convertView == null) {
             new ViewHolderDesire();
            // New rows come from the factory under the "Desire" key. Recycled rows skip this and
            // reuse the holder already held in their tag, so the cast on the next line relies on
            // the factory setting that tag.
            convertView = ViewHolderFactory.INSTANCE.build(ViewHolderConfig.class, "Desire", mInflater, parent, null);
        }
        ViewHolderDesire viewHolder = (ViewHolderDesire) convertView.getTag();
        viewHolder.show(convertView.getContext(), null, item, null);
        return convertView;
    }
}
