/*
 * Shows an income screen: a header with a two-color gradient, total income and balance text, a
 * bind-card button, and two radio tabs. The tabs switch a content frame between an income-record
 * fragment and a withdrawal-record fragment. onCreate puts the income fragment in place and checks
 * its tab. The radio group listener then hides whichever fragment is current and shows the chosen
 * one, creating and adding the withdrawal fragment the first time its tab is picked. The fragments
 * are tagged so a recreated activity finds them in the FragmentManager instead of adding them
 * again.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.BaseActivity;
import com.garmeza.R;

public class ActivityMyIncom extends BaseActivity {
    /**
     * 返回
     */
    @Bind(R.id.myincom_back)
    ImageView myincomBack;
    /**
     * 绑定银行卡
     */
    @Bind(R.id.myincom_bind_card)
    TextView myincomBindCard;
    /**
     * 总收入
     */
    @Bind(R.id.myincom_total_in)
    TextView myincomTotalIn;
    /**
     * 余额
     */
    @Bind(R.id.myincom_balance)
    TextView myincomBalance;
    /**
     * 总背景
     */
    @Bind(R.id.myincom_background)
    LinearLayout myincomBackground;
    /**
     * 收支记录
     */
    @Bind(R.id.myincom_in)
    RadioButton myincomIn;
    /**
     * 提现
     */
    @Bind(R.id.myincom_out)
    RadioButton myincomOut;
    @Bind(R.id.myincom_radiogroup)
    RadioGroup myincomRadiogroup;
    @Bind(R.id.myincom_content)
    FrameLayout myincomContent;

    private Context mContext;

    private FragmentMyIncomIn fragmentMyIncomIn;//收入记录
    private FragmentMyIncomOut fragmentMyIncomOut;//提现记录
    private FragmentManager manager;//fragment管理器
    private FragmentTransaction transaction;//fragment事务
    /**
     * The fragment currently shown in the frame. Each tab change hides it, shows the next one,
     * then reassigns it.
     */
    private Fragment mCurrentFragment;//当前活动的Fragment

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myincom);
        ButterKnife.bind(this);
        mContext = this;
        initBackGround();
        // The tab is checked before initRadioGroup installs the listener, so this triggers no
        // transaction; the initial fragment is handled just below instead.
        myincomIn.setChecked(true);
        FragmentManager manager = getSupportFragmentManager();
        // On first creation the income fragment is added directly. On recreation the
        // FragmentManager has restored what was added before, so both fragments are looked up by
        // tag, and the withdrawal one is null if its tab was never chosen.
        if (savedInstanceState == null) {
            fragmentMyIncomIn = new FragmentMyIncomIn();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.myincom_content, fragmentMyIncomIn, "myincom_in");
            transaction.commit();
        } else {
            fragmentMyIncomIn = (FragmentMyIncomIn) manager.findFragmentByTag("myincom_in");
            fragmentMyIncomOut = (FragmentMyIncomOut) manager.findFragmentByTag("myincom_out");
        }
        mCurrentFragment = fragmentMyIncomIn;

        initRadioGroup();
    }


    private void initRadioGroup() {//初始化切换导航
        manager = getSupportFragmentManager();
        myincomRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // A fresh transaction is needed for each change, since a committed
                // FragmentTransaction can't be committed again.
                transaction = manager.beginTransaction();//获取到FragmentTransaction对象
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment);//先隐藏
                }
                switch (checkedId) {
                    case R.id.myincom_in:
                        // Created and added only once; later selections just show the existing
                        // instance, which keeps its state.
                        if (fragmentMyIncomIn == null) {
                            fragmentMyIncomIn = new FragmentMyIncomIn();
                            transaction.add(R.id.myincom_content, fragmentMyIncomIn, "myincom_in"); //往主界面主体部分添加fragment
                        }
                        mCurrentFragment = fragmentMyIncomIn;
                        transaction.show(fragmentMyIncomIn);
                        break;
                    case R.id.myincom_out:
                        if (fragmentMyIncomOut == null) {
                            fragmentMyIncomOut = new FragmentMyIncomOut();
                            transaction.add(R.id.myincom_content, fragmentMyIncomOut, "myincom_out"); //往主界面主体部分添加fragment
                        }
                        mCurrentFragment = fragmentMyIncomOut;
                        transaction.show(fragmentMyIncomOut);
                        break;
                }
                transaction.commit();//提交事务
            }
        });
    }

    private void initBackGround() {
        int[] colorList = new int[2];
        colorList[0] = Color.rgb(74, 144, 226);
        colorList[1] = Color.rgb(89, 183, 251);
        // BOTTOM_TOP places colorList[0] at the bottom edge and colorList[1] at the top.
        GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colorList);
        myincomBackground.setBackgroundDrawable(grad);
    }

    @OnClick({R.id.myincom_back, R.id.myincom_bind_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myincom_back:
                finish();
                break;
            case R.id.myincom_bind_card:
                // Opens ActivityBindCard with no extras and no result expected.
                Intent intent = new Intent(this, ActivityBindCard.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * These getters hand out the header text views so other code can fill in the balance and the
     * total income.
     */
    public TextView getMyincomBalance() {
        return myincomBalance;
    }

    public TextView getMyincomTotalIn() {
        return myincomTotalIn;
    }
}
