/*
 * Connects the CircleModifyTopicActivity layout to the activity's fields. bind looks up each view
 * by resource id in the given source and casts it into the matching field of the target. For the
 * back, modify, delete, add and management views it also attaches a click listener that passes the
 * tapped view to target.onViewClicked. unbind clears the same ten fields, so the target stops
 * holding the views. bind must run after the layout is in place, because every lookup is required.
 */
package com.garmeza.app.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

/**
 * Typed to T so that subclasses of the activity can use the same binder; it keeps no state of its
 * own, and every result is written into the target.
 */
public class CircleModifyTopicActivity$$ViewBinder<T extends CircleModifyTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // absent from source, so a layout change that drops any of these ids breaks binding at once
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener hands clicks to doClick and drops extra taps that arrive in quick
    // succession, so a fast double tap does not, for example, open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle, rlTitle and tvTopic only receive a field reference; no listener is attached to
    // them.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tvTopic'");
    target.tvTopic = finder.castView(view, R.id.tv_topic, "field 'tvTopic'");
    view = finder.findRequiredView(source, R.id.tv_topic_modify, "field 'tvTopicModify' and method 'onViewClicked'");
    target.tvTopicModify = finder.castView(view, R.id.tv_topic_modify, "field 'tvTopicModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_topic_del, "field 'tvTopicDel' and method 'onViewClicked'");
    target.tvTopicDel = finder.castView(view, R.id.tv_topic_del, "field 'tvTopicDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_topic_add, "field 'tvTopicAdd' and method 'onViewClicked'");
    target.tvTopicAdd = finder.castView(view, R.id.tv_topic_add, "field 'tvTopicAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    // The management view is bound and given a listener whatever its visibility; the activity
    // decides later whether it is shown.
    view = finder.findRequiredView(source, R.id.tv_topic_management, "field 'tv_topic_management' and method 'onViewClicked'");
    target.tv_topic_management = finder.castView(view, R.id.tv_topic_management, "field 'tv_topic_management'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The listeners set in bind stay on the views; only the target's references are cleared.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvTopic = null;
    target.tvTopicModify = null;
    target.tvTopicDel = null;
    target.tvTopicAdd = null;
    target.progressbar = null;
    target.rlRoot = null;
    target.tv_topic_management = null;
  }
}
