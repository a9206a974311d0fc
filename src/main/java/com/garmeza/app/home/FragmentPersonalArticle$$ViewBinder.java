/*
 * Connects a FragmentPersonalArticle to its inflated layout. bind looks up the visit button and
 * the no-data container by id in the source view and stores them in the target's fields. Button
 * clicks go through a debouncing listener to the target's onClick. unbind clears both fields, so
 * the fragment must not use them afterwards.
 */
package com.garmeza.app.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class FragmentPersonalArticle$$ViewBinder<T extends com.garmeza.app.home.FragmentPersonalArticle> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports if this id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.fragment_personal_article_govisit, "field 'fragmentPersonalArticleGovisit' and method 'onClick'");
    target.fragmentPersonalArticleGovisit = finder.castView(view, R.id.fragment_personal_article_govisit, "field 'fragmentPersonalArticleGovisit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_personal_article_nodata, "field 'fragmentPersonalArticleNodata'");
    target.fragmentPersonalArticleNodata = finder.castView(view, R.id.fragment_personal_article_nodata, "field 'fragmentPersonalArticleNodata'");
  }

  @Override
  public void unbind(T target) {
    target.fragmentPersonalArticleGovisit = null;
    target.fragmentPersonalArticleNodata = null;
  }
}
