/*
 * Collects a real name and ID number for personal certification and submits them through Volley.
 * init shows an introductory popup over the form. A tap on tv_next runs submitData, which
 * validates the inputs and then calls upCertification. On success it sets result 1002, opens
 * NewEnterpriseCertificationActivity and finishes. realName and ID are stored in fields between
 * validation and the request's configParams callback. onDestroy cancels the request using the tag
 * set when it was added.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.bean.http.circle.BeanSubmitCertification;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.SnackBarUtils;
import com.garmeza.util.UtilDpOrPx;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class NewPersonalCertificationActivity extends GarmeZaBaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.et_real_name)
    EditText etRealName;
    @Bind(R.id.et_ID)
    EditText etID;
    @Bind(R.id.cb_check)
    CheckBox cbCheck;
    @Bind(R.id.tv_terms)
    TextView tvTerms;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * Popup shown from init. It is kept so showCertification can skip rebuilding while the popup
     * is visible, and so its button can dismiss it.
     */
    private CommonPopupWindow commonPopupWindow;
    /**
     * Written by submitData and read later by configParams. They therefore hold the trimmed values
     * that passed validation.
     */
    private String realName;
    private String ID;

    /**
     * Same launch pattern as the enterprise screen: the extras of a non-null bundle Intent are
     * copied, and null adds none.
     */
    public static void JumpTo(Context from, Intent bundle) {
        Intent intent = new Intent(from, NewPersonalCertificationActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_new_personal_certification;
    }

    @Override
    protected void data() {

    }

    @Override
    protected void init() {
        // Shows the introductory popup centered over rlRoot as soon as the screen initializes.
        showCertification(rlRoot);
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

    /**
     * Single handler for the debounced clicks that the binder forwards. The branches are selected
     * by view id.
     */
    @OnClick({R.id.iv_back, R.id.cb_check, R.id.tv_terms, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_terms:
                // Opens the in-app web view with the business terms URL and title, passed as the
                // h5_url and h5_title extras.
                Intent intent = new Intent(NewPersonalCertificationActivity.this, WebViewActivtity.class);
                intent.putExtra("h5_url", URLConstant.BUSINESS_TERMS_SERVICE);
                intent.putExtra("h5_title", "商家服务条款");
                startActivity(intent);
                break;
            case R.id.tv_next:
                submitData();
                break;
        }
    }

    /**
     * Checks run in order: name, then ID number, then the terms checkbox, and a snackbar reports
     * only the first failure. Because of trim, input of only spaces counts as empty; for example "
     * " becomes "" and triggers the name prompt. The request is sent only when all three checks
     * pass.
     */
    private void submitData() {
        realName = etRealName.getText().toString().trim();
        ID = etID.getText().toString().trim();
        if (realName.isEmpty()) {
            // The last argument is 44 dp converted to pixels for the current screen density, and
            // it is the same value in every snackbar call here.
            SnackBarUtils.showNormalSnackBar(rlRoot, "请输入姓名", UtilDpOrPx.dip2px(mContext, 44));
        } else if (ID.isEmpty()) {
            SnackBarUtils.showNormalSnackBar(rlRoot, "请输入身份证号", UtilDpOrPx.dip2px(mContext, 44));
        } else if (!cbCheck.isChecked()) {
            SnackBarUtils.showNormalSnackBar(rlRoot, "请仔细阅读商家服务条款并打勾", UtilDpOrPx.dip2px(mContext, 44));
        } else {
            upCertification();
        }
    }

    /**
     * 实名认证
     */
    private void upCertification() {
        // The progress bar appears before the request and is hidden in each of the three
        // callbacks. It therefore clears on success, on a reported failure and on a network error
        // alike.
        progressbar.setVisibility(View.VISIBLE);
        VolleyResponseListener<BeanSubmitCertification> mResponseListener = new VolleyResponseListener<BeanSubmitCertification>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Sends the logged-in user's id, type "0" for a personal certification, and the
                // trimmed name and ID number that submitData stored.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("type", String.valueOf(0));//0:个人
                params.put("fullname", realName);//姓名
                params.put("id_number", ID);//身份证号
            }

            @Override
            public void onSuccessResponse(Context context, BeanSubmitCertification bean) {
                // setResult comes before finish so the result code reaches the caller. The
                // enterprise form then opens with no extras, and this screen closes, so going back
                // skips it.
                setResult(1002);
                progressbar.setVisibility(View.GONE);
                NewEnterpriseCertificationActivity.JumpTo(NewPersonalCertificationActivity.this, null);
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressbar.setVisibility(View.GONE);
                // Shows the failure message exactly as the listener delivers it. onErrorResponse,
                // by contrast, only hides the progress bar and shows no message.
                SnackBarUtils.showNormalSnackBar(rlRoot, failMsg, UtilDpOrPx.dip2px(mContext, 44));
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressbar.setVisibility(View.GONE);
            }
        };
        // Tags the request with this activity so that onDestroy can cancel it by the same tag.
        VolleyRequestManager.add(mContext, BeanSubmitCertification.class, mResponseListener).setTag(this);
    }

    /**
     * Builds the popup only if none exists or the current one is hidden, so repeated calls cannot
     * stack popups. Its size is taken from the measured content, and the popup is centered on the
     * window of the view that is passed in.
     */
    public void showCertification(View view) {
        if (null == commonPopupWindow || !commonPopupWindow.isShowing()) {
            View upView = LayoutInflater.from(this).inflate(R.layout.pop_certification_show, null);
            TextView tv_certification = (TextView) upView.findViewById(R.id.tv_certification);
            //测量View的宽高
            CommonUtils.measureWidthAndHeight(upView);
            commonPopupWindow = new CommonPopupWindow.Builder(this)
                    .setView(upView)
                    .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .create();
            tv_certification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses this popup. The field still points to it, because a replacement is
                    // built only after the popup is hidden.
                    commonPopupWindow.dismiss();
                }
            });
            //弹出PopupWindow
            commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request tagged with this activity in upCertification once the screen is
        // destroyed.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
