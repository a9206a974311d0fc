/*
 * Runs the paid-creation flow for a business circle. It loads the price to pay, can apply an
 * invitation code that changes the price, then chains three requests: creating an order, fetching
 * a charge for that order, and handing the charge to Pingpp. After a successful payment result it
 * creates the circle and opens EditCircleActivity. The steps share state through fields:
 * paymentPrice must be non-empty before an order can be placed; codeStr holds the invitation code
 * only after it has been confirmed to give a discount; oderSn carries the order number from the
 * order response through payment to circle creation. Every request is tagged with the activity so
 * that onDestroy can cancel any still in flight.
 */
package com.garmeza.app.circle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import com.android.volley.VolleyError;
import com.base.log.Logger;
import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.garmeza.R;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.circle.Bean.CirclePaymentInfoBean;
import com.garmeza.app.circle.Bean.CirclePaymentOderBean;
import com.garmeza.app.circle.Bean.CirclePaymentVerificationBean;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.bean.BeanJoinCircle_second;
import com.garmeza.bean.http.circle.BeanCreatEnCircle;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.util.SnackBarUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class BusinessCirclePaymentActivity extends GarmeZaBaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @Bind(R.id.tv_show_pay_money)
    TextView tvShowPayMoney;
    @Bind(R.id.ll_money_show)
    LinearLayout llMoneyShow;
    @Bind(R.id.tv_discount)
    TextView tvDiscount;
    @Bind(R.id.btn_verification)
    TextView btnVerification;
    @Bind(R.id.et_verification_code)
    EditText etVerificationCode;
    @Bind(R.id.tv_error_show)
    TextView tvErrorShow;
    @Bind(R.id.payAl)
    ImageView payAl;
    @Bind(R.id.textAl)
    TextView textAl;
    @Bind(R.id.cb_Al)
    CheckBox cbAl;
    @Bind(R.id.rl_ali)
    RelativeLayout rlAli;
    @Bind(R.id.payWx)
    ImageView payWx;
    @Bind(R.id.textWx)
    TextView textWx;
    @Bind(R.id.cb_Wx)
    CheckBox cbWx;
    @Bind(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @Bind(R.id.charge_methods)
    LinearLayout chargeMethods;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * An empty value means the price is unknown. In that state confirm fetches the price again
     * instead of placing an order. Only the price request and the verification response set this
     * field.
     */
    private String paymentPrice = "";
    /**
     * Non-empty only after a verification returned a discount other than "10". Every failure path
     * clears it, so an unverified code is never sent with an order.
     */
    private String codeStr = "";
    /**
     * Set only when confirm is pressed, from whichever checkbox is checked. It is sent both as
     * pay_type for the order and as channel for the charge.
     */
    private String payType;//1:支付宝 13:微信支付
    /**
     * Set from the order response. It is later read by circle creation after the payment screen
     * returns, which is why it is saved with the instance state.
     */
    private String oderSn;


    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_business_circle_payment;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void data() {

    }


    @Override
    protected void setListener() {

    }


    /**
     * putExtras copies every extra from the given intent onto a new explicit intent for this
     * screen. A null intent starts the screen with no extras.
     */
    public static void JumpTo(Context context, Intent intent) {
        Intent mIntent = new Intent(context, BusinessCirclePaymentActivity.class);
        if (intent != null) {
            mIntent.putExtras(intent);
        }
        context.startActivity(mIntent);
    }


    /**
     * The price is loaded here so that paymentPrice can be filled before the user reaches confirm.
     */
    @Override
    protected void getNetworkData() {
        getPaymentInfo();//获取实付信息
    }

    @Override
    public void onClick(View v) {


    }

    /**
     * Every click comes through the debounced listeners set up by the view binder. tv_discount is
     * bound here but has no case below, so a click on it does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_description, R.id.tv_discount, R.id.btn_verification, R.id.cb_Al, R.id.rl_ali,
            R.id.cb_Wx, R.id.rl_wechat, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_description:
                WebViewActivtity.start(this, "商家圈子付费说明", URLConstant.WEB_PAY_CREATE_ENCIRCLE);
                break;

            case R.id.btn_verification:
                //验证
                verificationCode();
                break;
            // A CheckBox toggles itself before this handler runs. Setting both states explicitly
            // keeps the two options exclusive, and it also re-checks a box the user tapped while
            // it was already checked.
            case R.id.rl_ali:
            case R.id.cb_Al:
                cbWx.setChecked(false);
                cbAl.setChecked(true);

                break;
            case R.id.rl_wechat:
            case R.id.cb_Wx:
                cbAl.setChecked(false);
                cbWx.setChecked(true);
                break;
            // payType is picked from the checkbox that is checked right now. A tap on either
            // option always leaves one of the two checked.
            case R.id.tv_confirm:  //确定
                if (cbAl.isChecked()) {
                    payType = "1";
                } else if (cbWx.isChecked()) {
                    payType = "13";
                }
                // With no price known there is no order: the price request is sent again and the
                // user is asked to retry.
                if (TextUtils.isEmpty(paymentPrice)) {
                    getPaymentInfo();
                    SnackBarUtils.showNormalSnackBar(rlRoot, "获取实付信息失败，请稍后重试。", UtilDpOrPx.dip2px(mContext, 50));
                } else {
                    // Disabling confirm stops a second order while this one is in progress. The
                    // failure paths below and the fail, cancel and invalid payment results enable
                    // it again.
                    tvConfirm.setEnabled(false);
                    generateOrders(payType);
                }
                break;


        }
    }


    /**
     * 验证邀请码
     */
    private void verificationCode() {
        // The code is taken from the field, trimmed, at the moment verify is pressed. Later edits
        // to the field have no effect unless verify is pressed again.
        codeStr = "";
        codeStr = etVerificationCode.getText().toString().trim();
        if (codeStr.isEmpty()) {
            SnackBarUtils.showNormalSnackBar(rlRoot, "请先填写邀请码", UtilDpOrPx.dip2px(mContext, 50));
        } else {
            // The button stays disabled until one of the three callbacks runs, so only one
            // verification is in flight at a time.
            btnVerification.setEnabled(false);
            progressbar.setVisibility(View.VISIBLE);
            VolleyResponseListener<CirclePaymentVerificationBean> volleyResponseListener = new VolleyResponseListener<CirclePaymentVerificationBean>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("invitation_code", codeStr);
                }


                @Override
                public void onSuccessResponse(Context context, CirclePaymentVerificationBean circlePaymentVerificationBean) {
                    // A discount of "10" means the code gave no reduction. In that case the
                    // discount and original-price views are hidden and the error text is shown.
                    if (!circlePaymentVerificationBean.getData().getDiscount().equals("10")) {//有打折，不显示错误信息
                        tvDiscount.setVisibility(View.VISIBLE);
                        tvOriginalPrice.setVisibility(View.VISIBLE);
                        // OR-ing in the strike-through flag keeps the view's existing paint flags.
                        tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvShowPayMoney.setTextColor(Color.parseColor("#FFD0021B"));
                        tvErrorShow.setVisibility(View.GONE);

                    } else {
                        tvDiscount.setVisibility(View.INVISIBLE);
                        tvOriginalPrice.setVisibility(View.INVISIBLE);
                        tvShowPayMoney.setTextColor(Color.parseColor("#FF171717"));
                        tvErrorShow.setVisibility(View.VISIBLE);
                        codeStr = "";//验证失败将codeStr值设置为初始值
                    }
                    // The price from the response replaces the current one whether or not the code
                    // gave a discount. For example, discount "8", original "100" and payment "80"
                    // show 专享8折, ¥100 struck through, and ¥80 in both price views.
                    paymentPrice = circlePaymentVerificationBean.getData().getPayment_price();
                    tvDiscount.setText("专享" + circlePaymentVerificationBean.getData().getDiscount() + "折");
                    tvOriginalPrice.setText("¥" + circlePaymentVerificationBean.getData().getOriginal_price());
                    tvShowPayMoney.setText("¥" + paymentPrice);
                    tvMoney.setText("¥" + paymentPrice);
                    btnVerification.setEnabled(true);
                    progressbar.setVisibility(View.GONE);
                }

                @Override
                public void onFailResponse(Context context, String s) {
                    btnVerification.setEnabled(true);
                    progressbar.setVisibility(View.GONE);
                    SnackBarUtils.showNormalSnackBar(rlRoot, s, UtilDpOrPx.dip2px(mContext, 50));
                    // Clearing codeStr means a later order is placed without an invitation code.
                    codeStr = "";
                }

                @Override
                public void onErrorResponse(Context context, VolleyError volleyError) {
                    btnVerification.setEnabled(true);
                    progressbar.setVisibility(View.GONE);
                    codeStr = "";
                }
            };
            // The request is tagged with this activity so that onDestroy can cancel it.
            VolleyRequestManager.add(this, CirclePaymentVerificationBean.class, volleyResponseListener).setTag(this);
        }
    }

    /**
     * 获取实付
     */


    private void getPaymentInfo() {
        // Only the user id is sent. The price returned here ignores any invitation code, so it
        // replaces a discounted price shown earlier.
        progressbar.setVisibility(View.VISIBLE);
        VolleyResponseListener<CirclePaymentInfoBean> volleyResponseListener = new VolleyResponseListener<CirclePaymentInfoBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, CirclePaymentInfoBean circlePaymentInfoBean) {
                paymentPrice = circlePaymentInfoBean.getData().getPayment_price();
                tvShowPayMoney.setText("¥" + paymentPrice);
                tvMoney.setText("¥" + paymentPrice);
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailResponse(Context context, String s) {
                progressbar.setVisibility(View.GONE);
                // Clearing the price on failure makes the next confirm fetch it again rather than
                // order at a stale price.
                paymentPrice= "";
                SnackBarUtils.showNormalSnackBar(rlRoot, s, UtilDpOrPx.dip2px(mContext, 50));
            }

            @Override
            public void onErrorResponse(Context context, VolleyError volleyError) {
                progressbar.setVisibility(View.GONE);
                paymentPrice= "";

            }
        };
        VolleyRequestManager.add(this, CirclePaymentInfoBean.class, volleyResponseListener).setTag(this);

    }

    /**
     * The order carries codeStr, which is empty unless a discount was verified, and the chosen
     * payType.
     */
    private void generateOrders(final String payType) {

        progressbar.setVisibility(View.VISIBLE);
        VolleyResponseListener<CirclePaymentOderBean> volleyRequestListener = new VolleyResponseListener<CirclePaymentOderBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("invitation_code", codeStr);
                params.put("pay_type", payType);
            }

            @Override
            public void onSuccessResponse(Context context, CirclePaymentOderBean beanMyAllGiftRedbag) {
                if (beanMyAllGiftRedbag != null) {
                    Log.e("tag", "--------order--------" + new Gson().toJson(beanMyAllGiftRedbag));
                    // The order number is kept in a field because it is needed again after the
                    // payment screen returns, not only in the next request.
                    oderSn = beanMyAllGiftRedbag.getData().getOrder_sn();
                    // The progress bar stays visible here. The charge request that follows hides
                    // it when it ends.
                    requestPingGetCharge(payType, oderSn);
                }
            }

            @Override
            public void onFailResponse(Context context, String s) {
                progressbar.setVisibility(View.GONE);
                tvConfirm.setEnabled(true);
                SnackBarUtils.showNormalSnackBar(rlRoot, s, UtilDpOrPx.dip2px(mContext, 50));
            }

            @Override
            public void onErrorResponse(Context context, VolleyError volleyError) {
                progressbar.setVisibility(View.GONE);
                tvConfirm.setEnabled(true);
                SnackBarUtils.showNormalSnackBar(rlRoot, volleyError.getMessage(), UtilDpOrPx.dip2px(mContext, 50));
            }
        };
        VolleyRequestManager.add(this, CirclePaymentOderBean.class, volleyRequestListener).setTag(this);
    }

    /**
     * channel is the same value as payType, so the charge is created for the option the user
     * picked.
     */
    private void requestPingGetCharge(final String channel, final String orderSn) {
        VolleyResponseListener<BeanJoinCircle_second> volleyResponseListener = new VolleyResponseListener<BeanJoinCircle_second>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("order_sn", orderSn);
                params.put("channel", channel);
                Log.e("tag", "-------order---------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCircle_second beanJoinGroup) {
                Logger.d(beanJoinGroup);
                if (beanJoinGroup != null) {
                    Log.e("tag", "--------order----sss--1--" );
                    progressbar.setVisibility(View.GONE);
                    String charge = beanJoinGroup.getCharge();
                    // Pingpp opens the payment UI for the charge. The outcome comes back to
                    // onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
                    Pingpp.createPayment(BusinessCirclePaymentActivity.this, charge);
                }
            }

            @Override
            public void onFailResponse(Context context, String s) {
                progressbar.setVisibility(View.GONE);
                tvConfirm.setEnabled(true);
                Log.e("tag", "--------order----fff--1--" + s.toString());
            }

            @Override
            public void onErrorResponse(Context context, VolleyError volleyError) {
                progressbar.setVisibility(View.GONE);
                tvConfirm.setEnabled(true);
                Log.e("tag", "--------order----eeee--1--" + volleyError.toString());

            }
        };
        // This request is added with mContext but still tagged with this, so onDestroy cancels it
        // like the others.
        VolleyRequestManager.add(mContext, BeanJoinCircle_second.class, volleyResponseListener).setTag(this);
    }

    /**
     * Only results for the payment request code with RESULT_OK are handled. Each pay_result value
     * other than success enables confirm again so the user can retry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                data.getExtras().getString("error_msg");

                switch (result) {
                    case "success":
                        // 支付成功，创建圈子
                        creatEnCircle();
                        break;
                    case "fail":
                        //支付失败,提示支付失败即可
                        tvConfirm.setEnabled(true);
                        UtilsToast.showToast(this, "失败！");
                        break;
                    // A cancelled payment enables confirm again without showing a message.
                    case "cancel":
                        tvConfirm.setEnabled(true);
                        break;
                    case "invalid":
                        tvConfirm.setEnabled(true);
                        UtilsToast.showToast(this, "您没有安装相应支付应用");
                        break;
                }

            }
        }
    }


    /**
     * 支付成功后创建圈子
     */
    public void creatEnCircle() {
        progressbar.setVisibility(View.VISIBLE);
        VolleyResponseListener<BeanCreatEnCircle> volleyResponseListener = new VolleyResponseListener<BeanCreatEnCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                // When no user data is loaded, the parameters are left empty.
                if (Constant.mUserData != null) {

                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("encircle_type", "1");
                    params.put("order_sn", oderSn);//订单号
                    Log.e("wqq", "这里创建的参数：" + params);
                }

            }

            @Override
            public void onSuccessResponse(Context context, BeanCreatEnCircle bean) {
                if (bean != null) {
                    progressbar.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    //把返回商家id返回
                    intent.putExtra("encircle_id", String.valueOf(bean.getData().getId()));
                    intent.putExtra("img_background", bean.getData().getBanner_image());//圈子背景图
                    intent.putExtra("img_avatar", bean.getData().getImage());//圈子头像
                    intent.putExtra("show_pay_message", "0");//是否显示支付消息
                    EditCircleActivity.JumpTo(BusinessCirclePaymentActivity.this, intent);
                    // Finishing here removes the payment screen, so going back from the edit
                    // screen does not return to it.
                    finish();
                }
            }

            @Override
            public void onFailResponse(Context context, String s) {
                progressbar.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rlRoot, s, UtilDpOrPx.dip2px(mContext, 50));
            }

            @Override
            public void onErrorResponse(Context context, VolleyError volleyError) {
                progressbar.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rlRoot, volleyError.getMessage(), UtilDpOrPx.dip2px(mContext, 50));
            }
        };

        VolleyRequestManager.add(this, BeanCreatEnCircle.class, volleyResponseListener).setTag(this);
    }

    /**
     * Saves oderSn so that it is still there if the activity is recreated while the payment UI is
     * in front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("oder_sn", oderSn);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        oderSn = savedInstanceState.getString("oder_sn");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback touches views after they
        // are destroyed.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
