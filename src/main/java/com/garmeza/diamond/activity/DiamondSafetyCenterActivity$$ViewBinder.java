/*
 * Connects the safety center's back button, gesture-password entry and progress bar to their
 * layout views by id. Clicks on the first two go to the activity's onViewClicked, and unbind
 * clears the three fields.
 */
package com.garmeza.diamond.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class DiamondSafetyCenterActivity$$ViewBinder<T extends DiamondSafetyCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gesture-password text is clickable and opens the gesture screen through onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_gesture_password, "field 'tvGesturePassword' and method 'onViewClicked'");
    target.tvGesturePassword = finder.castView(view, R.id.tv_gesture_password, "field 'tvGesturePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity drop its view references after unbind.
    target.ivBack = null;
    target.tvGesturePassword = null;
    target.progressBar = null;
  }
}
