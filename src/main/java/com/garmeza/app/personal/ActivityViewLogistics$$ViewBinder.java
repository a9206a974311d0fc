/*
 * Binds the logistics entry screen's six views to the activity's fields and routes clicks on the
 * back, clear and save views to its single onViewClicked handler. The number label, the input
 * field and the progress bar are bound as fields only. Every lookup is required, so the layout
 * must contain each id. unbind nulls the same six fields.
 */
package com.garmeza.app.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivityViewLogistics$$ViewBinder<T extends ActivityViewLogistics> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field and the click listener use the same looked-up view, so the handler receives the
    // bound view and can switch on its id.
    view = finder.findRequiredView(source, R.id.logistics_back, "field 'logisticsBack' and method 'onViewClicked'");
    target.logisticsBack = finder.castView(view, R.id.logistics_back, "field 'logisticsBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logistics_number, "field 'logisticsNumber'");
    target.logisticsNumber = finder.castView(view, R.id.logistics_number, "field 'logisticsNumber'");
    view = finder.findRequiredView(source, R.id.logistics_number_content, "field 'logisticsNumberContent'");
    target.logisticsNumberContent = finder.castView(view, R.id.logistics_number_content, "field 'logisticsNumberContent'");
    view = finder.findRequiredView(source, R.id.logistics_number_delete, "field 'logisticsNumberDelete' and method 'onViewClicked'");
    target.logisticsNumberDelete = finder.castView(view, R.id.logistics_number_delete, "field 'logisticsNumberDelete'");
    // Debounced like the other clicks: a repeat tap before the previous click has been dispatched
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logistics_number_save, "field 'logisticsNumberSave' and method 'onViewClicked'");
    target.logisticsNumberSave = finder.castView(view, R.id.logistics_number_save, "field 'logisticsNumberSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress bar gets no listener; the activity shows and hides it around the save request.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bound above, in the same order, so none keeps a view alive after
    // unbinding.
    target.logisticsBack = null;
    target.logisticsNumber = null;
    target.logisticsNumberContent = null;
    target.logisticsNumberDelete = null;
    target.logisticsNumberSave = null;
    target.progressBar = null;
  }
}
