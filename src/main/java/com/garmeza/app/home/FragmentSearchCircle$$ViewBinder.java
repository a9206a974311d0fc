/*
 * Binds FragmentSearchCircle's no-data view by resource id on ButterKnife.bind, failing if the
 * layout lacks it, and nulls the field on unbind; the fragment looks up its list view itself.
 */
package com.garmeza.app.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garmeza.R;

public class FragmentSearchCircle$$ViewBinder<T extends FragmentSearchCircle> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_nodata_circle, "field 'searchNodataCircle'");
    target.searchNodataCircle = finder.<LinearLayout>castView(view, R.id.search_nodata_circle, "field 'searchNodataCircle'");
  }

  @Override public void unbind(T target) {
    target.searchNodataCircle = null;
  }
}
