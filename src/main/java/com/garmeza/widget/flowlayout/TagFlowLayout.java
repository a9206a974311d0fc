/*
 * Rebuilds one child view per adapter item whenever the adapter reports a change, marks the
 * adapter's pre-checked positions as selected, and gives each tag a click handler. A click first
 * runs the selection rule in doSelect, which keeps mSelectedView in step with the views' selected
 * state, and then calls the tag-click listener. A child's index and its data position are the same
 * because all views are removed and then re-added in adapter order.
 */
package com.garmeza.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout of tags from a TagAdapter. A tap toggles the tag's selected state (at most
 * setMaxSelectCount tags: negative = no limit, 0 = none, 1 = the tap moves the selection) and is
 * reported to the listeners.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    /**
     * The default of -1 is negative, which means no limit.
     */
    private int mSelectedMax = -1;
    /**
     * Positions of the tags selected now. They live only here, so a later rebuild from the adapter
     * drops the taps and restores the adapter's pre-checked set.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        // The first build happens here; later builds come through the adapter's notifyDataChanged.
        onChanged();
    }

    @Override
    public void onChanged() {
        removeAllViews();
        mSelectedView.clear();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // A final copy, so the click handler keeps this tag's position.
            final int position = i;
            addView(tag);
            if (preChecked.contains(i)) {
                tag.setSelected(true);
                mSelectedView.add(i);
            }
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tag, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(View tag, int position) {
        if (tag.isSelected()) {
            tag.setSelected(false);
            mSelectedView.remove(position);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            getChildAt(mSelectedView.iterator().next()).setSelected(false);
            mSelectedView.clear();
            tag.setSelected(true);
            mSelectedView.add(position);
        } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
            tag.setSelected(true);
            mSelectedView.add(position);
        } else {
            return;
        }
        if (mOnSelectListener != null) {
            // The listener gets a copy, so it cannot change the internal set.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }
}
