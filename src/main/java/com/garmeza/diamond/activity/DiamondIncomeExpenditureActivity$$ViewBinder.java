/*
 * Binds DiamondIncomeExpenditureActivity's views and clicks from the inflated layout. bind looks
 * up each view by id in the source, casts it into the matching field on the target, and for the
 * back button, the diamond-to-coin text and the two detail tabs attaches a listener that forwards
 * the click to target.onViewClicked. The other three views, the balance, the frozen balance and
 * the pager, get only a field. unbind clears all seven fields once the views are no longer needed.
 */
package com.garmeza.diamond.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;
import com.garmeza.view.NoScrollViewPager;

public class DiamondIncomeExpenditureActivity$$ViewBinder<T extends com.garmeza.diamond.activity.DiamondIncomeExpenditureActivity>  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops a second click that arrives while one is still being handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_diamond_to_coin, "field 'tvDiamondToCoin' and method 'onViewClicked'");
    target.tvDiamondToCoin = finder.castView(view, R.id.tv_diamond_to_coin, "field 'tvDiamondToCoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound without a listener.
    view = finder.findRequiredView(source, R.id.tv_diamond_num, "field 'tvDiamondNum'");
    target.tvDiamondNum = finder.castView(view, R.id.tv_diamond_num, "field 'tvDiamondNum'");
    view = finder.findRequiredView(source, R.id.tv_diamond_freeze_num, "field 'tvDiamondFreezeNum'");
    target.tvDiamondFreezeNum = finder.castView(view, R.id.tv_diamond_freeze_num, "field 'tvDiamondFreezeNum'");
    view = finder.findRequiredView(source, R.id.tv_in_detail, "field 'tvInDetail' and method 'onViewClicked'");
    target.tvInDetail = finder.castView(view, R.id.tv_in_detail, "field 'tvInDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_out_detail, "field 'tvOutDetail' and method 'onViewClicked'");
    target.tvOutDetail = finder.castView(view, R.id.tv_out_detail, "field 'tvOutDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is bound without a click listener; page changes come from the tab handlers in the
    // activity.
    view = finder.findRequiredView(source, R.id.nsvp_pager , "field 'nsvp_pager'");
    target.nsvp_pager = finder.castView(view, R.id.nsvp_pager , "field 'nsvp_pager'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvDiamondToCoin = null;
    target.tvDiamondNum = null;
    target.tvDiamondFreezeNum = null;
    target.tvInDetail = null;
    target.tvOutDetail = null;
    target.nsvp_pager = null;
  }
}
