/*
 * ButterKnife binder for SelectFriend. bind looks up each view by id in source, casts it into the
 * matching package-visible field of the target, and attaches debouncing click listeners that send
 * both the back button and the choose button to target.onClick. unbind nulls the same five fields.
 */
package com.garmeza.app.activity.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class SelectFriend$$ViewBinder<T extends com.garmeza.app.activity.circle.SelectFriend> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.back_select_friend, "field 'backSelectFriend' and method 'onClick'");
    target.backSelectFriend = finder.castView(view, R.id.back_select_friend, "field 'backSelectFriend'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so onClick is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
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
      @Override public void doClick(View view) {
        target.onClick(view);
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
