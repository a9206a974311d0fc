/*
 * Lists collection items through BaseHolderAdapter, mapping view type key -1 to the holder name
 * "personal_collection" resolved against ViewHolderConfig. The isSelf value given to the
 * constructor is passed on in the bundle from setBundle under the key "isSelf".
 */
package com.garmeza.adapter;

import android.content.Context;
import android.os.Bundle;

import com.base.adapter.BaseHolderAdapter;
import com.garmeza.bean.http.BeanCollection;
import com.garmeza.holder.ViewHolderConfig;

import java.util.HashMap;
import java.util.Map;

public class AdapterUserCollection extends BaseHolderAdapter<BeanCollection.BeanCollectionItem> {
    /**
     * Fixed at construction; no setter changes it later.
     */
    private boolean isSelf;

    public AdapterUserCollection(Context context,boolean isSelf) {
        super(context);
        this.isSelf=isSelf;
    }

    @Override
    public Class<?> getConfigClass() {
        return ViewHolderConfig.class;
    }

    @Override
    public Map<Integer, String> getTypeViewHolders() {
        Map<Integer, String> map = new HashMap<>();
        map.put(-1, "personal_collection");
        return map;
    }

    @Override
    public Bundle setBundle() {
        // A new Bundle is built on each call, so callers never share one instance.
        Bundle bundle=new Bundle();
        bundle.putBoolean("isSelf",isSelf);
        return bundle;
    }
}
