/*
 * Configures a generic recycler adapter for category items: it names ViewHolderConfig as the
 * holder source, maps the single view type -1 to "search_label_category_item", and passes no extra
 * arguments. Creating and binding rows is left to BaseRecyclerHolderAdapter.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.os.Bundle;

import com.base.adapter.BaseRecyclerHolderAdapter;
import com.garmeza.bean.http.BeanCategoryItem;
import com.garmeza.holder.ViewHolderConfig;

import java.util.HashMap;
import java.util.Map;

public class AdapterSearchLabelCategory extends BaseRecyclerHolderAdapter<BeanCategoryItem> {


    public AdapterSearchLabelCategory(Context context) {
        super(context);
    }

    @Override
    public Class<?> getConfigClass() {
        return ViewHolderConfig.class;
    }

    @Override
    public Map<Integer, String> getTypeViewHolders() {
        Map<Integer, String> maps = new HashMap<>();
        maps.put(-1, "search_label_category_item");
        return maps;
    }

    @Override
    public Bundle setArguments() {
        return null;
    }

}
