/*
 * Read-only confirmation screen for a finished withdrawal: data() takes the
 * WalletWithDrawBean.DataBean passed under "DataBean", as WithDrawActivity sends it after a
 * successful request. init() builds the views and copies the bean's arrival time, amount,
 * deduction and card details into labels. The back and done buttons both just close the screen,
 * and it makes no network calls.
 */
package com.garmeza.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.bean.WalletWithDrawBean;

public class WithdrawFinishActivity extends GarmeZaBaseActivity {

    private ImageView iv_back;
    private TextView tv_show_time, tv_withdraw_money, tv_fees_money, tv_credit_card, tv_finished;

    private WalletWithDrawBean.DataBean dataBean;

    /**
     * 跳转到提现完成界面
     *
     * @param context 上下文
     * @param intent  传递信息
     */
    public static void JumpTo(Context context, Intent intent) {
        Intent mIntent = new Intent(context, WithdrawFinishActivity.class);
        if (intent != null) {
            mIntent.putExtras(intent);
        }
        context.startActivity(mIntent);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_withdraw_finish;
    }

    @Override
    protected void data() {
        // The caller must put a WalletWithDrawBean.DataBean under this key; initSetData
        // dereferences it directly, so the extra has to be present.
        dataBean = (WalletWithDrawBean.DataBean) getIntent().getSerializableExtra("DataBean");

    }

    @Override
    protected void init() {
        initView();
        // initView must run first, because initSetData writes into the labels it looks up.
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
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_finished://完成
                finish();
                break;
            default:
                break;
        }
    }

    private void initView() {

        iv_back = (ImageView) findViewById(R.id.iv_back);

        tv_show_time = (TextView) findViewById(R.id.tv_show_time);
        tv_withdraw_money = (TextView) findViewById(R.id.tv_withdraw_money);
        tv_fees_money = (TextView) findViewById(R.id.tv_fees_money);
        tv_credit_card = (TextView) findViewById(R.id.tv_credit_card);
        tv_finished = (TextView) findViewById(R.id.tv_finished);

    }

    private void initSetData() {
        tv_show_time.setText("预计" + dataBean.getEstimated_arrival_time() + "前到账");
        tv_withdraw_money.setText("¥" + dataBean.getWithdrawal_amount());
        // The fee label shows the bean's deduction amount with the same ¥ prefix as the withdrawal
        // amount.
        tv_fees_money.setText("¥" + dataBean.getDeduction_point_amount());
        tv_credit_card.setText(dataBean.getBank_name() + "  尾号" + dataBean.getExtra_card_number_last_four());

    }

}
