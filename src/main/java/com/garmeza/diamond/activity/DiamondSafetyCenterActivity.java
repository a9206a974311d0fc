/*
 * A safety-center screen with a back button and one entry that opens the gesture password screen.
 * The lifecycle hooks it overrides are all empty, so the only behavior is in onViewClicked.
 */
package com.garmeza.diamond.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmeza.R;
import com.garmeza.base.DarkBaseActivity;

public class DiamondSafetyCenterActivity extends DarkBaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_gesture_password)
    TextView tvGesturePassword;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    public static void JumpTo(Context context, Intent argument) {
        Intent intent = new Intent(context, DiamondSafetyCenterActivity.class);
        if (argument != null) {
            intent.putExtras(argument);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_diamond_safety_center;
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

    /**
     * These ids match the views given click listeners in the generated binder, so both views come
     * here.
     */
    @OnClick({R.id.iv_back, R.id.tv_gesture_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_gesture_password:
                // The gesture screen opens on top of this one, which stays in the back stack.
                Intent intent = new Intent(mContext, GestureModifyActivity.class);
                startActivity(intent);
                break;
        }
    }
}
