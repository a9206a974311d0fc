/*
 * Wires the invited-friends screen's views into an ActivityInviteFriendsList instance. bind finds
 * each required view by id, casts it and stores it on the target, and unbind nulls the same six
 * fields. The return button alone gets a debounced click listener that forwards to the target's
 * onClick. The fields are usable only between bind and unbind.
 */
package com.garmeza.app.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivityInviteFriendsList$$ViewBinder<T extends ActivityInviteFriendsList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing return_invate view reports
    // both in its error.
    view = finder.findRequiredView(source, R.id.return_invate, "field 'returnInvate' and method 'onClick'");
    target.returnInvate = finder.<ImageView>castView(view, R.id.return_invate, "field 'returnInvate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every remaining lookup is required as well, so the layout must contain all these ids or
    // binding fails.
    view = finder.findRequiredView(source, R.id.topright, "field 'topright'");
    target.topright = finder.<TextView>castView(view, R.id.topright, "field 'topright'");
    view = finder.findRequiredView(source, R.id.shoppingtop, "field 'shoppingtop'");
    target.shoppingtop = finder.<RelativeLayout>castView(view, R.id.shoppingtop, "field 'shoppingtop'");
    view = finder.findRequiredView(source, R.id.invateRecycler, "field 'invateRecycler'");
    target.invateRecycler = finder.<RecyclerView>castView(view, R.id.invateRecycler, "field 'invateRecycler'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.<ProgressBar>castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.emptyList, "field 'emptyList'");
    target.emptyList = finder.<TextView>castView(view, R.id.emptyList, "field 'emptyList'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field, leaving the click listener on the view itself.
    target.returnInvate = null;
    target.topright = null;
    target.shoppingtop = null;
    target.invateRecycler = null;
    target.progress = null;
    target.emptyList = null;
  }
}
