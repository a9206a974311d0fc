/*
 * Binds three views of the fans screen onto an ActivityPersonalFans instance and clears them
 * again. bind finds each view by id in source, casts it into the target's field and routes
 * back-button clicks to target.onClick. unbind nulls the same three fields, so it must only follow
 * a bind.
 */
package com.garmeza.app.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivityPersonalFans$$ViewBinder<T extends ActivityPersonalFans> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field and method if the layout lacks the
    // id, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.personal_fans_back, "field 'personalFansBack' and method 'onClick'");
    target.personalFansBack = finder.castView(view, R.id.personal_fans_back, "field 'personalFansBack'");
    // The debouncing listener drops a second click that arrives before the first one is handled,
    // so finish is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_fans_rv, "field 'personalFansRv'");
    target.personalFansRv = finder.castView(view, R.id.personal_fans_rv, "field 'personalFansRv'");
    view = finder.findRequiredView(source, R.id.personal_fans_nodata, "field 'personalFansNodata'");
    target.personalFansNodata = finder.castView(view, R.id.personal_fans_nodata, "field 'personalFansNodata'");
  }

  @Override
  public void unbind(T target) {
    target.personalFansBack = null;
    target.personalFansRv = null;
    target.personalFansNodata = null;
  }
}
