/*
 * Shows a two-tab screen whose pages are an income fragment and an expenditure fragment, held in a
 * NoScrollViewPager. data builds the page list, and init hands that list to the adapter and opens
 * the first page. onViewClicked switches pages when a tab label is tapped. It also keeps the
 * selected state of the two labels in step with the page shown.
 */
package com.garmeza.diamond.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmeza.R;
import com.garmeza.base.DarkBaseActivity;
import com.garmeza.diamond.adapter.IncomeExpenditureViewPagerAdapter;
import com.garmeza.diamond.fragment.DiamondShellExpenditureFragment;
import com.garmeza.diamond.fragment.DiamondShellIncomeFragment;
import com.garmeza.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class RewardShellDetailsActivity extends DarkBaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.tv_in_detail)
    TextView tvInDetail;
    @Bind(R.id.tv_out_detail)
    TextView tvOutDetail;
    @Bind(R.id.nsvp_pager)
    NoScrollViewPager nsvpPager;

    /**
     * Starts this screen with every extra of intent copied into the new intent; a null intent
     * starts it with no extras.
     */
    public static void JumpTo(Context context, Intent intent) {
        Intent intentActivity = new Intent(context, RewardShellDetailsActivity.class);
        if (intent != null) {
            intentActivity.putExtras(intent);
        }
        context.startActivity(intentActivity);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_diamond_reward_shell_details;
    }

    @Override
    protected void data() {
        // The order of adds fixes the page indexes: income is page 0 and expenditure is page 1,
        // which the tab handlers below rely on.
        list=new ArrayList<>();
        incomeFragment=new DiamondShellIncomeFragment("2");
        expenditureFragment=new DiamondShellExpenditureFragment("2");
        list.add(incomeFragment);
        list.add(expenditureFragment);
    }

    @Override
    protected void init() {
        // The income label starts selected to match page 0, which is set below.
        tvInDetail.setSelected(true);
        viewPagerAdapter=new IncomeExpenditureViewPagerAdapter(getSupportFragmentManager(),list);
        nsvpPager.setAdapter(viewPagerAdapter);
        nsvpPager.setCurrentItem(0);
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

    private IncomeExpenditureViewPagerAdapter viewPagerAdapter;
    private List<Fragment> list;
    private DiamondShellIncomeFragment incomeFragment;
    private DiamondShellExpenditureFragment expenditureFragment;

    @OnClick({R.id.iv_back, R.id.tv_in_detail, R.id.tv_out_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Each tab handler deselects the other label before selecting its own, so only one
            // label shows as selected; tapping out and then in leaves tvInDetail selected and page
            // 0 shown.
            case R.id.tv_in_detail:
                tvOutDetail.setSelected(false);
                tvInDetail.setSelected(true);
                nsvpPager.setCurrentItem(0);
                break;
            case R.id.tv_out_detail:
                tvInDetail.setSelected(false);
                tvOutDetail.setSelected(true);
                nsvpPager.setCurrentItem(1);
                break;
        }
    }
}
