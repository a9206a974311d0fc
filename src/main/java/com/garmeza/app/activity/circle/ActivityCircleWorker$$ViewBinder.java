/*
 * Binds the nine view fields of ActivityCircleWorker to views found by resource id in a source
 * object, and releases them again on unbind. Each field is looked up with findRequiredView, which
 * treats the view as required and uses the quoted text to name the field. The view is then cast
 * with castView to the field's declared type. The two plain View fields skip the cast. unbind
 * nulls the same nine fields so the activity stops holding its views.
 */
package com.garmeza.app.activity.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmeza.R;

/**
 * Typed on ActivityCircleWorker or a subclass, so it can write that class's package-private fields
 * directly.
 */
public class ActivityCircleWorker$$ViewBinder<T extends com.garmeza.app.activity.circle.ActivityCircleWorker> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * The single local view is reused for every lookup, and fields are filled in the order they are
   * declared in the activity.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_menu_left, "field 'ivMenuLeft'");
    target.ivMenuLeft = finder.castView(view, R.id.iv_menu_left, "field 'ivMenuLeft'");
    view = finder.findRequiredView(source, R.id.v_empty_right, "field 'vEmptyRight'");
    // vEmptyRight is a plain View, so the found view is assigned without castView.
    target.vEmptyRight = view;
    view = finder.findRequiredView(source, R.id.tv_title_content, "field 'tvTitleContent'");
    target.tvTitleContent = finder.castView(view, R.id.tv_title_content, "field 'tvTitleContent'");
    view = finder.findRequiredView(source, R.id.sortBuilder, "field 'sortBuilder'");
    target.sortBuilder = finder.castView(view, R.id.sortBuilder, "field 'sortBuilder'");
    view = finder.findRequiredView(source, R.id.circle_manager_worker_lable_rv, "field 'circleManagerWorkerLableRv'");
    target.circleManagerWorkerLableRv = finder.castView(view, R.id.circle_manager_worker_lable_rv, "field 'circleManagerWorkerLableRv'");
    view = finder.findRequiredView(source, R.id.circle_manager_worker_lable_edite, "field 'circleManagerWorkerLableEdite'");
    target.circleManagerWorkerLableEdite = finder.castView(view, R.id.circle_manager_worker_lable_edite, "field 'circleManagerWorkerLableEdite'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // Like vEmptyRight, the field named view is a plain View and needs no cast.
    target.view = view;
    view = finder.findRequiredView(source, R.id.circle_manager_worker_contentlist, "field 'circleManagerWorkerContentlist'");
    target.circleManagerWorkerContentlist = finder.castView(view, R.id.circle_manager_worker_contentlist, "field 'circleManagerWorkerContentlist'");
    view = finder.findRequiredView(source, R.id.circle_manager_worker_invitate, "field 'circleManagerWorkerInvitate'");
    target.circleManagerWorkerInvitate = finder.castView(view, R.id.circle_manager_worker_invitate, "field 'circleManagerWorkerInvitate'");
  }

  /**
   * Must clear every field set in bind; a field added to bind without a matching null here would
   * keep its view referenced.
   */
  @Override public void unbind(T target) {
    target.ivMenuLeft = null;
    target.vEmptyRight = null;
    target.tvTitleContent = null;
    target.sortBuilder = null;
    target.circleManagerWorkerLableRv = null;
    target.circleManagerWorkerLableEdite = null;
    target.view = null;
    target.circleManagerWorkerContentlist = null;
    target.circleManagerWorkerInvitate = null;
  }
}
