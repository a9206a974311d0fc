/*
 * Wires the diamond-to-shell screen's views to its fields. bind looks up each view by id in
 * source, casts it and stores it on the target. It gives the back button and the confirm button
 * one shared click handler, onViewClicked, which tells them apart by view id. unbind clears the
 * same seven fields so the activity stops holding the views.
 */
package com.garmeza.diamond.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class DiamondToShellActivity$$ViewBinder<T extends DiamondToShellActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method if the layout lacks
    // this id, so the layout ids and the activity's annotations must stay in step.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_diamond_num, "field 'tvDiamondNum'");
    target.tvDiamondNum = finder.castView(view, R.id.tv_diamond_num, "field 'tvDiamondNum'");
    view = finder.findRequiredView(source, R.id.et_diamond_num, "field 'etDiamondNum'");
    target.etDiamondNum = finder.castView(view, R.id.et_diamond_num, "field 'etDiamondNum'");
    view = finder.findRequiredView(source, R.id.tv_exchange_rate, "field 'tvExchangeRate'");
    target.tvExchangeRate = finder.castView(view, R.id.tv_exchange_rate, "field 'tvExchangeRate'");
    view = finder.findRequiredView(source, R.id.tv_coin_num, "field 'tvCoinNum'");
    target.tvCoinNum = finder.castView(view, R.id.tv_coin_num, "field 'tvCoinNum'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    // Confirm goes to the same handler as back, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvDiamondNum = null;
    target.etDiamondNum = null;
    target.tvExchangeRate = null;
    target.tvCoinNum = null;
    target.tvSure = null;
    target.progressBar = null;
  }
}
