/*
 * Lists seller income log entries, showing each entry's message, a signed amount with two decimals
 * and its add time formatted by TimeUtilsMine. Entries come from the caller's list, kept by
 * reference.
 */
package com.garmeza.adapter.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.bean.http.personal.BeanSellcenterIncom;
import com.garmeza.util.TimeUtilsMine;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterSellcenterIncome extends RecyclerView.Adapter<AdapterSellcenterIncome.SellcenterIncomeViewHolder> {
    private Context context;
    private List<BeanSellcenterIncom.DataBean.SellerProfitLogListBean> list;

    public AdapterSellcenterIncome(Context context, List<BeanSellcenterIncom.DataBean.SellerProfitLogListBean> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public SellcenterIncomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SellcenterIncomeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pinbi_wallet_log, parent, false));
    }

    @Override
    public void onBindViewHolder(SellcenterIncomeViewHolder holder, int position) {
        holder.des.setText(list.get(position).getMessage());
        // The pattern forces two decimals and at least one integer digit. For example, "5" becomes
        // "5.00" and "1234.5" becomes "1234.50". The money string must parse as a double.
        DecimalFormat df = new DecimalFormat("#####0.00");
        String mString = df.format(Double.valueOf(list.get(position).getMoney()));
        // Type "0" is shown as income with "+"; any other type is shown with "-".
        if (list.get(position).getType().equals("0")) {
            holder.price.setText("+" + mString);
        } else {
            holder.price.setText("-" + mString);
        }
        holder.time.setText(TimeUtilsMine.timedate(list.get(position).getAdd_time()));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called on it.
        return list == null ? 0 : list.size();
    }

    class SellcenterIncomeViewHolder extends RecyclerView.ViewHolder {
        TextView des;
        TextView time;
        TextView price;

        public SellcenterIncomeViewHolder(View itemView) {
            super(itemView);
            des = (TextView) itemView.findViewById(R.id.tv_description);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
