/*
 * Wires ActivityMessage's views for ButterKnife: bind stores the back view in messageBack and
 * routes its clicks through a debouncing listener to onViewClicked, then stores the recycler view
 * in messageRecyclerview. unbind nulls both fields.
 */
package com.garmeza.app;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;

public class ActivityMessage$$ViewBinder<T extends com.garmeza.app.ActivityMessage>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.message_back, "field 'messageBack' and method 'onViewClicked'");
    target.messageBack = finder.castView(view, R.id.message_back, "field 'messageBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_recyclerview, "field 'messageRecyclerview'");
    target.messageRecyclerview = finder.castView(view, R.id.message_recyclerview, "field 'messageRecyclerview'");
  }

  @Override public void unbind(T target) {
    target.messageBack = null;
    target.messageRecyclerview = null;
  }
}
