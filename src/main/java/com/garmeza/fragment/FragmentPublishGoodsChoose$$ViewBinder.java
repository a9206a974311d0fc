/*
 * Connects the five views of FragmentPublishGoodsChoose's layout to its fields by id, and
 * disconnects them again. bind looks up each id with findRequiredView, which reports the quoted
 * field name if the view is absent. castView then converts the view to the field's declared type
 * before it is assigned. unbind clears the same five fields, so code that runs afterwards can test
 * for null.
 */
package com.garmeza.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmeza.R;

public class FragmentPublishGoodsChoose$$ViewBinder<T extends FragmentPublishGoodsChoose> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.recycle_goods_choose, "field 'recycleGoodsChoose'");
    target.recycleGoodsChoose = finder.castView(view, R.id.recycle_goods_choose, "field 'recycleGoodsChoose'");
    view = finder.findRequiredView(source, R.id.edittext_class, "field 'edittextClass'");
    target.edittextClass = finder.castView(view, R.id.edittext_class, "field 'edittextClass'");
    view = finder.findRequiredView(source, R.id.edittext_goods_name, "field 'edittextGoodsName'");
    target.edittextGoodsName = finder.castView(view, R.id.edittext_goods_name, "field 'edittextGoodsName'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
  }

  /**
   * Sets every bound field back to null; the fragment's label-goods success handler checks
   * progressbar for null to detect this state.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.recycleGoodsChoose = null;
    target.edittextClass = null;
    target.edittextGoodsName = null;
    target.progressbar = null;
  }
}
