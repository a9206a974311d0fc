/*
 * Wires the activity's layout views into its fields and routes its clicks, in the form ButterKnife
 * uses for classes annotated with @Bind and @OnClick. bind looks up each view by id on the source,
 * casts it to the field's type and stores it on the target. Two of the views also get a click
 * listener that forwards to the target's onViewClicked. unbind clears the same fields, so it pairs
 * with an earlier bind on that target.
 */
package com.garmeza.diamond.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivateAccountActivity$$ViewBinder<T extends ActivateAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the inflated layout lacks this id,
    // so every id listed here must exist in that layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activate button shares onViewClicked with the back icon; the target tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.tv_activate, "field 'mTvActivate' and method 'onViewClicked'");
    target.mTvActivate = finder.castView(view, R.id.tv_activate, "field 'mTvActivate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound as fields only, with no listener attached.
    view = finder.findRequiredView(source, R.id.pro, "field 'mPro'");
    target.mPro = finder.castView(view, R.id.pro, "field 'mPro'");
    view = finder.findRequiredView(source, R.id.bar, "field 'mBar'");
    target.mBar = finder.castView(view, R.id.bar, "field 'mBar'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
    view = finder.findRequiredView(source, R.id.tv_unsatisfied, "field 'mTvUnsatisfied'");
    target.mTvUnsatisfied = finder.castView(view, R.id.tv_unsatisfied, "field 'mTvUnsatisfied'");
    view = finder.findRequiredView(source, R.id.rv_unsatisfied, "field 'mRvUnsatisfied'");
    target.mRvUnsatisfied = finder.castView(view, R.id.rv_unsatisfied, "field 'mRvUnsatisfied'");
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'mTvPrompt'");
    target.mTvPrompt = finder.castView(view, R.id.tv_prompt, "field 'mTvPrompt'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tv_total, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.tv_origin, "field 'mTvOrigin'");
    target.mTvOrigin = finder.castView(view, R.id.tv_origin, "field 'mTvOrigin'");
    view = finder.findRequiredView(source, R.id.reward, "field 'mReward'");
    target.mReward = finder.castView(view, R.id.reward, "field 'mReward'");
    view = finder.findRequiredView(source, R.id.et_input_origin, "field 'mEtInputOrigin'");
    target.mEtInputOrigin = finder.castView(view, R.id.et_input_origin, "field 'mEtInputOrigin'");
    view = finder.findRequiredView(source, R.id.et_input_reward, "field 'mEtInputReward'");
    target.mEtInputReward = finder.castView(view, R.id.et_input_reward, "field 'mEtInputReward'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the activity drop its view references after teardown; the
    // listeners set in bind stay attached to the views themselves.
    target.mIvBack = null;
    target.mTvActivate = null;
    target.mPro = null;
    target.mBar = null;
    target.mLlContent = null;
    target.mTvUnsatisfied = null;
    target.mRvUnsatisfied = null;
    target.mTvPrompt = null;
    target.mTvTotal = null;
    target.mTvOrigin = null;
    target.mReward = null;
    target.mEtInputOrigin = null;
    target.mEtInputReward = null;
  }
}
