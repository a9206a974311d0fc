/*
 * Shows the original shell income and expenditure history as two fragments in a pager. Two tab
 * labels switch between them. data() builds the fragment list, and init() hands that list to the
 * pager adapter and selects the income tab. Clicking a tab flips the selected state of both labels
 * and moves the pager to the matching page.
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

/**
 * 原始贝壳明细
 */
public class OriginalShellDetailsActivity extends DarkBaseActivity {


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
     * ☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆
     * ☆☆☆☆☆☆☆☆    内部通讯，数据传递    ☆☆☆☆☆☆☆☆☆
     * ☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆
     */
    public static void JumpTo(Context context, Intent intent) {
        // Any extras in the given intent are copied onto the launch intent; passing null starts
        // the screen with no extras.
        Intent starter = new Intent(context, OriginalShellDetailsActivity.class);
        if (intent != null) {
            starter.putExtras(intent);
        }
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_diamond_original_shell_details;
    }

    /**
     * The order in this list sets the page indices: income is 0 and expenditure is 1, which the
     * tab clicks rely on.
     */
    private List<Fragment> list;
    //收入
    private DiamondShellIncomeFragment incomeFragment;
    //支出
    private DiamondShellExpenditureFragment expenditureFragment;

    private IncomeExpenditureViewPagerAdapter viewPagerAdapter;//adapter

    @Override
    protected void data() {
        list = new ArrayList<>();
        incomeFragment = new DiamondShellIncomeFragment("1");
        expenditureFragment = new DiamondShellExpenditureFragment("1");

        list.add(incomeFragment);
        list.add(expenditureFragment);
    }

    @Override
    protected void init() {
        // The list must already be filled by data(), or the adapter has no pages to show.
        tvInDetail.setSelected(true);
        viewPagerAdapter = new IncomeExpenditureViewPagerAdapter(getSupportFragmentManager(), list);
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
    public void onClick(View view) {

    }


    /**
     * Each tab click deselects the other label before selecting its own, so exactly one tab looks
     * active, and then shows its page.
     */
    @OnClick({R.id.tv_in_detail, R.id.tv_out_detail, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
