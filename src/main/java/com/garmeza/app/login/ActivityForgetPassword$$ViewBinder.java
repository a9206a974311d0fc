/*
 * Looks up each view of the forgot-password screen by resource id and stores it in the matching
 * ActivityForgetPassword field, then routes taps on send_code and forgotpassword_finish to the
 * activity's onClick. The activity calls ButterKnife.bind after setContentView, which reaches bind
 * here. Every lookup is required, so a layout lacking any of these ids fails at bind time, and the
 * quoted field name appears in the message. unbind clears the same fourteen fields but leaves the
 * click listeners on the views.
 */
package com.garmeza.app.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

/**
 * The bound on T lets bind write the activity's package-private view fields directly, which only
 * works because this binder sits in the same package.
 */
public class ActivityForgetPassword$$ViewBinder<T extends ActivityForgetPassword> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and castView converts it to each field's
    // declared type, e.g. SoftEditText for the phone field.
    View view;
    view = finder.findRequiredView(source, R.id.forgot_password_logo, "field 'forgotPasswordLogo'");
    target.forgotPasswordLogo = finder.castView(view, R.id.forgot_password_logo, "field 'forgotPasswordLogo'");
    view = finder.findRequiredView(source, R.id.forgot_password_avatar, "field 'forgotPasswordAvatar'");
    target.forgotPasswordAvatar = finder.castView(view, R.id.forgot_password_avatar, "field 'forgotPasswordAvatar'");
    view = finder.findRequiredView(source, R.id.forgot_password_phone, "field 'forgotPasswordPhone'");
    target.forgotPasswordPhone = finder.castView(view, R.id.forgot_password_phone, "field 'forgotPasswordPhone'");
    view = finder.findRequiredView(source, R.id.phone_wrong_right, "field 'phoneWrongRight'");
    target.phoneWrongRight = finder.castView(view, R.id.phone_wrong_right, "field 'phoneWrongRight'");
    view = finder.findRequiredView(source, R.id.forgot_password_code, "field 'forgotPasswordCode'");
    target.forgotPasswordCode = finder.castView(view, R.id.forgot_password_code, "field 'forgotPasswordCode'");
    // The description names both the field and the method, so a missing send_code view also
    // reports that the click handler could not be wired.
    view = finder.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onClick'");
    target.sendCode = finder.castView(view, R.id.send_code, "field 'sendCode'");
    // Debouncing drops a second tap that arrives while the first is still being handled, so a
    // quick double tap calls onClick once. The activity's phone check later replaces this listener
    // on send_code.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.forgot_password_new, "field 'forgotPasswordNew'");
    target.forgotPasswordNew = finder.castView(view, R.id.forgot_password_new, "field 'forgotPasswordNew'");
    view = finder.findRequiredView(source, R.id.shou_forgot_password, "field 'shouForgotPassword'");
    target.shouForgotPassword = finder.castView(view, R.id.shou_forgot_password, "field 'shouForgotPassword'");
    view = finder.findRequiredView(source, R.id.password_strength, "field 'passwordStrength'");
    target.passwordStrength = finder.castView(view, R.id.password_strength, "field 'passwordStrength'");
    view = finder.findRequiredView(source, R.id.password_new_ll, "field 'passwordNewLl'");
    target.passwordNewLl = finder.castView(view, R.id.password_new_ll, "field 'passwordNewLl'");
    view = finder.findRequiredView(source, R.id.input_forgotpassword_total, "field 'inputForgotpasswordTotal'");
    target.inputForgotpasswordTotal = finder.castView(view, R.id.input_forgotpassword_total, "field 'inputForgotpasswordTotal'");
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
    view = finder.findRequiredView(source, R.id.forgotpassword_finish, "field 'forgotpasswordFinish' and method 'onClick'");
    target.forgotpasswordFinish = finder.castView(view, R.id.forgotpassword_finish, "field 'forgotpasswordFinish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.forgot_password_login, "field 'forgotPasswordLogin'");
    target.forgotPasswordLogin = finder.castView(view, R.id.forgot_password_login, "field 'forgotPasswordLogin'");
  }

  /**
   * Drops the view references so the activity no longer holds them; the listeners set in bind stay
   * attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.forgotPasswordLogo = null;
    target.forgotPasswordAvatar = null;
    target.forgotPasswordPhone = null;
    target.phoneWrongRight = null;
    target.forgotPasswordCode = null;
    target.sendCode = null;
    target.forgotPasswordNew = null;
    target.shouForgotPassword = null;
    target.passwordStrength = null;
    target.passwordNewLl = null;
    target.inputForgotpasswordTotal = null;
    target.total = null;
    target.forgotpasswordFinish = null;
    target.forgotPasswordLogin = null;
  }
}
