/*
 * Connects ActivityAddTab's views once its layout exists. bind looks up the grid and the close
 * icon by id and stores them in the target's fields. Clicks on the close icon go to onViewClicked.
 * unbind clears both fields.
 */
package com.garmeza.app.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivityAddTab$$ViewBinder<T extends ActivityAddTab> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_tab, "field 'addTab'");
    target.addTab = finder.castView(view, R.id.add_tab, "field 'addTab'");
    view = finder.findRequiredView(source, R.id.add_tab_close, "field 'addTabClose' and method 'onViewClicked'");
    target.addTabClose = finder.castView(view, R.id.add_tab_close, "field 'addTabClose'");
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.addTab = null;
    target.addTabClose = null;
  }
}
