/*
 * Shows wallet log entries as spending: each row shows the message, the amount string parsed to a
 * double and formatted to two decimals with a "- " prefix, and the time from
 * TimeUtilsMine.timedate.
 */
package com.garmeza.adapter.personal;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.GarmeZaWalletLogBean;
import com.garmeza.util.TimeUtilsMine;

import java.text.DecimalFormat;
import java.util.List;

public class ExpenditureAdpater extends BaseQuickAdapter<GarmeZaWalletLogBean.DataBean, BaseViewHolder>
{
    private Context context;



    public ExpenditureAdpater(@LayoutRes int layoutResId, @Nullable List<GarmeZaWalletLogBean.DataBean> data,Context context)
    {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GarmeZaWalletLogBean.DataBean bean)
    {
        TextView mDescription = helper.getView(R.id.tv_description);
        TextView mTime= helper.getView(R.id.tv_time);
        TextView mPrice= helper.getView(R.id.tv_price);

        mDescription.setText(bean.getMessage());
        DecimalFormat df = new DecimalFormat("#####0.00");
        // The amount arrives as a string; "12.5" shows as "- 12.50", and a null or non-numeric
        // amount throws from Double.parseDouble.
        String s = df.format(Double.parseDouble(bean.getAmount()));
        mPrice.setText("- " + s);
        mTime.setText(TimeUtilsMine.timedate(bean.getAdd_time()));

    }
}
