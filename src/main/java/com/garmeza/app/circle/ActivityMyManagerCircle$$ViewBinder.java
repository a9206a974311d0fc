/*
 * Copies the four views of the managed-circle layout into the activity's fields, and routes clicks
 * on the back image to the activity's onViewClicked. Each view is looked up by resource id and
 * must exist. unbind later clears the same four fields.
 */
package com.garmeza.app.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;

public class ActivityMyManagerCircle$$ViewBinder<T extends ActivityMyManagerCircle> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, the view is found in source and then cast to the field's type. Only the back
   * image gets a click listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mycircie_new_back, "field 'mycircieNewBack' and method 'onViewClicked'");
    target.mycircieNewBack = finder.castView(view, R.id.mycircie_new_back, "field 'mycircieNewBack'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mycircle_new_title, "field 'mycircleNewTitle'");
    target.mycircleNewTitle = finder.castView(view, R.id.mycircle_new_title, "field 'mycircleNewTitle'");
    view = finder.findRequiredView(source, R.id.mycircle_new_rv, "field 'mycircleNewRv'");
    target.mycircleNewRv = finder.castView(view, R.id.mycircle_new_rv, "field 'mycircleNewRv'");
    view = finder.findRequiredView(source, R.id.mymanager_circle_nodata, "field 'mymanagerCircleNodata'");
    target.mymanagerCircleNodata = finder.castView(view, R.id.mymanager_circle_nodata, "field 'mymanagerCircleNodata'");
  }

  /**
   * Clears only the field references; the listener set in bind stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.mycircieNewBack = null;
    target.mycircleNewTitle = null;
    target.mycircleNewRv = null;
    target.mymanagerCircleNodata = null;
  }
}
