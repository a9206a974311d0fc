/*
 * Holds the tag data and the set of positions to show as selected. When the selection is replaced
 * or notifyDataChanged is called, it tells its one registered listener, the owning TagFlowLayout,
 * which then rebuilds its tag views.
 */
package com.garmeza.widget.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout from a list, plus the positions shown as selected.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    /**
     * setSelectedList copies the given positions in, so later changes to the caller's set are not
     * seen here.
     */
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        // Returns the live set; TagFlowLayout reads it on each rebuild.
        return mCheckedPosList;
    }

    public int getCount() {
        // A null list counts as empty.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * With a TagFlowLayout as listener, this rebuilds every tag view and resets the selection to
     * getPreCheckedList.
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
