/*
 * Connects an ActivityMyCircleNew to the views of its layout. bind looks up six required views by
 * id in the source and casts each into the matching field of the target. Five of them, all but the
 * recycler view, also get a click listener that forwards to target.onViewClicked. unbind clears
 * the same six fields, so it pairs with an earlier bind on the same target.
 */
package com.garmeza.app.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivityMyCircleNew$$ViewBinder<T extends com.garmeza.app.personal.ActivityMyCircleNew> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string is what the finder puts in its error when the id is missing or the
   * view has the wrong type. Naming the method too shows which binding needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_circle_recyclerview, "field 'myCircleRecyclerview'");
    target.myCircleRecyclerview = finder.castView(view, R.id.my_circle_recyclerview, "field 'myCircleRecyclerview'");
    view = finder.findRequiredView(source, R.id.mycirclenew_back, "field 'mycirclenewBack' and method 'onViewClicked'");
    target.mycirclenewBack = finder.castView(view, R.id.mycirclenew_back, "field 'mycirclenewBack'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a double tap calls onViewClicked once. The view passed on
    // lets the activity switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mycircle_creatcircle, "field 'mycircleCreatcircle' and method 'onViewClicked'");
    target.mycircleCreatcircle = finder.castView(view, R.id.mycircle_creatcircle, "field 'mycircleCreatcircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circle_home_popup_manager, "field 'circleHomePopupManager' and method 'onViewClicked'");
    target.circleHomePopupManager = finder.castView(view, R.id.circle_home_popup_manager, "field 'circleHomePopupManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circle_home_popup_join, "field 'circleHomePopupJoin' and method 'onViewClicked'");
    target.circleHomePopupJoin = finder.castView(view, R.id.circle_home_popup_join, "field 'circleHomePopupJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circle_home_popup_fellow, "field 'circleHomePopupFellow' and method 'onViewClicked'");
    target.circleHomePopupFellow = finder.castView(view, R.id.circle_home_popup_fellow, "field 'circleHomePopupFellow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Dropping the view references lets the activity release its layout; none of the click listeners
   * set in bind are removed here.
   */
  @Override public void unbind(T target) {
    target.myCircleRecyclerview = null;
    target.mycirclenewBack = null;
    target.mycircleCreatcircle = null;
    target.circleHomePopupManager = null;
    target.circleHomePopupJoin = null;
    target.circleHomePopupFellow = null;
  }
}
