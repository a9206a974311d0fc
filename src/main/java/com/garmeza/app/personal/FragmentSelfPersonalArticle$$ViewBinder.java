/*
 * Binds the article fragment's two views. bind finds the go-visit button and the no-data layout in
 * the inflated source, stores them in the target's fields, and sends button clicks through a
 * debouncing listener to target.onClick. unbind sets both fields back to null.
 */
package com.garmeza.app.personal;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class FragmentSelfPersonalArticle$$ViewBinder<T extends com.garmeza.app.personal.FragmentSelfPersonalArticle> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing, so the fragment's
    // layout must contain both views.
    view = finder.findRequiredView(source, R.id.fragment_personal_article_govisit, "field 'fragmentPersonalArticleGovisit' and method 'onClick'");
    target.fragmentPersonalArticleGovisit = finder.castView(view, R.id.fragment_personal_article_govisit, "field 'fragmentPersonalArticleGovisit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_personal_article_nodata, "field 'fragmentPersonalArticleNodata'");
    target.fragmentPersonalArticleNodata = finder.castView(view, R.id.fragment_personal_article_nodata, "field 'fragmentPersonalArticleNodata'");
  }

  @Override public void unbind(T target) {
    target.fragmentPersonalArticleGovisit = null;
    target.fragmentPersonalArticleNodata = null;
  }
}
