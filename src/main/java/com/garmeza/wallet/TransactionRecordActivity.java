/*
 * Detail screen for one withdrawal record, which is passed in whole as the Serializable extra
 * "DataBean". It makes no network request: data() reads the record, and initView and initData then
 * copy its fields into text views. The record must be read before init runs, because initData uses
 * it straight away.
 */
package com.garmeza.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.bean.WithdrawRecordBean;

public class TransactionRecordActivity extends GarmeZaBaseActivity{

    private ImageView iv_back;
    private TextView tv_withdraw_status;
    private TextView tv_withdraw_money;
    private TextView tv_fees_money;
    private TextView tv_withdraw_time;
    private TextView tv_withdraw_bank;
    private TextView tv_withdraw_single_number;
    private WithdrawRecordBean.DataBean dataBean;

    /**
     * Copies all extras from the given intent, which must carry the record under "DataBean".
     */
    public static void JumpTo(Context context, Intent intent){
        Intent jumpIntent = new Intent(context, TransactionRecordActivity.class);
        if(intent != null){
            jumpIntent.putExtras(intent);
        }
        context.startActivity(jumpIntent);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_transaction_record;
    }

    @Override
    protected void data() {
        Intent intent = getIntent();
        // Every field shown by initData comes from this object.
        dataBean = (WithdrawRecordBean.DataBean) intent.getSerializableExtra("DataBean");
    }

    @Override
    protected void init() {
        initView();
        initData();
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
    }

    /**
     * Does nothing, because all the data arrives with the intent.
     */
    @Override
    protected void getNetworkData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initView(){
        iv_back = findViewById(R.id.iv_back);
        tv_withdraw_status = findViewById(R.id.tv_withdraw_status);
        tv_withdraw_money = findViewById(R.id.tv_withdraw_money);
        tv_fees_money = findViewById(R.id.tv_fees_money);
        tv_withdraw_time = findViewById(R.id.tv_withdraw_time);
        tv_withdraw_bank = findViewById(R.id.tv_withdraw_bank);
        tv_withdraw_single_number = findViewById(R.id.tv_withdraw_single_number);
    }

    private void initData(){
        // The amount and the fee are shown with a ¥ prefix and no other formatting.
        tv_withdraw_money.setText("¥" + dataBean.getWithdrawal_amount());
        tv_withdraw_status.setText(dataBean.getStatus());
        tv_fees_money.setText("¥" + dataBean.getDeduction_point_amount());
        tv_withdraw_time.setText(dataBean.getFormat_time());
        // Bank name followed by the card's last four digits in full-width brackets, such as
        // "X银行（1234）".
        tv_withdraw_bank.setText(dataBean.getBank_name() + "（" + dataBean.getExtra_card_number_last_four() + "）");
        tv_withdraw_single_number.setText(dataBean.getOrder_no());
    }

}
