/*
 * Wires OriginalShellDetailsActivity's views: each of the five ids is looked up as a required
 * view, cast and stored on the target. The back button and both tab labels send their clicks to
 * onViewClicked, and unbind nulls all five fields.
 */
package com.garmeza.diamond.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class OriginalShellDetailsActivity$$ViewBinder<T extends OriginalShellDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress bar and the pager are only bound, with no click listener.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    // Both tab labels share onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_in_detail, "field 'tvInDetail' and method 'onViewClicked'");
    target.tvInDetail = finder.castView(view, R.id.tv_in_detail, "field 'tvInDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_out_detail, "field 'tvOutDetail' and method 'onViewClicked'");
    target.tvOutDetail = finder.castView(view, R.id.tv_out_detail, "field 'tvOutDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nsvp_pager, "field 'nsvpPager'");
    target.nsvpPager = finder.castView(view, R.id.nsvp_pager, "field 'nsvpPager'");
  }

  /**
   * Clears every bound field so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.progressBar = null;
    target.tvInDetail = null;
    target.tvOutDetail = null;
    target.nsvpPager = null;
  }
}
