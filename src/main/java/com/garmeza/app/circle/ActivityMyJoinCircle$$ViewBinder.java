/*
 * Binds the views of ActivityMyJoinCircle for ButterKnife. bind looks up the back button, title,
 * list and no-data text by id and assigns them to the target's fields, and routes the back
 * button's clicks through a DebouncingOnClickListener to onViewClicked. unbind sets the same four
 * fields to null.
 */
package com.garmeza.app.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivityMyJoinCircle$$ViewBinder<T extends ActivityMyJoinCircle> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description, so all four views must exist
    // in the layout.
    view = finder.findRequiredView(source, R.id.myjoin_circle_back, "field 'myjoinCircleBack' and method 'onViewClicked'");
    target.myjoinCircleBack = finder.castView(view, R.id.myjoin_circle_back, "field 'myjoinCircleBack'");
    // Repeated clicks that come in quick succession are dropped, and only the rest reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myjoin_circle_title, "field 'myjoinCircleTitle'");
    target.myjoinCircleTitle = finder.castView(view, R.id.myjoin_circle_title, "field 'myjoinCircleTitle'");
    view = finder.findRequiredView(source, R.id.myjoin_circle_rv, "field 'myjoinCircleRv'");
    target.myjoinCircleRv = finder.castView(view, R.id.myjoin_circle_rv, "field 'myjoinCircleRv'");
    view = finder.findRequiredView(source, R.id.myjoin_circle_nodata, "field 'myjoinCircleNodata'");
    target.myjoinCircleNodata = finder.castView(view, R.id.myjoin_circle_nodata, "field 'myjoinCircleNodata'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view references after unbinding.
    target.myjoinCircleBack = null;
    target.myjoinCircleTitle = null;
    target.myjoinCircleRv = null;
    target.myjoinCircleNodata = null;
  }
}
