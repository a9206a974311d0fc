/*
 * Binds ActivitySellcenterComment's back button and comment list by id into its fields.
 * Back-button clicks go to onViewClicked through a debouncing listener, and unbind clears both
 * fields.
 */
package com.garmeza.app.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivitySellcenterComment$$ViewBinder<T extends com.garmeza.app.personal.ActivitySellcenterComment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view must exist in the layout. The text names the field and method in ButterKnife's
    // error if it does not.
    view = finder.findRequiredView(source, R.id.sellcenter_comment_back, "field 'sellcenterCommentBack' and method 'onViewClicked'");
    target.sellcenterCommentBack = finder.castView(view, R.id.sellcenter_comment_back, "field 'sellcenterCommentBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sellcenter_comment_rv, "field 'sellcenterCommentRv'");
    target.sellcenterCommentRv = finder.castView(view, R.id.sellcenter_comment_rv, "field 'sellcenterCommentRv'");
  }

  @Override
  public void unbind(T target) {
    target.sellcenterCommentBack = null;
    target.sellcenterCommentRv = null;
  }
}
