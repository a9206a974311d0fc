/*
 * Binds the three @Bind fields of ActivityDetailCommen to their views by id and routes clicks on
 * the back view to onViewClicked; unbind clears the same fields.
 */
package com.garmeza.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;

public class ActivityDetailCommen$$ViewBinder<T extends ActivityDetailCommen> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and the method for that error.
    view = finder.findRequiredView(source, R.id.detail_commen_back, "field 'detailCommenBack' and method 'onViewClicked'");
    target.detailCommenBack = finder.castView(view, R.id.detail_commen_back, "field 'detailCommenBack'");
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_commen_content, "field 'detailCommenContent'");
    target.detailCommenContent = finder.castView(view, R.id.detail_commen_content, "field 'detailCommenContent'");
    view = finder.findRequiredView(source, R.id.detail_comment_total, "field 'detailCommentTotal'");
    target.detailCommentTotal = finder.castView(view, R.id.detail_comment_total, "field 'detailCommentTotal'");
  }

  @Override
  public void unbind(T target) {
    target.detailCommenBack = null;
    target.detailCommenContent = null;
    target.detailCommentTotal = null;
  }
}
