/*
 * Looks up the back button, report list and report button of ActivityReport's layout by id, casts
 * them and stores them in the target's fields; unbind sets the same three fields back to null.
 */
package com.garmeza.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmeza.R;

public class ActivityReport$$ViewBinder<T extends ActivityReport> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so all three views must exist in the inflated
    // layout before bind is called.
    view = (View) finder.findRequiredView(source, R.id.activity_report_back, "field 'activityReportBack'");
    target.activityReportBack = (LinearLayout) finder.castView(view, R.id.activity_report_back, "field 'activityReportBack'");
    view = (View) finder.findRequiredView(source, R.id.activity_report_rv, "field 'activityReportRv'");
    target.activityReportRv = (RecyclerView) finder.castView(view, R.id.activity_report_rv, "field 'activityReportRv'");
    view = (View) finder.findRequiredView(source, R.id.activity_report_report, "field 'activityReportReport'");
    target.activityReportReport = (TextView) finder.castView(view, R.id.activity_report_report, "field 'activityReportReport'");
  }

  @Override public void unbind(T target) {
    target.activityReportBack = null;
    target.activityReportRv = null;
    target.activityReportReport = null;
  }
}
