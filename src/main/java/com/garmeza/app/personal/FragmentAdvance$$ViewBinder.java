/*
 * ButterKnife view binder for FragmentAdvance. bind looks up the two required views by id in
 * source and casts each into the matching field of target. The description string names the field
 * in the error raised when a view is missing. unbind sets both fields back to null.
 */
package com.garmeza.app.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;

public class FragmentAdvance$$ViewBinder<T extends FragmentAdvance> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_income, "field 'rvIncome'");
    target.rvIncome = finder.castView(view, R.id.rv_income, "field 'rvIncome'");
    view = finder.findRequiredView(source, R.id.advance_nodata, "field 'advanceNodata'");
    target.advanceNodata = finder.castView(view, R.id.advance_nodata, "field 'advanceNodata'");
  }

  @Override
  public void unbind(T target) {
    target.rvIncome = null;
    target.advanceNodata = null;
  }
}
