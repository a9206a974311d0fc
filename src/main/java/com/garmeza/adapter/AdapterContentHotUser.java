/*
 * Shows the same ContentBehaviorLog items in a RecyclerView. Rows are built from ViewHolderConfig,
 * with content_hot_user registered as the one key under type -1.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.os.Bundle;

import com.base.adapter.BaseRecyclerHolderAdapter;
import com.garmeza.bean.http.BeanContentHot;
import com.garmeza.holder.ViewHolderConfig;

import java.util.HashMap;
import java.util.Map;

public class AdapterContentHotUser extends BaseRecyclerHolderAdapter<BeanContentHot.ContentBehaviorLog> {
    public AdapterContentHotUser(Context context) {
        super(context);
    }

    @Override
    public Class<?> getConfigClass() {
        return ViewHolderConfig.class;
    }

    @Override
    public Map<Integer, String> getTypeViewHolders() {
        Map<Integer,String> map = new HashMap<>();
        map.put(-1,"content_hot_user");
        return map;
    }

    @Override
    public Bundle setArguments() {
        // Supplies no arguments Bundle to the base adapter.
        return null;
    }
}
