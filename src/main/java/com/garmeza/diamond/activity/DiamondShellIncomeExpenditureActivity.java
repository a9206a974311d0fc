/*
 * Shows the amounts from a DiamondShellInfoBean for the logged-in user and lets the user switch
 * between an income list and an expenditure list in a NoScrollViewPager. The network load requests
 * that bean with the user id and writes the total, original and reward values into text views. The
 * original and reward strings are kept so the two transfer screens can receive them. An EventBus
 * subscription, active only between onStart and onStop, re-runs the request when an event of type
 * "7" arrives. Requests are tagged with the context so that onDestroy can cancel any still
 * pending.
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

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.base.DarkBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.common.Constant;
import com.garmeza.diamond.adapter.IncomeExpenditureViewPagerAdapter;
import com.garmeza.diamond.bean.DiamondShellInfoBean;
import com.garmeza.diamond.fragment.DiamondShellExpenditureFragment;
import com.garmeza.diamond.fragment.DiamondShellIncomeFragment;
import com.garmeza.util.SoftKeyboardUtils;
import com.garmeza.util.UtilsToast;
import com.garmeza.view.NoScrollViewPager;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 钻石明细页
 */
public class DiamondShellIncomeExpenditureActivity extends DarkBaseActivity {
    /**
     * These fields are filled by the companion ViewBinder's bind and nulled by its unbind, and
     * each id must exist in the layout returned by getLayoutViewId.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_freeze_coin_num)
    TextView tvFreezeCoinNum;
    @Bind(R.id.tv_open_coin_num)
    TextView tvOpenCoinNum;
    @Bind(R.id.tv_all_shell)
    TextView tvAllShell;
    @Bind(R.id.tv_original_shell)
    TextView tvOriginalShell;
    @Bind(R.id.tv_reward_shell)
    TextView tvRewardShell;
    @Bind(R.id.tv_in_detail)
    TextView tvInDetail;
    @Bind(R.id.tv_out_detail)
    TextView tvOutDetail;
    @Bind(R.id.tv_coin_to_diamond)
    TextView tvCoinToDiamond;
    @Bind(R.id.tv_to_other)
    TextView tvToOther;
    @Bind(R.id.tv_show_detail)
    TextView tvShowDetail;
    @Bind(R.id.tv_coin_to_diamonds)
    TextView tvCoinToDiamonds;
    @Bind(R.id.tv_to_others)
    TextView tvToOthers;
    @Bind(R.id.tv_show_details)
    TextView tvShowDetails;
    @Bind(R.id.nsvp_pager)
    NoScrollViewPager nsvp_pager;
    @Bind(R.id.tv_coin_num)
    TextView tvCoinNum;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    private IncomeExpenditureViewPagerAdapter viewPagerAdapter;
    /**
     * Holds the two pages in pager order, income at index 0 and expenditure at index 1; the tab
     * cases in onViewClicked depend on that order.
     */
    private List<Fragment> list;
    private DiamondShellIncomeFragment incomeFragment;
    private DiamondShellExpenditureFragment expenditureFragment;
    /**
     * Both hold text from the last successful response and are null until one arrives; they are
     * passed as the PINBI_NUM extra to the transfer screens.
     */
    private String originalStr, rewardStr;
    private DecimalFormat decimalFormat = new DecimalFormat("0.0000");

    /**
     * Copies any extras from intent into a new explicit intent, so callers can pass arguments
     * without naming the target class; a null intent starts the screen with no extras.
     */
    public static void JumpTo(Context context, Intent intent) {
        Intent starter = new Intent(context, DiamondShellIncomeExpenditureActivity.class);
        if (intent != null) {
            starter.putExtras(intent);
        }
        context.startActivity(starter);
    }

