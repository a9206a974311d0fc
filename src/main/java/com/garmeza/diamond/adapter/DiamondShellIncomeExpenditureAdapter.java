/*
 * Binds each shell income or expenditure record to one list row. The message and formatted time
 * fill two text views, and the value is shown with a sign chosen from the record's type.
 */
package com.garmeza.diamond.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.diamond.bean.DiamondShellIncomeExpenditureBean;

import java.util.List;

public class DiamondShellIncomeExpenditureAdapter extends BaseQuickAdapter<DiamondShellIncomeExpenditureBean.DataBean, BaseViewHolder> {

    public DiamondShellIncomeExpenditureAdapter(int layoutResId, @Nullable List<DiamondShellIncomeExpenditureBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiamondShellIncomeExpenditureBean.DataBean item) {
        TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_num = (TextView) helper.getView(R.id.tv_num);

        tv_desc.setText(item.getMessage());
        tv_time.setText(item.getFormat_time());
        // Type "0" is shown as a gain with "+" and every other type as a spend with "-". For
        // example, a value of 30 with type "2" reads "-30". A null type throws at this equals
        // call.
        if (item.getType().equals("0")) {
            tv_num.setText("+" + item.getValue());
        } else {
            tv_num.setText("-" + item.getValue());
        }
    }
}
