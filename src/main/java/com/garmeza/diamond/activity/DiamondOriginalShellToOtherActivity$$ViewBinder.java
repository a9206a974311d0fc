/*
 * Wires the views of DiamondOriginalShellToOtherActivity's layout into its fields and sends their
 * clicks back to it. bind looks up seven views by id on the source, casts each to its field type
 * and stores it on the target. The back arrow, the confirm text and the friend-picker row also get
 * a debouncing click listener that calls the target's onViewClicked. unbind clears the same seven
 * fields.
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

public class DiamondOriginalShellToOtherActivity$$ViewBinder<T extends DiamondOriginalShellToOtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting this description, when the id is absent from the inflated
    // layout; the cast step fails in the same way if the view is not an ImageView.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_coin_num, "field 'tvAllCoinNum'");
    target.tvAllCoinNum = (TextView) finder.castView(view, R.id.tv_all_coin_num, "field 'tvAllCoinNum'");
    view = finder.findRequiredView(source, R.id.et_coin_num, "field 'etCoinNum'");
    target.etCoinNum = (EditText) finder.castView(view, R.id.et_coin_num, "field 'etCoinNum'");
    view = finder.findRequiredView(source, R.id.tv_select_friend, "field 'tvSelectFriend'");
    target.tvSelectFriend = (TextView) finder.castView(view, R.id.tv_select_friend, "field 'tvSelectFriend'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = (TextView) finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ll_select_friends, "field 'mLlSelectFriends' and method 'onViewClicked'");
    target.mLlSelectFriends = (LinearLayout) finder.castView(view, R.id.ll_select_friends, "field 'mLlSelectFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.ivBack = null;
    target.tvAllCoinNum = null;
    target.etCoinNum = null;
    target.tvSelectFriend = null;
    target.tvSure = null;
    target.progressBar = null;
    target.mLlSelectFriends = null;
  }
}
