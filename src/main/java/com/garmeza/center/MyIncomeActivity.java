/*
 * Income management screen. A header shows the in-transit and billable totals from one request,
 * and below it three tabs hold IncomeClearingFragment lists of types "2", "0" and "1". getMyIncome
 * runs on first load with a progress bar, on pull-to-refresh and on an EventBus event of type "3".
 * Each run stores the balance in remaining_revenue, which the income button passes to
 * PaymentClearingActivity. The EventBus registration lasts from the first onStart until onDestroy.
 */
package com.garmeza.center;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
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
import com.garmeza.adapter.SlidingTabPagerAdapter;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.bean.MyIncomeBean;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *  收益管理
 */
public class MyIncomeActivity extends GarmeZaBaseActivity implements OnTabSelectListener {
    private ImageView iv_back;
    private TextView tv_income;
    private SwipeRefreshLayout srl_refresh;
    private TextView tv_on_the_way_price;//在途货款
    private TextView tv_billable_price;//可结算
    private SlidingTabLayout stl_tablayout;
    private ViewPager vp_viewpager;
    private SlidingTabPagerAdapter tabPagerAdapter;
    private ProgressBar progressbar;

    /**
     * Starts at "0.00", so the settlement screen gets a value even if pressed before the first
     * response arrives.
     */
    private String remaining_revenue="0.00";//用于传递给结算界面

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_my_income;
    }

    @Override
    protected void data() {

    }

    @Override
    protected void init() {
        initView();
        initData();
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        tv_income.setOnClickListener(this);

        // Pull-to-refresh reloads only the header totals; the tab lists refresh through their own
        // events.
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMyIncome();
            }
        });
    }

    @Override
    protected void getNetworkData() {
        // The progress bar appears only for this first load; every callback of getMyIncome hides
        // it.
        progressbar.setVisibility(View.VISIBLE);
        getMyIncome();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_income:
                Intent intent = new Intent();
                intent.setClass(mContext,PaymentClearingActivity.class);
                // The settlement screen reads the balance under the key "REMAINING_REVENUE".
                intent.putExtra("REMAINING_REVENUE",remaining_revenue);
                startActivity(intent);
                break;
        }
    }

    /**
     * 监听所关注的小事件
     */
    @Subscribe
    public void setRefresh(GarmeZaEventBusBean busBean){
        // Only type "3" matters here; the fragments react to type "2" instead.
        if (busBean.getType().equals("3")){
            getMyIncome();
        }
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_income = (TextView) findViewById(R.id.tv_income);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        tv_on_the_way_price = (TextView) findViewById(R.id.tv_on_the_way_price);
        tv_billable_price = (TextView) findViewById(R.id.tv_billable_price);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        stl_tablayout = (SlidingTabLayout) findViewById(R.id.stl_tablayout);
        vp_viewpager = (ViewPager) findViewById(R.id.vp_viewpager);
    }

    private void initData() {
        // Titles and fragments pair up by index, so tab 0 "在途" shows type "2", tab 1 shows "0" and
        // tab 2 shows "1".
        mTitles.add("在途");
        mTitles.add("可结算");
        mTitles.add("已结算");

        mFragments.add(new IncomeClearingFragment("2"));//在途
        mFragments.add(new IncomeClearingFragment("0"));//可结算
        mFragments.add(new IncomeClearingFragment("1"));

        vp_viewpager = (ViewPager) findViewById(R.id.vp_viewpager);
        tabPagerAdapter = new SlidingTabPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        vp_viewpager.setAdapter(tabPagerAdapter);
        // A limit equal to the page count keeps all three fragments alive, so switching tabs does
        // not recreate or reload them.
        vp_viewpager.setOffscreenPageLimit(mFragments.size());

        stl_tablayout.setViewPager(vp_viewpager);
        stl_tablayout.setOnTabSelectListener(this);
        // Opens on the in-transit tab.
        vp_viewpager.setCurrentItem(0);
    }

    private void getMyIncome() {

        VolleyResponseListener<MyIncomeBean> mResponseListener = new VolleyResponseListener<MyIncomeBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, MyIncomeBean bean) {
                // Success, failure and error all clear both indicators, so neither the first-load
                // bar nor the pull spinner stays visible.
                progressbar.setVisibility(View.GONE);
                srl_refresh.setRefreshing(false);

                // The balance is shown as the billable amount and kept for the settlement screen.
                remaining_revenue = bean.getData().getBalance();//剩余可提现金额

                tv_on_the_way_price.setText(bean.getData().getIn_transit_payment());//在途货款
                tv_billable_price.setText(remaining_revenue);//可结算
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressbar.setVisibility(View.GONE);
                srl_refresh.setRefreshing(false);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressbar.setVisibility(View.GONE);
                srl_refresh.setRefreshing(false);
            }
        };

        // The tag lets onDestroy cancel this request.
        VolleyRequestManager.add(this, MyIncomeBean.class, mResponseListener).setTag(this);
    }

    @Override
    public void onTabSelect(int position) {
        // Tab clicks move the pager; setViewPager in initData links pager swipes back to the tabs.
        vp_viewpager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered until destroyed, so events posted while stopped are still received.
        if (!EventBus.getDefault().isRegistered(this)) {
            // onStart runs again on every return to the foreground while unregistering happens
            // only in onDestroy, and EventBus rejects a second registration of the same
            // subscriber.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onStart and cancels requests tagged with this activity.
        EventBus.getDefault().unregister(this);
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
