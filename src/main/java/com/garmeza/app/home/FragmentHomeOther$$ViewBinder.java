/*
 * Binds the two views that FragmentHomeOther's @Bind fields name: bind looks up each id in source
 * and casts the view into homeContentRv or homePro, and unbind sets both fields back to null.
 */
package com.garmeza.app.home;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;

public class FragmentHomeOther$$ViewBinder<T extends com.garmeza.app.home.FragmentHomeOther> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, naming the quoted field in its message.
    view = finder.findRequiredView(source, R.id.home_content_rv, "field 'homeContentRv'");
    target.homeContentRv = finder.castView(view, R.id.home_content_rv, "field 'homeContentRv'");
    view = finder.findRequiredView(source, R.id.home_pro, "field 'homePro'");
    target.homePro = finder.castView(view, R.id.home_pro, "field 'homePro'");
  }

  @Override
  public void unbind(T target) {
    target.homeContentRv = null;
    target.homePro = null;
  }
}
