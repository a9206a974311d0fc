/*
 * Finds four required views by id in the fragment's layout and assigns them to the target's
 * fields: the recycler, the swipe-refresh layout, the progress bar and the waiting container.
 * findRequiredView fails when an id is missing, and the text it is given names the field in that
 * error. unbind sets the same four fields back to null.
 */
package com.garmeza.app.circle.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.garmeza.R;

public class HotCreaterFragment$$ViewBinder<T extends HotCreaterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found, then cast to its field's type. The id and field text are reused so that
    // any error names the field.
    view = finder.findRequiredView(source, R.id.fragment_home_feature_recycler, "field 'mFragmentHomeFeatureRecycler'");
    target.mFragmentHomeFeatureRecycler = (RecyclerView) finder.castView(view, R.id.fragment_home_feature_recycler, "field 'mFragmentHomeFeatureRecycler'");
    view = finder.findRequiredView(source, R.id.srl_recommond, "field 'mSrlRecommond'");
    target.mSrlRecommond = (SwipeRefreshLayout) finder.castView(view, R.id.srl_recommond, "field 'mSrlRecommond'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.ll_wait, "field 'mLlWait'");
    target.mLlWait = (LinearLayout) finder.castView(view, R.id.ll_wait, "field 'mLlWait'");
  }

  @Override
  public void unbind(T target) {
    // Sets each field that bind filled back to null.
    target.mFragmentHomeFeatureRecycler = null;
    target.mSrlRecommond = null;
    target.mProgressBar = null;
    target.mLlWait = null;
  }
}
