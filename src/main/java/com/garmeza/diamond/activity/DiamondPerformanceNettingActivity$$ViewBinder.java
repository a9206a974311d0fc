/*
 * Wires DiamondPerformanceNettingActivity's layout into its fields. bind looks up six views by id,
 * casts each to its declared type and stores it on the target, and gives the back arrow and the
 * top bar a debouncing click listener that calls onViewClicked. unbind clears the same six fields.
 */
package com.garmeza.diamond.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class DiamondPerformanceNettingActivity$$ViewBinder<T extends DiamondPerformanceNettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Both listeners pass on the clicked view, so onViewClicked tells the back arrow from the top
    // bar by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
    target.rlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the swipe layout are stored without listeners here; the activity attaches its
    // own in init and setListener.
    view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'rvRecyclerview'");
    target.rvRecyclerview = (RecyclerView) finder.castView(view, R.id.rv_recyclerview, "field 'rvRecyclerview'");
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
    target.srlRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_netting_num, "field 'tvNettingNum'");
    target.tvNettingNum = (TextView) finder.castView(view, R.id.tv_netting_num, "field 'tvNettingNum'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners stay on the views.
    target.ivBack = null;
    target.rlTop = null;
    target.rvRecyclerview = null;
    target.srlRefresh = null;
    target.progressBar = null;
    target.tvNettingNum = null;
  }
}
