/*
 * Finds the gesture lock layout by id in source and stores it in the target's mMatchGesture field,
 * failing with an error naming that field if the layout lacks it; unbind clears the field.
 */
package com.garmeza.diamond.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garmeza.R;
import com.garmeza.widget.gesture.GestureLockLayout;

public class GestureMatchActivity$$ViewBinder<T extends GestureMatchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.match_gesture, "field 'mMatchGesture'");
    target.mMatchGesture = finder.castView(view, R.id.match_gesture, "field 'mMatchGesture'");
  }

  @Override
  public void unbind(T target) {
    target.mMatchGesture = null;
  }
}
