/*
 * Connects the YmLoginNoPhone view fields to the views in its inflated layout and later releases
 * them. bind finds each required view through the Finder by id, casts it to the field's declared
 * type and stores it on the target. Three of those views also get a click listener that forwards
 * to target.onClick: the go-back icon, the get-verify-code text and bindphone. onClick then uses
 * the view id to choose the action. unbind sets each field that bind assigned back to null, so the
 * activity stops holding the view tree. bind must run before the target reads any of these fields.
 */
package com.garmeza.app.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.base.widget.SoftEditText;
import com.garmeza.R;

/**
 * Typed on T so any subclass of YmLoginNoPhone can be bound, because every field it writes is
 * declared on YmLoginNoPhone itself.
 */
public class YmLoginNoPhone$$ViewBinder<T extends YmLoginNoPhone> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names both the field and the onClick method, so an error message shows which
    // binding needs this view.
    view = finder.findRequiredView(source, R.id.iv_nophone_goback, "field 'ivNophoneGoback' and method 'onClick'");
    target.ivNophoneGoback = finder.castView(view, R.id.iv_nophone_goback, "field 'ivNophoneGoback'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced tap is still
    // being handled, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged, so onClick can tell the three click targets
        // apart only by their id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_nophone_logo, "field 'ivNophoneLogo'");
    target.ivNophoneLogo = finder.castView(view, R.id.iv_nophone_logo, "field 'ivNophoneLogo'");
    view = finder.findRequiredView(source, R.id.et_nophone_invite_code, "field 'etNophoneInviteCode'");
    target.etNophoneInviteCode = finder.castView(view, R.id.et_nophone_invite_code, "field 'etNophoneInviteCode'");
    view = finder.findRequiredView(source, R.id.iv_nophone_invite_state_icon, "field 'ivNophoneInviteStateIcon'");
    target.ivNophoneInviteStateIcon = finder.castView(view, R.id.iv_nophone_invite_state_icon, "field 'ivNophoneInviteStateIcon'");
    view = finder.findRequiredView(source, R.id.ll_nophone_invite_code, "field 'llNophoneInviteCode'");
    target.llNophoneInviteCode = finder.castView(view, R.id.ll_nophone_invite_code, "field 'llNophoneInviteCode'");
    view = finder.findRequiredView(source, R.id.view_nophone_line_invite, "field 'viewNophoneLineInvite'");
    // The field is a plain View, so no cast is needed and the found view is stored as it is.
    target.viewNophoneLineInvite = view;
    view = finder.findRequiredView(source, R.id.et_nophone_phone_code, "field 'etNophonePhoneCode'");
    target.etNophonePhoneCode = finder.castView(view, R.id.et_nophone_phone_code, "field 'etNophonePhoneCode'");
    view = finder.findRequiredView(source, R.id.iv_nophone_phone_state_icon, "field 'ivNophonePhoneStateIcon'");
    target.ivNophonePhoneStateIcon = finder.castView(view, R.id.iv_nophone_phone_state_icon, "field 'ivNophonePhoneStateIcon'");
    view = finder.findRequiredView(source, R.id.ll_nophone_phone_code, "field 'llNophonePhoneCode'");
    target.llNophonePhoneCode = finder.castView(view, R.id.ll_nophone_phone_code, "field 'llNophonePhoneCode'");
    view = finder.findRequiredView(source, R.id.view_nophone_line_phone, "field 'viewNophoneLinePhone'");
    target.viewNophoneLinePhone = view;
    view = finder.findRequiredView(source, R.id.et_nophone_verify_code, "field 'etNophoneVerifyCode'");
    target.etNophoneVerifyCode = finder.castView(view, R.id.et_nophone_verify_code, "field 'etNophoneVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_nophone_get_verify_code, "field 'tvNophoneGetVerifyCode' and method 'onClick'");
    target.tvNophoneGetVerifyCode = finder.castView(view, R.id.tv_nophone_get_verify_code, "field 'tvNophoneGetVerifyCode'");
    // Same forwarding as for the go-back icon; onClick reads this view's id to send the SMS code
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nophone_verify_code, "field 'llNophoneVerifyCode'");
    target.llNophoneVerifyCode = finder.castView(view, R.id.ll_nophone_verify_code, "field 'llNophoneVerifyCode'");
    view = finder.findRequiredView(source, R.id.view_nophone_line_verify, "field 'viewNophoneLineVerify'");
    target.viewNophoneLineVerify = view;
    view = finder.findRequiredView(source, R.id.et_nophone_password, "field 'etNophonePassword'");
    target.etNophonePassword = finder.castView(view, R.id.et_nophone_password, "field 'etNophonePassword'");
    view = finder.findRequiredView(source, R.id.ll_nophone_password, "field 'llNophonePassword'");
    target.llNophonePassword = finder.castView(view, R.id.ll_nophone_password, "field 'llNophonePassword'");
    view = finder.findRequiredView(source, R.id.view_nophone_line_password, "field 'viewNophoneLinePassword'");
    target.viewNophoneLinePassword = view;
    view = finder.findRequiredView(source, R.id.rl_nophone_view, "field 'rlNophoneView'");
    target.rlNophoneView = finder.castView(view, R.id.rl_nophone_view, "field 'rlNophoneView'");
    // bindphone is the last view bound, and its click triggers registration in onClick.
    view = finder.findRequiredView(source, R.id.bindphone, "field 'bindphone' and method 'onClick'");
    target.bindphone = finder.castView(view, R.id.bindphone, "field 'bindphone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivNophoneGoback = null;
    target.ivNophoneLogo = null;
    target.etNophoneInviteCode = null;
    target.ivNophoneInviteStateIcon = null;
    target.llNophoneInviteCode = null;
    target.viewNophoneLineInvite = null;
    target.etNophonePhoneCode = null;
    target.ivNophonePhoneStateIcon = null;
    target.llNophonePhoneCode = null;
    target.viewNophoneLinePhone = null;
    target.etNophoneVerifyCode = null;
    target.tvNophoneGetVerifyCode = null;
    target.llNophoneVerifyCode = null;
    target.viewNophoneLineVerify = null;
    target.etNophonePassword = null;
    target.llNophonePassword = null;
    target.viewNophoneLinePassword = null;
    target.rlNophoneView = null;
    target.bindphone = null;
  }
}
