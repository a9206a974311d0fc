/*
 * Binds the four views of SupplyActivity's layout to its fields, and routes clicks on back and
 * submit to onViewClicked. unbind clears the same four fields, so the activity stops holding the
 * views.
 */
package com.garmeza.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class SupplyActivity$$ViewBinder<T extends SupplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so every listed id must
    // exist in the layout given as source.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // The debouncing listener collapses a quick burst of taps into one onViewClicked call, so a
    // double tap on submit does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.pro, "field 'mPro'");
    target.mPro = finder.castView(view, R.id.pro, "field 'mPro'");
  }

  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mSubmit = null;
    target.mContent = null;
    target.mPro = null;
  }
}
