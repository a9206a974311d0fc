/*
 * Shows each created circle's name in its own row. A tap on either the name or the whole row
 * layout goes to one optional ItemListener, which receives the row's current adapter position. The
 * listener is set after construction through setItemListener, and until then taps do nothing.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanMyCreateCircle;

import java.util.List;

public class Circle_listAdapter extends RecyclerView.Adapter<Circle_listAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;

    /**
     * Public and kept by reference, so callers can change the list directly. They must then notify
     * the adapter themselves for the rows to update.
     */
    public List<BeanMyCreateCircle.DataBeancreator> datas;

    public Circle_listAdapter(Context context, List<BeanMyCreateCircle.DataBeancreator> datas) {
        this.context = context;
        this.datas = datas;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.circle_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.circle_name.setText(datas.get(position).getName());


        holder.circle_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemListener != null) {
                    // getAdapterPosition is read at tap time rather than using the bind-time
                    // position, so the index follows later inserts or removals. It can be
                    // RecyclerView.NO_POSITION (-1) once the row is no longer bound.
                    itemListener.itemOnClickListener(holder.getAdapterPosition());
                }
            }
        });

        // The whole row reports the same position as the name, so the listener cannot tell the two
        // taps apart.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.itemOnClickListener(holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView circle_name;
        LinearLayout ll;

        public ViewHolder(View itemView) {
            super(itemView);
            circle_name = (TextView) itemView.findViewById(R.id.circle_name);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);

        }
    }

    /**
     * 每个item的点击事件
     */
    public interface ItemListener {

        void itemOnClickListener(int position);
    }

    /**
     * Null until setItemListener is called; both click handlers check it before use.
     */
    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
