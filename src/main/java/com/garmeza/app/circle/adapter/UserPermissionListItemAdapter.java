/*
 * Binds each user-permission row by showing its name, and registers that name view as a child
 * click target. Taps on the name therefore reach the hosting list's child-click listener, which
 * handles them outside this adapter.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.CircleUserPermissionBean;

import java.util.List;

public class UserPermissionListItemAdapter extends BaseQuickAdapter<CircleUserPermissionBean.DataBean, BaseViewHolder> {

    private Context mContext;
    private String circleId;
    private String role_id;
    private String roleName;
    private String content_id;
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public UserPermissionListItemAdapter(Context mContext, int layoutResId, @Nullable List<CircleUserPermissionBean.DataBean> data, String circleId) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.circleId = circleId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CircleUserPermissionBean.DataBean item) {

        TextView tv_permission_name = helper.getView(R.id.tv_permission_name);

        tv_permission_name.setText(item.getName());

        // With this registration the whole row's action goes through the adapter's child-click
        // callback and the clicked item's position.
        helper.addOnClickListener(R.id.tv_permission_name);

    }


}
