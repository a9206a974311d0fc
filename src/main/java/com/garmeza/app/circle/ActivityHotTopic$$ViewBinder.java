/*
 * Binds the topic list screen's back button, title and recycler view to the target activity's
 * fields. A click on the back button calls both onViewClicked overloads. unbind clears the three
 * fields again.
 */
package com.garmeza.app.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.garmeza.R;

public class ActivityHotTopic$$ViewBinder<T extends ActivityHotTopic> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_topic_back, "field 'activityTopicBack', method 'onViewClicked', and method 'onViewClicked'");
    target.activityTopicBack = finder.castView(view, R.id.activity_topic_back, "field 'activityTopicBack'");
    // Both overloads are annotated with the same id, so one listener calls them in turn, first the
    // one that takes the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_topic_title, "field 'activityTopicTitle'");
    target.activityTopicTitle = finder.castView(view, R.id.activity_topic_title, "field 'activityTopicTitle'");
    view = finder.findRequiredView(source, R.id.activity_topic_recycler, "field 'activityTopicRecycler'");
    target.activityTopicRecycler = finder.castView(view, R.id.activity_topic_recycler, "field 'activityTopicRecycler'");
  }

  /**
   * Nulls the same three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.activityTopicBack = null;
    target.activityTopicTitle = null;
    target.activityTopicRecycler = null;
  }
}
