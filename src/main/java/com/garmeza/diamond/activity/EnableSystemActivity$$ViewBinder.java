/*
 * Wires the system-activation screen's views to its fields. bind finds the back button, the
 * activate and decline buttons and the progress bar by id. It routes clicks on the three buttons
 * through debouncing listeners to one handler, onViewClicked, which tells them apart by view id.
 * unbind nulls the four fields.
 */
package com.garmeza.diamond.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class EnableSystemActivity$$ViewBinder<T extends EnableSystemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if this id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_activate, "field 'mTvActivate' and method 'onViewClicked'");
    target.mTvActivate = finder.castView(view, R.id.tv_activate, "field 'mTvActivate'");
    // Debouncing drops repeat clicks that arrive before the listener re-enables, so a quick double
    // tap on activate reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_activate_no, "field 'mTvActivateNo' and method 'onViewClicked'");
    target.mTvActivateNo = finder.castView(view, R.id.tv_activate_no, "field 'mTvActivateNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pro, "field 'mPro'");
    target.mPro = finder.castView(view, R.id.pro, "field 'mPro'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvActivate = null;
    target.mTvActivateNo = null;
    target.mPro = null;
  }
}
