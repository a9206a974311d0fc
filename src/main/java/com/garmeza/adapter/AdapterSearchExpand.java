/*
 * Feeds an expandable search list through BaseExpandListAdapter, with BaseBean groups and
 * BeanSearch children. Holder names are resolved against ViewHolderConfig: groups map type key -1
 * to "text_tab", children map type key -1 to "text_blod".
 */
package com.garmeza.adapter;

import android.content.Context;

import com.base.adapter.BaseExpandListAdapter;
import com.base.bean.BaseBean;
import com.garmeza.bean.viewholder.BeanSearch;
import com.garmeza.holder.ViewHolderConfig;

import java.util.HashMap;
import java.util.Map;

public class AdapterSearchExpand extends BaseExpandListAdapter<BaseBean, BeanSearch> {
    public AdapterSearchExpand(Context context) {
        super(context);
    }

    @Override
    public Class<?> getConfigClass() {
        return ViewHolderConfig.class;
    }

    @Override
    public Map<Integer, String> getGroupTypeViewHolders() {
        Map<Integer, String> map = new HashMap<>();
        map.put(-1, "text_tab");
        return map;
    }

    @Override
    public Map<Integer, String> getChildTypeViewHolders() {
        Map<Integer, String> map = new HashMap<>();
        map.put(-1, "text_blod");
        return map;
    }
}
