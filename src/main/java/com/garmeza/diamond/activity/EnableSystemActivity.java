/*
 * Asks the user to switch on the diamond system and, on confirmation, sends one request carrying
 * the user id. On success it marks the cached user info as enabled, opens the gesture setup screen
 * and closes itself. Either failure callback hides the progress bar and shows a toast while the
 * screen stays open. Back and decline both just close the screen, and the data, init, setListener
 * and network hooks are empty, so all work happens in the click handler.
 */
package com.garmeza.diamond.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.util.UtilToast;
import com.garmeza.R;
import com.garmeza.base.BaseActivity;
import com.garmeza.common.Constant;
import com.garmeza.diamond.bean.EnablePinZuanSystemBean;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class EnableSystemActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_activate)
    TextView mTvActivate;
    @Bind(R.id.tv_activate_no)
    TextView mTvActivateNo;
    @Bind(R.id.pro)
    ProgressBar mPro;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // setStatusBarColor needs Lollipop or newer, and these window settings are applied before
        // super.onCreate runs.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Layout-fullscreen together with layout-stable lets content draw under the status
            // bar. Drawing the system bar backgrounds is what lets setStatusBarColor take effect.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.canvas_2d3132));
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_enable_system;
    }

    @Override
    protected void data() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getNetworkData() {

    }

    @Override
    public void onClick(View v) {

    }


    @OnClick({R.id.iv_back, R.id.tv_activate, R.id.tv_activate_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_activate:
                //激活品钻系统
                mPro.setVisibility(View.VISIBLE);
                EnableSystem();

                break;
            case R.id.tv_activate_no:

                finish();
                break;
        }
    }

    private void EnableSystem() {
        VolleyResponseListener<EnablePinZuanSystemBean> mList = new VolleyResponseListener<EnablePinZuanSystemBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                Log.e("tag", "------PinBeiInfoBean---------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, EnablePinZuanSystemBean response) {
                // Setting is_enable_pinzuan to 1 on the cached user info lets any code that reads
                // that cache see the system as enabled.
                mPro.setVisibility(View.GONE);
                // GestureSetActivity is started before finish(), so it becomes the next screen the
                // user sees.
                Intent intent = new Intent(mContext, GestureSetActivity.class);
                startActivity(intent);
                Constant.mUserinfor.getData().setIs_enable_pinzuan(1);
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                mPro.setVisibility(View.GONE);
                UtilToast.showToast(mContext, "操作失败");
                Log.e("tag", "------PinBeiInfoBean------fff---");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                mPro.setVisibility(View.GONE);
                UtilToast.showToast(mContext, "操作失败");
                Log.e("tag", "------PinBeiInfoBean------eee---");
            }
        };
        // The request is tagged with the activity itself.
        VolleyRequestManager.add(mContext, EnablePinZuanSystemBean.class, mList).setTag(this);
    }
}
