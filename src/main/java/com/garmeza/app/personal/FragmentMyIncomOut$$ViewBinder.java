/*
 * Binds the two views of FragmentMyIncomOut's layout to its fields. bind looks up each required id
 * in the source view and casts it to the field's type. unbind sets both fields back to null, so
 * the fragment's callbacks can test them after its view is gone.
 */
package com.garmeza.app.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;

public class FragmentMyIncomOut$$ViewBinder<T extends FragmentMyIncomOut> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.myincom_out_rv, "field 'myincomOutRv'");
    target.myincomOutRv = (XRecyclerView) finder.castView(view, R.id.myincom_out_rv, "field 'myincomOutRv'");
    view = (View) finder.findRequiredView(source, R.id.myincome_out_nodata, "field 'myincomeOutNodata'");
    target.myincomeOutNodata = (TextView) finder.castView(view, R.id.myincome_out_nodata, "field 'myincomeOutNodata'");
  }

  @Override
  public void unbind(T target) {
    target.myincomOutRv = null;
    target.myincomeOutNodata = null;
  }
}
