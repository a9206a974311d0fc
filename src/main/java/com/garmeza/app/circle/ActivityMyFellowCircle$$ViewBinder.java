/*
 * Binds the views of ActivityMyFellowCircle for ButterKnife. bind looks up the back button, title,
 * list and no-data text by id and assigns them to the matching fields of the target. It wires the
 * back button's clicks through a DebouncingOnClickListener to onViewClicked. unbind clears the
 * same four fields.
 */
package com.garmeza.app.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivityMyFellowCircle$$ViewBinder<T extends ActivityMyFellowCircle> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so each of these
    // views must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.myfellow_circle_back, "field 'myfellowCircleBack' and method 'onViewClicked'");
    target.myfellowCircleBack = finder.castView(view, R.id.myfellow_circle_back, "field 'myfellowCircleBack'");
    // The debouncing listener drops repeated clicks that come in quick succession and forwards the
    // rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myfellow_circle_title, "field 'myfellowCircleTitle'");
    target.myfellowCircleTitle = finder.castView(view, R.id.myfellow_circle_title, "field 'myfellowCircleTitle'");
    view = finder.findRequiredView(source, R.id.myfellow_circle_rv, "field 'myfellowCircleRv'");
    target.myfellowCircleRv = finder.castView(view, R.id.myfellow_circle_rv, "field 'myfellowCircleRv'");
    view = finder.findRequiredView(source, R.id.myfellow_circle_nodata, "field 'myfellowCircleNodata'");
    target.myfellowCircleNodata = finder.castView(view, R.id.myfellow_circle_nodata, "field 'myfellowCircleNodata'");
  }

  @Override
  public void unbind(T target) {
    // Clears the references so the views are not kept after unbinding.
    target.myfellowCircleBack = null;
    target.myfellowCircleTitle = null;
    target.myfellowCircleRv = null;
    target.myfellowCircleNodata = null;
  }
}
