/*
 * Binds ActivityCircleNotice's views for ButterKnife. bind looks up three required views in the
 * inflated layout, casts them into the activity's back, finish and recycler fields, and sends
 * clicks on back and finish to the same onViewClicked handler, which tells them apart by view id.
 * unbind clears all three fields.
 */
package com.garmeza.app.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.garmeza.R;

public class ActivityCircleNotice$$ViewBinder<T extends ActivityCircleNotice> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circlenotice_back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.circlenotice_back, "field 'back'");
    // DebouncingOnClickListener drops a click that comes right after another, so one quick double
    // tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circle_notice_finish, "field 'finish' and method 'onViewClicked'");
    target.finish = finder.castView(view, R.id.circle_notice_finish, "field 'finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler gets no click listener; only its field is set.
    view = finder.findRequiredView(source, R.id.circlenotice_recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.circlenotice_recycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.finish = null;
    target.recycler = null;
  }
}
