/*
 * Shows a circle's permission entries in a vertical list and offers a bottom popup with a wheel
 * picker for choosing a role. The circle id comes from the launching intent, and setInit builds
 * the list and its adapter. getNetworkData shows the progress bar and starts the
 * permission-content request, whose callbacks fill the shared list and hide the bar. The role
 * request fills a second list and then opens the picker through showSelect. Requests are tagged
 * with the activity so onDestroy can cancel them, and onDestroy also dismisses the popup if it is
 * still showing.
 */
package com.garmeza.app.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.PermissionContentBean;
import com.garmeza.app.circle.Bean.PermissionRoleBean;
import com.garmeza.app.circle.adapter.PermissionListAdapter;
import com.garmeza.app.circle.adapter.RoleWheelViewAdapter;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.common.Constant;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.UtilsToast;
import com.garmeza.widget.wheelview.widget.WheelView;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CirclePermissionSettingActivity extends GarmeZaBaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;
    @Bind(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;

    /**
     * Copies the extras of the given intent onto an explicit intent for this screen; null extras
     * start it with none. No new-task flag is set, so the context should be an activity, as the
     * circle settings screen passes.
     */
    public static void JumpTo(Context context, Intent extras){
        Intent intent = new Intent(context, CirclePermissionSettingActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    private CommonPopupWindow commonPopupWindow;
    private RoleWheelViewAdapter wheelViewAdapter;
    private WheelView wv;
    /**
     * permissionContentList is the same instance handed to the list adapter, so it is cleared and
     * refilled in place rather than replaced; permissionRoleList is given to the wheel each time
     * the picker opens.
     */
    private List<PermissionRoleBean.DataBean> permissionRoleList;
    private List<PermissionContentBean.DataBean> permissionContentList;
    private String circleId;
    private PermissionListAdapter permissionListAdapter;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_circle_permission_setting;
    }

    @Override
    protected void data() {
        // Reads the id under the ENCIRCLE_ID key that the settings screen writes; it is sent with
        // the content request, and a missing extra leaves it null.
        circleId = getIntent().getStringExtra("ENCIRCLE_ID");
    }

    @Override
    protected void init() {
        setInit();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getNetworkData() {
        // Hidden again when the request succeeds, fails or errors.
        progressbar.setVisibility(View.VISIBLE);
        getCirclePermissionContent();
    }

    @Override
    public void onClick(View v) {

    }

    private void setInit() {
        permissionRoleList = new ArrayList<>();
        permissionContentList = new ArrayList<>();
        wheelViewAdapter = new RoleWheelViewAdapter(mContext);
        permissionListAdapter = new PermissionListAdapter(mContext,R.layout.item_permission_list,permissionContentList);
        // The empty view is inflated without a parent and handed to the adapter through
        // setEmptyView, with its text replaced by the prompt set here.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_log, null);
        TextView tv_show = (TextView) emptyView.findViewById(R.id.tv_show);
        tv_show.setText("获取信息错误请重新获取");
        permissionListAdapter.setEmptyView(emptyView);

        rvRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // and turning off nested scrolling keeps the list out of a parent's nested scroll.
        rvRecyclerview.setHasFixedSize(true);
        rvRecyclerview.setNestedScrollingEnabled(false);
        rvRecyclerview.setAdapter(permissionListAdapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Builds a fresh popup on every call: it inflates the picker layout, sets up the wheel from
     * the current role list, shows the popup at the bottom of the content root, and then attaches
     * the button listeners.
     */
    public void showSelect(View view) {
        View upView = LayoutInflater.from(this).inflate(R.layout.alert_wheelview_select, null);
        ImageView iv_cancel = (ImageView) upView.findViewById(R.id.iv_cancel);
        TextView tv_ok = (TextView) upView.findViewById(R.id.tv_ok);
        tv_ok.setText("完成");
        LinearLayout ll_show_empty = (LinearLayout) upView.findViewById(R.id.ll_show_empty);

        wv = (WheelView) upView.findViewById(R.id.wv_select);
        // Three cases: a null list leaves the hint and button as the layout defines them, an empty
        // list shows the empty hint and hides the done button, and a non-empty list hides the hint
        // (INVISIBLE, so it keeps its space) and fills the wheel.
        if (permissionRoleList == null) {

        } else if (permissionRoleList.size() <= 0) {
            ll_show_empty.setVisibility(View.VISIBLE);
            tv_ok.setVisibility(View.GONE);
        } else {
            ll_show_empty.setVisibility(View.INVISIBLE);
            tv_ok.setVisibility(View.VISIBLE);
            // 显示几行
            wv.setWheelSize(5);

            wv.setSkin(WheelView.Skin.Holo);

            // The wheel draws the roles through wheelViewAdapter and starts at index 0, which is
            // valid because this branch runs only with at least one role.
            wv.setWheelData(permissionRoleList);

            wv.setWheelAdapter(wheelViewAdapter);

            wv.setSelection(0);

            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            style.holoBorderColor = Color.parseColor("#eeeeee");
            style.textColor = Color.parseColor("#999999");
            style.selectedTextColor = Color.parseColor("#00a69a");
            wv.setStyle(style);
        }
        // Each call replaces the popup held in the field; width matches the parent, height wraps
        // the picker, and level 0.5 dims the background.
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(upView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .create();

        // Anchored to the activity's content root with gravity BOTTOM and zero offsets, so the
        // popup sits on the bottom edge.
        commonPopupWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectionItem returns an Object, cast to the role bean because the wheel was
                // filled only with role beans.
                PermissionRoleBean.DataBean selectionItem = (PermissionRoleBean.DataBean) wv.getSelectionItem();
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

    /**
     * 获取圈子权限内容
     */
    private void getCirclePermissionContent() {
        // The listener supplies the request parameters and receives one of three outcomes; the
        // bean class passed to VolleyRequestManager.add is the type the success callback receives.
        VolleyResponseListener<PermissionContentBean> mResponseListener = new VolleyResponseListener<PermissionContentBean>() {
            //发送的参数
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                // Uses the id taken from the intent extra, which is null here if that extra was
                // absent.
                params.put("encircle_id", circleId);
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            //成功返回数据的处理
            @Override
            public void onSuccessResponse(Context context, PermissionContentBean response) {
                // Clearing and refilling the adapter's own list and then calling
                // notifyDataSetChanged redraws the rows; an empty data list leaves the adapter
                // with no rows.
                permissionContentList.clear();
                permissionContentList.addAll(response.getData());
                progressbar.setVisibility(View.GONE);
                permissionListAdapter.notifyDataSetChanged();
                Log.i("log", "-------homesurprise--success----" + response.getData());
            }

            //错误返回处理
            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressbar.setVisibility(View.GONE);
                // Shows failMsg as a toast and leaves any rows from an earlier response untouched.
                UtilsToast.showToast(mContext, failMsg);
            }

            //网络错误处理
            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressbar.setVisibility(View.GONE);
                UtilsToast.showToast(mContext, "网络错误");
            }
        };
        // 执行请求
        VolleyRequestManager.add(mContext, PermissionContentBean.class, mResponseListener).setTag(this);
    }

    /**
     * 获取圈子角色
     */
    private void getCircleRole() {
        // Unlike the content request, the role request carries only the logged-in user id and no
        // circle id.
        VolleyResponseListener<PermissionRoleBean> mResponseListener = new VolleyResponseListener<PermissionRoleBean>() {
            //发送的参数
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            //成功返回数据的处理
            @Override
            public void onSuccessResponse(Context context, PermissionRoleBean response) {
                permissionRoleList.clear();
                permissionRoleList.addAll(response.getData());
                // The picker opens only after the roles arrive, so the showSelect call here sees
                // the list that was just filled.
                showSelect(rlRoot);
                Log.i("log", "-------homesurprise--success----" + response.getData());
            }

            //错误返回处理
            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            //网络错误处理
            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        // 执行请求
        VolleyRequestManager.add(mContext, PermissionRoleBean.class, mResponseListener).setTag(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a popup that is still on screen keeps its window from outliving the activity.
        if (null != commonPopupWindow && commonPopupWindow.isShowing()){
            commonPopupWindow.dismiss ();
        }
        // Cancels the requests that the content and role methods tagged with this activity.
        VolleyManager.INSTANCE.cancleRequestByTag (this);
    }
}
