/*
 * Keeps the adapter's items in one ArrayList and exposes guarded add, insert, remove and reset
 * operations on it. It also supplies the count, the item and the position-based id that the list
 * needs. No method here calls notifyDataSetChanged, so callers must do so after changing data.
 */
package com.base.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用的有数据类型的adapter基类
 */
public abstract class BaseObjectAdapter<T extends BaseBean> extends BaseAdapter {

    private ArrayList<T> mDataList = new ArrayList<T>();
    protected LayoutInflater mInflater;

    /**
     * Returns the live list rather than a copy; changes made through it bypass the null and range
     * checks.
     */
    public ArrayList<T> getDataList() {
        return mDataList;
    }

    public BaseObjectAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        if (position >= 0 && position < mDataList.size()) {
            return mDataList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean add(T bean) {
        if (bean != null) {
            return mDataList.add(bean);
        }
        return false;
    }

    /**
     * location may equal the size, which appends. With 2 items, location 2 appends and location 3
     * is silently dropped.
     */
    public void add(int location, T bean) {
        if (bean != null && location >= 0 && location <= mDataList.size()) {
            mDataList.add(location, bean);
        }
    }

    public boolean addAll(Collection<T> collection) {
        if (collection != null && collection.size() > 0) {
            return mDataList.addAll(collection);
        }
        return false;
    }

    /**
     * location is passed straight to ArrayList.addAll, which throws IndexOutOfBoundsException
     * outside 0 to size.
     */
    public boolean addAll(int location, Collection<T> collection) {
        if (collection != null && collection.size() > 0) {
            return mDataList.addAll(location, collection);
        }
        return false;
    }

    /**
     * Adds every element, nulls included, unlike add(T).
     */
    public void addAll(T[] datas) {
        if (datas != null && datas.length > 0) {
            for (int i = 0, count = datas.length; i < count; ++i) {
                mDataList.add(datas[i]);
            }
        }
    }

    /**
     * A null or empty list leaves the adapter empty, because addAll ignores it after the clear.
     */
    public void reset(List<T> datas) {
        clear();
        addAll(datas);
    }

    public T remove(int location) {
        if (location >= 0 && location < mDataList.size()) {
            Log.e("TAG","111111111111");
            return mDataList.remove(location);
        }
        return null;
    }

    /**
     * Removes only the first element equal to bean.
     */
    public boolean remove(T bean) {
        if (bean != null) {
            return mDataList.remove(bean);
        } else {
            return false;
        }
    }

    public void clear() {
        mDataList.clear();
    }
}
