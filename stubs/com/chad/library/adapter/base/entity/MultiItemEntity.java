// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): item with a view type for BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
