/*
 * Concrete adapter that uses CommonHolderConfig but supplies no type map, so getView builds no
 * views and falls back to the empty view.
 */
package com.base.adapter;

import android.content.Context;

import com.base.bean.BaseBean;

import java.util.Map;

public class CommonHolderAdapter<D extends BaseBean> extends BaseHolderAdapter {

    public CommonHolderAdapter(Context context) {
        super(context);
    }

    @Override
    public Class<?> getConfigClass(){
        return CommonHolderConfig.class;
    }

    @Override
    public Map<Integer, String> getTypeViewHolders() {
        return null;
    }
}
