/*
 * Binds the invite screen's views to the fields of ActivityInviteFriend and wires its clickable
 * views to the activity's single onClick handler. bind runs once per layout: each id is looked up
 * as required, cast to the field's declared type and stored on the target, and four of the views
 * (back arrow, share button, bind-code text and invite-friends row) also get a click listener.
 * unbind later clears every field that bind set, so the target holds no views after teardown.
 */
package com.garmeza.app;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivityInviteFriend$$ViewBinder<T extends ActivityInviteFriend> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is absent from source.
   * castView fails the same way when the type is wrong, so a layout that lacks any of these ten
   * ids cannot bind partly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The listener only forwards the clicked view to target.onClick. The activity's switch on the
    // view id then decides what to do, and DebouncingOnClickListener drops clicks that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_invite_center, "field 'tvInviteCenter'");
    target.tvInviteCenter = finder.castView(view, R.id.tv_invite_center, "field 'tvInviteCenter'");
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invite_one, "field 'tvInviteOne'");
    target.tvInviteOne = finder.castView(view, R.id.tv_invite_one, "field 'tvInviteOne'");
    view = finder.findRequiredView(source, R.id.pinbi_limit, "field 'pinbiLimit'");
    target.pinbiLimit = finder.castView(view, R.id.pinbi_limit, "field 'pinbiLimit'");
    view = finder.findRequiredView(source, R.id.invite_value, "field 'inviteValue'");
    target.inviteValue = finder.castView(view, R.id.invite_value, "field 'inviteValue'");
    view = finder.findRequiredView(source, R.id.bind_code, "field 'bindCode' and method 'onClick'");
    target.bindCode = finder.castView(view, R.id.bind_code, "field 'bindCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_friends, "field 'inviteFriends' and method 'onClick'");
    target.inviteFriends = finder.castView(view, R.id.invite_friends, "field 'inviteFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same ten fields bind assigned. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvSize = null;
    target.tvCenter = null;
    target.tvInviteCenter = null;
    target.button = null;
    target.tvInviteOne = null;
    target.pinbiLimit = null;
    target.inviteValue = null;
    target.bindCode = null;
    target.inviteFriends = null;
  }
}
