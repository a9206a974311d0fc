/*
 * Shows report options in a RecyclerView, each row a title with a checkbox, backed directly by the
 * caller's list. Tapping either the title or the checkbox flips that item's isChecked flag. The
 * list itself therefore records the selection, and the caller reads it from there.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.bean.http.BeanReportConfigItem;

import java.util.List;

public class AdapterActivityReport extends RecyclerView.Adapter<AdapterActivityReport.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied. Flags are written into these items in place, and a null list
     * yields zero rows.
     */
    private List<BeanReportConfigItem> list;

    public AdapterActivityReport(Context context, List<BeanReportConfigItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activity_report_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.reportContent.setText(list.get(position).title);
        // The box is set from the model on every bind, so a recycled row never shows another
        // item's state.
        holder.select.setChecked(list.get(position).isChecked);
        holder.reportContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the box to the opposite of the stored flag, then flips the flag, so both
                // end equal: a false flag makes the box checked and the flag true.
                if (list.get(position).isChecked) {
                    holder.select.setChecked(false);
                } else {
                    holder.select.setChecked(true);
                }
                list.get(position).isChecked = !list.get(position).isChecked;
            }
        });

        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled itself when this runs. The code then sets it
                // from the stored flag, so the box always ends matching the flipped flag.
                if (list.get(position).isChecked) {
                    holder.select.setChecked(false);
                } else {
                    holder.select.setChecked(true);
                }
                list.get(position).isChecked = !list.get(position).isChecked;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView reportContent;
        CheckBox select;

        public MyViewHolder(View itemView) {
            super(itemView);
            reportContent = (TextView) itemView.findViewById(R.id.item_report_content);
            select = (CheckBox) itemView.findViewById(R.id.item_report_select);
        }
    }

}
