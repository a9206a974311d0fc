/*
 * Wraps the user's BaseWheelAdapter in WheelListAdapter, which either pads the data with blank
 * rows above and below or repeats it LOOP_TIMES times, so that any data item can sit in the middle
 * row. The view is exactly mWheelSize rows tall, and the row height is measured from the first
 * item. A scroll ends in snap, which aligns the rows and reads the middle one as mSelection;
 * setSelection goes the other way, from a data index to a list position. Each new selection may
 * feed a joined wheel its linked list, and text colours are reapplied as rows move.
 */
package com.garmeza.widget.wheelview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garmeza.widget.wheelview.adapter.BaseWheelAdapter;
import com.garmeza.widget.wheelview.graphics.DrawableFactory;

import java.util.HashMap;
import java.util.List;

/**
 * Wheel picker: shows wheelSize rows of the adapter's items, snaps the row under the middle line
 * after each scroll and makes it the selection (getSelectionItem). The text of the middle row and
 * of the others takes the colours of the WheelViewStyle; the skin draws the background. With
 * join/joinDatas a second wheel shows the list keyed by this wheel's selected item.
 */
public class WheelView<T> extends ListView implements IWheelView<T> {
    /**
     * With looping, the list holds this many copies of the data. Selection starts in the middle
     * copy so that scrolling can go far either way.
     */
    private static final int LOOP_TIMES = 1000;

    public enum Skin {
        Common, Holo, None
    }

    public static class WheelViewStyle {
        /**
         * -1 in these fields means unset: the default colour is used, or the text colour is left
         * alone.
         */
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;

        public WheelViewStyle() {
        }
    }

