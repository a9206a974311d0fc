/*
 * Single-level list adapter that draws each bean through a BaseHolder chosen by the bean's
 * mBeanHolderType. The subclass's type map gives an annotation id. ViewHolderFactory builds the
 * view and stores the holder as its tag, and getView then calls show with setBundle() and the
 * listener. Item storage and the add and remove operations come from BaseObjectAdapter.
 */
package com.base.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.base.bean.BaseBean;
import com.base.log.Logger;

import java.util.Map;

/**
 * 面向对象数据型的adapter基类
 */
public abstract class BaseHolderAdapter<D extends BaseBean> extends BaseObjectAdapter<D> {

    protected final String TAG = this.getClass().getSimpleName();
    private OnViewHolderCallbackListener viewHolderCallbackListener;

    private View emptyView;

    public void setOnViewHolderCallbackListener(OnViewHolderCallbackListener viewHolderCallbackListener) {
        this.viewHolderCallbackListener = viewHolderCallbackListener;
    }

    public BaseHolderAdapter(Context context) {
        super(context);
        // Created once and returned whenever no view could be built, so the list never receives
        // null.
        emptyView = new View(context);
    }

    @Override
    public D getItem(int position) {
        if (position >= 0 && position < getDataList().size()) {
            return getDataList().get(position);
        }
        return null;
    }

    public abstract Map<Integer, String> getTypeViewHolders();

    public abstract Class<?> getConfigClass();

    /**
     * 设置传给holder的数据
     * @return
     */
    public Bundle setBundle(){
        // Called on every getView. The default null gives holders no bundle; subclasses override
        // this to pass shared arguments.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return getTypeViewHolders() == null ? 0 : getTypeViewHolders().size();
    }

    @Override
    public int getItemViewType(int position) {
        D bean = getItem(position);
        // A missing bean reports -1, which no holder map entry matches unless a subclass adds one.
        return bean == null ? -1 : bean.mBeanHolderType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 根据类型使用对应的Holder展示数据
        int beanType = getItemViewType(position);
        D data = getItem(position);
        if (convertView == null) {
            if (getTypeViewHolders() != null) {
                convertView = ViewHolderFactory.INSTANCE.build(getConfigClass(), getTypeViewHolders().get(beanType), mInflater, parent, null);
            }
        }
        // A recycled view skips the factory; its tag, set at build time, supplies the holder.
        if (convertView != null) {
            BaseHolder baseHolder = (BaseHolder) convertView.getTag();
            baseHolder.show(convertView.getContext(), setBundle(), data, viewHolderCallbackListener);
            return convertView;
        } else {
            Logger.e(TAG + ": <<convertView is null>>");
            return emptyView;
        }
    }
}
