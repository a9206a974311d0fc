/*
 * Binds the account-centre views into DiamondAccountCenterActivity's fields. Six clickable rows
 * and the back icon all share one onViewClicked handler, which tells them apart by view id. The
 * progress bar is bound as a field only, and unbind clears every field set here.
 */
package com.garmeza.diamond.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class DiamondAccountCenterActivity$$ViewBinder<T extends DiamondAccountCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent from the layout, findRequiredView raises an error whose message uses the
    // quoted field and method description.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops rapid repeat taps, so one tap starts at most one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row repeats the same pattern: look up, cast into the field, then attach a debounced
    // listener that calls onViewClicked with the clicked view.
    view = finder.findRequiredView(source, R.id.rl_safety, "field 'rlSafety' and method 'onViewClicked'");
    target.rlSafety = finder.castView(view, R.id.rl_safety, "field 'rlSafety'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_authentication, "field 'rlAuthentication' and method 'onViewClicked'");
    target.rlAuthentication = finder.castView(view, R.id.rl_authentication, "field 'rlAuthentication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_online_service, "field 'rlOnlineService' and method 'onViewClicked'");
    target.rlOnlineService = finder.castView(view, R.id.rl_online_service, "field 'rlOnlineService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_helper_center, "field 'rlHelperCenter' and method 'onViewClicked'");
    target.rlHelperCenter = finder.castView(view, R.id.rl_helper_center, "field 'rlHelperCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_add_circle, "field 'rlAddCircle' and method 'onViewClicked'");
    target.rlAddCircle = finder.castView(view, R.id.rl_add_circle, "field 'rlAddCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress bar only becomes a field and gets no click handling.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Clears all seven fields assigned in bind. The listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.rlSafety = null;
    target.rlAuthentication = null;
    target.rlOnlineService = null;
    target.rlHelperCenter = null;
    target.rlAddCircle = null;
    target.progressBar = null;
  }
}
