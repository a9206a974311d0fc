/*
 * Connects the activity's fields to views in its layout and sends their clicks to one handler.
 * bind looks up each required view by resource id in the source, casts it to the field's type and
 * stores it on the target. Seven of the views (back arrow, activation label, avatar, phone label
 * and three rows) also get a debouncing click listener that forwards to target.onViewClicked,
 * which branches on the view's id. unbind clears every field that bind set. bind has to run after
 * the layout exists, because each lookup requires its view to be present.
 */
package com.garmeza.diamond.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.LineChart;
import com.garmeza.R;

/**
 * Generic over T so the same binder serves the activity or any subclass of it. The target's fields
 * are package-visible, which is why they can be assigned directly from this class in the same
 * package.
 */
public class MyDiamondActivity$$ViewBinder<T extends MyDiamondActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed this id.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // Collapses rapid repeated clicks into one, so a double tap cannot open two screens. All seven
    // listeners call the same handler, and the target tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_activation, "field 'mTvActivation' and method 'onViewClicked'");
    target.mTvActivation = (TextView) finder.castView(view, R.id.tv_activation, "field 'mTvActivation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound without a listener, so their description names only the field.
    view = (View) finder.findRequiredView(source, R.id.tv_pinzuan_num, "field 'mTvPinzuanNum'");
    target.mTvPinzuanNum = (TextView) finder.castView(view, R.id.tv_pinzuan_num, "field 'mTvPinzuanNum'");
    view = (View) finder.findRequiredView(source, R.id.ll_pinzhuan, "field 'mLlPinzhuan' and method 'onViewClicked'");
    target.mLlPinzhuan = (LinearLayout) finder.castView(view, R.id.ll_pinzhuan, "field 'mLlPinzhuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_pinbi_num, "field 'mTvPinbiNum'");
    target.mTvPinbiNum = (TextView) finder.castView(view, R.id.tv_pinbi_num, "field 'mTvPinbiNum'");
    view = (View) finder.findRequiredView(source, R.id.ll_exchange_pinbi, "field 'mLlExchangePinbi' and method 'onViewClicked'");
    target.mLlExchangePinbi = (LinearLayout) finder.castView(view, R.id.ll_exchange_pinbi, "field 'mLlExchangePinbi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_performance, "field 'mLlPerformance' and method 'onViewClicked'");
    target.mLlPerformance = (LinearLayout) finder.castView(view, R.id.ll_performance, "field 'mLlPerformance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_gains, "field 'mTvGains'");
    target.mTvGains = (TextView) finder.castView(view, R.id.tv_gains, "field 'mTvGains'");
    // The chart and progress bar are cast to concrete types, so a layout with a different view
    // class under these ids fails here in castView rather than at first use.
    view = (View) finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = (LineChart) finder.castView(view, R.id.chart, "field 'mChart'");
    view = (View) finder.findRequiredView(source, R.id.pro, "field 'mPro'");
    target.mPro = (ProgressBar) finder.castView(view, R.id.pro, "field 'mPro'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to the views. Any later use of them sees
    // null.
    target.mIvBack = null;
    target.mTvActivation = null;
    target.mIvAvatar = null;
    target.mTvPhone = null;
    target.mTvPinzuanNum = null;
    target.mLlPinzhuan = null;
    target.mTvPinbiNum = null;
    target.mLlExchangePinbi = null;
    target.mLlPerformance = null;
    target.mTvPrice = null;
    target.mTvGains = null;
    target.mChart = null;
    target.mPro = null;
  }
}
