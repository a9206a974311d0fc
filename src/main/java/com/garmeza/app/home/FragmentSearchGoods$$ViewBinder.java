/*
 * Finds FragmentSearchGoods's list and no-data views by resource id when ButterKnife.bind runs and
 * stores them in its fields; unbind sets both back to null.
 */
package com.garmeza.app.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;

public class FragmentSearchGoods$$ViewBinder<T extends FragmentSearchGoods> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails naming the quoted field when the id is missing from the inflated
    // layout, and castView checks the view's type.
    view = finder.findRequiredView(source, R.id.search_nodata_goods, "field 'searchNodataGoods'");
    target.searchNodataGoods = finder.<LinearLayout>castView(view, R.id.search_nodata_goods, "field 'searchNodataGoods'");
    view = finder.findRequiredView(source, R.id.fragment_search_goods, "field 'fragmentSearchGoods'");
    target.fragmentSearchGoods = finder.<XRecyclerView>castView(view, R.id.fragment_search_goods, "field 'fragmentSearchGoods'");
  }

  @Override public void unbind(T target) {
    target.searchNodataGoods = null;
    target.fragmentSearchGoods = null;
  }
}
