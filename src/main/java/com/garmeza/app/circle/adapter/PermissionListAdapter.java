/*
 * Shows permission groups as a vertical list in which each group row holds its title and a nested
 * RecyclerView of the group's child entries. For each bound group, convert copies getChild() into
 * a fresh list and builds a new PermissionListItemAdapter over it. It then attaches that adapter,
 * together with a linear layout manager, to the row's nested list.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.PermissionContentBean;

import java.util.ArrayList;
import java.util.List;

public class PermissionListAdapter extends BaseQuickAdapter<PermissionContentBean.DataBean, BaseViewHolder> {
    private Context mContext;
    /**
     * These fields hold only the adapter and child list of the group bound most recently. Each
     * convert call replaces both.
     */
    private PermissionListItemAdapter permissionListAdapter;
    private List<PermissionContentBean.DataBean.ChildBean> permissionContentItemList;

    public PermissionListAdapter(Context mContext, int layoutResId, @Nullable List<PermissionContentBean.DataBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
        permissionContentItemList = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionContentBean.DataBean item) {
        // 每个分组使用独立的列表，避免各子列表共用同一份数据
        permissionContentItemList = new ArrayList<>();
        // addAll copies the entries into this group's own list, which the nested adapter then
        // owns.
        permissionContentItemList.addAll(item.getChild());
        TextView tvTypeTitle = (TextView) helper.getView(R.id.tv_permission_type_name);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_permission_type);
        tvTypeTitle.setText(item.getName());
        permissionListAdapter = new PermissionListItemAdapter(mContext, R.layout.item_permission_list_items, permissionContentItemList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The nested list's size does not depend on its adapter's contents, which lets
        // RecyclerView skip some re-layout work.
        recyclerView.setHasFixedSize(true);
        /*解决recer嵌套问题*/
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(permissionListAdapter);
    }
}
