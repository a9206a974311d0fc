/*
 * Shows coin-record rows, each with a title, a date and a fixed +10 or -10 amount chosen by the
 * item's status.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.PinBiRecordBean;

import java.util.List;

/**
 * Project:  品易
 * <p>
 * Description:  品币记录的适配器
 */

public class PinBiRecordAdapter extends BaseQuickAdapter<PinBiRecordBean.DataBean, BaseViewHolder> {

	private Context mContext;

	public PinBiRecordAdapter(@LayoutRes int layoutResId, @Nullable List<PinBiRecordBean.DataBean> data, Context context) {
		super(layoutResId, data);
		this.mContext = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, PinBiRecordBean.DataBean item) {
		TextView tv_item_title = helper.getView(R.id.tv_item_title);
		TextView tv_item_pinbi = helper.getView(R.id.tv_item_pinbi);
		TextView tv_item_date = helper.getView(R.id.tv_item_date);

		tv_item_title.setText(item.getMessage());
		tv_item_date.setText(item.getFormat_time());

		String status = item.getStatus();
		// Status "0" shows a gain of 10 and "1" a loss of 10, each in its own colour. Any other
		// status leaves the amount view untouched, so a recycled row keeps the previous item's
		// text and colour.
		if (status.equals("0")) {
			tv_item_pinbi.setTextColor(Color.parseColor("#fcc513"));
			tv_item_pinbi.setText("+10");
		} else if (status.equals("1")) {
			tv_item_pinbi.setTextColor(Color.parseColor("#999999"));
			tv_item_pinbi.setText("-10");
		}

	}
}
