/*
 * Fills the fragment's RecyclerView field from the view with id rv_recyclerview on bind and sets
 * it back to null on unbind.
 */
package com.garmeza.diamond.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garmeza.R;

public class DiamondExpenditureFragment$$ViewBinder<T extends DiamondExpenditureFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description in its message when the layout lacks the
    // id, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'rvRecyclerview'");
    target.rvRecyclerview = finder.castView(view, R.id.rv_recyclerview, "field 'rvRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.rvRecyclerview = null;
  }
}
