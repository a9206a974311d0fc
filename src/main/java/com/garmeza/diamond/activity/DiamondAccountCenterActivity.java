/*
 * Shows the account centre menu, whose rows open other screens through their static JumpTo
 * helpers. Clicks on every bound row arrive at onViewClicked, which switches on the view id.
 */
package com.garmeza.diamond.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmeza.R;
import com.garmeza.base.DarkBaseActivity;

/**
 * Function : 账户中心
 */
public class DiamondAccountCenterActivity extends DarkBaseActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_safety)
    RelativeLayout rlSafety;
    @Bind(R.id.rl_authentication)
    RelativeLayout rlAuthentication;
    @Bind(R.id.rl_online_service)
    RelativeLayout rlOnlineService;
    @Bind(R.id.rl_helper_center)
    RelativeLayout rlHelperCenter;
    @Bind(R.id.rl_add_circle)
    RelativeLayout rlAddCircle;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;


    /**
     * activity跳转
     */
    public static void JumpTo(Context mContext, Intent mIntent) {
        // Builds an explicit intent for this screen and starts it from the given context.
        Intent intent = new Intent(mContext, DiamondAccountCenterActivity.class);
        if (mIntent != null) {
            // putExtras(Intent) copies only the other intent's extras, not its action or
            // component. A null argument starts the screen with no extras.
            intent.putExtras(mIntent);
        }
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_diamond_account_center;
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

    @OnClick({R.id.iv_back, R.id.rl_safety, R.id.rl_authentication, R.id.rl_online_service, R.id.rl_helper_center, R.id.rl_add_circle})
    public void onViewClicked(View view) {
        // Back closes the screen. The safety and help rows open their screens with null, so no
        // extras are passed.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_safety:
                //安全中心
                DiamondSafetyCenterActivity.JumpTo(mContext, null);
                break;
            case R.id.rl_helper_center:
                //帮助中心
                DiamondHelperCenterActivity.JumpTo(mContext, null);
                break;
        }
    }


}
