/*
 * Binds GoodsThingsFragment's list: bind finds the view with the rv_recyclerview id in the source
 * and casts it into the mRecyclerview field, and unbind sets that field back to null.
 */
package com.garmeza.app.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garmeza.R;

public class GoodsThingsFragment$$ViewBinder<T extends GoodsThingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.rv_recyclerview, "field 'mRecyclerview'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerview = null;
  }
}
