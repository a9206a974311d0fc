/*
 * Binds the details screen's layout views into the fields of an ActivityDesireTopicDetails and
 * sends clicks on three of them to its onViewClicked. bind looks up each id in the source through
 * the Finder, casts the view to the field's type and stores it. unbind clears the same seven
 * fields. The description strings only name the field or method that a failed lookup concerns.
 */
package com.garmeza.app.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.garmeza.R;

public class ActivityDesireTopicDetails$$ViewBinder<T extends ActivityDesireTopicDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids stops binding with an
   * error naming the field instead of leaving it null. The more, back and publish views share one
   * handler, which tells them apart by view id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.desire_topic_rescyclerview, "field 'desireTopicRescyclerview'");
    target.desireTopicRescyclerview = finder.castView(view, R.id.desire_topic_rescyclerview, "field 'desireTopicRescyclerview'");
    view = finder.findRequiredView(source, R.id.desire_details_more, "field 'desireDetailsMore' and method 'onViewClicked'");
    target.desireDetailsMore = finder.castView(view, R.id.desire_details_more, "field 'desireDetailsMore'");
    // The debouncing listener ignores a rapid repeat click. On the more view it is later replaced:
    // a successful details response sets its own listener there, which opens the popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.desire_details_title, "field 'desireDetailsTitle'");
    target.desireDetailsTitle = finder.castView(view, R.id.desire_details_title, "field 'desireDetailsTitle'");
    view = finder.findRequiredView(source, R.id.comment_input, "field 'commentInput'");
    target.commentInput = finder.castView(view, R.id.comment_input, "field 'commentInput'");
    view = finder.findRequiredView(source, R.id.desire_details_back, "field 'desireDetailsBack' and method 'onViewClicked'");
    target.desireDetailsBack = finder.castView(view, R.id.desire_details_back, "field 'desireDetailsBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.desire_topic_loading, "field 'desireTopicLoading'");
    target.desireTopicLoading = finder.castView(view, R.id.desire_topic_loading, "field 'desireTopicLoading'");
    view = finder.findRequiredView(source, R.id.to_replay, "field 'toReplay'");
    target.toReplay = finder.castView(view, R.id.to_replay, "field 'toReplay'");
    // The publish view has no field and is looked up only to attach the click listener, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.desire_details_publish, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the field references are cleared here. Click listeners attached in bind remain on the
   * views.
   */
  @Override public void unbind(T target) {
    target.desireTopicRescyclerview = null;
    target.desireDetailsMore = null;
    target.desireDetailsTitle = null;
    target.commentInput = null;
    target.desireDetailsBack = null;
    target.desireTopicLoading = null;
    target.toReplay = null;
  }
}
