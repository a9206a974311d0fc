/*
 * Hosts the shell-to-diamond screen. It gives its layout to the base class, offers a static
 * launcher, and handles taps on the back arrow and the confirm label through onViewClicked.
 */
package com.garmeza.diamond.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmeza.R;
import com.garmeza.base.DarkBaseActivity;
import com.garmeza.util.SoftKeyboardUtils;

public class ShellToDiamondActivity extends DarkBaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_coin_num)
    TextView tvCoinNum;
    @Bind(R.id.et_coin_num)
    EditText etCoinNum;
    @Bind(R.id.tv_exchange_rate)
    TextView tvExchangeRate;
    @Bind(R.id.tv_diamond_num)
    TextView tvDiamondNum;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Opens this screen with every extra of intent copied across; a null intent means no extras.
     */
    public static void JumpTo(Context context, Intent intent) {
        Intent intentActivity = new Intent(context, ShellToDiamondActivity.class);
        if (intent != null) {
            intentActivity.putExtras(intent);
        }
        context.startActivity(intentActivity);
    }

    @Override
    protected int getLayoutViewId() {
        // Every id bound into the fields above must exist in this layout.
        return R.layout.activity_shell_to_diamond;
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

    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The keyboard helper runs before finish, so it acts while this screen is still
                // open.
                SoftKeyboardUtils.closeSoftKeyboard(this);
                finish();
                break;
            case R.id.tv_sure:
                break;
        }
    }
}
