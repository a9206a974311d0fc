/*
 * Connects the select-friend screen's views to the activity's fields and routes its clicks. bind
 * looks up five views by id in the given source, casts each one to its field's type and stores it
 * on the target. It also puts a debouncing click listener on the back and choose views that
 * forwards to the target's onClick. unbind nulls the same five fields so the activity no longer
 * holds its views, and bind must run before any of these fields are read.
 */
package com.garmeza.app.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class SelectInviteFriend$$ViewBinder<T extends SelectInviteFriend> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description if the layout lacks the id, so
    // a renamed id breaks binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.back_select_friend, "field 'backSelectFriend' and method 'onClick'");
    target.backSelectFriend = finder.castView(view, R.id.back_select_friend, "field 'backSelectFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_search_select_friend, "field 'imSearchSelectFriend'");
    target.imSearchSelectFriend = finder.castView(view, R.id.im_search_select_friend, "field 'imSearchSelectFriend'");
    view = finder.findRequiredView(source, R.id.ed_search_select_friend, "field 'searchSelectFriend'");
    target.searchSelectFriend = finder.castView(view, R.id.ed_search_select_friend, "field 'searchSelectFriend'");
    view = finder.findRequiredView(source, R.id.recycler_select_friend, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler_select_friend, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.choose, "field 'choose' and method 'onClick'");
    target.choose = finder.castView(view, R.id.choose, "field 'choose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.backSelectFriend = null;
    target.imSearchSelectFriend = null;
    target.searchSelectFriend = null;
    target.recycler = null;
    target.choose = null;
  }
}
