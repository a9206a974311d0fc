/*
 * Binds SelectFriend's back button, search icon, search field, friend list and choose button by id
 * into the activity's fields. Only the back and choose buttons get click listeners, each a
 * DebouncingOnClickListener that calls the activity's onClick(View). The search icon, search field
 * and list are bound without listeners. unbind() sets all five fields back to null.
 */
package com.garmeza.app.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;

public class SelectFriend$$ViewBinder<T extends com.garmeza.app.circle.SelectFriend> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent, so the layout must contain all five ids bound
    // here.
    view = finder.findRequiredView(source, R.id.back_select_friend, "field 'backSelectFriend' and method 'onClick'");
    target.backSelectFriend = finder.castView(view, R.id.back_select_friend, "field 'backSelectFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search icon is bound for reference only; it has no click handler.
    view = finder.findRequiredView(source, R.id.im_search_select_friend, "field 'imSearchSelectFriend'");
    target.imSearchSelectFriend = finder.castView(view, R.id.im_search_select_friend, "field 'imSearchSelectFriend'");
    view = finder.findRequiredView(source, R.id.ed_search_select_friend, "field 'searchSelectFriend'");
    target.searchSelectFriend = finder.castView(view, R.id.ed_search_select_friend, "field 'searchSelectFriend'");
    view = finder.findRequiredView(source, R.id.recycler_select_friend, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler_select_friend, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.choose, "field 'choose' and method 'onClick'");
    target.choose = finder.castView(view, R.id.choose, "field 'choose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After unbinding, the activity holds no references to these views.
   */
  @Override public void unbind(T target) {
    target.backSelectFriend = null;
    target.imSearchSelectFriend = null;
    target.searchSelectFriend = null;
    target.recycler = null;
    target.choose = null;
  }
}
