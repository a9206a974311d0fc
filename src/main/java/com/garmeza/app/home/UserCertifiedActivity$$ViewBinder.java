/*
 * Connects UserCertifiedActivity's annotated view fields to the inflated layout, wires click
 * handlers, and clears the fields again. bind looks up eleven views by id, casts each to its
 * field's declared type and stores it on the target. For the four status icons and the back icon
 * it also attaches a debouncing listener that forwards the click to target.onViewClicked. unbind
 * nulls the same eleven fields, so bind must run first and only after the layout behind source
 * exists.
 */
package com.garmeza.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class UserCertifiedActivity$$ViewBinder<T extends UserCertifiedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with ButterKnife's error if the id is absent from source. The
   * quoted text names the field and, where one is bound, the click method, and it appears in that
   * error. castView reports a wrong view type using the same text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to the view found just
    // before it, so moving lines apart would put a listener on the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.user_certified_personal, "field 'mUserCertifiedPersonal'");
    target.mUserCertifiedPersonal = (ImageView) finder.castView(view, R.id.user_certified_personal, "field 'mUserCertifiedPersonal'");
    view = finder.findRequiredView(source, R.id.user_certified_personal_status, "field 'mUserCertifiedPersonalStatus' and method 'onViewClicked'");
    target.mUserCertifiedPersonalStatus = (ImageView) finder.castView(view, R.id.user_certified_personal_status, "field 'mUserCertifiedPersonalStatus'");
    // DebouncingOnClickListener ignores a further click that arrives before it resets, so a quick
    // double tap calls onViewClicked once. setStatus in the activity later replaces this listener
    // on all four status icons with its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_certified_enterprise, "field 'mUserCertifiedEnterprise'");
    target.mUserCertifiedEnterprise = (ImageView) finder.castView(view, R.id.user_certified_enterprise, "field 'mUserCertifiedEnterprise'");
    view = finder.findRequiredView(source, R.id.user_certified_enterprise_status, "field 'mUserCertifiedEnterpriseStatus' and method 'onViewClicked'");
    target.mUserCertifiedEnterpriseStatus = (ImageView) finder.castView(view, R.id.user_certified_enterprise_status, "field 'mUserCertifiedEnterpriseStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_certified_taster, "field 'mUserCertifiedTaster'");
    target.mUserCertifiedTaster = (ImageView) finder.castView(view, R.id.user_certified_taster, "field 'mUserCertifiedTaster'");
    view = finder.findRequiredView(source, R.id.user_certified_taster_status, "field 'mUserCertifiedTasterStatus' and method 'onViewClicked'");
    target.mUserCertifiedTasterStatus = (ImageView) finder.castView(view, R.id.user_certified_taster_status, "field 'mUserCertifiedTasterStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_certified_seeker, "field 'mUserCertifiedSeeker'");
    target.mUserCertifiedSeeker = (ImageView) finder.castView(view, R.id.user_certified_seeker, "field 'mUserCertifiedSeeker'");
    view = finder.findRequiredView(source, R.id.user_certified_seeker_status, "field 'mUserCertifiedSeekerStatus' and method 'onViewClicked'");
    target.mUserCertifiedSeekerStatus = (ImageView) finder.castView(view, R.id.user_certified_seeker_status, "field 'mUserCertifiedSeekerStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon keeps this forwarding listener for the life of the screen, since no other code
    // in the activity replaces it.
    view = finder.findRequiredView(source, R.id.user_certified_back, "field 'mUserCertifiedBack' and method 'onViewClicked'");
    target.mUserCertifiedBack = (ImageView) finder.castView(view, R.id.user_certified_back, "field 'mUserCertifiedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two containers get fields only and no listener.
    view = finder.findRequiredView(source, R.id.user_certified_top, "field 'mUserCertifiedTop'");
    target.mUserCertifiedTop = (LinearLayout) finder.castView(view, R.id.user_certified_top, "field 'mUserCertifiedTop'");
    view = finder.findRequiredView(source, R.id.user_certified_bottom, "field 'mUserCertifiedBottom'");
    target.mUserCertifiedBottom = (LinearLayout) finder.castView(view, R.id.user_certified_bottom, "field 'mUserCertifiedBottom'");
  }

  /**
   * Only the field references are cleared; listeners already set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.mUserCertifiedPersonal = null;
    target.mUserCertifiedPersonalStatus = null;
    target.mUserCertifiedEnterprise = null;
    target.mUserCertifiedEnterpriseStatus = null;
    target.mUserCertifiedTaster = null;
    target.mUserCertifiedTasterStatus = null;
    target.mUserCertifiedSeeker = null;
    target.mUserCertifiedSeekerStatus = null;
    target.mUserCertifiedBack = null;
    target.mUserCertifiedTop = null;
    target.mUserCertifiedBottom = null;
  }
}
