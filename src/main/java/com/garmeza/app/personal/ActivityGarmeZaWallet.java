/*
 * Shows the pinbi value from BeanUserPinBi in tv_price and switches between three lists, advance,
 * income and expenditure, inside the fl_current container. onCreate first clears fragments the
 * system restored into that container. It then reads the "from" extra, starts the pinbi request
 * and picks the first tab from that extra, and only after that wires the radio group. The tab
 * fragments are kept in fields and created only when first needed, then hidden and shown rather
 * than replaced. mCurrentFragment tracks the visible fragment and is shared, with those fields,
 * between initAdvance and the switching listener.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

import java.util.Map;

public class ActivityGarmeZaWallet extends BaseContentActivity implements View.OnClickListener {
    private ImageView mBack;
    private TextView myPrice;
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;
    private RadioGroup mRadioGroup;
    private RadioButton mIncome, mExpenditure, mAdvance;
    private FrameLayout mFrameLayout;
    private Fragment mCurrentFragment, mFramentIncome;
    private FragmentExpenditure mFragmentExpenditure;
    private Fragment mFragmentAdvance;
    private ProgressBar progressbar;
    private String mFrom = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garmeza_wallet);
        // Fragments restored after recreation are dropped, since the tabs create their own again.
        FragmentManager restored = getSupportFragmentManager();
        Fragment old;
        // commit only schedules the removal, so executePendingTransactions runs it at once;
        // without it findFragmentById would keep returning the same fragment and the loop would
        // never end. The loop repeats until the container is empty, so several restored tabs are
        // all removed.
        while ((old = restored.findFragmentById(R.id.fl_current)) != null) {
            restored.beginTransaction().remove(old).commit();
            restored.executePendingTransactions();
        }
        // Order matters: initAdvance needs the views from initView and mFrom from initIntent. It
        // also runs before initSwitch, so its setChecked call reaches no listener, which is why
        // initAdvance adds the first fragment itself.
        initView();
        initIntent();
        getUserPinBi();
        initAdvance();
        initSwitch();
    }

    private void initIntent() {
        mFrom = getIntent().getStringExtra("from");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        myPrice = (TextView) findViewById(R.id.tv_price);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_wallet_radiogroup);
        mIncome = (RadioButton) findViewById(R.id.rb_income);
        mExpenditure = (RadioButton) findViewById(R.id.rb_expenditure);
        mAdvance = (RadioButton) findViewById(R.id.rb_advance);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        mBack.setOnClickListener(this);
    }

    private void initAdvance() {
        // A "from" of "income" starts with the income tab checked and shown, and no extra starts
        // with advance. Any other non-null value checks nothing and adds nothing, leaving
        // mCurrentFragment null until a tab is picked, which is why the listener tests it for
        // null.
        if (mFrom != null) {
            if (mFrom.equals("income")) {
                mIncome.setChecked(true);
                mFramentIncome = new FragmentIncome();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                mCurrentFragment = mFramentIncome;
                transaction.add(R.id.fl_current, mFramentIncome);
                transaction.commit();
            }
        } else {
            //初始化加载预交商品保证金
            mAdvance.setChecked(true);
            mFragmentAdvance = new FragmentAdvance();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            mCurrentFragment = mFragmentAdvance;
            transaction.add(R.id.fl_current, mFragmentAdvance);
            transaction.commit();
        }

    }

    private void initSwitch() {
        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A FragmentTransaction can be committed only once, so each change begins a new
                // one in place of the one begun in initSwitch.
                mTransaction = mManager.beginTransaction();
                if (mCurrentFragment != null) {
                    mTransaction.hide(mCurrentFragment);
                }
                switch (checkedId) {
                    case R.id.rb_advance:
                        // Each fragment is created and added the first time its tab is chosen and
                        // is only shown afterwards, so hidden tabs keep their views. Example:
                        // advance is shown at start and the user taps income, so advance is hidden
                        // and FragmentIncome is added and shown; tapping advance again only swaps
                        // the hide and show.
                        if (mFragmentAdvance == null) {
                            mFragmentAdvance = new FragmentAdvance();
                            mTransaction.add(R.id.fl_current, mFragmentAdvance);
                        }
                        mTransaction.show(mFragmentAdvance);
                        mCurrentFragment = mFragmentAdvance;
                        break;
                    case R.id.rb_income:
                        if (mFramentIncome == null) {
                            mFramentIncome = new FragmentIncome();
                            mTransaction.add(R.id.fl_current, mFramentIncome);
                        }
                        mTransaction.show(mFramentIncome);
                        mCurrentFragment = mFramentIncome;
                        break;
                    case R.id.rb_expenditure:
                        if (mFragmentExpenditure == null) {
                            mFragmentExpenditure = new FragmentExpenditure();
                            mTransaction.add(R.id.fl_current, mFragmentExpenditure);
                        }
                        mTransaction.show(mFragmentExpenditure);
                        mCurrentFragment = mFragmentExpenditure;
                        break;
                }
                mTransaction.commit();
            }
        });
    }

    private void getUserPinBi() {
        progressbar.setVisibility(View.VISIBLE);
        VolleyRequestManager.add(this, BeanUserPinBi.class, new VolleyResponseListener<BeanUserPinBi>() {
            @Override
            public void configParams(Map<String, String> params) {
                // login_user_id is sent only when Constant.mUserData is set; otherwise the request
                // goes out without it.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserPinBi response) {
                // The progress bar is hidden only for a non-null response, and the text comes from
                // its DataBean.
                if (response != null) {
                    progressbar.setVisibility(View.GONE);
                    BeanUserPinBi.DataBean bean = response.getDataBean();
                    myPrice.setText(bean.getPinbi());
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Fail and error are handled alike: the progress bar is hidden and a network-error
                // toast is shown, while tv_price keeps its text.
                progressbar.setVisibility(View.GONE);
                UtilsToast.showToast(ActivityGarmeZaWallet.this, "网络出错啦!");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressbar.setVisibility(View.GONE);
                UtilsToast.showToast(ActivityGarmeZaWallet.this, "网络出错啦!");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so it is the single case handled.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
