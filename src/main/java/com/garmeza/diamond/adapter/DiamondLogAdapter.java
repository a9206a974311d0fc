/*
 * Adapts a list of log records to rows inflated from the layout resource given to the constructor.
 * Binding a row looks up its description, time and amount text views by id.
 */
package com.garmeza.diamond.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.diamond.bean.DiamondLogBean;

import java.util.List;

public class DiamondLogAdapter extends BaseQuickAdapter<DiamondLogBean, BaseViewHolder> {

    /**
     * The layout id and the initial list, which may be null, go straight to the base adapter.
     */
    public DiamondLogAdapter(int layoutResId, @Nullable List<DiamondLogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiamondLogBean item) {
        TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_num = (TextView) helper.getView(R.id.tv_num);
    }
}
