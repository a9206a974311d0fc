/*
 * Backs a two-level expandable list from a list of group beans, each holding its own children.
 * Subclasses supply maps from holder type to annotation id, plus the config class. getGroupView
 * and getChildView look up the bean's mBeanHolderType in the matching map and ask
 * ViewHolderFactory to build a view whose tag is a BaseHolder. They then call show with the bean
 * and the listener. Recycled views keep their holder in the tag, so only show runs for them.
 * Lookups with indices past the end give null or 0 instead of throwing.
 */
package com.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 二级列表adapter
 */
public abstract class BaseExpandListAdapter<C extends BaseBean, G extends BaseExpandBean<C>> extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private List<G> beanList = new ArrayList<>();
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Type reported for a position with no bean. A map lookup with it finds nothing unless a
     * subclass maps -1.
     */
    public static final int TYPE_NONE = -1;
    private OnViewHolderCallbackListener viewHolderCallbackListener;

    public void setOnViewHolderCallbackListener(OnViewHolderCallbackListener viewHolderCallbackListener) {
        this.viewHolderCallbackListener = viewHolderCallbackListener;
    }

    public BaseExpandListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Maps each mBeanHolderType to the id of a ViewHolderAnnotation method in getConfigClass(). It
     * is called again on every view request and type count.
     */
    public abstract Map<Integer, String> getChildTypeViewHolders();

    public abstract Map<Integer, String> getGroupTypeViewHolders();

    /**
     * ViewHolderFactory scans this class's annotated methods and creates it with newInstance, so
     * it needs an accessible no-arg constructor.
     */
    public abstract Class<?> getConfigClass();

    public boolean add(G bean) {
        if (bean == null) {
            return false;
        }
        return beanList.add(bean);
    }

    /**
     * index may equal the size, which appends. For example, with 3 groups index 3 appends and
     * index 4 is silently ignored, as is a null bean.
     */
    public void add(int index, G bean) {
        if (bean == null || index < 0 || index > beanList.size()) {
            return;
        }
        beanList.add(index, bean);
    }

    /**
     * Returns false for a null or empty list as well as when nothing was added.
     */
    public boolean addAll(List<G> beans) {
        if (beans == null || beans.size() == 0) {
            return false;
        }
        return beanList.addAll(beans);
    }

    @Override
    public int getGroupCount() {
        return beanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 rather than failing for a position past the end, a null group, or a null child
        // list.
        if (groupPosition < beanList.size() && beanList.get(groupPosition) != null && beanList.get(groupPosition).childs != null) {
            return beanList.get(groupPosition).childs.size();
        }
        return 0;
    }

    @Override
    public G getGroup(int groupPosition) {
        if (groupPosition >= beanList.size()) {
            return null;
        }
        return beanList.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        if (groupPosition >= beanList.size() || getGroup(groupPosition).childs == null || childPosition >= getGroup(groupPosition).childs.size()) {
            return null;
        }
        return getGroup(groupPosition).childs.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * The child id is the child position alone, so the same id appears under every group.
     * hasStableIds returning false keeps the list from relying on these ids.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    // 指定的子resource id对于view可点击
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The list expects type values from 0 to count minus 1, so holder types should be numbered
     * that way. A map with keys 0 and 1 gives a count of 2.
     */
    @Override
    public int getGroupTypeCount() {
        return getGroupTypeViewHolders() == null ? 0 : getGroupTypeViewHolders().size();
    }

    @Override
    public int getGroupType(int groupPosition) {
        G bean = getGroup(groupPosition);
        return bean == null ? TYPE_NONE : bean.mBeanHolderType;
    }

    @Override
    public int getChildTypeCount() {
        return getChildTypeViewHolders() == null ? 0 : getChildTypeViewHolders().size();
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        C bean = getChild(groupPosition, childPosition);
        return bean == null ? TYPE_NONE : bean.mBeanHolderType;
    }

    /**
     * 得到一级view视图
     *
     * @param groupPosition
     * @param isExpanded
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // 根据类型使用对应的Holder展示数据
        int beanType = getGroupType(groupPosition);
        G data = getGroup(groupPosition);
        // A view is built only when none is recycled. The holder was stored as the tag at build
        // time, so a reused view skips the reflection.
        if (convertView == null) {
            if (getGroupTypeViewHolders() != null) {
                convertView = ViewHolderFactory.INSTANCE.build(getConfigClass(), getGroupTypeViewHolders().get(beanType), inflater, parent, null);
            }
        }
        // With no tag (the factory found no match or built no view), a blank View is returned so
        // the list never receives null.
        if (convertView != null && convertView.getTag() != null) {
            BaseHolder<G> baseHolder = (BaseHolder<G>) convertView.getTag();
            // Group holders always get a null bundle here.
            baseHolder.show(convertView.getContext(), null, data, viewHolderCallbackListener);
            return convertView;
        } else {
            // A recycled blank view is non-null, so the factory is not tried again for it and
            // another blank view results.
            return new View(parent.getContext());
        }
    }

    /**
     * 得到二级view视图
     *
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // 根据类型使用对应的Holder展示数据
        int beanType = getChildType(groupPosition, childPosition);
        // Child rows follow the same path as groups: build only when nothing is recycled, then
        // rebind through the tagged holder.
        C data = getChild(groupPosition, childPosition);
        if (convertView == null) {
            if (getChildTypeViewHolders() != null) {
                convertView = ViewHolderFactory.INSTANCE.build(getConfigClass(), getChildTypeViewHolders().get(beanType), inflater, parent, null);
            }
        }
        if (convertView != null && convertView.getTag() != null) {
            BaseHolder<C> baseHolder = (BaseHolder<C>) convertView.getTag();
            baseHolder.show(convertView.getContext(), null, data, viewHolderCallbackListener);
            return convertView;
        } else {
            return new View(parent.getContext());
        }
    }
}
