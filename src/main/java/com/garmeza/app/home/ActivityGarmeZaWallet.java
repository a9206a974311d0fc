/*
 * Shows the logged-in user's coin balance, fetched by Volley, and switches the fl_current
 * container between income and expenditure fragments using a radio group. onCreate must call
 * initView first, because every later step uses its views. initIncome checks the income button and
 * shows the income fragment before initSwitch attaches the radio listener, so that first check
 * does not reach the listener. Fragments are added under the tags "income" and "expenditure",
 * which lets a recreated activity find the restored instances instead of adding duplicates.
 * mCurrentFragment records the visible fragment so the next switch can hide it.
 */
package com.garmeza.app.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.bean.http.BeanUserPinBi;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * 拼易钱包
 */

public class ActivityGarmeZaWallet extends BaseContentActivity implements View.OnClickListener{
    private ImageView mBack;
    private RadioGroup mRadioGroup;
    private RadioButton mIncome;
    private RadioButton mExpenditure;
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;
    /**
     * Points to the fragment now shown; a switch hides it before showing the new one.
     */
    private Fragment mCurrentFragment;
    private Fragment mFramentIncome;
    private FragmentExpenditure mFragmentExpenditure;
    private TextView myPrice;
    private FrameLayout mFrameLayout;
    private ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garmeza_wallet);
        initView();
        getUserPinBi();//获取用户拼币
        initIncome();
        initSwitch();
    }

    private void initSwitch() {
        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A committed transaction cannot be reused, so each radio change begins a fresh
                // one.
                mTransaction = mManager.beginTransaction();
                if(mCurrentFragment!=null){
                    mTransaction.hide(mCurrentFragment);
                }
                switch (checkedId){
                    case R.id.rb_income:
                        // The fragment is created and added only on the first selection; after
                        // that it is just shown, so its state is kept.
                        if(mFramentIncome==null){
                            mFramentIncome = new FragmentIncome();
                            mTransaction.add(R.id.fl_current,mFramentIncome,"income");
                        }
                        mTransaction.show(mFramentIncome);
                        mCurrentFragment = mFramentIncome;
                        break;
                    case R.id.rb_expenditure:
                        if(mFragmentExpenditure==null){
                            mFragmentExpenditure = new FragmentExpenditure();
                            mTransaction.add(R.id.fl_current,mFragmentExpenditure,"expenditure");
                        }
                        mTransaction.show(mFragmentExpenditure);
                        mCurrentFragment = mFragmentExpenditure;
                        break;
                }
                // Hide, add and show are committed together, so only one fragment is visible after
                // each switch.
                mTransaction.commit();
            }
        });
    }

    private void initIncome() {
        // Called before initSwitch registers the listener, so this check only updates the button.
        mIncome.setChecked(true);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // After the activity is recreated, the FragmentManager has already restored tagged
        // fragments; on a first launch this lookup gives null and a new fragment is added.
        mFramentIncome = manager.findFragmentByTag("income");
        if (mFramentIncome == null) {
            mFramentIncome = new FragmentIncome();
            transaction.add(R.id.fl_current, mFramentIncome, "income");
        } else {
            // The expenditure fragment may also have been restored; hiding it keeps income as the
            // only visible fragment.
            mFragmentExpenditure = (FragmentExpenditure) manager.findFragmentByTag("expenditure");
            if (mFragmentExpenditure != null) {
                transaction.hide(mFragmentExpenditure);
            }
            transaction.show(mFramentIncome);
        }
        mCurrentFragment = mFramentIncome;
        transaction.commit();
    }

    private void initView() {

        myPrice = (TextView) findViewById(R.id.tv_price);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_wallet_radiogroup);
        mIncome = (RadioButton) findViewById(R.id.rb_income);
        mExpenditure = (RadioButton) findViewById(R.id.rb_expenditure);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        mBack.setOnClickListener(this);
    }

    private void getUserPinBi() {
        progressbar.setVisibility(View.VISIBLE);
        VolleyRequestManager.add(this,BeanUserPinBi.class,new VolleyResponseListener<BeanUserPinBi>(){
            @Override
            public void configParams(Map<String, String> params) {
                // With no logged-in user, the request is sent without login_user_id.
                if (Constant.mUserData!=null){
                    params.put("login_user_id",Constant.mUserData.id);
                }
            }
            @Override
            public void onSuccessResponse(Context context, BeanUserPinBi response) {
                // The spinner is hidden only when a non-null response arrives.
                if (response!=null){
                    progressbar.setVisibility(View.GONE);
                    BeanUserPinBi.DataBean dataBean = response.getDataBean();
                    // The pattern gives at least one integer digit and exactly two decimals; for
                    // example 12.5 shows as "12.50" and 3 as "3.00".
                    DecimalFormat df=new DecimalFormat("#####0.00");
                    String s = df.format(dataBean.getPinbi());
                    myPrice.setText(s);
                }
            }
            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A failure message from the server and a Volley error below are handled the same
                // way: log, hide the spinner, show the network toast.
                Log.e("TAG","获取登陆用户品币失败"+failMsg);
                progressbar.setVisibility(View.GONE);
                UtilsToast.showToast(ActivityGarmeZaWallet.this,"网络出错啦!");
            }
            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG","获取登陆用户品币错误"+error);
                progressbar.setVisibility(View.GONE);
                UtilsToast.showToast(ActivityGarmeZaWallet.this,"网络出错啦!");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered with this listener; it closes the screen.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
