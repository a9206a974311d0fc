/*
 * Connects ActivitySellCenterDetails to its layout. ButterKnife.bind in the activity looks this
 * class up by name and calls bind. bind finds each view by id, casts it into the matching field,
 * and sends clicks on the back, unknow and buy views to the one onViewClicked method. unbind nulls
 * the same seven fields, so the activity no longer holds the views.
 */
package com.garmeza.app.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivitySellCenterDetails$$ViewBinder<T extends com.garmeza.app.personal.ActivitySellCenterDetails> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be present in the layout. The text passed here names the field and method in
    // the error ButterKnife raises when the view is missing.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // DebouncingOnClickListener ignores further clicks until the main thread has posted back after
    // the first one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar, "field 'mBar'");
    target.mBar = finder.castView(view, R.id.bar, "field 'mBar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.unknow, "field 'mUnknow' and method 'onViewClicked'");
    target.mUnknow = finder.castView(view, R.id.unknow, "field 'mUnknow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy, "field 'mBuy' and method 'onViewClicked'");
    target.mBuy = finder.castView(view, R.id.buy, "field 'mBuy'");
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
    target.mBack = null;
    target.mBar = null;
    target.mRecyclerview = null;
    target.mPrice = null;
    target.mUnknow = null;
    target.mBuy = null;
    target.mPro = null;
  }
}
