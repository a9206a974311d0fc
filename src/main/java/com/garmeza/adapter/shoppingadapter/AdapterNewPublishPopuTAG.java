/*
 * Lists tag strings in a popup and narrows them by substring as the user types. mDatas holds the
 * full set and datas holds the rows on screen. The constructor and refreshAdapter point both at
 * the same list, and the filter replaces only datas with matches drawn from mDatas. Android's
 * Filter runs performFiltering off the main thread and publishResults on it, and that is where
 * datas is swapped and the list redrawn. A tap on a row passes that row's string to ItemListener
 * with the flag "0".
 */
package com.garmeza.adapter.shoppingadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeza.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterNewPublishPopuTAG extends RecyclerView.Adapter<AdapterNewPublishPopuTAG.ViewHolder> implements Filterable {
    private Context context;
    private int circleNameSize = 0;
    /**
     * The rows being shown, which after filtering may be a new list or the same object as mDatas.
     */
    public List<String> datas;
    /**
     * The full source list that every filter pass reads from; the filter itself never changes it.
     */
    public List<String> mDatas;
    TestFilter myFilter;

    public AdapterNewPublishPopuTAG(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
        this.mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_new_publish_poputag, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Binds from datas, so each row shows the filtered entry at its position.
        holder.tv_title_lable.setText(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title_lable;
        private LinearLayout ll;
        private EditText defined_lable;
        private ImageView add_defined_lable;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title_lable = (TextView) itemView.findViewById(R.id.tv_title_lable);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);

            // The listener is set once per holder. It looks up the position at click time, so a
            // recycled holder still reports the row it shows now.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = getAdapterPosition();
                    // The guard skips taps when no listener is set, and when the holder has no
                    // adapter position, such as while its item is being removed.
                    if (itemListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        // Reads from datas, so the string reported is the one the row shows even
                        // while a filter is on.
                        itemListener.itemOnClickListener(datas.get(adapterPosition), "0");
                    }
                }
            });

        }
    }

    @Override
    public Filter getFilter() {
        // Made lazily and then reused, so every getFilter call shares one filter instance.
        if (myFilter == null) {
            myFilter = new TestFilter();
        }
        return myFilter;
    }

    class TestFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<String> new_number = new ArrayList<>();
            // A null, empty or whitespace-only constraint brings back the full list. Matches are
            // drawn from mDatas, the full list set by the constructor or refreshAdapter.
            if (constraint != null && constraint.toString().trim().length() > 0) {
                for (int i = 0; i < mDatas.size(); i++) {
                    String content = mDatas.get(i);
                    // contains is a case-sensitive substring test, and it uses the constraint
                    // untrimmed. For example, "te" matches "item" but not "Test", and " a" passes
                    // the trim check above but matches only entries holding a space followed by
                    // "a".
                    if (content.contains(constraint)) {
                        new_number.add(content);
                    }
                }
            } else {
                // The full list object itself is passed back, not a copy, so datas and mDatas
                // become the same list again.
                new_number = mDatas;
            }
            Filter.FilterResults filterResults = new Filter.FilterResults();
            filterResults.count = new_number.size();
            filterResults.values = new_number;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Both branches redraw, so an empty result clears every row and a non-empty one shows
            // the matches.
            datas = (List<String>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }
        }
    }

    // 设置回调
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Public and null until set; the click handler checks for null before using it.
     */
    public ItemListener itemListener;

    // 回调接口
    public interface ItemListener {
        void itemOnClickListener(String content, String flag);
    }

    /**
     * Replaces both lists with the new one, which also drops any filter in effect; later filter
     * passes search this new list. circleNameSize is only stored here.
     */
    public void refreshAdapter(int circleNameSize, List<String> datas) {
        this.circleNameSize = circleNameSize;
        this.datas = datas;
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }
}
