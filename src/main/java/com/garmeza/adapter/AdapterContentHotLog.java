/*
 * Sets up a BaseHolderAdapter over content behaviour logs so that rows are built from
 * ViewHolderConfig. Only one row kind is registered, the key content_hot_log under type -1.
 */
package com.garmeza.adapter;

import android.content.Context;

import com.base.adapter.BaseHolderAdapter;
import com.garmeza.bean.http.BeanContentHot;
import com.garmeza.holder.ViewHolderConfig;

import java.util.HashMap;
import java.util.Map;

public class AdapterContentHotLog extends BaseHolderAdapter<BeanContentHot.ContentBehaviorLog> {
    public AdapterContentHotLog(Context context) {
        super(context);
    }

    @Override
    public Class<?> getConfigClass() {
        return ViewHolderConfig.class;
    }

    @Override
    public Map<Integer, String> getTypeViewHolders() {
        Map<Integer,String> map = new HashMap<>();
        map.put(-1,"content_hot_log");
        return map;
    }

}
