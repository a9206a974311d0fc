/*
 * Feeds an ExpandableListView from a list of label groups, each of which may hold a list of child
 * items. Every getter checks the index range and null child lists, so an out-of-range request
 * yields 0 or null rather than an exception. Group rows and child rows are built by the same
 * ViewHolderFactory under the key "LabelChoose", and a BaseHolder stored as the view's tag renders
 * whichever bean it is given. Data enters only through addAll.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.base.adapter.BaseHolder;
import com.base.adapter.ViewHolderFactory;
import com.garmeza.bean.http.BeanLabelChooseItem;
import com.garmeza.holder.ViewHolderConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AdapterLabelChoose extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * Starts empty and is never null, so the count methods can call size() directly.
     */
    private List<BeanLabelChooseItem> beanList = new ArrayList<>();

    public AdapterLabelChoose(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns false without adding anything for null or empty input. It does not notify the list
     * view, so the caller has to call notifyDataSetChanged afterwards.
     */
    public boolean addAll(Collection<BeanLabelChooseItem> collection) {
        return collection != null && collection.size() > 0 && beanList.addAll(collection);
    }

    @Override
    public int getGroupCount() {
        return beanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 both for a group index past the end and for a group whose mChilds is null.
        return groupPosition < beanList.size() && beanList.get(groupPosition).mChilds != null ? beanList.get(groupPosition).mChilds.size() : 0;
    }

    @Override
    public BeanLabelChooseItem getGroup(int groupPosition) {
        return groupPosition >= beanList.size() ? null : beanList.get(groupPosition);
    }

    @Override
    public BeanLabelChooseItem.BeanLabelChooseChildItem getChild(int groupPosition, int childPosition) {
        // Returns null unless the group exists, has children, and childPosition is in range. For
        // example, group 0 with 3 children and childPosition 3 gives null.
        return groupPosition < beanList.size() && getGroup(groupPosition).mChilds != null && childPosition < getGroup(groupPosition).mChilds.size() ? getGroup(groupPosition).mChilds.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The factory is expected to attach a BaseHolder as the view's tag, because the next
            // line reads it back.
            convertView = ViewHolderFactory.INSTANCE.build(ViewHolderConfig.class, "LabelChoose",inflater, parent, null);
        }
        BaseHolder viewHolder = (BaseHolder) convertView.getTag();
        // The group bean may be null here, since getGroup returns null for an out-of-range index.
        viewHolder.show(convertView.getContext(), null, getGroup(groupPosition), null);
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the same "LabelChoose" key as the group rows, so recycled views can move
            // between the two roles.
            convertView = ViewHolderFactory.INSTANCE.build(ViewHolderConfig.class, "LabelChoose",inflater, parent, null);
        }
        BaseHolder viewHolder = (BaseHolder) convertView.getTag();
        viewHolder.show(convertView.getContext(), null, getChild(groupPosition, childPosition), null);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
