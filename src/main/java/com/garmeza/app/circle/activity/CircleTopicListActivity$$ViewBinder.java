/*
 * Binds the activity's views from its layout. bind looks up five required views by id and casts
 * each into the matching field on the target. It gives the back icon and the title a debounced
 * click listener that forwards to onViewClicked. unbind nulls the same five fields, so the target
 * holds no view references afterwards.
 */
package com.garmeza.app.circle.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class CircleTopicListActivity$$ViewBinder<T extends CircleTopicListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, and ButterKnife uses it in the error it
    // reports when the id is absent from the layout.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops a click that arrives while the previous one is still pending,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, refresh layout and progress bar are bound without listeners; the activity attaches
    // their behaviour itself.
    view = (View) finder.findRequiredView(source, R.id.rv_recyclerview, "field 'rvRecyclerview'");
    target.rvRecyclerview = (RecyclerView) finder.castView(view, R.id.rv_recyclerview, "field 'rvRecyclerview'");
    view = (View) finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
    target.srlRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.rvRecyclerview = null;
    target.srlRefresh = null;
    target.progressBar = null;
  }
}
