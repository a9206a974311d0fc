// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): the load-more footer of BaseQuickAdapter.
// Subclasses name a layout and its loading/fail/end views; getLayoutId() 0 means the default footer built in code.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int status) {
        mLoadMoreStatus = status;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public final void setLoadMoreEndGone(boolean gone) {
        mLoadMoreEndGone = gone;
    }

    public final boolean isLoadEndMoreGone() {
        // A missing end view counts as gone only when a layout is named, so with layout 0 the
        // built-in TextView footer stays to show its end text unless setLoadMoreEndGone(true) was
        // called. The library treats any footer without an end view id as gone.
        return getLoadEndViewId() == 0 && getLayoutId() != 0 || mLoadMoreEndGone;
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    public void convert(BaseViewHolder holder) {
        if (getLayoutId() == 0) {
            TextView tv = (TextView) holder.itemView;
            switch (mLoadMoreStatus) {
                case STATUS_LOADING: tv.setText("正在加载中..."); break;
                case STATUS_FAIL: tv.setText("加载失败，请点我重试"); break;
                case STATUS_END: tv.setText("没有更多数据"); break;
                default: tv.setText("");
            }
            return;
        }
        show(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
        show(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    private void show(BaseViewHolder holder, int id, boolean visible) {
        View v = id == 0 ? null : holder.getView(id);
        if (v != null) v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static class SimpleLoadMoreView extends LoadMoreView {
        /**
         * All ids are 0 here, so the footer is the TextView that BaseQuickAdapter builds. The
         * library's SimpleLoadMoreView names its own layout and its loading, fail and end views.
         */
        @Override public int getLayoutId() { return 0; }
        @Override protected int getLoadingViewId() { return 0; }
        @Override protected int getLoadFailViewId() { return 0; }
        @Override protected int getLoadEndViewId() { return 0; }
    }
}
