/*
 * Seller center screen: a radio group switches one frame between an order fragment and a goods
 * fragment, keeping both alive and only hiding the one not shown. onCreate shows the order tab
 * first, reusing fragments found by tag after a restore, and only then attaches the checked-change
 * listener. mCurrentFragment records which fragment is visible, so the listener knows what to
 * hide. The back view finishes the activity and the income view opens the income screen.
 * onNewIntent and setCount pass a refresh request and a count on to the order fragment.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.center.MyIncomeActivity;

/**
 * Description: 卖家中心Activity
 */

public class ActivitySellerCenter extends BaseActivity {

    @Bind(R.id.seller_center_back)
    ImageView sellerCenterBack;
    @Bind(R.id.my_income)
    TextView myIncome;
    @Bind(R.id.seller_center_order)
    RadioButton sellerCenterOrder;
    @Bind(R.id.seller_center_goods)
    RadioButton sellerCenterGoods;
    @Bind(R.id.seller_center_radiogroup)
    RadioGroup sellerCenterRadiogroup;
    @Bind(R.id.seller_center_content)
    FrameLayout sellerCenterContent;
    /**
     * Holds this activity, used as the context when starting the income screen.
     */
    private Context mContext;

    private SellerCenterOrderFragment fragmentSellerCenterOrder;
    private FragmentSellerCenterGoods fragmentSellerCenterGoods;
    /**
     * The fragment now visible in seller_center_content; the listener hides it before showing the
     * newly checked one.
     */
    private Fragment mCurrentFragment;
    /**
     * Kept as fields for the listener; onCreate uses its own local manager and transaction with
     * the same names.
     */
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * The tags let findFragmentByTag recover fragments that the fragment manager re-created,
     * instead of adding duplicates on top of them.
     */
    private static final String TAG_ORDER = "seller_center_order";
    private static final String TAG_GOODS = "seller_center_goods";

    /**
     * The order tab is checked before initRadioGroup attaches the listener, so onCheckedChanged
     * does not fire here. The order fragment is therefore added by hand, or taken back from the
     * fragment manager after a restore, and recorded as the current fragment.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_center);
        ButterKnife.bind(this);
        mContext = this;
        sellerCenterOrder.setChecked(true);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // After a restore the fragment manager has already re-added any fragments, so they are
        // looked up by tag; on a first launch both lookups return null.
        fragmentSellerCenterOrder = (SellerCenterOrderFragment) manager.findFragmentByTag(TAG_ORDER);
        fragmentSellerCenterGoods = (FragmentSellerCenterGoods) manager.findFragmentByTag(TAG_GOODS);
        if (fragmentSellerCenterOrder == null) {
            fragmentSellerCenterOrder = new SellerCenterOrderFragment();
            transaction.add(R.id.seller_center_content, fragmentSellerCenterOrder, TAG_ORDER);
        } else {
            transaction.show(fragmentSellerCenterOrder);
        }
        // A restored goods fragment may still be visible, so it is hidden to leave only the order
        // tab showing.
        if (fragmentSellerCenterGoods != null) {
            transaction.hide(fragmentSellerCenterGoods);
        }
        mCurrentFragment = fragmentSellerCenterOrder;
        transaction.commit();
        initRadioGroup();
    }

    private void initRadioGroup() {
        manager = getSupportFragmentManager();
        sellerCenterRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each change needs a fresh transaction, because a FragmentTransaction can be
                // committed only once.
                transaction = manager.beginTransaction();
                //隐藏当前显示的Fragment
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment);
                }
                switch (checkedId) {
                    case R.id.seller_center_order:
                        //判断是否已经加载过该Fragment
                        if (fragmentSellerCenterOrder == null) {
                            fragmentSellerCenterOrder = new SellerCenterOrderFragment();
                            transaction.add(R.id.seller_center_content, fragmentSellerCenterOrder, TAG_ORDER);
                        }
                        mCurrentFragment = fragmentSellerCenterOrder;
                        transaction.show(fragmentSellerCenterOrder);//显示当前点击的Fragment
                        break;
                    case R.id.seller_center_goods:
                        //判断是否已经加载过该Fragment
                        if (fragmentSellerCenterGoods == null) {
                            fragmentSellerCenterGoods = new FragmentSellerCenterGoods();
                            transaction.add(R.id.seller_center_content, fragmentSellerCenterGoods, TAG_GOODS);
                        }
                        mCurrentFragment = fragmentSellerCenterGoods;
                        transaction.show(fragmentSellerCenterGoods);//显示当前点击的Fragment
                        break;
                }
                transaction.commit();
            }
        });
    }


    @OnClick({R.id.seller_center_back, R.id.my_income})
    public void onViewClicked(View view) {
        // Both bound click targets share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.seller_center_back:
                finish();
                break;
            case R.id.my_income:
                Intent intent = new Intent(mContext, MyIncomeActivity.class);
                startActivity(intent);
                break;
        }
    }




    /**
     * 生命周期，重新跳转时调用
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //是否刷新待发货列表
        boolean isrefsh = intent.getBooleanExtra("isrefsh", false);
        if (isrefsh) {
            fragmentSellerCenterOrder.setRefreshWaitList();
        }
    }

    /**
     * 设置订单条数
     */
    public void setCount(int count) {
        // Forwards the count to the order fragment, which onCreate has already set, so this must
        // be called only after onCreate.
        fragmentSellerCenterOrder.setRedCount(count);
    }

}
