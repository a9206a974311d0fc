/*
 * Binds three views of the follows screen onto an ActivityPersonalFollows instance and clears them
 * again. bind finds each view by id in source, casts it into the matching field and sends
 * back-button clicks to target.onViewClicked. unbind nulls those three fields and is meant to
 * follow bind.
 */
package com.garmeza.app.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivityPersonalFollows$$ViewBinder<T extends ActivityPersonalFollows> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without this id makes findRequiredView fail with a message that names the field and
    // the method.
    view = finder.findRequiredView(source, R.id.personal_follows_back, "field 'personalFollowsBack' and method 'onViewClicked'");
    target.personalFollowsBack = finder.castView(view, R.id.personal_follows_back, "field 'personalFollowsBack'");
    // Repeated taps that arrive before the first is handled are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_follows_rv, "field 'personalFollowsRv'");
    target.personalFollowsRv = finder.castView(view, R.id.personal_follows_rv, "field 'personalFollowsRv'");
    view = finder.findRequiredView(source, R.id.personal_follows_nodata, "field 'personalFollowsNodata'");
    target.personalFollowsNodata = finder.castView(view, R.id.personal_follows_nodata, "field 'personalFollowsNodata'");
  }

  @Override
  public void unbind(T target) {
    target.personalFollowsBack = null;
    target.personalFollowsRv = null;
    target.personalFollowsNodata = null;
  }
}
