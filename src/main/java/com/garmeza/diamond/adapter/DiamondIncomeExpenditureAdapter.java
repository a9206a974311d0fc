/*
 * Binds each diamond income or expenditure record to one list row. The message and formatted time
 * fill two text views, and the amount gets a sign chosen from the record's type.
 */
package com.garmeza.diamond.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.diamond.bean.DiamondIncomeExpenditureBean;

import java.util.List;

public class DiamondIncomeExpenditureAdapter extends BaseQuickAdapter<DiamondIncomeExpenditureBean.DataBean, BaseViewHolder> {

    public DiamondIncomeExpenditureAdapter(int layoutResId, @Nullable List<DiamondIncomeExpenditureBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiamondIncomeExpenditureBean.DataBean item) {
        TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_num = (TextView) helper.getView(R.id.tv_num);

        tv_desc.setText(item.getMessage());
        tv_time.setText(item.getFormat_time());
        // Type "0" gets a plus sign and any other type gets a minus. For example, type "0" with
        // amount 5 shows "+5", and type "1" shows "-5". A null type throws here, because equals is
        // called on it.
        if (item.getType().equals("0")) {
            tv_num.setText("+" + item.getPinzuan_number());
        } else {
            tv_num.setText("-" + item.getPinzuan_number());
        }
    }
}
