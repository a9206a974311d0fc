/*
 * Binds the four views that NewCircleFragment marks with @Bind. bind finds each one by id in
 * source and casts it into the matching field of target, and findRequiredView fails with the
 * quoted field description when the view is absent. unbind nulls the same four fields so that
 * target keeps no views once its layout is released.
 */
package com.garmeza.app.circle.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garmeza.R;

public class NewCircleFragment$$ViewBinder<T extends com.garmeza.app.circle.fragment.NewCircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_home_feature_recycler, "field 'mFragmentHomeFeatureRecycler'");
    target.mFragmentHomeFeatureRecycler = finder.castView(view, R.id.fragment_home_feature_recycler, "field 'mFragmentHomeFeatureRecycler'");
    view = finder.findRequiredView(source, R.id.srl_recommond, "field 'mSrlRecommond'");
    target.mSrlRecommond = finder.castView(view, R.id.srl_recommond, "field 'mSrlRecommond'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.ll_wait, "field 'mLlWait'");
    target.mLlWait = finder.castView(view, R.id.ll_wait, "field 'mLlWait'");
  }

  @Override
  public void unbind(T target) {
    target.mFragmentHomeFeatureRecycler = null;
    target.mSrlRecommond = null;
    target.mProgressBar = null;
    target.mLlWait = null;
  }
}
