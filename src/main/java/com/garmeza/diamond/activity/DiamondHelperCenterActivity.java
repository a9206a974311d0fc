/*
 * Help-centre screen offering a back button and five help rows, bound by the generated ViewBinder.
 * Its lifecycle hooks from the base activity are left empty.
 */
package com.garmeza.diamond.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmeza.R;
import com.garmeza.base.DarkBaseActivity;

/**
 * desc: 品钻帮助中心
 */

public class DiamondHelperCenterActivity extends DarkBaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_how_to_buy_diamond)
    RelativeLayout rlHowToBuyDiamond;
    @Bind(R.id.rl_how_to_sell_diamond)
    RelativeLayout rlHowToSellDiamond;
    @Bind(R.id.rl_beginner_guide)
    RelativeLayout rlBeginnerGuide;
    @Bind(R.id.rl_common_problem)
    RelativeLayout rlCommonProblem;
    @Bind(R.id.rl_beginner_must_read)
    RelativeLayout rlBeginnerMustRead;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Any extras on the given intent are copied onto the launch intent; a null intent launches
     * with no extras.
     */
    public static void JumpTo(Context context, Intent bundle) {
        Intent intent = new Intent(context, DiamondHelperCenterActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_diamond_helper_center;
    }

    @Override
    protected void data() {

    }

    @Override
    protected void init() {
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getNetworkData() {

    }

    /**
     * Bound views send their clicks to onViewClicked through the ButterKnife binding, not to this
     * method.
     */
    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_back, R.id.rl_how_to_buy_diamond, R.id.rl_how_to_sell_diamond, R.id.rl_beginner_guide, R.id.rl_common_problem, R.id.rl_beginner_must_read})
    public void onViewClicked(View view) {
        // Of the six ids listed in @OnClick, only iv_back has a case here, so taps on the help
        // rows pass through the switch with no effect.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
