/*
 * Connects the layout's views to the login and registration activity through ButterKnife. bind
 * looks up each required view by id in source, casts it to the field's declared type and stores it
 * in the matching package-private field of target. For each id listed in the activity's @OnClick
 * annotation, it also installs a debounced listener that forwards to target.onClick. unbind sets
 * the same fields back to null. bind must run (ButterKnife.bind in onCreate) before any activity
 * code reads these fields, and after unbind they are null again.
 */
package com.garmeza.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.base.widget.SoftEditText;
import com.garmeza.R;

/**
 * The type parameter lets one binder serve the activity or a subclass of it. All access goes
 * through the target's fields and its onClick method, so renaming any of them or making one
 * private stops this class from compiling.
 */
public class ActivityNewLoginOrRegiste$$ViewBinder<T extends com.garmeza.app.login.ActivityNewLoginOrRegiste> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides where views are looked up, and source is the object searched; the activity passes
   * itself. Every step follows the same pattern. findRequiredView throws with the quoted
   * description if the id is absent from the inflated layout. castView then converts the View to
   * the field type and throws with the same description if the layout uses a different widget
   * class.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It matters only for views that also get a click
    // listener, where it must still hold that same view when setOnClickListener runs.
    View view;
    // Logo and avatar images. The activity swaps loginAvatar between default drawables and a
    // remote image loaded with Glide.
    view = finder.findRequiredView(source, R.id.login_logo, "field 'loginLogo'");
    target.loginLogo = finder.castView(view, R.id.login_logo, "field 'loginLogo'");
    view = finder.findRequiredView(source, R.id.login_avatar, "field 'loginAvatar'");
    target.loginAvatar = finder.castView(view, R.id.login_avatar, "field 'loginAvatar'");
    // inputPhoneNumber is a SoftEditText. The activity later gives it the keyboard listener that
    // moves the form, and phoneState shows the right or wrong icon next to it.
    view = finder.findRequiredView(source, R.id.input_phone_number, "field 'inputPhoneNumber'");
    target.inputPhoneNumber = finder.castView(view, R.id.input_phone_number, "field 'inputPhoneNumber'");
    view = finder.findRequiredView(source, R.id.phone_state, "field 'phoneState'");
    target.phoneState = finder.castView(view, R.id.phone_state, "field 'phoneState'");
    view = finder.findRequiredView(source, R.id.phone_rv, "field 'phoneRv'");
    target.phoneRv = finder.castView(view, R.id.phone_rv, "field 'phoneRv'");
    view = finder.findRequiredView(source, R.id.fenge, "field 'fenge'");
    target.fenge = finder.castView(view, R.id.fenge, "field 'fenge'");
    // The activity casts inputPhoneTotal's layout params to RelativeLayout.LayoutParams to change
    // its top margin. Its parent in the layout must therefore stay a RelativeLayout, or that cast
    // fails.
    view = finder.findRequiredView(source, R.id.input_phone_total, "field 'inputPhoneTotal'");
    target.inputPhoneTotal = finder.castView(view, R.id.input_phone_total, "field 'inputPhoneTotal'");
    // Verification-code row: the code field, the timing text that requests an SMS and shows the
    // countdown, and the inputCoad container whose visibility the activity toggles.
    view = finder.findRequiredView(source, R.id.input_phone_code, "field 'inputPhoneCode'");
    target.inputPhoneCode = finder.castView(view, R.id.input_phone_code, "field 'inputPhoneCode'");
    view = finder.findRequiredView(source, R.id.timing, "field 'timing'");
    target.timing = finder.castView(view, R.id.timing, "field 'timing'");
    view = finder.findRequiredView(source, R.id.input_code_fenge, "field 'inputCodeFenge'");
    target.inputCodeFenge = finder.castView(view, R.id.input_code_fenge, "field 'inputCodeFenge'");
    view = finder.findRequiredView(source, R.id.input_coad, "field 'inputCoad'");
    target.inputCoad = finder.castView(view, R.id.input_coad, "field 'inputCoad'");
    // Password row for an existing account. Its container inputPasswordTotal is one of the two
    // sides flipped inside forgetPasswordAndInputpassword.
    view = finder.findRequiredView(source, R.id.input_phone_password, "field 'inputPhonePassword'");
    target.inputPhonePassword = finder.castView(view, R.id.input_phone_password, "field 'inputPhonePassword'");
    view = finder.findRequiredView(source, R.id.password_display, "field 'passwordDisplay'");
    target.passwordDisplay = finder.castView(view, R.id.password_display, "field 'passwordDisplay'");
    view = finder.findRequiredView(source, R.id.password_state, "field 'passwordState'");
    target.passwordState = finder.castView(view, R.id.password_state, "field 'passwordState'");
    view = finder.findRequiredView(source, R.id.lly, "field 'lly'");
    target.lly = finder.castView(view, R.id.lly, "field 'lly'");
    view = finder.findRequiredView(source, R.id.input_password_total, "field 'inputPasswordTotal'");
    target.inputPasswordTotal = finder.castView(view, R.id.input_password_total, "field 'inputPasswordTotal'");
    // The forget-password panel is the other side of that same flipping container.
    view = finder.findRequiredView(source, R.id.forget_password_code, "field 'forgetPasswordCode'");
    target.forgetPasswordCode = finder.castView(view, R.id.forget_password_code, "field 'forgetPasswordCode'");
    view = finder.findRequiredView(source, R.id.send_forgot_password, "field 'sendForgotPassword'");
    target.sendForgotPassword = finder.castView(view, R.id.send_forgot_password, "field 'sendForgotPassword'");
    view = finder.findRequiredView(source, R.id.forget_password_total, "field 'forgetPasswordTotal'");
    target.forgetPasswordTotal = finder.castView(view, R.id.forget_password_total, "field 'forgetPasswordTotal'");
    view = finder.findRequiredView(source, R.id.forget_password_and_inputpassword, "field 'forgetPasswordAndInputpassword'");
    target.forgetPasswordAndInputpassword = finder.castView(view, R.id.forget_password_and_inputpassword, "field 'forgetPasswordAndInputpassword'");
    // The description names both the field and onClick because this view fills both roles, so a
    // missing id reports both bindings.
    view = finder.findRequiredView(source, R.id.forgot_password, "field 'forgotPassword' and method 'onClick'");
    target.forgotPassword = finder.castView(view, R.id.forgot_password, "field 'forgotPassword'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap runs target.onClick once instead of starting the same action twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every listener in this method calls the same target.onClick, which switches on the
          // clicked view's id passed as p0.
          target.onClick(p0);
        }
      });
    // browse and browseBack both lead to guest entry through the same switch case in onClick.
    view = finder.findRequiredView(source, R.id.browse, "field 'browse' and method 'onClick'");
    target.browse = finder.castView(view, R.id.browse, "field 'browse'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.total_rv, "field 'totalRv'");
    target.totalRv = finder.castView(view, R.id.total_rv, "field 'totalRv'");
    // The keyboard listener replaces loginTotal's layout params with a top margin derived from
    // screen height.
    view = finder.findRequiredView(source, R.id.login_total, "field 'loginTotal'");
    target.loginTotal = finder.castView(view, R.id.login_total, "field 'loginTotal'");
    view = finder.findRequiredView(source, R.id.other_login, "field 'otherLogin'");
    target.otherLogin = finder.castView(view, R.id.other_login, "field 'otherLogin'");
    // Social login icons. In onClick their ids map to the QQ, WECHAT and SINA constants passed to
    // sanFang, and each has a twin ending in Back.
    view = finder.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onClick'");
    target.loginQq = finder.castView(view, R.id.login_qq, "field 'loginQq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_wechat, "field 'loginWechat' and method 'onClick'");
    target.loginWechat = finder.castView(view, R.id.login_wechat, "field 'loginWechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_sina, "field 'loginSina' and method 'onClick'");
    target.loginSina = finder.castView(view, R.id.login_sina, "field 'loginSina'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The views whose names end in Back are the ones the activity uses for registration after the
    // code is verified. They are the invitation code, the password field with its visibility
    // toggle and check icon, and the register button btLoginBack.
    view = finder.findRequiredView(source, R.id.rv_back, "field 'rvBack'");
    target.rvBack = finder.castView(view, R.id.rv_back, "field 'rvBack'");
    view = finder.findRequiredView(source, R.id.login_logo_back, "field 'loginLogoBack'");
    target.loginLogoBack = finder.castView(view, R.id.login_logo_back, "field 'loginLogoBack'");
    view = finder.findRequiredView(source, R.id.login_avatar_back, "field 'loginAvatarBack'");
    target.loginAvatarBack = finder.castView(view, R.id.login_avatar_back, "field 'loginAvatarBack'");
    // inputInvitateBack and inputPasswordBack are SoftEditTexts, so they share the phone field's
    // keyboard listener.
    view = finder.findRequiredView(source, R.id.input_invitate_back, "field 'inputInvitateBack'");
    target.inputInvitateBack = finder.castView(view, R.id.input_invitate_back, "field 'inputInvitateBack'");
    view = finder.findRequiredView(source, R.id.input_phone_total_back, "field 'inputPhoneTotalBack'");
    target.inputPhoneTotalBack = finder.castView(view, R.id.input_phone_total_back, "field 'inputPhoneTotalBack'");
    view = finder.findRequiredView(source, R.id.input_password_back, "field 'inputPasswordBack'");
    target.inputPasswordBack = finder.castView(view, R.id.input_password_back, "field 'inputPasswordBack'");
    view = finder.findRequiredView(source, R.id.password_display_back, "field 'passwordDisplayBack'");
    target.passwordDisplayBack = finder.castView(view, R.id.password_display_back, "field 'passwordDisplayBack'");
    view = finder.findRequiredView(source, R.id.password_wrong, "field 'passwordWrong'");
    target.passwordWrong = finder.castView(view, R.id.password_wrong, "field 'passwordWrong'");
    // passwordWrong shows the right or wrong icon on the registration password, depending on its
    // length.
    view = finder.findRequiredView(source, R.id.password_strength, "field 'passwordStrength'");
    target.passwordStrength = finder.castView(view, R.id.password_strength, "field 'passwordStrength'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.forgot_password_back, "field 'forgotPasswordBack' and method 'onClick'");
    target.forgotPasswordBack = finder.castView(view, R.id.forgot_password_back, "field 'forgotPasswordBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.browse_back, "field 'browseBack' and method 'onClick'");
    target.browseBack = finder.castView(view, R.id.browse_back, "field 'browseBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.total_rv_back, "field 'totalRvBack'");
    target.totalRvBack = finder.castView(view, R.id.total_rv_back, "field 'totalRvBack'");
    // btLoginBack gets no click binding here. The activity attaches or removes its listener as the
    // registration password changes.
    view = finder.findRequiredView(source, R.id.bt_login_back, "field 'btLoginBack'");
    target.btLoginBack = finder.castView(view, R.id.bt_login_back, "field 'btLoginBack'");
    view = finder.findRequiredView(source, R.id.login_total_back, "field 'loginTotalBack'");
    target.loginTotalBack = finder.castView(view, R.id.login_total_back, "field 'loginTotalBack'");
    view = finder.findRequiredView(source, R.id.text_biaoshi_back, "field 'textBiaoshiBack'");
    target.textBiaoshiBack = finder.castView(view, R.id.text_biaoshi_back, "field 'textBiaoshiBack'");
    view = finder.findRequiredView(source, R.id.other_login_back, "field 'otherLoginBack'");
    target.otherLoginBack = finder.castView(view, R.id.other_login_back, "field 'otherLoginBack'");
    view = finder.findRequiredView(source, R.id.login_qq_back, "field 'loginQqBack' and method 'onClick'");
    target.loginQqBack = finder.castView(view, R.id.login_qq_back, "field 'loginQqBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_wechat_back, "field 'loginWechatBack' and method 'onClick'");
    target.loginWechatBack = finder.castView(view, R.id.login_wechat_back, "field 'loginWechatBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_sina_back, "field 'loginSinaBack' and method 'onClick'");
    target.loginSinaBack = finder.castView(view, R.id.login_sina_back, "field 'loginSinaBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // rvFront and rvBack are the two faces of the card. The activity reads their visibility to
    // choose the flip direction.
    view = finder.findRequiredView(source, R.id.rv_front, "field 'rvFront'");
    target.rvFront = finder.castView(view, R.id.rv_front, "field 'rvFront'");
    // rlCardRoot is the container the activity rotates and gives a camera distance.
    view = finder.findRequiredView(source, R.id.rl_card_root, "field 'rlCardRoot'");
    target.rlCardRoot = finder.castView(view, R.id.rl_card_root, "field 'rlCardRoot'");
    // newUserGonext submits the verification code. The activity shows it only for an unregistered
    // number with a four-character code.
    view = finder.findRequiredView(source, R.id.new_user_gonext, "field 'newUserGonext' and method 'onClick'");
    target.newUserGonext = finder.castView(view, R.id.new_user_gonext, "field 'newUserGonext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // btLogin also gets its listener from the activity, and only once a password of six or more
    // characters is typed.
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    // The activity shows checkphonePro while a robot-list or phone-existence request is running.
    view = finder.findRequiredView(source, R.id.checkphone_pro, "field 'checkphonePro'");
    target.checkphonePro = finder.castView(view, R.id.checkphone_pro, "field 'checkphonePro'");
  }

  /**
   * Clears every field that bind assigned, so the target no longer holds references into the view
   * tree. Nothing in this method touches the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.loginLogo = null;
    target.loginAvatar = null;
    target.inputPhoneNumber = null;
    target.phoneState = null;
    target.phoneRv = null;
    target.fenge = null;
    target.inputPhoneTotal = null;
    target.inputPhoneCode = null;
    target.timing = null;
    target.inputCodeFenge = null;
    target.inputCoad = null;
    target.inputPhonePassword = null;
    target.passwordDisplay = null;
    target.passwordState = null;
    target.lly = null;
    target.inputPasswordTotal = null;
    target.forgetPasswordCode = null;
    target.sendForgotPassword = null;
    target.forgetPasswordTotal = null;
    target.forgetPasswordAndInputpassword = null;
    target.forgotPassword = null;
    target.browse = null;
    target.totalRv = null;
    target.loginTotal = null;
    target.otherLogin = null;
    target.loginQq = null;
    target.loginWechat = null;
    target.loginSina = null;
    target.rvBack = null;
    target.loginLogoBack = null;
    target.loginAvatarBack = null;
    target.inputInvitateBack = null;
    target.inputPhoneTotalBack = null;
    target.inputPasswordBack = null;
    target.passwordDisplayBack = null;
    target.passwordWrong = null;
    target.passwordStrength = null;
    target.llBack = null;
    target.forgotPasswordBack = null;
    target.browseBack = null;
    target.totalRvBack = null;
    target.btLoginBack = null;
    target.loginTotalBack = null;
    target.textBiaoshiBack = null;
    target.otherLoginBack = null;
    target.loginQqBack = null;
    target.loginWechatBack = null;
    target.loginSinaBack = null;
    target.rvFront = null;
    target.rlCardRoot = null;
    target.newUserGonext = null;
    target.btLogin = null;
    target.checkphonePro = null;
  }
}
