/*
 * Connects the reward screen's view fields to their layout views by id, and sends clicks on the
 * back, confirm and friend-picker views to the activity's onViewClicked. bind looks up each id in
 * source through the finder, casts the view to the field's type and stores it on the target.
 * unbind clears the same seven fields.
 */
package com.garmeza.diamond.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class DiamondRewardShellToOtherActivity$$ViewBinder<T extends DiamondRewardShellToOtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // lookup replaces the view.
    View view;
    // findRequiredView fails if the layout has no view with this id, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_coin_num, "field 'tvAllCoinNum'");
    target.tvAllCoinNum = finder.castView(view, R.id.tv_all_coin_num, "field 'tvAllCoinNum'");
    view = finder.findRequiredView(source, R.id.et_coin_num, "field 'etCoinNum'");
    target.etCoinNum = finder.castView(view, R.id.et_coin_num, "field 'etCoinNum'");
    view = finder.findRequiredView(source, R.id.tv_select_friend, "field 'tvSelectFriend'");
    target.tvSelectFriend = finder.castView(view, R.id.tv_select_friend, "field 'tvSelectFriend'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    // The whole friend-picker row is clickable, not only the text inside it.
    view = finder.findRequiredView(source, R.id.ll_select_friends, "field 'mLlSelectFriends' and method 'onViewClicked'");
    target.mLlSelectFriends = finder.castView(view, R.id.ll_select_friends, "field 'mLlSelectFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the target stop holding views after unbind.
    target.ivBack = null;
    target.tvAllCoinNum = null;
    target.etCoinNum = null;
    target.tvSelectFriend = null;
    target.tvSure = null;
    target.progressBar = null;
    target.mLlSelectFriends = null;
  }
}
