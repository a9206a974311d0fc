/*
 * Shows the user's diamond balance and pages between an income fragment and an expenditure
 * fragment. data() reads the exchange rate and the balance from the starting intent and builds the
 * two-fragment list, which init() hands to the pager adapter before showing the balance to four
 * decimals. Taps on the two detail tabs switch both the pager page and the tabs' selected state,
 * and the convert tab passes the rate and the current balance on to DiamondToShellActivity. While
 * started, the activity listens on the default EventBus, and a type "6" event subtracts its amount
 * from the held balance and redraws it.
 */
package com.garmeza.diamond.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmeza.R;
import com.garmeza.base.DarkBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.diamond.adapter.IncomeExpenditureViewPagerAdapter;
import com.garmeza.diamond.fragment.DiamondExpenditureFragment;
import com.garmeza.diamond.fragment.DiamondIncomeFragment;
import com.garmeza.view.NoScrollViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiamondIncomeExpenditureActivity extends DarkBaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_diamond_to_coin)
    TextView tvDiamondToCoin;
    @Bind(R.id.tv_diamond_num)
    TextView tvDiamondNum;
    @Bind(R.id.tv_diamond_freeze_num)
    TextView tvDiamondFreezeNum;
    @Bind(R.id.tv_in_detail)
    TextView tvInDetail;
    @Bind(R.id.tv_out_detail)
    TextView tvOutDetail;
    @Bind(R.id.nsvp_pager)
    NoScrollViewPager nsvp_pager;
    /**
     * Always four decimal places, so a balance of 12.5 shows as "12.5000".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.0000");

    /**
     * Callers pass extras in an Intent; null is allowed and starts the screen with no extras.
     */
    public static void JumpTo(Context context, Intent extras) {
        Intent it = new Intent(context, DiamondIncomeExpenditureActivity.class);
        if (extras != null) {
            it.putExtras(extras);
        }
        context.startActivity(it);
    }

    /**
     * Index 0 is the income fragment and index 1 the expenditure fragment, matching the page
     * numbers used by the tab handlers.
     */
    private List<Fragment> list;
    private DiamondIncomeFragment incomeFragment;
    private DiamondExpenditureFragment expenditureFragment;
    private IncomeExpenditureViewPagerAdapter viewPagerAdapter;

    /**
     * Kept only so it can be forwarded unchanged to DiamondToShellActivity.
     */
    private String exchange_rate;
    /**
     * Running balance; starts from the intent value and drops with each type "6" event.
     */
    private double diamond_num;
    @Subscribe
    public void EventBusRefresh(GarmeZaEventBusBean message) {
        // Only type "6" events change the balance; all other types are ignored.
        if(message.getType().equals("6")){
            // The message must be a numeric string, or parseDouble throws; for example 10.5 minus
            // "2.25" leaves 8.25, shown as "8.2500".
            diamond_num -= Double.parseDouble(message.getMessage());
            tvDiamondNum.setText(decimalFormat.format(diamond_num));
        }
    }
    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_diamond_income_expenditure;
    }

    @Override
    protected void data() {
        exchange_rate = getIntent().getStringExtra("EXCHANGE_RATE");
        // The DIAMOND_NUM extra must be a numeric string; if it is absent or malformed,
        // parseDouble throws.
        diamond_num = Double.parseDouble(getIntent().getStringExtra("DIAMOND_NUM"));

        list = new ArrayList<>();
        incomeFragment = new DiamondIncomeFragment();
        expenditureFragment = new DiamondExpenditureFragment();
        list.add(incomeFragment);
        list.add(expenditureFragment);
    }

    /**
     * Relies on list and diamond_num having been set by data().
     */
    @Override
    protected void init() {
        // Marks the income tab as selected to match page 0, shown below.
        tvInDetail.setSelected(true);
        viewPagerAdapter = new IncomeExpenditureViewPagerAdapter(getSupportFragmentManager(), list);
        nsvp_pager.setAdapter(viewPagerAdapter);
        nsvp_pager.setCurrentItem(0);
        tvDiamondNum.setText(decimalFormat.format(diamond_num));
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

    @OnClick({R.id.iv_back, R.id.tv_diamond_to_coin, R.id.tv_in_detail, R.id.tv_out_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_diamond_to_coin:
                // Here the balance goes out as a double extra, not the string form read in data(),
                // and it includes any deductions made since the screen opened.
                Intent it = new Intent();
                it.putExtra("EXCHANGE_RATE", exchange_rate);
                it.putExtra("DIAMOND_NUM", diamond_num);
                DiamondToShellActivity.JumpTo(mContext,it);
                break;
            case R.id.tv_in_detail:
                // One tab is deselected before the other is selected, so only one ever appears
                // selected.
                tvOutDetail.setSelected(false);
                tvInDetail.setSelected(true);
                nsvp_pager.setCurrentItem(0);
                break;
            case R.id.tv_out_detail:
                tvInDetail.setSelected(false);
                tvOutDetail.setSelected(true);
                nsvp_pager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so type "6" events posted while the screen
        // is stopped are not applied to the shown balance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
