/*
 * Binds the full-screen photo screen's six views to the target activity's fields, and connects
 * three of them to the activity's click handler. bind looks up each view by id in the source,
 * casts it to the field's type and stores it. unbind sets the same six fields back to null so the
 * activity no longer holds the views. Each description string names the field, or the field and
 * method, that ButterKnife reports when a required view is absent from the layout.
 */
package com.garmeza.app.circle;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivityFullScreen$$ViewBinder<T extends ActivityFullScreen> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_dynamic_photo_vp, "field 'circleDynamicPhotoVp'");
    target.circleDynamicPhotoVp = finder.castView(view, R.id.circle_dynamic_photo_vp, "field 'circleDynamicPhotoVp'");
    view = finder.findRequiredView(source, R.id.circle_dynamic_photo_current, "field 'circleDynamicPhotoCurrent'");
    target.circleDynamicPhotoCurrent = finder.castView(view, R.id.circle_dynamic_photo_current, "field 'circleDynamicPhotoCurrent'");
    view = finder.findRequiredView(source, R.id.circle_dynamic_photo_total, "field 'circleDynamicPhotoTotal'");
    target.circleDynamicPhotoTotal = finder.castView(view, R.id.circle_dynamic_photo_total, "field 'circleDynamicPhotoTotal'");
    // This view is both stored in a field and given a listener, so its description names the field
    // and the method together.
    view = finder.findRequiredView(source, R.id.fullscreen_back, "field 'fullscreenBack' and method 'onViewClicked'");
    target.fullscreenBack = finder.castView(view, R.id.fullscreen_back, "field 'fullscreenBack'");
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so a fast
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fullscreen_finish, "field 'fullscreenFinish' and method 'onViewClicked'");
    target.fullscreenFinish = finder.castView(view, R.id.fullscreen_finish, "field 'fullscreenFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fullscreen_total, "field 'fullscreenTotal' and method 'onViewClicked'");
    target.fullscreenTotal = finder.castView(view, R.id.fullscreen_total, "field 'fullscreenTotal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields set in bind and leaves the listeners alone.
   */
  @Override public void unbind(T target) {
    target.circleDynamicPhotoVp = null;
    target.circleDynamicPhotoCurrent = null;
    target.circleDynamicPhotoTotal = null;
    target.fullscreenBack = null;
    target.fullscreenFinish = null;
    target.fullscreenTotal = null;
  }
}
