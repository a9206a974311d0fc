/*
 * Binds and clears the no-data layout of a FragmentSearchUser: bind finds the required view by id
 * and casts it into the target's field, and unbind sets that field back to null.
 */
package com.garmeza.app.home;

import android.view.View;

import butterknife.ButterKnife;

import com.garmeza.R;

public class FragmentSearchUser$$ViewBinder<T extends FragmentSearchUser> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.search_nodata_user, "field 'searchNodataUser'");
		target.searchNodataUser = finder.castView(view, R.id.search_nodata_user, "field 'searchNodataUser'");
	}

	@Override
	public void unbind(T target) {
		target.searchNodataUser = null;
	}
}
