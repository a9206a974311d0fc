/*
 * Binds the two views of a FragmentHomeContent. bind looks each one up by id in the source and
 * stores it into the target's field. unbind sets both fields back to null, so the fragment holds
 * no views after its view is torn down.
 */
package com.garmeza.app.home;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;

public class FragmentHomeContent$$ViewBinder<T extends FragmentHomeContent> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_content_rv, "field 'homeContentRv'");
    target.homeContentRv = finder.castView(view, R.id.home_content_rv, "field 'homeContentRv'");
    view = finder.findRequiredView(source, R.id.home_pro, "field 'homePro'");
    target.homePro = finder.castView(view, R.id.home_pro, "field 'homePro'");
  }

  @Override public void unbind(T target) {
    target.homeContentRv = null;
    target.homePro = null;
  }
}
