/*
 * Wallet screen showing the remaining balance, loaded by a Volley request, above two swipeable
 * tabs for income and expenditure. A SlidingTabLayout and a ViewPager are tied together over the
 * same fragment list, so selecting a tab or swiping changes the page in both. While the activity
 * is started, it listens on EventBus and reloads the balance for events of type "2". Tapping the
 * income text opens WithDrawActivity with the last loaded balance. Requests are tagged with the
 * activity and cancelled in onDestroy.
 */
package com.garmeza.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garmeza.R;
import com.garmeza.app.personal.ExpenditureFragment;
import com.garmeza.app.personal.IncomeFragment;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.bean.GarmeZaWalletBean;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.ViewFindUtils;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的钱包
 */
public class GarmeZaWalletActivity extends GarmeZaBaseActivity implements OnTabSelectListener {

    private ImageView mBack;                                 //返回按钮
    private SwipeRefreshLayout srl_refresh;//下拉刷新
    private IncomeFragment mFramentIncome;
    private ExpenditureFragment mFragmentExpenditure;
    private SlidingTabLayout stl_tablayout;
    private ViewPager vp_viewpager;
    private MyPagerAdapter mAdapter;
    private TextView myPrice, tv_income, tv_account_balance;
    private String mFrom = null;
    /**
     * Indexed by page position, so the order must match mFragments: income first, then
     * expenditure.
     */
    private final String[] mTitles = {
            "收入", "支出"
    };
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Starts at "0.00", so the withdraw screen receives that value if opened before the first
     * successful load.
     */
    private String remaining_revenue = "0.00";
    private ProgressBar progressbar;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_garmeza_wallets;
    }

    @Override
    protected void data() {
        initIntent();
    }

    @Override
    protected void init() {
        initView();
    }

    @Override
    protected void setListener() {
        mBack.setOnClickListener(this);
        tv_income.setOnClickListener(this);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
    }

    @Override
    protected void getNetworkData() {
        // The spinner stays visible until one of the three response callbacks hides it.
        progressbar.setVisibility(View.VISIBLE);
        getMyWallet();//获取钱包数据
    }

    /**
     * 刷新界面
     */
    @Subscribe
    public void setRefresh(GarmeZaEventBusBean event) {
        // Only type "2" triggers a reload; every other event is ignored.
        if (event.getType().equals("2")) {
            getMyWallet();//刷新数据
        }
    }

    /**
     * 获取数据传递过来的数据
     */
    private void initIntent() {
        mFrom = getIntent().getStringExtra("from");
    }

    /**
     * 初始化视图
     */
    private void initView() {
        srl_refresh = findViewById(R.id.srl_refresh);
        myPrice =  findViewById(R.id.tv_price);
        tv_income =  findViewById(R.id.tv_income);
        tv_account_balance =  findViewById(R.id.tv_account_balance);
        mBack =  findViewById(R.id.iv_back);
        progressbar =  findViewById(R.id.progressbar);
        View decorView = getWindow().getDecorView();
        vp_viewpager = ViewFindUtils.find(decorView, R.id.vp_viewpager);
        stl_tablayout = ViewFindUtils.find(decorView, R.id.stl_tablayout);
        // Fills mFragments before the adapter is created, because the adapter's count and pages
        // come from that list.
        addFragment();
        vp_viewpager = (ViewPager)findViewById(R.id.vp_viewpager);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp_viewpager.setAdapter(mAdapter);
        // The limit equals the fragment count (2), so both tab fragments stay created while the
        // user swipes between them.
        vp_viewpager.setOffscreenPageLimit(mFragments.size());
        stl_tablayout.setViewPager(vp_viewpager);
        stl_tablayout.setOnTabSelectListener(this);
        vp_viewpager.setCurrentItem(0);
    }

    private void addFragment() {
        mFramentIncome = new IncomeFragment();
        mFragmentExpenditure = new ExpenditureFragment();
        mFragments.add(mFramentIncome);
        mFragments.add(mFragmentExpenditure);
    }

    @Override
    public void onTabSelect(int position) {
        // Keeps the pager in step when the user taps a tab instead of swiping.
        vp_viewpager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * 获取钱包数据
     */
    private void getMyWallet() {
        // Tagging the request with the activity lets onDestroy cancel it by the same tag.
        VolleyRequestManager.add(this, GarmeZaWalletBean.class, new VolleyResponseListener<GarmeZaWalletBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                // login_user_id is sent only when a user is logged in.
                if (Constant.mUserData != null)
                    params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context mContext, GarmeZaWalletBean response) {
                if (response != null) {
                    // The spinner and refresh indicator are cleared only for a non-null response.
                    progressbar.setVisibility(View.GONE);
                    srl_refresh.setRefreshing(false);
                    GarmeZaWalletBean.DataBean data = response.getData();
                    myPrice.setText(data.getRemaining_revenue());
                    // Stored so that a later tap on tv_income can pass it to the withdraw screen.
                    remaining_revenue = data.getRemaining_revenue();
                    // For a balance of "12.50", this shows "账户余额12.50元".
                    tv_account_balance.setText("账户余额" + remaining_revenue + "元");
                }
            }

            @Override
            public void onFailResponse(Context mContext, String failMsg) {
                progressbar.setVisibility(View.GONE);
                srl_refresh.setRefreshing(false);
                // The failure and error callbacks do the same thing: clear both indicators and
                // show the same toast.
                UtilsToast.showToast(GarmeZaWalletActivity.this, "网络出错啦!");
            }

            @Override
            public void onErrorResponse(Context mContext, VolleyError error) {
                progressbar.setVisibility(View.GONE);
                srl_refresh.setRefreshing(false);
                UtilsToast.showToast(GarmeZaWalletActivity.this, "网络出错啦!");
            }
        }).setTag(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_income:
                Intent intent = new Intent();
                intent.setClass(mContext, WithDrawActivity.class);
                // The extra key must match the one the withdraw screen reads.
                intent.putExtra("REMAINING_REVENUE", remaining_revenue);
                startActivity(intent);
                break;
        }
    }

    /**
     * Pages and titles come from the activity's mFragments and mTitles, and getItem returns the
     * instances already created rather than new ones.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected void onStart() {
        // Registering in onStart and unregistering in onStop means setRefresh receives events only
        // while the screen is started.
        super.onStart();
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //反注册Eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any wallet request still in flight, so its callbacks do not touch views of a
        // destroyed activity.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }

}
