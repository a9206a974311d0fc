package com.base.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.bean.BaseBean;

/**
 * view holder基类
 */
public abstract class BaseHolder<D extends BaseBean> {

    /**
     * Subclasses are created by ViewHolderFactory through a no-argument constructor, and the view
     * they return carries the holder as its tag.
     */
    protected final String TAG = this.getClass().getSimpleName();
    public static final String TYPE = "type";

    /**
     * 创建布局
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 布局创建后初始化viewHolder
     *
     * @param root
     * @param savedInstanceState
     */
    protected abstract void onViewCreated(View root, Bundle savedInstanceState);

    /**
     * 展示数据
     *
     * @param context
     * @param bundle
     * @param bean
     * @param listener
     */
    public abstract void show(Context context, Bundle bundle, D bean, OnViewHolderCallbackListener listener);
}
