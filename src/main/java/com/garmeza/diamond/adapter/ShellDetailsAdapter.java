/*
 * Adapts shell income and expenditure records to list rows from the layout resource passed to the
 * constructor. It uses the same record type as the shell income and expenditure adapter.
 */
package com.garmeza.diamond.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.diamond.bean.DiamondShellIncomeExpenditureBean;

import java.util.List;

public class ShellDetailsAdapter extends BaseQuickAdapter<DiamondShellIncomeExpenditureBean.DataBean, BaseViewHolder> {

    public ShellDetailsAdapter(int layoutResId, @Nullable List<DiamondShellIncomeExpenditureBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiamondShellIncomeExpenditureBean.DataBean item) {
    }
}
