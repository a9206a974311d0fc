/*
 * Binds the required search_nodata_user view from the inflated layout to the fragment's
 * searchNodataUser field, failing through the finder if the view is missing, and clears that field
 * again on unbind.
 */
package com.garmeza.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garmeza.R;

public class FragmentSearchUser$$ViewBinder<T extends FragmentSearchUser> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.search_nodata_user, "field 'searchNodataUser'");
        target.searchNodataUser = (LinearLayout) finder.castView(view, R.id.search_nodata_user,
                "field 'searchNodataUser'");
    }

    @Override
    public void unbind(T target) {
        target.searchNodataUser = null;
    }
}
