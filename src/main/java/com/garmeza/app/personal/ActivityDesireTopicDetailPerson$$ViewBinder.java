/*
 * Wires the activity's layout views into its fields and sets up their clicks. bind looks up each
 * required view by id in the source and casts it into the matching field of the target. For the
 * more, back and publish views it also attaches a click listener that forwards the clicked view to
 * the target's onViewClicked. unbind later clears the seven view fields, so the target no longer
 * holds those views.
 */
package com.garmeza.app.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.garmeza.R;

public class ActivityDesireTopicDetailPerson$$ViewBinder<T extends ActivityDesireTopicDetailPerson> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent, and castView fails when the view has the wrong
   * type. The quoted description names the field or method in that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.desire_topic_rescyclerview, "field 'desireTopicRescyclerview'");
    target.desireTopicRescyclerview = (EasyRecyclerView) finder.castView(view, R.id.desire_topic_rescyclerview, "field 'desireTopicRescyclerview'");
    view = finder.findRequiredView(source, R.id.desire_details_more, "field 'desireDetailsMore' and method 'onViewClicked'");
    target.desireDetailsMore = (ImageView) finder.castView(view, R.id.desire_details_more, "field 'desireDetailsMore'");
    // Butter Knife's debouncing listener drops a click that arrives before the previous click has
    // been cleared on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.desire_details_title, "field 'desireDetailsTitle'");
    target.desireDetailsTitle = (TextView) finder.castView(view, R.id.desire_details_title, "field 'desireDetailsTitle'");
    view = finder.findRequiredView(source, R.id.comment_input, "field 'commentInput'");
    target.commentInput = (EditText) finder.castView(view, R.id.comment_input, "field 'commentInput'");
    view = finder.findRequiredView(source, R.id.desire_details_back, "field 'desireDetailsBack' and method 'onViewClicked'");
    target.desireDetailsBack = (ImageView) finder.castView(view, R.id.desire_details_back, "field 'desireDetailsBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.desire_topic_loading, "field 'desireTopicLoading'");
    target.desireTopicLoading = (ProgressBar) finder.castView(view, R.id.desire_topic_loading, "field 'desireTopicLoading'");
    view = finder.findRequiredView(source, R.id.to_replay, "field 'toReplay'");
    target.toReplay = (ImageView) finder.castView(view, R.id.to_replay, "field 'toReplay'");
    // The publish button has only a click route and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.desire_details_publish, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls only the fields that bind assigned. The click listeners stay set on the views.
   */
  @Override
  public void unbind(T target) {
    target.desireTopicRescyclerview = null;
    target.desireDetailsMore = null;
    target.desireDetailsTitle = null;
    target.commentInput = null;
    target.desireDetailsBack = null;
    target.desireTopicLoading = null;
    target.toReplay = null;
  }
}
