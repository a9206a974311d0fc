/*
 * Wires the search screen's views into an ActivitySearch instance and back out again. bind looks
 * up each view by id in the given source, casts it to the field's type and stores it on the
 * target. The delete and cancel views also get a click listener that forwards to target.onClick.
 * unbind clears the same ten fields, so bind must run before any of them are read.
 */
package com.garmeza.app.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivitySearch$$ViewBinder<T extends ActivitySearch> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field in that error. castView repeats the id and text so a failed cast is reported the same
    // way.
    view = finder.findRequiredView(source, R.id.search_image, "field 'searchImage'");
    target.searchImage = finder.castView(view, R.id.search_image, "field 'searchImage'");
    view = finder.findRequiredView(source, R.id.input_search, "field 'inputSearch'");
    target.inputSearch = finder.castView(view, R.id.input_search, "field 'inputSearch'");
    view = finder.findRequiredView(source, R.id.search_delete, "field 'searchDelete' and method 'onClick'");
    target.searchDelete = finder.castView(view, R.id.search_delete, "field 'searchDelete'");
    // The debouncing base class drops a click that follows another too quickly, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_cancle, "field 'searchCancle' and method 'onClick'");
    target.searchCancle = finder.castView(view, R.id.search_cancle, "field 'searchCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rd_article, "field 'rdArticle'");
    target.rdArticle = finder.castView(view, R.id.rd_article, "field 'rdArticle'");
    view = finder.findRequiredView(source, R.id.rd_goods, "field 'rdGoods'");
    target.rdGoods = finder.castView(view, R.id.rd_goods, "field 'rdGoods'");
    view = finder.findRequiredView(source, R.id.rd_circle, "field 'rdCircle'");
    target.rdCircle = finder.castView(view, R.id.rd_circle, "field 'rdCircle'");
    view = finder.findRequiredView(source, R.id.rd_user, "field 'rdUser'");
    target.rdUser = finder.castView(view, R.id.rd_user, "field 'rdUser'");
    view = finder.findRequiredView(source, R.id.searchframe, "field 'searchframe'");
    target.searchframe = finder.castView(view, R.id.searchframe, "field 'searchframe'");
    view = finder.findRequiredView(source, R.id.search_rg, "field 'searchRg'");
    target.searchRg = finder.castView(view, R.id.search_rg, "field 'searchRg'");
  }

  /**
   * Only nulls the fields; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.searchImage = null;
    target.inputSearch = null;
    target.searchDelete = null;
    target.searchCancle = null;
    target.rdArticle = null;
    target.rdGoods = null;
    target.rdCircle = null;
    target.rdUser = null;
    target.searchframe = null;
    target.searchRg = null;
  }
}
