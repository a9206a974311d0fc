package com.garmeza.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garmeza.util.MVPConfig;
import com.garmeza.util.StatusBarUtil;

/**
 * Activity base of the newer screens: BaseActivity's template, a light status bar unless
 * MVPConfig.isStatusBarLight was turned off while the layout was chosen, and a shared loading
 * dialog.
 */
public abstract class GarmeZaBaseActivity extends BaseActivity {

    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MVPConfig.isStatusBarLight) {
            StatusBarUtil.setStatusBarLightMode(getWindow());
        }
    }

    public void comShowDialog() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void comDissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        comDissDialog();
        super.onDestroy();
    }
}
