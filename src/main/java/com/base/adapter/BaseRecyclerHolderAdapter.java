/*
 * RecyclerView adapter that creates each row's holder through ViewHolderFactory from the bean's
 * mBeanHolderType. It binds the row by calling the BaseHolder's show with a bundle carrying the
 * current fling flag. isFling and scrollRefresh come from OnScrollFlingListener. scrollRefresh
 * rebinds holders already laid out, so rows bound while the flag was set get the new value. It
 * uses mRecyclerView, so onAttachedToRecyclerView must have run first.
 */
package com.base.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.bean.BaseBean;
import com.base.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseRecyclerHolderAdapter<B extends BaseBean> extends RecyclerView.Adapter<MyRecyclerHolder> implements OnScrollFlingListener {

    private List<B> mBeanList = new ArrayList<>();
    protected final String TAG = this.getClass().getSimpleName();
    protected LayoutInflater mInflater;
    protected RecyclerView mRecyclerView;
    private OnViewHolderCallbackListener viewHolderCallbackListener;

    private int mRefreshFirst;
    private int mRefreshLast;
    public static final int TYPE_NONE = -1;
    /**
     * Read each time a bind bundle is built.
     */
    private boolean isCurrFling;

    public BaseRecyclerHolderAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setOnViewHolderCallbackListener(OnViewHolderCallbackListener viewHolderCallbackListener) {
        this.viewHolderCallbackListener = viewHolderCallbackListener;
    }

    public abstract Class<?> getConfigClass();

    public abstract Map<Integer, String> getTypeViewHolders();

    /**
     * None of the mutators notify the RecyclerView; callers must do so.
     */
    public void add(B bean) {
        if (bean != null) {
            mBeanList.add(bean);
        }
    }

    public void add(B bean, int position) {
        if (bean != null) {
            // position is not range-checked; ArrayList throws for values outside 0 to size.
            mBeanList.add(position, bean);
        }
    }

    public void addAll(List<B> beans) {
        if (beans != null && beans.size() > 0) {
            mBeanList.addAll(beans);
        }
    }

    public void remove(B bean) {
        if (bean != null) {
            mBeanList.remove(bean);
        }
    }

    public void clear() {
        mBeanList.clear();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
    }

    @Override
    public MyRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the bean's mBeanHolderType, mapped here to an annotation id. The factory
        // returns null when no annotated method matches.
        return ViewHolderFactory.INSTANCE.build(getConfigClass(), getTypeViewHolders().get(viewType), mInflater, parent, viewType, null);
    }

    @Override
    public void onBindViewHolder(MyRecyclerHolder holder, int position) {
        // Skips binding for holders without a BaseHolder and for positions past the end.
        if (holder == null || holder.itemView == null || holder.mBaseHolder == null || position >= getItemCount()) {
            return;
        }
        //得到数据源
        B bean = mBeanList.get(position);
        holder.mBaseHolder.show(holder.itemView.getContext(), setArguments(), bean, viewHolderCallbackListener);
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end report TYPE_NONE.
        if (position >= getItemCount()) {
            return TYPE_NONE;
        }
        B bean = mBeanList.get(position);
        return bean.mBeanHolderType;
    }

    public Bundle setArguments() {
        // A new Bundle is made for each bind; holders read the flag with getBoolean(IS_FLING).
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_FLING, isCurrFling);
        return bundle;
    }

    @Override
    public void isFling(boolean isFling) {
        this.isCurrFling = isFling;
    }

    @Override
    public void scrollRefresh(int firstItemPosition, int lastItemPosition) {
        mRefreshFirst = firstItemPosition;
        mRefreshLast = lastItemPosition;
        // The range is inclusive, so first 3 and last 6 rebinds 4 positions. Positions with no
        // laid-out holder are skipped. Calling onBindViewHolder directly redraws rows without a
        // notify.
        for (int i = firstItemPosition; i <= lastItemPosition; i++) {
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                Logger.e(TAG + "====================" + i);
                onBindViewHolder((MyRecyclerHolder) viewHolder, i);
            }
        }
    }
}
