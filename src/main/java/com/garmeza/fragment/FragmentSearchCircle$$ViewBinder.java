/*
 * Binds FragmentSearchCircle's only ButterKnife field, the no-results layout, by id and clears it
 * on unbind. The fragment finds its other views itself with findViewById.
 */
package com.garmeza.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garmeza.R;

public class FragmentSearchCircle$$ViewBinder<T extends FragmentSearchCircle> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_nodata_circle, "field 'searchNodataCircle'");
        target.searchNodataCircle = finder.castView(view, R.id.search_nodata_circle, "field 'searchNodataCircle'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the field lets go of the view once the fragment's view is destroyed.
        target.searchNodataCircle = null;
    }
}
