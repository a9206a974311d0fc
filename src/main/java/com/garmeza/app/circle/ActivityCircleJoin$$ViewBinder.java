/*
 * Binds the activity's nine view fields to views from the inflated layout, and clears them again.
 * bind looks up each resource id in the source with findRequiredView, then casts the view to the
 * field's declared type with castView. The quoted field name is the text ButterKnife puts in its
 * error when a view is missing or has the wrong type. unbind nulls the same nine fields, so bind
 * must run before any field is read.
 */
package com.garmeza.app.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmeza.R;
import com.widget.pullrefresh.PullLoading;
import com.widget.pullrefresh.PullRefreshLayout;

/**
 * T is bounded to ActivityCircleJoin so the binder can assign that class's package-private fields
 * directly from the same package.
 */
public class ActivityCircleJoin$$ViewBinder<T extends com.garmeza.app.circle.ActivityCircleJoin> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_menu_left, "field 'ivMenuLeft'");
    target.ivMenuLeft = (ImageView) finder.castView(view, R.id.iv_menu_left, "field 'ivMenuLeft'");
    // vEmptyRight is declared as a plain View, so the found view is stored without a castView
    // step.
    view = (View) finder.findRequiredView(source, R.id.v_empty_right, "field 'vEmptyRight'");
    target.vEmptyRight = view;
    view = (View) finder.findRequiredView(source, R.id.tv_title_content, "field 'tvTitleContent'");
    target.tvTitleContent = (TextView) finder.castView(view, R.id.tv_title_content, "field 'tvTitleContent'");
    view = (View) finder.findRequiredView(source, R.id.circle_manager_join_title, "field 'circleManagerJoinTitle'");
    target.circleManagerJoinTitle = (RelativeLayout) finder.castView(view, R.id.circle_manager_join_title, "field 'circleManagerJoinTitle'");
    view = (View) finder.findRequiredView(source, R.id.circle_manager_join_recycler, "field 'circleManagerJoinRecycler'");
    target.circleManagerJoinRecycler = (RecyclerView) finder.castView(view, R.id.circle_manager_join_recycler, "field 'circleManagerJoinRecycler'");
    view = (View) finder.findRequiredView(source, R.id.circle_manager_join_invitate, "field 'circleManagerJoinInvitate'");
    target.circleManagerJoinInvitate = (TextView) finder.castView(view, R.id.circle_manager_join_invitate, "field 'circleManagerJoinInvitate'");
    view = (View) finder.findRequiredView(source, R.id.circle_joiner_manager_loading, "field 'circleJoinerManagerLoading'");
    target.circleJoinerManagerLoading = (PullLoading) finder.castView(view, R.id.circle_joiner_manager_loading, "field 'circleJoinerManagerLoading'");
    view = (View) finder.findRequiredView(source, R.id.circle_joiner_manager_footer, "field 'circleJoinerManagerFooter'");
    target.circleJoinerManagerFooter = (PullLoading) finder.castView(view, R.id.circle_joiner_manager_footer, "field 'circleJoinerManagerFooter'");
    view = (View) finder.findRequiredView(source, R.id.circle_joiner_manager, "field 'circleJoinerManager'");
    target.circleJoinerManager = (PullRefreshLayout) finder.castView(view, R.id.circle_joiner_manager, "field 'circleJoinerManager'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds the views. Reading a field
   * after this gives null.
   */
  @Override public void unbind(T target) {
    target.ivMenuLeft = null;
    target.vEmptyRight = null;
    target.tvTitleContent = null;
    target.circleManagerJoinTitle = null;
    target.circleManagerJoinRecycler = null;
    target.circleManagerJoinInvitate = null;
    target.circleJoinerManagerLoading = null;
    target.circleJoinerManagerFooter = null;
    target.circleJoinerManager = null;
  }
}
