/*
 * Collects an enterprise merchant certification form (company name, legal-person name, terms
 * consent and qualification image paths) and submits it through Volley. Intent extras pre-fill
 * data from an earlier application and show its rejection reason. The qualification images are
 * gathered in a separate screen started with request code 1001, whose result code 1002 updates the
 * three path fields and the upload flag. checkState validates the form and then hands off to
 * upComponeCertification, which shows the loading overlay while the request runs. That overlay
 * also serves as the busy flag that blocks back navigation, and onDestroy dismisses the popup and
 * cancels every request tagged with this activity.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.circle.activity.BusinessCirclePaymentActivity;
import com.garmeza.bean.http.circle.BeanSubmitCertification;
import com.garmeza.bean.http.home.CertifiedBean;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ActivityMerchantcertification extends BaseActivity implements View.OnClickListener {
    private TextView tv_jump;
    public TextView tv_commit;
    private ImageView iv_back;
    private EditText ed_faren_name;
    private TextView tv_show_merchant_status;
    private TextView tv_personal_certification_terms;
    private CheckBox cb_personal_certification_check;
    private LinearLayout ll_loading;
    private LinearLayout ll_zhengjian_company;
    private EditText et_merchant_name;
    private CommonPopupWindow commonPopupWindow;
    private RelativeLayout rl_root;
    private TextView fail;

    /**
     * True only while url_zizhi_one is non-empty; checkState refuses to submit when it is false.
     */
    private boolean hasUpLoadzizhi;
    private boolean hasUpLoadMoneyData;
    private String SAVEDATA = "savedata";
    /**
     * Business licence path (required); url_zizhi_two holds the organization-code proof and
     * url_zizhi_thr the tax-registration proof, and both of those are optional when submitting.
     */
    private String url_zizhi_one;
    private String url_zizhi_two;
    private String url_zizhi_thr;

    private String url_moneydata;
    private String url_idcard_positive;
    private String url_idcard_opposite;
    /**
     * Captured by checkState just before submitting, and read later by configParams, so they must
     * be set before the request is queued.
     */
    private String name;
    private String company_name;

    /**
     * Null when no earlier application was passed in, in which case no fields are pre-filled.
     */
    private CertifiedBean.DataBean.MerchantBusinessesApplyInfoBean contentBean;
    /**
     * The value "0" means the caller expects a result: the skip option is hidden, and success
     * returns result 1002 instead of opening the payment screen.
     */
    private String from;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchantcertification);
        // initView must run first because initIntent writes into the views it looks up.
        initView();
        initIntent();
    }

    /**
     * 获取现有状态并判断，进行赋值
     */
    private void initIntent() {
        Intent intent = getIntent();
        contentBean = (CertifiedBean.DataBean.MerchantBusinessesApplyInfoBean) intent.getSerializableExtra("merchantBean");
        from = intent.getStringExtra("from");
        // When from is "0", the skip link is hidden and the button is relabelled "提交" (submit).
        if (!TextUtils.isEmpty(from) && from.equals("0")) {
            tv_jump.setVisibility(View.GONE);
            tv_commit.setText("提交");
        }

        // Pre-fills the legal-person name and all three image paths from the earlier application;
        // the company name field is left as is.
        if (contentBean != null) {
            url_zizhi_one = contentBean.getBusiness_license();
            url_zizhi_two = contentBean.getOrganization_code_prove();
            url_zizhi_thr = contentBean.getTax_registration_prove();
            if (contentBean.getFullname() != null) {
                ed_faren_name.setText(contentBean.getFullname());
            }

            // Status 2 shows the rejection reason text from the earlier application.
            if (contentBean.getStatus() == 2) {
                fail.setVisibility(View.VISIBLE);
                fail.setText(contentBean.getRejection_reason());
            }
        }

        // Derives the upload flag from the licence path alone; for example, a licence of "" with a
        // tax proof present still shows the left-aligned hint and leaves the flag false.
        if (!TextUtils.isEmpty(url_zizhi_one)) {
            tv_show_merchant_status.setText("已上传");
            tv_show_merchant_status.setGravity(Gravity.RIGHT);
            tv_show_merchant_status.setTextColor(0xff161616);
            hasUpLoadzizhi = true;
        } else {
            tv_show_merchant_status.setText("*请上传完整清晰图片以加快审核速度");
            tv_show_merchant_status.setGravity(Gravity.LEFT);
            tv_show_merchant_status.setTextColor(0xff777777);
            hasUpLoadzizhi = false;
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ed_faren_name = (EditText) findViewById(R.id.ed_faren_name);
        et_merchant_name = (EditText) findViewById(R.id.et_merchant_name);
        tv_show_merchant_status = (TextView) findViewById(R.id.tv_show_merchant_status);
        tv_personal_certification_terms = (TextView) findViewById(R.id.tv_personal_certification_terms);
        cb_personal_certification_check = (CheckBox) findViewById(R.id.cb_personal_certification_check);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        ll_zhengjian_company = (LinearLayout) findViewById(R.id.ll_zhengjian_company);
        fail = (TextView) findViewById(R.id.merchant_certification_fail);
        tv_jump = (TextView) findViewById(R.id.tv_jump);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        tv_jump.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // The loading overlay gets a listener so taps on it show the "uploading, please wait"
        // toast instead of falling through to the form beneath.
        ll_loading.setOnClickListener(this);
        ll_zhengjian_company.setOnClickListener(this);
        tv_personal_certification_terms.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_loading:
                UtilsToast.showToast(ActivityMerchantcertification.this, "正在上传中，请稍后");
                break;

            case R.id.tv_commit:
                checkState();
                break;

            case R.id.tv_jump:
                showJumpCertification(rl_root);
                break;

            // Forwards any existing image paths to the upload screen; note that the licence goes
            // out under "business_license_ab" but is read back in onActivityResult as
            // "business_license".
            case R.id.ll_zhengjian_company:
                Intent intent = new Intent(this, ActivityUploadCompanyQualifications.class);
                if (contentBean != null) {
                    if (contentBean.getBusiness_license() != null && !TextUtils.isEmpty(contentBean.getBusiness_license())) {
                        intent.putExtra("business_license_ab", contentBean.getBusiness_license());
                    }

                    if (contentBean.getTax_registration_prove() != null && !TextUtils.isEmpty(contentBean.getTax_registration_prove())) {
                        intent.putExtra("tax_registration", contentBean.getTax_registration_prove());
                    }

                    if (contentBean.getOrganization_code_prove() != null && !TextUtils.isEmpty(contentBean.getOrganization_code_prove())) {
                        intent.putExtra("organization_code", contentBean.getOrganization_code_prove());
                    }
                }
                // Request code 1001 is the one onActivityResult matches.
                this.startActivityForResult(intent, 1001);
                break;

            case R.id.tv_personal_certification_terms:
                WebViewActivtity.start(this, "商家服务条款", URLConstant.BUSINESS_TERMS_SERVICE);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // A visible overlay means a submission is in flight, so leaving is refused until a
        // callback hides it.
        if (ll_loading.getVisibility() == View.VISIBLE) {
            UtilsToast.showToast(this, "正在上传中，请稍后");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 过滤空数据 以及上传进度
     */
    public void checkState() {
        // Trimming makes whitespace-only input count as empty in the checks below.
        name = ed_faren_name.getText().toString().trim();
        company_name = et_merchant_name.getText().toString().trim();

        // Checks run in a fixed order (company name, legal-person name, terms checkbox, licence
        // upload), and only the first failure is shown as a toast.
        if (company_name == null || TextUtils.isEmpty(company_name)) {
            UtilsToast.showToast(this, "请输入企业姓名");
            return;
        }

        if (name == null || TextUtils.isEmpty(name)) {
            UtilsToast.showToast(this, "请输入法人姓名");
            return;
        }

        if (!cb_personal_certification_check.isChecked()) {
            UtilsToast.showToast(this, "请仔细阅读商家服务条款并打勾");
            return;
        }

        if (!hasUpLoadzizhi) {
            UtilsToast.showToast(this, "请上传企业资质");
            return;
        }

        if (!cb_personal_certification_check.isChecked()) {
            UtilsToast.showToast(this, "请仔细阅读商家服务条款并打勾");
            return;
        }
        upComponeCertification();

    }

    /**
     * 掉接口，上传本页所有信息
     */
    private void upComponeCertification() {
        // Every one of the three callbacks below hides the overlay again, which clears the busy
        // state for onBackPressed.
        ll_loading.setVisibility(View.VISIBLE);
        Class<BeanSubmitCertification> c = BeanSubmitCertification.class;
        VolleyResponseListener<BeanSubmitCertification> mResponseListener = new VolleyResponseListener<BeanSubmitCertification>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Constant.mUserData must already be populated here, since its id is read without
                // a check.
                params.put("login_user_id", Constant.mUserData.id);
                // type is always sent as "1"; the licence path is always sent, while the two
                // optional proofs are added only when non-empty.
                params.put("type", String.valueOf(1));
                params.put("fullname", name);
                params.put("company_name", company_name);
                // Paths are passed through CommonUtils.getRelativePath before sending, both for
                // values pre-filled from the intent and for those returned by the upload screen.
                params.put("business_license", CommonUtils.getRelativePath(url_zizhi_one));
                if (url_zizhi_two != null && !TextUtils.isEmpty(url_zizhi_two)) {
                    params.put("organization_code_prove", CommonUtils.getRelativePath(url_zizhi_two));
                }

                if (url_zizhi_thr != null && !TextUtils.isEmpty(url_zizhi_thr)) {
                    params.put("tax_registration_prove", CommonUtils.getRelativePath(url_zizhi_thr));
                }
                Log.e("tag", "上传认证的信息------- configParams -- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSubmitCertification bean) {
                Log.e("tag", "上传认证的信息------- onSuccessResponse -- " + bean);
                ll_loading.setVisibility(View.GONE);

                // Updates the cached user info to enterprise status 1 right away after a
                // successful submission.
                Constant.mUserinfor.getData().setEnterprise_business_status(1);
                // Launched for result: it returns 1002 to the caller; otherwise it opens the
                // payment screen. In both cases this activity then finishes.
                if (!TextUtils.isEmpty(from) && from.equals("0")) {
                    setResult(1002);
                } else {
                    BusinessCirclePaymentActivity.JumpTo(ActivityMerchantcertification.this, null);
                }
                UtilsToast.showToast(context, "提交认证成功，预计3个工作日给予反馈");
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "上传认证的信息------- onFailResponse -- " + failMsg);
                ll_loading.setVisibility(View.GONE);
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "上传认证的信息------- onErrorResponse -- " + error);
                ll_loading.setVisibility(View.GONE);
                UtilsToast.showToast(context, "操作失败");
            }
        };
        // Tagging with this activity lets onDestroy cancel the request, so no callback touches
        // views after the screen is gone.
        VolleyRequestManager.add(this, c, mResponseListener).setTag(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing popup so its window does not outlive the activity.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            commonPopupWindow.dismiss();
        }
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }

    // 键盘的隐藏显影
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, it hides the soft keyboard when the focused view is an EditText and the
        // touch falls outside that field's vertical band, then dispatches as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1002 result for request 1001 is handled, and each extra overwrites its path only
        // when present, so a key the upload screen leaves out keeps the earlier value.
        if (requestCode == 1001 && resultCode == 1002) {
            if (data.getStringExtra("business_license") != null) {
                url_zizhi_one = data.getStringExtra("business_license");
            }
            if (data.getStringExtra("organization_code") != null) {
                url_zizhi_two = data.getStringExtra("organization_code");
            }
            if (data.getStringExtra("tax_registration") != null) {
                url_zizhi_thr = data.getStringExtra("tax_registration");
            }

            // Recomputes the status text and upload flag with the same licence-only rule as
            // initIntent.
            if (!TextUtils.isEmpty(url_zizhi_one)) {
                tv_show_merchant_status.setText("已上传");
                tv_show_merchant_status.setGravity(Gravity.RIGHT);
                tv_show_merchant_status.setTextColor(0xff161616);
                hasUpLoadzizhi = true;
            } else {
                tv_show_merchant_status.setText("*请上传完整清晰图片以加快审核速度");
                tv_show_merchant_status.setGravity(Gravity.LEFT);
                tv_show_merchant_status.setTextColor(0xff777777);
                hasUpLoadzizhi = false;
            }
        }
    }


    /**
     * Only the vertical position is compared. For example, with a field whose top is 200 and
     * height 100, a touch at y 250 returns false and keeps the keyboard open, while a touch at y
     * 400 returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // A null focus or a focused non-EditText view never triggers hiding.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public void showJumpCertification(View view) {
        // Returns early when the popup is already showing, so repeated taps do not stack popups.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        View upView = LayoutInflater.from(this).inflate(R.layout.pop_jump_certification_show, null);
        TextView tv_back = (TextView) upView.findViewById(R.id.tv_back);
        TextView tv_continue = (TextView) upView.findViewById(R.id.tv_continue);
        //测量View的宽高
        CommonUtils.measureWidthAndHeight(upView);
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(upView)
                .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .create();
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPopupWindow.dismiss();
            }
        });
        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing skips certification entirely: it opens the payment screen and closes
                // this form without submitting anything.
                BusinessCirclePaymentActivity.JumpTo(ActivityMerchantcertification.this, null);

                ActivityMerchantcertification.this.finish();
            }
        });

        // Centred on rl_root, the view passed in from onClick.
        commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

}
