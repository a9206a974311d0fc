/*
 * Renders each permission role group in the wheel picker as a centred, single-line text row. It
 * reads rows from the base adapter's mList, so only the role group name of each entry is shown.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.app.circle.Bean.PermissionRoleBean;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.widget.wheelview.adapter.BaseWheelAdapter;

/**
 * Wheel rows of the permission role picker: one role group name per row.
 */
public class RoleWheelViewAdapter extends BaseWheelAdapter<PermissionRoleBean.DataBean> {
    private final Context mContext;

    public RoleWheelViewAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled TextView already carries the styling set below, so only its text is replaced.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            textView.setSingleLine(true);
            // The fixed height of 38dp, converted to pixels for the device density, gives every
            // wheel row the same pitch.
            textView.setHeight(UtilDpOrPx.dip2px(mContext, 38));
        }
        // The position indexes mList directly, so it must lie within the list the base adapter was
        // given.
        textView.setText(mList.get(position).getRole_group_name());
        return textView;
    }
}
