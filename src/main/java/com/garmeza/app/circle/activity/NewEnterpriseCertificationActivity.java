/*
 * Hosts the enterprise certification form: enterprise name and legal-person inputs, a
 * qualification row, a terms checkbox, a submit button and a progress bar, all injected by layout
 * id. NewPersonalCertificationActivity opens it through JumpTo after a personal submission
 * succeeds. Taps on the six bound controls all arrive at onViewClicked, which chooses a branch by
 * view id. showJumpCertification builds a centered popup from its own layout and keeps it in
 * commonPopupWindow, so a repeat call while that popup is visible does nothing.
 */
package com.garmeza.app.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmeza.R;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;

public class NewEnterpriseCertificationActivity extends GarmeZaBaseActivity implements CommonPopupWindow.ViewInterface{

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_jump)
    TextView tvJump;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.et_enterprise_name)
    EditText etEnterpriseName;
    @Bind(R.id.et_Legal_person_name)
    EditText etLegalPersonName;
    @Bind(R.id.ll_qualification)
    LinearLayout llQualification;
    @Bind(R.id.cb_check)
    CheckBox cbCheck;
    @Bind(R.id.tv_terms)
    TextView tvTerms;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * Holds the popup from showJumpCertification. It is null until the first call, and that method
     * checks it so no second popup is built while one is showing.
     */
    private CommonPopupWindow commonPopupWindow;

    /**
     * Starts this screen from any Context. The extras of the bundle Intent are copied onto the
     * launch intent, and a null bundle simply means no extras.
     */
    public static void JumpTo(Context from, Intent bundle) {
        Intent intent = new Intent(from, NewEnterpriseCertificationActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivity(intent);
    }

    /**
     * Layout for this screen. Each id bound by the binder must exist in it, because every lookup
     * there is required.
     */
    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_new_enterprise_certification;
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

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getChildView(View view, int layoutResId) {

    }


    /**
     * Single entry point for the six clickable controls. The binder forwards each debounced click
     * here, and the switch selects on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.tv_jump, R.id.tv_terms, R.id.ll_qualification, R.id.cb_check, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                break;
            case R.id.tv_jump:
                break;
            case R.id.tv_terms:
                break;
            case R.id.ll_qualification:
                break;
            case R.id.cb_check:
                break;
            case R.id.tv_submit:

                break;
        }
    }

    /**
     * Builds a popup only when none exists or the previous one is hidden; otherwise the call is
     * ignored, so repeated taps cannot stack popups. The view argument serves only as the anchor
     * whose window hosts the popup, and Gravity.CENTER with offsets 0,0 centers it.
     */
    public void showJumpCertification(View view) {
        if (null == commonPopupWindow || !commonPopupWindow.isShowing()) {
            // The layout is inflated with no parent, so its root layout params are not applied.
            // Its size comes from the measurement that follows instead.
            View upView = LayoutInflater.from(this).inflate(R.layout.pop_jump_certification_show, null);
            TextView tv_back = (TextView) upView.findViewById(R.id.tv_back);
            TextView tv_continue = (TextView) upView.findViewById(R.id.tv_continue);
            //测量View的宽高
            CommonUtils.measureWidthAndHeight(upView);
            // The builder takes explicit width and height, which is why the content is measured
            // first; the window then wraps the layout exactly. This activity is passed as the
            // ViewInterface through getChildView.
            commonPopupWindow = new CommonPopupWindow.Builder(this)
                    .setView(upView)
                    .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .setViewOnclickListener(this)
                    .create();
            // Reading the field at click time still yields this popup, because a new one is built
            // only after this one is hidden.
            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonPopupWindow.dismiss();
                }
            });
            tv_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            //弹出PopupWindow
            commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }
}
