/*
 * Connects the personal certification screen's views to the activity's fields and sends taps on
 * four of them to target.onViewClicked. bind finds each view by id in source, casts it into its
 * field and wraps the click handlers in DebouncingOnClickListener. unbind nulls the same nine
 * fields. rlRoot is bound first, but the activity only uses it after binding completes, as the
 * snackbar parent and popup anchor.
 */
package com.garmeza.app.circle.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class NewPersonalCertificationActivity$$ViewBinder<T extends com.garmeza.app.circle.activity.NewPersonalCertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a missing id fails here. The error message names the field
    // given in the description string.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Debounced: a burst of taps yields a single onViewClicked call until the main looper runs
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.et_real_name, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.et_ID, "field 'etID'");
    target.etID = finder.castView(view, R.id.et_ID, "field 'etID'");
    // The checkbox forwards its clicks as well, but its checked state is what submitData later
    // reads.
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck' and method 'onViewClicked'");
    target.cbCheck = finder.castView(view, R.id.cb_check, "field 'cbCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_terms, "field 'tvTerms' and method 'onViewClicked'");
    target.tvTerms = finder.castView(view, R.id.tv_terms, "field 'tvTerms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    // tv_next is the control that starts validation and submission in the activity.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields assigned in bind, leaving the listeners attached to the views.
   */
  @Override public void unbind(T target) {
    target.rlRoot = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.etRealName = null;
    target.etID = null;
    target.cbCheck = null;
    target.tvTerms = null;
    target.progressbar = null;
    target.tvNext = null;
  }
}
