/*
 * Binds and releases FragmentSearchArticle's view fields. bind looks up each required view by id
 * in the inflated layout and casts it into the matching field, and unbind sets both fields back to
 * null.
 */
package com.garmeza.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;

public class FragmentSearchArticle$$ViewBinder<T extends FragmentSearchArticle> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error that ButterKnife raises when this id
        // is missing from the layout.
        view = finder.findRequiredView(source, R.id.search_nodata, "field 'searchNodata'");
        target.searchNodata = finder.castView(view, R.id.search_nodata, "field 'searchNodata'");
        view = finder.findRequiredView(source, R.id.frament_search_article, "field 'framentSearchArticle'");
        target.framentSearchArticle = finder.castView(view, R.id.frament_search_article, "field 'framentSearchArticle'");
    }

    @Override
    public void unbind(T target) {
        target.searchNodata = null;
        target.framentSearchArticle = null;
    }
}
