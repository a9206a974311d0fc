/*
 * RecyclerView holder that pairs a row view with the BaseHolder that draws it. ViewHolderFactory
 * fills mBaseHolder and viewType after construction.
 */
package com.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.base.bean.BaseBean;

/**
 * recycler view的ViewHolder基类（实际是通用的RecyclerHolder）
 */
public class MyRecyclerHolder<B extends BaseBean> extends RecyclerView.ViewHolder {

    protected final String TAG = this.getClass().getSimpleName();
    public BaseHolder<B> mBaseHolder;
    public int viewType;

    public MyRecyclerHolder(View itemView) {
        super(itemView);
    }
}
