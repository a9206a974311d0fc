/*
 * Looks up the two views FragmentSearchArticle needs by resource id when ButterKnife.bind runs,
 * stores them in its fields, and clears those fields again on unbind.
 */
package com.garmeza.app.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;

public class FragmentSearchArticle$$ViewBinder<T extends FragmentSearchArticle> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the inflated layout lacks this
    // id, so a renamed id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.search_nodata, "field 'searchNodata'");
    target.searchNodata = finder.<LinearLayout>castView(view, R.id.search_nodata, "field 'searchNodata'");
    view = finder.findRequiredView(source, R.id.frament_search_article, "field 'framentSearchArticle'");
    target.framentSearchArticle = finder.<XRecyclerView>castView(view, R.id.frament_search_article, "field 'framentSearchArticle'");
  }

  @Override public void unbind(T target) {
    target.searchNodata = null;
    target.framentSearchArticle = null;
  }
}
