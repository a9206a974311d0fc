/*
 * Connects DiamondHelperCenterActivity's annotated fields and click handler to its layout through
 * ButterKnife. bind looks up each required view by id, casts it into the matching field, and
 * routes clicks on the back button and the five help rows through DebouncingOnClickListener to
 * onViewClicked. The progress bar is bound but gets no click listener. unbind sets every bound
 * field back to null.
 */
package com.garmeza.diamond.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class DiamondHelperCenterActivity$$ViewBinder<T extends com.garmeza.diamond.activity.DiamondHelperCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the target's layout is set, since every lookup goes through findRequiredView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field and method names are only used in the exception findRequiredView throws
    // when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops rapid repeat taps, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_how_to_buy_diamond, "field 'rlHowToBuyDiamond' and method 'onViewClicked'");
    target.rlHowToBuyDiamond = finder.castView(view, R.id.rl_how_to_buy_diamond, "field 'rlHowToBuyDiamond'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_how_to_sell_diamond, "field 'rlHowToSellDiamond' and method 'onViewClicked'");
    target.rlHowToSellDiamond = finder.castView(view, R.id.rl_how_to_sell_diamond, "field 'rlHowToSellDiamond'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_beginner_guide, "field 'rlBeginnerGuide' and method 'onViewClicked'");
    target.rlBeginnerGuide = finder.castView(view, R.id.rl_beginner_guide, "field 'rlBeginnerGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_common_problem, "field 'rlCommonProblem' and method 'onViewClicked'");
    target.rlCommonProblem = finder.castView(view, R.id.rl_common_problem, "field 'rlCommonProblem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_beginner_must_read, "field 'rlBeginnerMustRead' and method 'onViewClicked'");
    target.rlBeginnerMustRead = finder.castView(view, R.id.rl_beginner_must_read, "field 'rlBeginnerMustRead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no click listener.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Clears each of the seven bound references so the target no longer holds views after it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.rlHowToBuyDiamond = null;
    target.rlHowToSellDiamond = null;
    target.rlBeginnerGuide = null;
    target.rlCommonProblem = null;
    target.rlBeginnerMustRead = null;
    target.progressBar = null;
  }
}
