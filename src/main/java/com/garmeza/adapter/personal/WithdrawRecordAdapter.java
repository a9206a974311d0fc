/*
 * Binds each withdrawal record to one row of a BaseQuickAdapter list, filling four text views with
 * the destination bank and card, the amount, the formatted time and the status exactly as the
 * record supplies them.
 */
package com.garmeza.adapter.personal;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.WithdrawRecordBean;

import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecordBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public WithdrawRecordAdapter(@LayoutRes int layoutResId, @Nullable List<WithdrawRecordBean.DataBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecordBean.DataBean item) {
        TextView tv_item_card = helper.getView(R.id.tv_item_card);
        TextView tv_item_money = helper.getView(R.id.tv_item_money);
        TextView tv_item_date = helper.getView(R.id.tv_item_date);
        TextView tv_item_status = helper.getView(R.id.tv_item_status);

        // Builds a label of the form 提现到-<bank name>（<last four>） using full-width parentheses;
        // for example bank name X and last four 1234 give 提现到-X（1234）.
        tv_item_card.setText("提现到-" + item.getBank_name() + "（" + item.getExtra_card_number_last_four() + "）");
        tv_item_money.setText(item.getWithdrawal_amount());
        tv_item_date.setText(item.getFormat_time());
        tv_item_status.setText(item.getStatus());

    }

}
