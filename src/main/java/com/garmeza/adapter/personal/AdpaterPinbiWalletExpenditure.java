/*
 * Lists Pinbi log entries as spending. Each row shows the entry's message, its value to two
 * decimals prefixed with "- ", and its time formatted by TimeUtilsMine.timedate.
 */
package com.garmeza.adapter.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.app.personal.ActivityGarmeZaWallet;
import com.garmeza.bean.http.BeanGetUserPinbiLog;
import com.garmeza.util.TimeUtilsMine;

import java.text.DecimalFormat;
import java.util.List;

public class AdpaterPinbiWalletExpenditure extends RecyclerView.Adapter<AdpaterPinbiWalletExpenditure.MyViewHolder> {
    /**
     * Stored with the wallet activity type; in this adapter it only provides the LayoutInflater.
     */
    private ActivityGarmeZaWallet context;
    private List<BeanGetUserPinbiLog.DataBean.AssessmentListBean> mBeanList;

    public AdpaterPinbiWalletExpenditure(Context context, List<BeanGetUserPinbiLog.DataBean.AssessmentListBean> mBeanList) {
        // The cast throws ClassCastException unless the context is an ActivityGarmeZaWallet.
        this.context = (ActivityGarmeZaWallet) context;
        this.mBeanList = mBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pinbi_wallet_log, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mDescription.setText(mBeanList.get(position).getMessage());
        // At least one integer digit and exactly two decimals, using DecimalFormat's default
        // HALF_EVEN rounding; 7 prints as "7.00" and 2.675 as "2.67" or "2.68" depending on its
        // binary value.
        DecimalFormat df = new DecimalFormat("#####0.00");
        String s = df.format(mBeanList.get(position).getValue());
        // The minus is prefixed as text, so values are expected to be stored as positive amounts.
        holder.mPrice.setText("- " + s);
        holder.mTime.setText(TimeUtilsMine.timedate(mBeanList.get(position).getAdd_time()));
    }

    @Override
    public int getItemCount() {
        // Null-safe count, so the list can be absent without crashing.
        return mBeanList == null ? 0 : mBeanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mDescription;
        TextView mTime;
        TextView mPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            mDescription = (TextView) itemView.findViewById(R.id.tv_description);
            mTime = (TextView) itemView.findViewById(R.id.tv_time);
            mPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
