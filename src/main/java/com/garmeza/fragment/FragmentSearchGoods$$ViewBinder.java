/*
 * Copies two views from an inflated layout into the view fields of a FragmentSearchGoods when
 * bound, and sets both fields back to null when unbound, as used by ButterKnife.bind and
 * ButterKnife.unbind.
 */
package com.garmeza.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;

public class FragmentSearchGoods$$ViewBinder<T extends FragmentSearchGoods> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and castView checks the
        // view against the field type; the quoted text names the field in those error messages.
        view = finder.findRequiredView(source, R.id.search_nodata_goods, "field 'searchNodataGoods'");
        target.searchNodataGoods = (LinearLayout) finder.castView(view, R.id.search_nodata_goods, "field 'searchNodataGoods'");
        view = finder.findRequiredView(source, R.id.fragment_search_goods, "field 'fragmentSearchGoods'");
        target.fragmentSearchGoods = (XRecyclerView) finder.castView(view, R.id.fragment_search_goods, "field 'fragmentSearchGoods'");
    }

    /**
     * FragmentSearchGoods reaches this through ButterKnife.unbind in onDestroyView, so it stops
     * holding views of a destroyed layout.
     */
    @Override public void unbind(T target) {
        target.searchNodataGoods = null;
        target.fragmentSearchGoods = null;
    }
}
