/*
 * Binds the fragment's recycler view from the inflated layout into mRecyclerview and clears it on
 * unbind; the lookup is required, so the layout must contain rv_recyclerview.
 */
package com.garmeza.app.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garmeza.R;

public class DistributionFragment$$ViewBinder<T extends DistributionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.rv_recyclerview, "field 'mRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerview = null;
  }
}
