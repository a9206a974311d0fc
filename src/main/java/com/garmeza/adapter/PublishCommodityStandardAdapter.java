/*
 * Shows spec strings in a RecyclerView, each with a delete icon that removes that entry from the
 * list the caller passed to setList. Deletion edits the shared list in place and announces only
 * that one removal, so the caller sees the shorter list without any callback.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;

import java.util.List;

/**
 * Description: 发布商品规格; each spec row has a delete icon that removes it from the list.
 */
public class PublishCommodityStandardAdapter extends RecyclerView.Adapter<PublishCommodityStandardAdapter.MyViewHolder> {
    /**
     * Null until setList is called; the item count is zero in the meantime.
     */
    private List<String> mList;
    private final LayoutInflater mInflater;

    public PublishCommodityStandardAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, so deletions show in the caller's list too.
     */
    public void setList(List<String> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_publish_commodity_standard, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.standard.setText(mList.get(position));
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, because earlier
                // deletions shift the rows below without rebinding them; after removing row 0, the
                // row bound at 2 sits at 1. NO_POSITION, seen while a layout change is pending, is
                // ignored.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    mList.remove(pos);
                    notifyItemRemoved(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A missing list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView standard;
        ImageView delete;

        MyViewHolder(View itemView) {
            super(itemView);
            standard = (TextView) itemView.findViewById(R.id.publish_commodity_standard_text);
            delete = (ImageView) itemView.findViewById(R.id.publish_commodity_standard_delete);
        }
    }
}
