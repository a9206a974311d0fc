/*
 * Binds each income record to a list row. The row shows the message, a formatted time and the
 * money amount to two decimals. The record's type picks the amount's sign, and type "1" also shows
 * a status label.
 */
package com.garmeza.center;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.IncomeClearingBean;
import com.garmeza.util.TimeUtilsMine;

import java.text.DecimalFormat;
import java.util.List;

public class IncomeClearingAdapter extends BaseQuickAdapter<IncomeClearingBean.DataBean, BaseViewHolder> {
    /**
     * Holds only the type of the row most recently bound; it is read within the same convert call.
     */
    private String type;
    public IncomeClearingAdapter(@LayoutRes int layoutResId, @Nullable List<IncomeClearingBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeClearingBean.DataBean bean) {
        TextView mDescription = (TextView) helper.getView(R.id.tv_description);
        TextView mTime = (TextView) helper.getView(R.id.tv_time);
        TextView mPrice = (TextView) helper.getView(R.id.tv_price);
        TextView tv_status = (TextView) helper.getView(R.id.tv_status);

        type = bean.getType();
        mDescription.setText(bean.getMessage());

        // The pattern always keeps two decimals and at least one integer digit, so "12.5" becomes
        // "12.50" and ".5" becomes "0.50".
        DecimalFormat df   = new DecimalFormat("#####0.00");
        // Money must be a numeric string, because Double.parseDouble throws on anything else.
        String s = df.format(Double.parseDouble(bean.getMoney()));

        // Type "0" gets "+ ", type "1" gets "- " plus a status, type "2" gets no sign, and any
        // other type leaves the price text unset.
        if ("0".equals(type)){//收益
            mPrice.setText("+ "+s);
        }else if ("1".equals(type)){//提现
            tv_status.setVisibility(View.VISIBLE);
            // Only status "0" and "1" set a label; any other status leaves the previous text in
            // place.
            if (bean.getStatus().equals("0")){
                tv_status.setText("处理中");
            }else if (bean.getStatus().equals("1")){
                tv_status.setText("已成功");
            }
            mPrice.setText("- "+s);
        }else if ("2".equals(type)){//在途货款
            mPrice.setText(s);
        }

        mTime.setText(TimeUtilsMine.timedate(bean.getAdd_time()));
    }
}
