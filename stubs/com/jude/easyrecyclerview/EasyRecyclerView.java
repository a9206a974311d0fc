// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): a FrameLayout holding a pull-to-refresh RecyclerView
// plus progress, empty and error views, switching to the empty view when the adapter holds no data.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout mPtrLayout;
    private final RecyclerView mRecycler;
    private final FrameLayout mProgressView;
    private final FrameLayout mEmptyView;
    private final FrameLayout mErrorView;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { update(); }
        @Override public void onItemRangeChanged(int positionStart, int itemCount) { update(); }
        @Override public void onItemRangeInserted(int positionStart, int itemCount) { update(); }
        @Override public void onItemRangeRemoved(int positionStart, int itemCount) { update(); }
        @Override public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) { update(); }
    };

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mRecycler.setId(View.generateViewId());
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressView = addStateView(context);
        mEmptyView = addStateView(context);
        mErrorView = addStateView(context);
        // Only the progress, empty and error layout attributes are read; the library also applies
        // its padding and scrollbar attributes.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                int res = attrs.getAttributeResourceValue(i, 0);
                if (res == 0) continue;
                if ("layout_progress".equals(name)) setProgressView(res);
                else if ("layout_empty".equals(name)) setEmptyView(res);
                else if ("layout_error".equals(name)) LayoutInflater.from(context).inflate(res, mErrorView);
            }
        }
        showRecycler();
    }

    private FrameLayout addStateView(Context context) {
        FrameLayout view = new FrameLayout(context);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void update() {
        RecyclerView.Adapter adapter = mRecycler.getAdapter();
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter arrayAdapter = (RecyclerArrayAdapter) adapter;
            if (arrayAdapter.getCount() == 0 && arrayAdapter.getHeaderCount() == 0 && mEmptyView.getChildCount() > 0) {
                showEmpty();
                return;
            }
        } else if (adapter != null && adapter.getItemCount() == 0 && mEmptyView.getChildCount() > 0) {
            showEmpty();
            return;
        }
        showRecycler();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecycler.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(mObserver);
        mRecycler.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(mObserver);
        showRecycler();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mPtrLayout.setRefreshing(refreshing);
    }

    public void setProgressView(int layout) {
        mProgressView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layout, mProgressView);
    }

    private void setEmptyView(int layout) {
        mEmptyView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layout, mEmptyView);
    }

    public void setEmptyView(View emptyView) {
        mEmptyView.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        mEmptyView.addView(emptyView);
    }

    private void show(View shown) {
        mPtrLayout.setRefreshing(false);
        mProgressView.setVisibility(shown == mProgressView ? VISIBLE : GONE);
        mEmptyView.setVisibility(shown == mEmptyView ? VISIBLE : GONE);
        mErrorView.setVisibility(shown == mErrorView ? VISIBLE : GONE);
        mRecycler.setVisibility(shown == mRecycler ? VISIBLE : INVISIBLE);
    }

    public void showRecycler() {
        show(mRecycler);
    }

    public void showEmpty() {
        show(mEmptyView.getChildCount() > 0 ? mEmptyView : mRecycler);
    }

    public void showProgress() {
        show(mProgressView.getChildCount() > 0 ? mProgressView : mRecycler);
    }

    public void showError() {
        show(mErrorView.getChildCount() > 0 ? mErrorView : mRecycler);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    public void removeOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.removeOnScrollListener(listener);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        if (mRecycler != null) mRecycler.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        super.setHorizontalScrollBarEnabled(enabled);
        if (mRecycler != null) mRecycler.setHorizontalScrollBarEnabled(enabled);
    }
}
