package com.garmeza.adapter.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.bean.http.personal.BeanGetBankInfo;

import java.util.List;

/**
 * Shows each bound bank's name in a RecyclerView row and reports taps through an
 * OnItemClickLitener that the host sets. The host must call setOnItemClickLitener before any row
 * is tapped, because the click handler calls the listener directly.
 */
public class AdapterBindCard extends RecyclerView.Adapter<AdapterBindCard.BindCardViewHolder> {

    private Context context;
    private List<BeanGetBankInfo.DataBean> list;

    public AdapterBindCard(Context context, List<BeanGetBankInfo.DataBean> list) {

        this.context = context;
        this.list = list;
    }


    @Override
    public BindCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindCardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bind_card_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(final BindCardViewHolder holder, final int position) {

        holder.bank.setText(list.get(position).getBank_name());

        // The click listener is attached to the bank text, not the whole row, and passes the
        // position captured at bind time.
        holder.bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(holder.bank, position);
            }
        });

    }

    @Override
    public int getItemCount() {


        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    class BindCardViewHolder extends RecyclerView.ViewHolder {

        TextView bank;

        public BindCardViewHolder(View itemView) {
            super(itemView);
            bank = itemView.findViewById(R.id.item_bind_card_bank);

        }
    }


//***********************添加监听

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Replaces any earlier listener; taps that arrive before this call have no listener to reach.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * This adapter only ever calls onItemClick; onItemLongClick is never called by it.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
