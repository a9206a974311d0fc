/*
 * Lists income entries from BeanInComeAdvance in a RecyclerView. Each row shows the message,
 * amount, add time and a status label picked from the status string. Status "0" also shows the
 * payment time, status "1" hides it, and any other status hides it and greys the row.
 */
package com.garmeza.adapter.personal;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.bean.http.personal.BeanInComeAdvance;
import com.garmeza.util.TimeUtilsMine;

import java.util.List;

public class AdapterAdvance extends RecyclerView.Adapter<AdapterAdvance.AdvanceViewHolder>{

    private Context context;
    private List<BeanInComeAdvance.DataBean> list;
    public AdapterAdvance(Context context, List<BeanInComeAdvance.DataBean> list) {

        this.context=context;
        this.list=list;
    }
    @Override
    public AdvanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new AdvanceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adapter_advance,parent,false));
    }

    @Override
    public void onBindViewHolder(AdvanceViewHolder holder, int position) {

        // Every item field is read again from the list on each bind, so the list must still hold
        // this position.
        holder.description.setText(list.get(position).getMessage());
        // The amount is always shown with a leading "+ ".
        holder.price.setText("+ "+list.get(position).getPinbi());
        String status=list.get(position).getStatus();
        holder.time.setText(TimeUtilsMine.timeslashData(list.get(position).getAdd_time()));

        // Colours are reset before the status branch so that a recycled row that last showed a
        // cancelled entry does not keep its grey text.
        holder.incomeTime.setTextColor(Color.parseColor("#4a4a4a"));
        holder.price.setTextColor(Color.parseColor("#4a90e2"));
        holder.time.setTextColor(Color.parseColor("#4a4a4a"));
        holder.status.setTextColor(Color.parseColor("#4a4a4a"));
        holder.description.setTextColor(Color.parseColor("#4a4a4a"));
        // A null status throws here, because equals is called on it.
        if(status.equals("0")){
            holder.incomeTime.setVisibility(View.VISIBLE);
            // Only status "0" shows the income-time line, formatted from payment_time after
            // conversion to a string.
            holder.incomeTime.setText(TimeUtilsMine.timeslashData(String.valueOf(list.get(position).getPayment_time())));
            holder.status.setText("到账");
        }else if(status.equals("1")){
            holder.incomeTime.setVisibility(View.GONE);

            holder.status.setText("已到账");

        }else{

            // Any status other than "0" or "1" is treated as cancelled: the income time is hidden
            // and four of the text views turn grey.
            holder.incomeTime.setVisibility(View.GONE);
            holder.status.setText("已取消");
            holder.price.setTextColor(Color.parseColor("#c7c7c7"));
            holder.time.setTextColor(Color.parseColor("#c7c7c7"));
            holder.status.setTextColor(Color.parseColor("#c7c7c7"));
            holder.description.setTextColor(Color.parseColor("#c7c7c7"));

        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return list==null?0:list.size();
    }

    class AdvanceViewHolder extends RecyclerView.ViewHolder{

        TextView description,time,price,status,incomeTime;
        public AdvanceViewHolder(View itemView) {
            super(itemView);

            description = itemView.findViewById(R.id.advance_description);
            time = itemView.findViewById(R.id.advance_time);
            price = itemView.findViewById(R.id.advance_price);
            status = itemView.findViewById(R.id.advance_status);
            incomeTime = itemView.findViewById(R.id.income_time);
        }
    }
}
