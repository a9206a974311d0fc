/*
 * Hosts the sell-diamond screen. It gives its layout to the base class, offers a static launcher,
 * and handles taps on the back arrow and the confirm row through onViewClicked.
 */
package com.garmeza.diamond.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmeza.R;
import com.garmeza.base.DarkBaseActivity;

public class SellDiamondActivity extends DarkBaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_all_diamond_num)
    TextView tvAllDiamondNum;
    @Bind(R.id.et_diamond_num)
    EditText etDiamondNum;
    @Bind(R.id.tv_exchange_rate)
    TextView tvExchangeRate;
    @Bind(R.id.tv_sell_money)
    TextView tvSellMoney;
    @Bind(R.id.ll_sure)
    LinearLayout llSure;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;


    /**
     * Opens this screen with every extra of intent copied over; passing null launches it without
     * extras.
     */
    public static void JumpTo(Context context, Intent intent) {
        Intent intentActivity = new Intent(context, SellDiamondActivity.class);
        if (intent != null) {
            intentActivity.putExtras(intent);
        }
        context.startActivity(intentActivity);
    }

    @Override
    protected int getLayoutViewId() {
        // The views bound into the fields above come from this layout, so its ids must match them.
        return R.layout.activity_sell_diamond;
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
    @OnClick({R.id.iv_back, R.id.ll_sure})
    public void onViewClicked(View view) {
        // The switch chooses by the tapped view's id; the ids wired to this method are the two
        // listed in @OnClick, and the back arrow closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_sure:
                break;
        }
    }
}
