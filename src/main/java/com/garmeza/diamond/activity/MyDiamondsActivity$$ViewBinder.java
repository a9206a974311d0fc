/*
 * Wires MyDiamondsActivity's views from its layout: each of the eight ids is looked up as a
 * required view, cast to the field's type and stored on the target, and unbind later clears the
 * same eight fields. The back button, avatar and phone text also get a click listener, and all
 * three listeners forward to the one handler onViewClicked, which tells them apart by view id.
 */
package com.garmeza.diamond.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class MyDiamondsActivity$$ViewBinder<T extends MyDiamondsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a fast
    // double tap reaches onViewClicked once.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on are display only, so they are bound with no click listener.
    view = finder.findRequiredView(source, R.id.tv_pinzuan_num, "field 'mTvPinzuanNum'");
    target.mTvPinzuanNum = finder.castView(view, R.id.tv_pinzuan_num, "field 'mTvPinzuanNum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_gains, "field 'mTvGains'");
    target.mTvGains = finder.castView(view, R.id.tv_gains, "field 'mTvGains'");
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.pro, "field 'mPro'");
    target.mPro = finder.castView(view, R.id.pro, "field 'mPro'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mIvAvatar = null;
    target.mTvPhone = null;
    target.mTvPinzuanNum = null;
    target.mTvPrice = null;
    target.mTvGains = null;
    target.mChart = null;
    target.mPro = null;
  }
}
