/*
 * Binds the two required views of the article search layout, the search_nodata container and the
 * frament_search_article XRecyclerView, to the fragment's fields, failing if either is missing,
 * and nulls both on unbind.
 */
package com.garmeza.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;

public class FragmentSearchVideo$$ViewBinder<T extends FragmentSearchVideo> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.search_nodata, "field 'searchNodata'");
        target.searchNodata = (LinearLayout) finder.castView(view, R.id.search_nodata, "field 'searchNodata'");
        // Both lookups search the same source, the view passed to ButterKnife.bind.
        View view1 = (View) finder.findRequiredView(source, R.id.frament_search_article, "field 'framentSearchArticle'");
        target.framentSearchArticle = (XRecyclerView) finder.castView(view1, R.id.frament_search_article,
                "field 'framentSearchArticle'");
    }

    @Override
    public void unbind(T target) {
        target.searchNodata = null;
        target.framentSearchArticle = null;
    }
}
