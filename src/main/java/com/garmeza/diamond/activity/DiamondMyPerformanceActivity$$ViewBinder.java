/*
 * Binds DiamondMyPerformanceActivity's views and clicks from the inflated layout. bind looks up
 * each of the eight views by id, casts it into the target's field, and gives only the back button
 * and the netting text a listener that forwards the click to target.onViewClicked. The figure
 * texts, progress bar, header layout and recycler view are bound as plain fields. unbind clears
 * all eight fields.
 */
package com.garmeza.diamond.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class DiamondMyPerformanceActivity$$ViewBinder<T extends com.garmeza.diamond.activity.DiamondMyPerformanceActivity>  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description, so the layout must
    // contain every view bound here.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Debouncing drops a repeat click that arrives while the first is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_performance_a_num, "field 'tvPerformanceANum'");
    target.tvPerformanceANum = finder.castView(view, R.id.tv_performance_a_num, "field 'tvPerformanceANum'");
    view = finder.findRequiredView(source, R.id.tv_performance_b_num, "field 'tvPerformanceBNum'");
    target.tvPerformanceBNum = finder.castView(view, R.id.tv_performance_b_num, "field 'tvPerformanceBNum'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.tv_netting_num, "field 'tvNettingNum'");
    target.tvNettingNum = finder.castView(view, R.id.tv_netting_num, "field 'tvNettingNum'");
    view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'rvRecyclerview'");
    target.rvRecyclerview = finder.castView(view, R.id.rv_recyclerview, "field 'rvRecyclerview'");
    // Bound last, after the views it does not depend on; its listener opens the netting screen
    // through onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_netting, "field 'tvNetting' and method 'onViewClicked'");
    target.tvNetting = finder.castView(view, R.id.tv_netting, "field 'tvNetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The listeners attached in bind are left on the views; only the target's references are
   * dropped.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvPerformanceANum = null;
    target.tvPerformanceBNum = null;
    target.progressBar = null;
    target.rlTop = null;
    target.tvNettingNum = null;
    target.rvRecyclerview = null;
    target.tvNetting = null;
  }
}
