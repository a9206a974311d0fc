/*
 * Wraps a RecyclerView item view and keeps the BaseHolder that created it, plus the view type that
 * ViewHolderFactory assigned.
 */
package com.base.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.base.bean.BaseBean;

public class MyRecyclerHolder<B extends BaseBean> extends RecyclerView.ViewHolder {

    protected final String TAG = getClass().getSimpleName();
    /**holder持有的BaseHolder*/
    public BaseHolder<B> mBaseHolder;

    public int viewType;

    public MyRecyclerHolder(View itemView) {
        super(itemView);
    }
}
