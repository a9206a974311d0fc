/*
 * Binds ActivityFullScreen's pager and its two counter text views by resource id. Each view is
 * found as required and cast to its field's type. unbind nulls all three fields.
 */
package com.garmeza.app.activity.circle;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmeza.R;

public class ActivityFullScreen$$ViewBinder<T extends com.garmeza.app.activity.circle.ActivityFullScreen> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * The local view is reused for each of the three lookups, in field declaration order.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_dynamic_photo_vp, "field 'circleDynamicPhotoVp'");
    target.circleDynamicPhotoVp = finder.castView(view, R.id.circle_dynamic_photo_vp, "field 'circleDynamicPhotoVp'");
    view = finder.findRequiredView(source, R.id.circle_dynamic_photo_current, "field 'circleDynamicPhotoCurrent'");
    target.circleDynamicPhotoCurrent = finder.castView(view, R.id.circle_dynamic_photo_current, "field 'circleDynamicPhotoCurrent'");
    view = finder.findRequiredView(source, R.id.circle_dynamic_photo_total, "field 'circleDynamicPhotoTotal'");
    target.circleDynamicPhotoTotal = finder.castView(view, R.id.circle_dynamic_photo_total, "field 'circleDynamicPhotoTotal'");
  }

  /**
   * Clears exactly the three fields set in bind.
   */
  @Override public void unbind(T target) {
    target.circleDynamicPhotoVp = null;
    target.circleDynamicPhotoCurrent = null;
    target.circleDynamicPhotoTotal = null;
  }
}
