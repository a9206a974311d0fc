/*
 * Binds ActivityReply's four annotated views into its fields and routes clicks on the back and
 * publish views to target.onViewClicked. DebouncingOnClickListener drops rapid repeat taps. unbind
 * clears the same four fields so the views can be released.
 */
package com.garmeza.app.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivityReply$$ViewBinder<T extends ActivityReply> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks the id; the message text names the
    // field and method that asked for it.
    view = finder.findRequiredView(source, R.id.activity_reply_back, "field 'activityReplyBack' and method 'onViewClicked'");
    target.activityReplyBack = finder.castView(view, R.id.activity_reply_back, "field 'activityReplyBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_reply_publish, "field 'activityReplyPublish' and method 'onViewClicked'");
    target.activityReplyPublish = finder.castView(view, R.id.activity_reply_publish, "field 'activityReplyPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_reply_to, "field 'activityReplyTo'");
    target.activityReplyTo = finder.castView(view, R.id.activity_reply_to, "field 'activityReplyTo'");
    view = finder.findRequiredView(source, R.id.activity_reply_edit, "field 'activityReplyEdit'");
    target.activityReplyEdit = finder.castView(view, R.id.activity_reply_edit, "field 'activityReplyEdit'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.activityReplyBack = null;
    target.activityReplyPublish = null;
    target.activityReplyTo = null;
    target.activityReplyEdit = null;
  }
}