    @Subscribe
    public void EventBusRefresh(GarmeZaEventBusBean event) {
        // Events of any other type are ignored, and this reload leaves the progress bar hidden,
        // unlike the first load.
        if (event.getType().equals("7")) {
            getDataInfo();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the calls paired, so the activity is
        // never registered twice and gets no events while stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_diamond_shell_income_expenditure;
    }

    @Override
    protected void data() {
        // init passes this list to the adapter, so data() has to run before init() or the pager
        // would get a null list.
        list = new ArrayList<Fragment>();
        incomeFragment = new DiamondShellIncomeFragment("0");
        expenditureFragment = new DiamondShellExpenditureFragment("0");
        list.add(incomeFragment);
        list.add(expenditureFragment);
    }

    @Override
    protected void init() {
        // Starts with the income tab selected to match page 0 below; the tab state and the pager
        // position are kept in step by hand.
        tvInDetail.setSelected(true);
        viewPagerAdapter = new IncomeExpenditureViewPagerAdapter(getSupportFragmentManager(), list);
        nsvp_pager.setAdapter(viewPagerAdapter);
        nsvp_pager.setCurrentItem(0);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getNetworkData() {
        // Only this first load shows the spinner, and the getDataInfo callbacks hide it again.
        progressBar.setVisibility(View.VISIBLE);
        getDataInfo();
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_back, R.id.tv_in_detail, R.id.tv_out_detail, R.id.tv_coin_to_diamond, R.id.tv_to_other, R.id.tv_show_detail, R.id.tv_coin_to_diamonds, R.id.tv_to_others, R.id.tv_show_details})
    public void onViewClicked(View view) {
        Intent intent;
        // Dispatches on the view id, because all nine bound clickable views share this handler.
        switch (view.getId()) {
            case R.id.iv_back:
                SoftKeyboardUtils.closeSoftKeyboard(this);
                finish();
                break;
            case R.id.tv_in_detail:
                // Clears the other tab before selecting this one so that exactly one tab appears
                // selected; page 0 is the income fragment and page 1 the expenditure fragment.
                tvOutDetail.setSelected(false);
                tvInDetail.setSelected(true);
                nsvp_pager.setCurrentItem(0);
                break;
            case R.id.tv_out_detail:
                tvInDetail.setSelected(false);
                tvOutDetail.setSelected(true);
                nsvp_pager.setCurrentItem(1);
                break;
            case R.id.tv_coin_to_diamond:
                // Both coin-to-diamond buttons only show a fixed toast and open no screen.
                UtilsToast.showToast(mContext, "系统升级中，请耐心等待，谢谢");
                break;
            case R.id.tv_to_other:
                intent = new Intent();
                // originalStr is still null if no info response has arrived yet, and the same
                // applies to rewardStr below.
                intent.putExtra("PINBI_NUM", originalStr);
                DiamondOriginalShellToOtherActivity.JumpTo(mContext, intent);
                break;
            case R.id.tv_show_detail:
                // The detail screens are opened without extras, so null is passed.
                OriginalShellDetailsActivity.JumpTo(mContext, null);
                break;
            case R.id.tv_coin_to_diamonds:
                UtilsToast.showToast(mContext, "系统升级中，请耐心等待，谢谢");
                break;
            case R.id.tv_to_others:
                intent = new Intent();
                intent.putExtra("PINBI_NUM", rewardStr);
                DiamondRewardShellToOtherActivity.JumpTo(mContext, intent);
                break;
            case R.id.tv_show_details:
                RewardShellDetailsActivity.JumpTo(mContext, null);
                break;
        }
    }

    private void getDataInfo() {
        // The callbacks run when the response arrives, and the success, fail and error paths each
        // hide the progress bar that getNetworkData showed.
        VolleyResponseListener<DiamondShellInfoBean> listener = new VolleyResponseListener<DiamondShellInfoBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                // The request's only parameter is the current user's id, read from
                // Constant.mUserData at the moment the request is built.
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, DiamondShellInfoBean response) {
                if (response != null) {
                    // The values are shown exactly as the server's strings, with no local
                    // formatting.
                    tvAllShell.setText(response.getData().getPinbei_count());
                    // Kept as well as shown, so later taps on the transfer buttons pass the most
                    // recently loaded values.
                    originalStr = response.getData().getOriginal_pinbei();
                    rewardStr = response.getData().getReward_pinbei();
                    tvOriginalShell.setText(originalStr);
                    tvRewardShell.setText(rewardStr);
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        };

        // The mContext tag is what lets onDestroy cancel this request using the same key.
        VolleyRequestManager.add(mContext, DiamondShellInfoBean.class, listener).setTag(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this screen's pending requests so that no callback updates views after the
        // activity is destroyed.
        VolleyManager.INSTANCE.cancleRequestByTag(mContext);
    }
}
