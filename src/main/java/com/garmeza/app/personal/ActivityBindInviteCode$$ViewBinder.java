/*
 * Wires the invite-code screen's views into an ActivityBindInviteCode instance. bind looks up each
 * required view in the source by id, casts it to its field's type and stores it on the target, and
 * unbind clears those same six fields. Only the back button also gets a click listener, which
 * forwards to the target's onClick. bind must run before the target uses the fields, and after
 * unbind they are null again.
 */
package com.garmeza.app.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;
import com.garmeza.view.shoppingview.CircleImageView;

public class ActivityBindInviteCode$$ViewBinder<T extends ActivityBindInviteCode> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // the layout and these fields must stay in step.
    view = finder.findRequiredView(source, R.id.bindcode_back, "field 'bindcodeBack' and method 'onClick'");
    target.bindcodeBack = finder.<ImageView>castView(view, R.id.bindcode_back, "field 'bindcodeBack'");
    // The debouncing wrapper drops a click that arrives before the previous one has been handled,
    // so a double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_code, "field 'bindCode'");
    target.bindCode = finder.<EditText>castView(view, R.id.bind_code, "field 'bindCode'");
    view = finder.findRequiredView(source, R.id.get_pinbi, "field 'getPinbi'");
    target.getPinbi = finder.<TextView>castView(view, R.id.get_pinbi, "field 'getPinbi'");
    view = finder.findRequiredView(source, R.id.bind_avatar, "field 'bindAvatar'");
    target.bindAvatar = finder.<CircleImageView>castView(view, R.id.bind_avatar, "field 'bindAvatar'");
    view = finder.findRequiredView(source, R.id.bind_title, "field 'bindTitle'");
    target.bindTitle = finder.<TextView>castView(view, R.id.bind_title, "field 'bindTitle'");
    view = finder.findRequiredView(source, R.id.bind, "field 'bind'");
    target.bind = finder.<TextView>castView(view, R.id.bind, "field 'bind'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned, so the activity keeps no views after unbinding.
    target.bindcodeBack = null;
    target.bindCode = null;
    target.getPinbi = null;
    target.bindAvatar = null;
    target.bindTitle = null;
    target.bind = null;
  }
}
