// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): list adapter over an ArrayList with header/footer
// item views and a "more" footer that asks for the next page when it comes into view.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int STATUS_HIDE = 0, STATUS_MORE = 1, STATUS_PAUSE = 2, STATUS_NOMORE = 3;

    protected List<T> mObjects;
    protected ArrayList<ItemView> headers = new ArrayList<>();
    protected ArrayList<ItemView> footers = new ArrayList<>();
    protected OnItemClickListener mItemClickListener;

    private OnLoadMoreListener mLoadMoreListener;
    private int mMoreRes;
    private int mMoreStatus = STATUS_HIDE;
    private boolean mLoadingMore;
    private RecyclerView mRecyclerView;

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The context argument is ignored in this stub, whereas EasyRecyclerView keeps it and returns
     * it from getContext().
     */
    public RecyclerArrayAdapter(Context context) {
        mObjects = new ArrayList<>();
    }

    // ---- the "more" footer ----

    private final ItemView moreFooter = new ItemView() {
        @Override
        public View onCreateView(ViewGroup parent) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LayoutInflater.from(parent.getContext()).inflate(mMoreRes, container, true);
            return container;
        }

        @Override
        public void onBindView(View view) {
            view.setVisibility(mMoreStatus == STATUS_MORE ? View.VISIBLE : View.GONE);
            if (mMoreStatus == STATUS_MORE && !mLoadingMore && mLoadMoreListener != null) {
                mLoadingMore = true;
                Runnable load = new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
                    }
                };
                if (mRecyclerView != null) mRecyclerView.post(load);
                else load.run();
            }
        }
    };

    public void setMore(int res, OnLoadMoreListener listener) {
        mMoreRes = res;
        mLoadMoreListener = listener;
        if (!footers.contains(moreFooter)) footers.add(moreFooter);
        if (getCount() > 0) mMoreStatus = STATUS_MORE;
    }

    private void setMoreStatus(int status) {
        mMoreStatus = status;
        int index = footers.indexOf(moreFooter);
        if (index >= 0) notifyItemChanged(headers.size() + getCount() + index);
    }

    private void onDataAdded(int length) {
        if (mLoadMoreListener == null) return;
        mLoadingMore = false;
        if (length == 0) {
            if (mMoreStatus == STATUS_MORE || mMoreStatus == STATUS_HIDE) mMoreStatus = STATUS_NOMORE;
        } else {
            mMoreStatus = STATUS_MORE;
        }
    }

    public void pauseMore() {
        mLoadingMore = false;
        if (mLoadMoreListener != null) setMoreStatus(STATUS_PAUSE);
    }

    public void stopMore() {
        mLoadingMore = false;
        if (mLoadMoreListener != null) setMoreStatus(STATUS_NOMORE);
    }

    // ---- headers / footers ----

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        int index = footers.indexOf(moreFooter);
        if (index >= 0) footers.add(index, view);
        else footers.add(view);
        notifyDataSetChanged();
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        notifyItemRangeRemoved(0, count);
    }

    public void removeHeader(ItemView view) {
        int position = headers.indexOf(view);
        if (position < 0) return;
        headers.remove(position);
        notifyItemRemoved(position);
    }

    public ItemView getHeader(int index) {
        return headers.get(index);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public GridSpanSizeLookup obtainGridSpanSizeLookUp(int maxCount) {
        return new GridSpanSizeLookup(maxCount);
    }

    public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final int mMaxCount;

        public GridSpanSizeLookup(int maxCount) {
            mMaxCount = maxCount;
        }

        @Override
        public int getSpanSize(int position) {
            if (position < headers.size() || position >= headers.size() + getCount()) return mMaxCount;
            return 1;
        }
    }

    // ---- data ----

    public void add(T object) {
        mObjects.add(object);
        onDataAdded(1);
        notifyItemInserted(headers.size() + getCount() - 1);
        notifyMoreFooter();
    }

    public void addAll(Collection<? extends T> collection) {
        int size = collection == null ? 0 : collection.size();
        if (size > 0) mObjects.addAll(collection);
        onDataAdded(size);
        if (size > 0) notifyItemRangeInserted(headers.size() + getCount() - size, size);
        notifyMoreFooter();
    }

    @SafeVarargs
    public final void addAll(T... items) {
        addAll(items == null ? null : Arrays.asList(items));
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        notifyItemInserted(headers.size() + index);
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position >= 0) remove(position);
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(headers.size() + position);
    }

    public void clear() {
        mObjects.clear();
        mLoadingMore = false;
        mMoreStatus = STATUS_HIDE;
        notifyDataSetChanged();
    }

    private void notifyMoreFooter() {
        int index = footers.indexOf(moreFooter);
        if (index >= 0) notifyItemChanged(headers.size() + getCount() + index);
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public final int getItemCount() {
        return headers.size() + getCount() + footers.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) return headerFooterType(headers.get(position));
        int dataPosition = position - headers.size();
        if (dataPosition < getCount()) return getViewType(dataPosition);
        return headerFooterType(footers.get(dataPosition - getCount()));
    }

    /**
     * EasyRecyclerView uses the header or footer object's hashCode() as its view type. This stub
     * uses its identity hash with the top bit set, so every header or footer type here is negative
     * and never equals 0, the default data type.
     */
    private static int headerFooterType(ItemView view) {
        return System.identityHashCode(view) | 0x80000000;
    }

    public int getViewType(int position) {
        return 0;
    }

    private ItemView findItemView(int viewType) {
        for (ItemView view : headers) if (headerFooterType(view) == viewType) return view;
        for (ItemView view : footers) if (headerFooterType(view) == viewType) return view;
        return null;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemView itemView = findItemView(viewType);
        if (itemView != null) {
            View view = itemView.onCreateView(parent);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            StaggeredGridLayoutManager.LayoutParams full = lp == null
                    ? new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new StaggeredGridLayoutManager.LayoutParams(lp);
            full.setFullSpan(true);
            view.setLayoutParams(full);
            return new StateViewHolder(view);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - headers.size();
                    if (position >= 0) mItemClickListener.onItemClick(position);
                }
            });
        }
        return holder;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof StateViewHolder) {
            ItemView view = findItemView(holder.getItemViewType());
            if (view != null) view.onBindView(holder.itemView);
            return;
        }
        OnBindViewHolder(holder, position - headers.size());
    }

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    private static class StateViewHolder extends BaseViewHolder<Object> {
        StateViewHolder(View itemView) {
            super(itemView);
        }
    }
}
