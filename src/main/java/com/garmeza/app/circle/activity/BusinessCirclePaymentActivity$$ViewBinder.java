/*
 * Drives the payment screen's views for BusinessCirclePaymentActivity by using ButterKnife's
 * Finder to look up each view by resource id and write it into the matching package-visible field
 * of the activity. Nine of the views also get a click listener, and every one of those listeners
 * forwards to the single handler target.onViewClicked, which tells the views apart by id. bind
 * must run before the activity touches any bound field. unbind sets the same fields back to null,
 * so after it runs the activity may no longer use them.
 */
package com.garmeza.app.circle.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

/**
 * The type bound T lets bind and unbind read and write the activity's fields directly without
 * casts, which is why those fields are not private.
 */
public class BusinessCirclePaymentActivity$$ViewBinder<T extends BusinessCirclePaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view once and stores it in its field before any later lookup. Every lookup is
   * required, so a layout without one of these ids fails here rather than leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text goes into ButterKnife's error message if the id is missing. castView then
    // casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener turns a burst of quick taps into one call. This matters for actions
    // such as the verification and confirm buttons, which start network requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription' and method 'onViewClicked'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are only read or updated by the activity, for example the
    // price texts and the progress bar.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tv_show_pay_money, "field 'tvShowPayMoney'");
    target.tvShowPayMoney = finder.castView(view, R.id.tv_show_pay_money, "field 'tvShowPayMoney'");
    view = finder.findRequiredView(source, R.id.ll_money_show, "field 'llMoneyShow'");
    target.llMoneyShow = finder.castView(view, R.id.ll_money_show, "field 'llMoneyShow'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount' and method 'onViewClicked'");
    target.tvDiscount = finder.castView(view, R.id.tv_discount, "field 'tvDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_verification, "field 'btnVerification' and method 'onViewClicked'");
    target.btnVerification = finder.castView(view, R.id.btn_verification, "field 'btnVerification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
    target.etVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'etVerificationCode'");
    view = finder.findRequiredView(source, R.id.tv_error_show, "field 'tvErrorShow'");
    target.tvErrorShow = finder.castView(view, R.id.tv_error_show, "field 'tvErrorShow'");
    view = finder.findRequiredView(source, R.id.payAl, "field 'payAl'");
    target.payAl = finder.castView(view, R.id.payAl, "field 'payAl'");
    view = finder.findRequiredView(source, R.id.textAl, "field 'textAl'");
    target.textAl = finder.castView(view, R.id.textAl, "field 'textAl'");
    // The checkbox and the row around it (rl_ali, next) both get a listener. The activity handles
    // the two ids in one case, so tapping either one selects this payment option.
    view = finder.findRequiredView(source, R.id.cb_Al, "field 'cbAl' and method 'onViewClicked'");
    target.cbAl = finder.castView(view, R.id.cb_Al, "field 'cbAl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ali, "field 'rlAli' and method 'onViewClicked'");
    target.rlAli = finder.castView(view, R.id.rl_ali, "field 'rlAli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payWx, "field 'payWx'");
    target.payWx = finder.castView(view, R.id.payWx, "field 'payWx'");
    view = finder.findRequiredView(source, R.id.textWx, "field 'textWx'");
    target.textWx = finder.castView(view, R.id.textWx, "field 'textWx'");
    // This option is wired in the same way as the one above: the checkbox and its row rl_wechat
    // share a single case in the handler.
    view = finder.findRequiredView(source, R.id.cb_Wx, "field 'cbWx' and method 'onViewClicked'");
    target.cbWx = finder.castView(view, R.id.cb_Wx, "field 'cbWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = finder.castView(view, R.id.rl_wechat, "field 'rlWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.charge_methods, "field 'chargeMethods'");
    target.chargeMethods = finder.castView(view, R.id.charge_methods, "field 'chargeMethods'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    // tv_confirm is the only entry point for starting an order. Its listener is debounced here,
    // and the activity also disables it while a request is running.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlRoot is bound last. The activity uses it as the anchor view for its snackbar messages.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
  }

  /**
   * Clears each field that bind set, in the same order. The click listeners stay attached to the
   * views. Only the activity's references to the views are dropped.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvDescription = null;
    target.rlTitle = null;
    target.tvOriginalPrice = null;
    target.tvShowPayMoney = null;
    target.llMoneyShow = null;
    target.tvDiscount = null;
    target.btnVerification = null;
    target.etVerificationCode = null;
    target.tvErrorShow = null;
    target.payAl = null;
    target.textAl = null;
    target.cbAl = null;
    target.rlAli = null;
    target.payWx = null;
    target.textWx = null;
    target.cbWx = null;
    target.rlWechat = null;
    target.chargeMethods = null;
    target.progressbar = null;
    target.tvMoney = null;
    target.tvConfirm = null;
    target.rlRoot = null;
  }
}
