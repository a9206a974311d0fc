/*
 * Shows a finished withdrawal: the expected arrival time, the amount, and the bank name with the
 * card's last four digits. All of this comes from a PaymentClearingBean.DataBean passed as the
 * "DataBean" intent extra. initSetData reads that bean, so data() must already have filled it. The
 * back and finish buttons both just close the screen.
 */
package com.garmeza.center;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.bean.PaymentClearingBean;

/**
 * 收益结算已完成界面
 */

public class IncomeClearingFinishActivity extends GarmeZaBaseActivity {
    private ImageView iv_back;
    private TextView tv_show_time;
    private TextView tv_withdraw_money;
    private TextView tv_credit_card;
    private TextView tv_finished;
    private PaymentClearingBean.DataBean dataBean;

    /**
     * Copies the caller's extras onto the new intent, so the caller must put the bean under
     * "DataBean". With a null intent no extras are copied.
     */
    public static void JumpTo(Context context, Intent intent) {
        Intent jumpIntent = new Intent(context, IncomeClearingFinishActivity.class);
        if(null != intent){
            jumpIntent.putExtras(intent);
        }
        context.startActivity(jumpIntent);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_income_clearing_finish;
    }

    @Override
    protected void data() {
        // getSerializableExtra returns null when the key is absent.
        dataBean = (PaymentClearingBean.DataBean) getIntent().getSerializableExtra("DataBean");
    }

    @Override
    protected void init() {
        initView();
        initSetData();
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        tv_finished.setOnClickListener(this);
    }

    @Override
    protected void getNetworkData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finished:
                finish();
                break;
        }
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_show_time = (TextView) findViewById(R.id.tv_show_time);
        tv_withdraw_money = (TextView) findViewById(R.id.tv_withdraw_money);
        tv_credit_card = (TextView) findViewById(R.id.tv_credit_card);
        tv_finished = (TextView) findViewById(R.id.tv_finished);
    }

    private void initSetData() {
        tv_show_time.setText("预计"+dataBean.getEstimated_arrival_time()+"前到账");
        tv_withdraw_money.setText("¥"+dataBean.getWithdrawal_amount());
        // Builds text such as the bank name, two spaces, then "尾号" and the four digits.
        tv_credit_card.setText(dataBean.getBank_name()+"  尾号"+dataBean.getExtra_card_number_last_four());
    }

}
