/*
 * Adapter for a RecyclerView of tag strings, each shown in a checktag_item row. The list passed in
 * is kept by reference, and add and remove change it and then notify the view of the single
 * changed row. Tapping a row's tag_select layout reports the row's current position and text to
 * the registered ItemListener, if there is one.
 */
package com.garmeza.view.tagview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeza.R;

import java.util.List;

public class CheckPopAdapter extends RecyclerView.Adapter<CheckPopAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared with the caller, not copied, so changes made outside the adapter need their own
     * notify call.
     */
    public List<String> datas;
    public ItemListener itemListener;
    private LayoutInflater mLayoutInflater;

    public CheckPopAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * The position must lie between 0 and the list size inclusive, or List.add throws; for
     * example, add("red", 0) puts "red" first and animates only that row.
     */
    public void add(String text, int position) {
        this.datas.add(position, text);
        notifyItemInserted(position);
    }

    public CheckPopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckPopAdapter.ViewHolder(this.mLayoutInflater.inflate(R.layout.checktag_item, parent, false));
    }

    public void onBindViewHolder(final CheckPopAdapter.ViewHolder holder, int position) {
        holder.tv_check_tag.setText(this.datas.get(position));
        holder.selsetTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if (CheckPopAdapter.this.itemListener != null) {
                    // getLayoutPosition is read when the tap happens, not when the row was bound,
                    // so the position and text stay correct after later inserts or removals; a
                    // null entry becomes the text "null".
                    CheckPopAdapter.this.itemListener.itemOnClickListener(holder.getLayoutPosition(), "" + CheckPopAdapter.this.datas.get(holder.getLayoutPosition()));
                }
            }
        });
    }

    /**
     * Removes by index, not by value; the index must be below the list size.
     */
    public void remove(int position) {
        this.datas.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        List<String> list = this.datas;
        int count = 0;
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (list != null) {
            count = list.size();
        }
        return count;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        void itemOnClickListener(int position, String text);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_check_tag;
        ImageView delect_tag;
        LinearLayout selsetTag;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tv_check_tag = (TextView) itemView.findViewById(R.id.tv_check_tag);
            this.delect_tag = (ImageView) itemView.findViewById(R.id.delect_tag);
            this.selsetTag = (LinearLayout) itemView.findViewById(R.id.tag_select);
        }
    }
}