    private int mWheelSize = WHEEL_SIZE;
    private boolean mLoop = LOOP;
    private boolean mWheelClickable = CLICKABLE;
    /**
     * Zero until measured; the data observer resets it so that the next measure reads the first
     * row again.
     */
    private int mItemHeight;
    /**
     * An index into the adapter's data, not into the list.
     */
    private int mSelection;
    private List<T> mList;
    private BaseWheelAdapter<T> mWheelAdapter;
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private WheelView mJoinWheelView;
    private HashMap<String, List<T>> mJoinMap;
    private final WheelListAdapter mListAdapter = new WheelListAdapter();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Resetting the row height makes onMeasure measure the new first item.
            mItemHeight = 0;
            mListAdapter.notifyDataSetChanged();
            requestLayout();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Alignment and selection are settled only once scrolling stops.
                if (scrollState == SCROLL_STATE_IDLE) snap();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Colours follow the middle line during the scroll itself.
                refreshTextColors();
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = mListAdapter.dataIndex(position);
                // Blank padding rows map outside the data range and are ignored.
                if (mWheelClickable && index >= 0 && index < dataCount()) setSelection(index);
            }
        });
    }

    private int half() {
        // With the odd wheel size, this is the number of rows above and below the middle row; 5
        // rows give 2.
        return mWheelSize / 2;
    }

    private int dataCount() {
        return mWheelAdapter == null ? 0 : mWheelAdapter.getCount();
    }

    @Override
    public void setWheelData(List<T> itemData) {
        mList = itemData;
        // Without an adapter the list is only stored, and setWheelAdapter applies it later.
        if (mWheelAdapter != null) mWheelAdapter.setData(itemData);
    }

    @Override
    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        // The observer is removed from the old adapter, so that adapter can no longer reset this
        // view.
        if (mWheelAdapter != null) mWheelAdapter.unregisterDataSetObserver(mObserver);
        mWheelAdapter = adapter;
        // Registered before setData, so the change notice from that call already reaches the
        // observer.
        adapter.registerDataSetObserver(mObserver);
        if (mList != null) adapter.setData(mList);
        setAdapter(mListAdapter);
    }

    @Override
    public void setLoop(boolean isLoop) {
        mLoop = isLoop;
        mListAdapter.notifyDataSetChanged();
        // Reapplied because list positions differ between looped and padded mode.
        setSelection(mSelection);
    }

    @Override
    public void setWheelSize(int size) {
        // Even sizes grow by one so there is a single middle row; 4 becomes 5.
        mWheelSize = size % 2 == 0 ? size + 1 : size;
        mListAdapter.notifyDataSetChanged();
        requestLayout();
    }

    @Override
    public void setWheelClickable(boolean wheelClickable) {
        mWheelClickable = wheelClickable;
    }

    @Override
    public void joinDatas(HashMap<String, List<T>> linkedDatas) {
        mJoinMap = linkedDatas;
    }

    @Override
    public void join(WheelView wheelView) {
        // Only read in onSelected, together with the map from joinDatas; both must be set.
        mJoinWheelView = wheelView;
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        refreshBackground();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        refreshBackground();
        refreshTextColors();
    }

    /**
     * Scrolls so that the item at index (of the adapter's data) stands in the middle row.
     */
    @Override
    public void setSelection(int index) {
        int count = dataCount();
        // Clamped to the data range: with 5 items, an index of 9 becomes 4 and -2 becomes 0.
        mSelection = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        // The first visible row is placed half rows above the target. Example, looped with 5
        // items, 5 rows and selection 0: top is 2500 - 2 = 2498, and the middle row, 2500, maps to
        // 2500 % 5 = 0. Unlooped, half blank rows come before the data, so putting the item's
        // position at the top puts the item itself in the middle.
        int top = mLoop && count > 0 ? count * (LOOP_TIMES / 2) + mSelection - half() : mSelection;
        super.setSelection(top);
        onSelected();
        // Posted so that the colours are applied after the list has laid out the new rows.
        post(new Runnable() {
            @Override
            public void run() {
                refreshTextColors();
            }
        });
    }

    public T getSelectionItem() {
        // Null when the wheel has no data.
        return mSelection < dataCount() ? mWheelAdapter.getItem(mSelection) : null;
    }

    private void onSelected() {
        T item = getSelectionItem();
        if (mJoinWheelView != null && mJoinMap != null && item != null) {
            // The linked list is keyed by the item's String.valueOf form. A selection in the
            // joined wheel can in turn feed its own joined wheel.
            List<T> linked = mJoinMap.get(String.valueOf(item));
            if (linked != null) {
                mJoinWheelView.setWheelData(linked);
                // The joined wheel starts at its first item each time.
                mJoinWheelView.setSelection(0);
            }
        }
    }

    private void snap() {
        View first = getChildAt(0);
        if (first == null || mItemHeight == 0) return;
        int top = first.getTop();
        // The first row's top is zero or negative. If more than half of that row is hidden, the
        // list scrolls on to the next row; otherwise it scrolls back. Example with 40 px rows: a
        // top of -25 gives dy 15, and a top of -10 gives dy -10.
        int dy = -top > mItemHeight / 2 ? mItemHeight + top : top;
        // Returning here means the selection is read only once the rows are aligned; when the list
        // cannot move that way, the selection is read at once.
        if (top != 0 && canScrollList(dy > 0 ? 1 : -1)) {
            smoothScrollBy(dy, 100);
            return;
        }
        // The middle row sits half rows below the first visible one.
        int index = mListAdapter.dataIndex(getFirstVisiblePosition() + half());
        if (index >= 0 && index < dataCount() && index != mSelection) {
            mSelection = index;
            onSelected();
        }
        refreshTextColors();
    }

    private void refreshTextColors() {
        int middle = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The row that spans the view's vertical centre counts as selected.
            boolean selected = child.getTop() <= middle && child.getBottom() > middle;
            int color = selected ? mStyle.selectedTextColor : mStyle.textColor;
            if (color != -1) setTextColor(child, color);
        }
    }

    private void setTextColor(View view, int color) {
        // Only TextViews are recoloured, found by searching through nested ViewGroups.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setTextColor(((ViewGroup) view).getChildAt(i), color);
            }
        }
    }

    private void refreshBackground() {
        // Both the width and the row height are needed; onSizeChanged calls this again once they
        // are known.
        if (getWidth() > 0 && mItemHeight > 0) {
            setBackground(DrawableFactory.createDrawable(mSkin, getWidth(), getHeight(), mStyle, mWheelSize, mItemHeight));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mItemHeight == 0 && dataCount() > 0) {
            View item = mWheelAdapter.getView(0, null, this);
            item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemHeight = item.getMeasuredHeight();
            // A first row that measures zero high falls back to 40 dp.
            if (mItemHeight == 0) mItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        }
        if (mItemHeight > 0) {
            // The height is forced to exactly wheelSize rows: 40 px rows and 5 rows give 200 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemHeight * mWheelSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshBackground();
    }

    private class WheelListAdapter extends BaseAdapter {

        int dataIndex(int position) {
            int count = dataCount();
            // Looped, the position wraps, so 2498 with 5 items gives 3. Unlooped, the first half
            // positions give negative values and those past the data give values beyond the end;
            // both mean a blank row.
            return mLoop ? (count == 0 ? -1 : position % count) : position - half();
        }

        @Override
        public int getCount() {
            int count = dataCount();
            // Example, unlooped with 5 items and 5 rows: 5 + 4 = 9 positions, with two blanks at
            // each end.
            return count == 0 ? 0 : mLoop ? count * LOOP_TIMES : count + 2 * half();
        }

        @Override
        public Object getItem(int position) {
            int index = dataIndex(position);
            return index >= 0 && index < dataCount() ? mWheelAdapter.getItem(index) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Blank rows and data rows use separate view types, so a recycled blank is never
            // passed to the user's adapter as convertView.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int index = dataIndex(position);
            return index >= 0 && index < dataCount() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = dataIndex(position);
            if (index < 0 || index >= dataCount()) {
                View blank = convertView != null ? convertView : new View(parent.getContext());
                // Blank rows take the measured row height, so the padding rows match the item
                // rows.
                blank.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
                return blank;
            }
            return mWheelAdapter.getView(index, convertView, parent);
        }
    }
}
