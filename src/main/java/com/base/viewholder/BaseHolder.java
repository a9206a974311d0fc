package com.base.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.bean.BaseBean;
import com.base.adapter.OnViewHolderCallbackListener;

/**
 * Instances are created reflectively by ViewHolderFactory through a no-argument constructor, which
 * must exist. onCreateView runs first, then onViewCreated receives the view it returned.
 */
public abstract class BaseHolder<D extends BaseBean>{

    protected final String TAG = getClass().getSimpleName();
    /**
     * 初始化View，相当于activity的onCreate
     * @param inflater
     * @param container
     * @return
     */
    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    /**
     * 当view创建完成时调用
     * @param view
     */
    protected abstract void onViewCreated(View view);

    /**
     * 设置附加参数，默认不处理
     * @param bundle
     */
    public void setBundle(Bundle bundle) {
    }

    /**
     * 显示数据
     * @param context
     * @param bean 应显示的数据bean
     * @param arg2 附加参数
     * @param viewCallbackListener 回调
     */
    public abstract void show(Context context,D bean, Bundle arg2, OnViewHolderCallbackListener viewCallbackListener);

}
