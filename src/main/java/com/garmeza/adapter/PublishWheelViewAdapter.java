/*
 * Supplies the rows of a wheel picker listing circles; each row is a centered, single-line
 * TextView showing a circle's name, read from the base adapter's mList.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.bean.PublishCircleListBean;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.widget.wheelview.adapter.BaseWheelAdapter;

/**
 * Wheel rows of the "publish to circle" picker: one circle name per row.
 */
public class PublishWheelViewAdapter extends BaseWheelAdapter<PublishCircleListBean.DataBean> {
    private final Context mContext;

    public PublishWheelViewAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Only a TextView can be reused; anything else, including null, gets a new one. Styling is
        // applied only on creation, so a reused view keeps its style.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            textView.setSingleLine(true);
            // Each row is 38 dp high, converted to pixels for this screen's density.
            textView.setHeight(UtilDpOrPx.dip2px(mContext, 38));
        }
        textView.setText(mList.get(position).getName());
        return textView;
    }
}
