/*
 * ButterKnife view binder for FragmentMyIncomIn. bind finds the list view and the no-data text by
 * id in source and casts each into its field on target. The description strings name the field in
 * the error raised when a view is missing. unbind sets both fields back to null so the fragment
 * stops holding the views.
 */
package com.garmeza.app.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;

public class FragmentMyIncomIn$$ViewBinder<T extends FragmentMyIncomIn> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myincom_in_rv, "field 'myincomInRv'");
    target.myincomInRv = finder.castView(view, R.id.myincom_in_rv, "field 'myincomInRv'");
    view = finder.findRequiredView(source, R.id.myincome_in_nodata, "field 'myincomeInNodata'");
    target.myincomeInNodata = finder.castView(view, R.id.myincome_in_nodata, "field 'myincomeInNodata'");
  }

  @Override
  public void unbind(T target) {
    target.myincomInRv = null;
    target.myincomeInNodata = null;
  }
}
