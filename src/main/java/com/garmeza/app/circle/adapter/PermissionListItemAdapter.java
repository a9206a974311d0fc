/*
 * Binds each permission row, showing a name and its current setting, and lets the user change that
 * setting through a bottom wheel picker. Tapping a row stores the row's content id and circle id
 * in fields. If roles are already cached, the picker opens at once; otherwise the role list is
 * fetched first and the picker opens on success. Confirming in the picker stores the chosen role's
 * name and id, then sends the change request. On success the tapped row's text shows the new role
 * name. The id and name fields are shared by all rows, so they always hold the values of the most
 * recent tap.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.PermissionContentBean;
import com.garmeza.app.circle.Bean.PermissionRoleBean;
import com.garmeza.app.circle.Bean.PermissionSetBean;
import com.garmeza.common.Constant;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.widget.wheelview.widget.WheelView;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionListItemAdapter extends BaseQuickAdapter<PermissionContentBean.DataBean.ChildBean, BaseViewHolder> {

    private Context mContext;
    /**
     * One wheel adapter, created in the constructor, serves every popup; it is fed the role list
     * whenever a fetch succeeds.
     */
    private RoleWheelViewAdapter wheelViewAdapter;
    /**
     * Role cache shared by all rows: filled by getCircleRole and reused on later taps, so roles
     * are fetched at most once per adapter while the list is non-empty.
     */
    private List<PermissionRoleBean.DataBean> permissionRoleList;
    private String circleId;
    private String role_id;
    private String roleName;
    private String content_id;
    private CommonPopupWindow commonPopupWindow;
    private WheelView wv;

    public PermissionListItemAdapter(Context mContext, int layoutResId, @Nullable List<PermissionContentBean.DataBean.ChildBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
        permissionRoleList = new ArrayList<>();
        wheelViewAdapter = new RoleWheelViewAdapter(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PermissionContentBean.DataBean.ChildBean item) {

        LinearLayout ll_permission = helper.getView(R.id.ll_permission);
        TextView tvPermissionName = helper.getView(R.id.tv_permission_name);
        final TextView tv_permission = helper.getView(R.id.tv_permission);
        View view_horizontal_line = helper.getView(R.id.view_horizontal_line);

        tvPermissionName.setText(item.getName());
        tv_permission.setText(item.getPermission());

        // Hides the divider under the last row only. For example, with 3 items the row at position
        // 2 hides it and rows 0 and 1 show it. Recycled holders need the explicit VISIBLE branch
        // to get their divider back.
        if(getData().size()-1==helper.getLayoutPosition()){
            view_horizontal_line.setVisibility(View.GONE);
        }else{
            view_horizontal_line.setVisibility(View.VISIBLE);
        }

        ll_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Kept in fields instead of being passed along, because setCirclePermission reads
                // them later inside configParams when the request is built.
                content_id = item.getId();
                circleId = item.getEncircle_id();

                // If the server returned an empty list earlier, the cache is still empty, so every
                // tap fetches the roles again.
                if(permissionRoleList.size()>0&&wheelViewAdapter!=null){

                    showSelect(tv_permission );
                }else{
                    getCircleRole(tv_permission);
                }
            }
        });

    }

    /**
     * 获取圈子角色列表
     */
    private void getCircleRole(final TextView tv_permission) {

        // The role request sends only the logged-in user's id; the response is delivered to the
        // listener callbacks below.
        VolleyResponseListener<PermissionRoleBean> mResponseListener = new VolleyResponseListener<PermissionRoleBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, PermissionRoleBean response) {

                // Clearing first makes a repeat fetch replace the cached roles instead of
                // appending duplicates.
                permissionRoleList.clear();
                permissionRoleList.addAll(response.getData());
                wheelViewAdapter.setData(permissionRoleList);
                showSelect(tv_permission);
                Log.i("log", "-------homesurprise--success----" + response.getData());

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Toast.makeText(mContext, failMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        };
        // Queues the request tagged with this adapter instance; the response arrives in the
        // callbacks of mResponseListener.
        VolleyRequestManager.add(mContext, PermissionRoleBean.class, mResponseListener).setTag(this);
    }


    public void showSelect(final TextView view) {

        // A new popup is built only when none is showing, so a second tap while the picker is open
        // does nothing.
        if (commonPopupWindow == null || !commonPopupWindow.isShowing()) {

            View upView = LayoutInflater.from(mContext).inflate(R.layout.alert_wheelview_select, null);

            ImageView iv_cancel = upView.findViewById(R.id.iv_cancel);
            TextView tv_ok = upView.findViewById(R.id.tv_ok);
            tv_ok.setText("完成");
            LinearLayout ll_show_empty =upView.findViewById(R.id.ll_show_empty);
            wv = (WheelView) upView.findViewById(R.id.wv_select);
            if (permissionRoleList != null) {

                // With no roles, the empty-state layout is shown and the confirm button is hidden,
                // so no selection can be submitted.
                if(permissionRoleList.size()>0){
                    ll_show_empty.setVisibility(View.INVISIBLE);
                    tv_ok.setVisibility(View.VISIBLE);
                    // Shows five visible rows in Holo skin with the first role preselected. The
                    // wheel data must be set before setSelection(0).
                    wv.setWheelSize(5);
                    wv.setSkin(WheelView.Skin.Holo);
                    wv.setWheelData(permissionRoleList);
                    wv.setWheelAdapter(wheelViewAdapter);
                    wv.setSelection(0);
                    WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
                    style.holoBorderColor = Color.parseColor("#eeeeee");
                    style.textColor = Color.parseColor("#999999");
                    style.selectedTextColor = Color.parseColor("#00a69a");
                    wv.setStyle(style);
                }else{
                    ll_show_empty.setVisibility(View.VISIBLE);
                    tv_ok.setVisibility(View.GONE);
                }
            }

            // Full-width popup with wrapped height, background dimmed to 0.5, shown at the bottom
            // of the window that holds the tapped text view.
            commonPopupWindow = new CommonPopupWindow.Builder(mContext).setView(upView) .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) .setBackGroundLevel(0.5f).setAnimationStyle(R.style.AnimUp).create();
            commonPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the wheel's current item as a role bean and stores its name and id for
                    // the request. The popup is dismissed right away, without waiting for the
                    // server reply.
                    PermissionRoleBean.DataBean clickData = (PermissionRoleBean.DataBean) wv.getSelectionItem();
                    roleName = clickData.getRole_group_name();
                    role_id = clickData.getId();
                    setCirclePermission(view);
                    commonPopupWindow.dismiss();
                }
            });

            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonPopupWindow.dismiss();
                }
            });
        }
    }


    /**
     * 请求接口修改权限设置
     *
     * @param textView
     */
    private void setCirclePermission(final TextView textView) {

        // configParams reads circleId, role_id and content_id when the request is built, so they
        // reflect the last tap and selection.
        VolleyResponseListener<PermissionSetBean> mResponseListener = new VolleyResponseListener<PermissionSetBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                params.put("user_role_group_id", role_id);
                params.put("encircle_permission_content_id", content_id);
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, PermissionSetBean response) {

                // The label changes only on success; a failure or network error shows a toast and
                // leaves the old text in place.
                textView.setText(roleName);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Toast.makeText(mContext, failMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        };
        VolleyRequestManager.add(mContext, PermissionSetBean.class, mResponseListener).setTag(this);

    }
}
